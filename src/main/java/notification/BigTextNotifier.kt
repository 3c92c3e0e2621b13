/*
 * Posts one notification whose expanded view shows the full message as big text, with the same
 * builder setup as the picture notifier but no priority setting. On Android O and later, each post
 * registers a low-importance channel named after the app. That channel's id is the notification
 * id, so this code can create at most 100 distinct channels.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import com.jalrolix.manwa.R
import java.util.Random

class BigTextNotifier(private val mContext: Context) : Notifier {
    override fun show(
        iconRes: Int,
        largeIcon: Bitmap?,
        builder: NotificationCompat.Builder?,
        smallIconRes: Int,
        title: String?,
        message: String?,
        timestamp: Long,
        contentIntent: PendingIntent?
    ) {
        val mNotifyMgr = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        builder?.setTicker(title)?.setWhen(0)?.setAutoCancel(true)?.setContentTitle(title)?.setVisibility(1)?.setContentIntent(contentIntent)
            ?.setStyle(NotificationCompat.BigTextStyle().bigText(message))?.setWhen(timestamp)
            ?.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))?.setColor(-1)?.setLargeIcon(BitmapFactory.decodeResource(mContext.resources, iconRes))?.setContentText(message)

        try {
            builder!!.setSmallIcon(smallIconRes)!!
        } catch (e: Exception) {
            e.message!!
        }

        // Drawn from 0 to 99 and reused below as the channel id string; for example, 42 gives
        // channel "42".
        val notificationId = Random().nextInt(100)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = notificationId.toString();
            val channelName = mContext.getString(R.string.app_name);
            builder!!.setChannelId(channelId);
            mNotifyMgr.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        }

        val notification = builder!!.build()
        // Posting under an id that is still shown replaces that notification.
        mNotifyMgr.notify(notificationId, notification)
    }

    companion object
}
