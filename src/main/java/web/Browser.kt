package web

import android.content.Context
import app.comic.helper.ComicHelper

/** Opens a web page outside the app (ComicHelper.openExternalUrl). */
object Browser {
    @JvmStatic
    fun openUrl(context: Context?, url: String?) = ComicHelper.openExternalUrl(context, url)
}
