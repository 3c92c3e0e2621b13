package navigation

import android.content.Context
import app.comic.helper.ComicHelper
import com.jalrolix.manwa.model.Comic

/** Opening a comic, under the comic information screen's name (the work is ComicHelper's). */
object ComicNavigator {
    /** Loads the comic and its chapters and opens the reader at the chapter to read. */
    @JvmStatic
    fun openComic(context: Context?, comic: Comic?) = ComicHelper.loadComicDetail(context, comic)
}
