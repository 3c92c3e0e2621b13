package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import androidx.core.app.NotificationCompat
import com.google.android.gms.common.e_2
import com.jalrolix.manwa.R
import java.util.Random

/**
 * Shows largeIcon as the expanded picture, with the message as a plain-text summary.
 */
internal class BigPictureNotifier(private val mContext: Context) : Notifier {
    override fun show(
        iconRes: Int,
        largeIcon: Bitmap?,
        builder: NotificationCompat.Builder?,
        number: Int,
        title: String?,
        message: String?,
        timestamp: Long,
        contentIntent: PendingIntent?
    ) {
        val bigPic = NotificationCompat.BigPictureStyle()
        bigPic.j(title)
        bigPic.k(Html.fromHtml(message).toString())
        bigPic.i(largeIcon)
        val mNotifyMgr = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The whole chain is skipped when builder is null. The collapsed large icon always comes
        // from iconRes. The vibrate pattern is in ms: wait 1 s, buzz 1 s, wait 1 s, buzz 1 s, wait
        // 1 s.
        builder?.x(title)?.A(0)?.f(true)?.z(1)?.k(title)?.i(contentIntent)?.setStyle(bigPic)?.A(timestamp)
            ?.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))?.s(2)?.l(-1)?.setLargeIcon(BitmapFactory.decodeResource(mContext.resources, iconRes))?.j(message)

        try {
            builder!!.u(number)!!
        } catch (e: Exception) {
            e.message!!
        }

        // The id is 0 to 99, so posting with an id already showing replaces that notification.
        val notificationId = Random().nextInt(100)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = notificationId.toString();
            val channelName = mContext.getString(R.string.app_name);
            builder!!.g(channelId);
            mNotifyMgr.createNotificationChannel(e_2.a(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        }

        val notification = builder!!.build()

        mNotifyMgr.notify(notificationId, notification)
    }

    companion object
}
