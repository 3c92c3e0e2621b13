package common

import android.content.Context
import app.settings2.ReaderSettings

/**
 * Reader preferences as the reader screens name them; brightness and chapter sort are the ones
 * ReaderSettings stores. needRefresh tells that the reader settings changed since the last bind.
 */
object BrightnessPrefs {
    private var needRefresh = false

    @JvmStatic
    fun isNeedRefresh(): Boolean = needRefresh

    @JvmStatic
    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    @JvmStatic
    fun getBrightness(context: Context?): Int = ReaderSettings.getBrightness(context)

    @JvmStatic
    fun saveBrightness(brightness: Int) = ReaderSettings.setBrightness(brightness)

    @JvmStatic
    fun getSortType(): String? = ReaderSettings.getChapterSort()

    @JvmStatic
    fun saveSortType(sort: String?) = ReaderSettings.setChapterSort(sort)
}
