package notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.text.Html
import androidx.core.app.NotificationCompat
import com.jalrolix.manwa.R
import java.util.Random

/**
 * Shows the image as an expanded picture. It is chosen only when a bitmap was decoded from a web
 * URL.
 */
class BigPictureNotifier(private val context: Context) : NotificationSender {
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
        val bigPictureStyle = NotificationCompat.BigPictureStyle()

        // Text when extended we SHOW here
        bigPictureStyle.setBigContentTitle(title)
        // The message is passed through Html.fromHtml, so tags are dropped and the expanded text
        // is plain.
        bigPictureStyle.setSummaryText(Html.fromHtml(msg).toString()) //msg data
        bigPictureStyle.bigPicture(bmp) //bmp large

        // Get the notification Manager
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Build the Notification

        mBuilder?.setTicker(title)?.setWhen(0)?.setAutoCancel(true)?.setVisibility(1)
            ?.setContentTitle(title)
            ?.setContentIntent(pendingIntent)
            ?.setStyle(bigPictureStyle)
            ?.setWhen(`when`)
            ?.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            ?.setPriority(2)
            ?.setColor(Color.WHITE)
            ?.setLargeIcon(BitmapFactory.decodeResource(context.resources, idRes))
            ?.setContentText(msg)

        try {
            // The safe-call chain above does nothing on a null builder. From here on the builder
            // is dereferenced with !!.
            mBuilder!!.setSmallIcon(smallIconRes)
        } catch (ex: Exception) {
            ex.message!!
        }

        // The id is drawn from 0..99. Posting an id that is already showing replaces that
        // notification.
        val notificationId = Random().nextInt(100)

        // On O and later, the channel's importance and vibration set how intrusive the notification
        // is, so they match the max priority and vibration set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One fixed channel for every picture notification.
            val id = "big_picture"
            val name = context.getString(R.string.app_name)
            mBuilder!!.setChannelId(id)
            val channel = NotificationChannel(
                id,
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
            // The channel must exist before notify, or the system drops the notification on O and
            // later.
            notificationManager.createNotificationChannel(channel)
        }
        val notification = mBuilder!!.build()

        // Issue the notification
        notificationManager.notify(notificationId, notification)
    }
}
