/*
 * Contract for finishing a caller-supplied notification builder with message, picture, time and
 * click intent; both implementations here also post it.
 */
package notification2

import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

interface NotificationSender {
    fun show(
        idRes: Int,
        bmp: Bitmap?,
        mBuilder: NotificationCompat.Builder?,
        smallIconRes: Int,
        title: String?,
        msg: String?,
        `when`: Long,
        pendingIntent: PendingIntent?
    )
}
