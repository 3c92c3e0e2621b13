package app.prefs

import android.content.Context

/** The reader brightness setting under this package's name (see common.BrightnessPrefs). */
object BrightnessPrefs {
    @JvmStatic
    fun getBrightness(context: Context?): Int = common.BrightnessPrefs.getBrightness(context)

    @JvmStatic
    fun saveBrightness(brightness: Int) = common.BrightnessPrefs.saveBrightness(brightness)
}
