/*
 * Posts one notification whose expanded view shows the supplied bitmap as a big picture, with the
 * title above it and the message, markup removed, as the summary. The caller's builder is filled
 * in and given a small icon. On Android O and later it is attached to a high-importance vibrating
 * channel, then built and posted under a random id.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import com.jalrolix.manwa.R
import java.util.Random

internal class BigPictureNotifier(private val mContext: Context) : Notifier {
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
        val bigPic = NotificationCompat.BigPictureStyle()
        bigPic.setBigContentTitle(title)
        // The summary gets the markup-free text, while setContentText on the builder still gets
        // the raw message.
        bigPic.setSummaryText(Html.fromHtml(message).toString())
        // largeIcon is used only as the expanded picture; the collapsed large icon is decoded from
        // iconRes instead.
        bigPic.bigPicture(largeIcon)
        val mNotifyMgr = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The later setWhen(timestamp) replaces the earlier setWhen(0), so the caller's timestamp
        // is what is shown.
        builder?.setTicker(title)?.setWhen(0)?.setAutoCancel(true)?.setVisibility(1)?.setContentTitle(title)?.setContentIntent(contentIntent)?.setStyle(bigPic)?.setWhen(timestamp)
            ?.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))?.setPriority(2)?.setColor(-1)?.setLargeIcon(BitmapFactory.decodeResource(mContext.resources, iconRes))?.setContentText(message)

        try {
            builder!!.setSmallIcon(smallIconRes)!!
        } catch (e: Exception) {
            e.message!!
        }

        // Ids fall in 0 to 99; posting under an id that is still shown replaces that notification.
        val notificationId = Random().nextInt(100)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "big_picture";
            val channelName = mContext.getString(R.string.app_name);
            builder!!.setChannelId(channelId);
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000);
            mNotifyMgr.createNotificationChannel(channel);
        }

        val notification = builder!!.build()

        mNotifyMgr.notify(notificationId, notification)
    }

    companion object
}
