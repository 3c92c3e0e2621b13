/*
 * Posts a notification whose expanded view shows the full message text. It fills the caller's
 * builder with title, message, click intent, timestamp, vibration, a white accent and a large icon
 * decoded from idRes. It then sets the small icon, registers a low-importance channel on Android O
 * and later, and builds and posts under a random id.
 */
package notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.jalrolix.manwa.R
import java.util.Random

class BigTextNotifier(private val context: Context) : NotificationSender {
    override fun show(
        idRes: Int,
        bmp: Bitmap?,
        mBuilder: NotificationCompat.Builder?,
        smallIconRes: Int,
        title: String?,
        msg: String?,
        `when`: Long,
        pendingIntent: PendingIntent?
    ) = run {
        // Get the notification Manager
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The builder must be non-null: on null the safe calls skip every setting, but the !!
        // assertions below then throw. setWhen(0) is overridden by the later setWhen(`when`).
        mBuilder?.setTicker(title)?.setWhen(0)?.setAutoCancel(true)
            ?.setContentTitle(title)
            ?.setVisibility(1)
            ?.setContentIntent(pendingIntent)
            ?.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(msg)
            )
            ?.setWhen(`when`)
            ?.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            ?.setColor(Color.WHITE)
            ?.setLargeIcon(BitmapFactory.decodeResource(context.resources, idRes))
            ?.setContentText(msg)

        try {
            mBuilder!!.setSmallIcon(smallIconRes)
        } catch (ex: Exception) {
            ex.message!!
        }

        val notificationId = Random().nextInt(100)

        // On O and later, the channel's low importance sets how intrusive the notification is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the notification id as text, so posts register up to 100 channels,
            // "0" to "99", all labelled with the app name; a later post drawing the same id
            // replaces a notification still shown under it.
            val id = notificationId.toString()
            val name = context.getString(R.string.app_name)
            mBuilder!!.setChannelId(id)
            val channel = NotificationChannel(
                id,
                name,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        val notification = mBuilder!!.build()

        // Issue the notification
        notificationManager.notify(notificationId, notification)
    }

}
