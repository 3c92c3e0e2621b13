/*
 * Formats time values for display and stores two small popup records as Gson JSON in the default
 * shared preferences. toTimeAgo turns a timestamp into Vietnamese relative text, and
 * formatCountdown renders a millisecond span as a clock. The get and save pairs read and write the
 * same preference keys.
 */
package api

import android.content.Context
import android.preference.PreferenceManager
import app.model.NamedCount
import app.model.ValueBox
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class PopupHelper {

    companion object {

        fun toTimeAgo(time: String): String {

            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val pastDate = dateFormat.parse(time)
                val currentDate = Date()

                // All four differences truncate toward zero, and the when picks the first unit
                // under its limit: a gap of 5,400 seconds is 90 minutes, so it prints 1 with the
                // hour word.
                val diffInSec = TimeUnit.MILLISECONDS.toSeconds(currentDate.time - pastDate.time)
                val diffInMin = TimeUnit.MILLISECONDS.toMinutes(currentDate.time - pastDate.time)
                val diffInHours = TimeUnit.MILLISECONDS.toHours(currentDate.time - pastDate.time)
                val diffInDays = TimeUnit.MILLISECONDS.toDays(currentDate.time - pastDate.time)

                return when {
                    diffInSec < 60 -> "${diffInSec} giây trước"
                    diffInMin < 60 -> "${diffInMin} phút trước"
                    diffInHours < 24 -> "${diffInHours} giờ trước"
                    else -> "${diffInDays} ngày trước"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }

        }

        fun formatCountdown(mills: Long): String {
            // The float only picks the layout: 3,725,000 ms is about 1.03 hours, so it prints
            // 01:02:05, while 125,000 ms prints 02:05.
            val diffInHour = mills / (60 * 60 * 1000.0f)
            var diff = ""
            if (diffInHour >= 1) {
                diff = String.format(
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(mills),
                        (TimeUnit.MILLISECONDS.toMinutes(mills) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mills))),
                        (TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mills)))
                )
            } else {

                diff = String.format(
                        "%02d:%02d",
                        (TimeUnit.MILLISECONDS.toMinutes(mills) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mills))),
                        (TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mills)))
                )
            }

            return diff
        }

        fun getContentPopup(context: Context?): NamedCount? {

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            // A missing key parses the empty object, so a never-saved record still returns an
            // object, with no fields taken from stored data.
            val json = prefs.getString("content popup object", "{}")
            val obj = gson.fromJson(json, NamedCount::class.java)
            return obj
        }

        fun getTimePopup(context: Context?): ValueBox? {

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            val json = prefs.getString("time popup object", "{}")
            val obj = gson.fromJson(json, ValueBox::class.java)
            return obj
        }

        fun saveContentPopup(countContent: Int?, context: Context?) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            // Precondition: countContent must not be null, because the !! throws before anything
            // is saved.
            prefs.edit().putString("content popup object", gson.toJson(NamedCount(sdf.format(Calendar.getInstance().time), countContent!!))).apply()
        }

        fun saveTimePopup(timeStartCountDown: Int?, context: Context?) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val gson = Gson()
            // Gson omits null fields by default, so saving null stores the same empty object that
            // getTimePopup falls back to.
            prefs.edit().putString("time popup object", gson.toJson(ValueBox(timeStartCountDown))).apply()
        }

    }
}
