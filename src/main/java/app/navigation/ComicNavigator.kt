package app.navigation

import android.content.Context
import app.comic.helper.ComicHelper

/** Chapter opening and session clearing, under the detail screens' names (the work is ComicHelper's). */
object ComicNavigator {
    /** Opens the reader at the chapter (after the purchase checks). */
    @JvmStatic
    fun openChapter(context: Context?, chapterId: String, comicId: String) =
        ComicHelper.openComicFromNotification(context, chapterId, comicId)

    /** Logs the session out on the server. */
    @JvmStatic
    fun clearSession(context: Context?) = ComicHelper.requestLogout(context)

    /** Clears the local session and tells the other screens. */
    @JvmStatic
    fun notifyLoggedOut(context: Context?) = ComicHelper.logoutUser(context)
}
