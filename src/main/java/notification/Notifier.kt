/*
 * Common contract for posting a notification from a caller-filled builder, icons, title, message,
 * time and click intent.
 */
package notification

import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

interface Notifier {
    fun show(iconRes: Int, largeIcon: Bitmap?, builder: NotificationCompat.Builder?
             , smallIconRes: Int, title: String?, message: String?, timestamp: Long, contentIntent: PendingIntent?)
}
