/*
 * Static helpers on a companion object. There is a seconds-to-clock-text formatter, two
 * ActivityManager checks of whether this app's package is in the foreground, and two error toast
 * builders that differ only in one Toasty flag. The helpers keep no state of their own, though
 * each toast call first changes Toasty's global text size.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.jalrolix.manwa.R
import es.dmoral.toasty.Toasty
import java.util.concurrent.TimeUnit

class AppUtils2 {
    companion object {
        /**
         * Durations of an hour or more render hh:mm:ss, shorter ones mm:ss. For example, 3725 s
         * gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, which is "01:02:05",
         * and 59 s gives "00:59".
         */
        fun formatDuration(seconds: Long): String {
            // Integer division makes this true exactly when seconds is 3600 or more, which selects
            // the hh:mm:ss branch.
            return if (seconds / 3600 >= 1) {
                // Minutes subtract the whole hours' worth of minutes, and seconds subtract the
                // whole minutes' worth, so each field stays below 60.
                String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.SECONDS.toHours(seconds),
                    TimeUnit.SECONDS.toMinutes(seconds) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.SECONDS.toHours(seconds)
                            ),
                    TimeUnit.SECONDS.toSeconds(seconds) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.SECONDS.toMinutes(
                                    seconds
                                )
                            )
                )
            } else {
                // Here the hour count is 0, so the minute term is simply total minutes. 125 s
                // gives 2 minutes and 125 − 120 = 5 seconds, which is "02:05".
                String.format(
                    "%02d:%02d",
                    TimeUnit.SECONDS.toMinutes(seconds) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.SECONDS.toHours(seconds)
                            ),
                    TimeUnit.SECONDS.toSeconds(seconds) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.SECONDS.toMinutes(
                                    seconds
                                )
                            )
                )
                //mm:ss
            }
        }

        /**
         * Starts by assuming background and flips to false only when a process of foreground
         * importance lists this app's package. A null or empty process list therefore gives true.
         */
        fun isAppInBackground(context: Context): Boolean {
            var isInBackground = true
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningProcesses =
                am.runningAppProcesses
            if (runningProcesses != null && runningProcesses.size > 0) {
                // The loop does not stop at the first match. The flag only ever moves from true to
                // false, so the result is the same.
                for (processInfo in runningProcesses) {
                    if (processInfo.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    ) {
                        for (activeProcess in processInfo.pkgList) {
                            if (activeProcess == context.packageName) {
                                isInBackground = false
                            }
                        }
                    }
                }
            }
            return isInBackground
        }

        /**
         * Scans every running task returned, not only the first. It returns true as soon as any
         * task's base activity belongs to this package, compared ignoring case.
         */
        fun isAppOnTop(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Int.MAX_VALUE asks for as many tasks as the system will report.
            val tasks = am.getRunningTasks(Int.MAX_VALUE)
            for (task in tasks) {
                if (context.packageName.equals(
                        task.baseActivity!!.packageName, true
                    )
                ) return true
            }
            return false
        }

        /**
         * Identical to showErrorToastAlt except that the seventh argument to Toasty.custom is false rather
         * than true.
         */
        fun showErrorToast(context: Context, msg: String) {
            // Both toast helpers run this same Toasty setup call before building their toast.
            Toasty.Config.getInstance().setTextSize(15).apply()
            // In Toasty.custom the seventh argument is withIcon, so this toast is built without
            // its fail icon. The last argument enables tinting with the black color.
            val toast = Toasty.custom(
                context,
                msg,
                ContextCompat.getDrawable(context, R.drawable.ic_fail_white),
                ContextCompat.getColor(context, R.color.black),
                ContextCompat.getColor(context, R.color.white),
                1000,
                false,
                true
            )
            toast.show()
        }

        fun showErrorToastAlt(context: Context, msg: String) {
            // Toasty.Config is global, so the text size of 15 set here also applies to any later
            // Toasty toast.
            Toasty.Config.getInstance().setTextSize(15).apply()
            // Passing true as withIcon shows the fail icon beside the message, the one difference
            // from showErrorToast.
            val toast = Toasty.custom(
                context,
                msg,
                ContextCompat.getDrawable(context, R.drawable.ic_fail_white),
                ContextCompat.getColor(context, R.color.black),
                ContextCompat.getColor(context, R.color.white),
                1000,
                true,
                true
            )
            toast.show()
        }

    }
}
