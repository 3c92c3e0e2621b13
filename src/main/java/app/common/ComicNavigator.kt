package app.common

import android.content.Context
import app.comic.helper.ComicHelper

/** The message popup under the coin purchase screen's name (the work is ComicHelper's). */
object ComicNavigator {
    @JvmStatic
    fun showMessage(context: Context?, message: String?) = ComicHelper.showMessageDialog(context, message)
}
