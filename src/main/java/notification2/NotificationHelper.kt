/*
 * Turns push-message extras into posted notifications and, when one is opened, routes to the
 * screen its type code names. showNotification wraps the extras in a click intent to
 * NotificationClickService and passes them to postNotification. postNotification downloads the
 * optional image, attaches a delete intent to MyDeleteBroadcastReceiver and hands the builder to
 * BigPictureNotifier or BigTextNotifier. The companion's dispatchNotify waits 300 ms on a Handler.
 * routeByType then logs the open to analytics, marks the push read and starts the screen or action
 * matching the type.
 */
package notification2

import analytics.Analytics as AnalyticsLogger
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Patterns
import androidx.core.app.NotificationCompat
import app.comic.helper.ComicHelper
import app.util.AppUtils3
import app.util.AppUtils3 as StringHelper
import app.util.AccountSession as SessionManager
import auth.AuthApi
import com.jalrolix.manwa.R
import com.jalrolix.manwa.firebase.notification.MyDeleteBroadcastReceiver
import com.jalrolix.manwa.firebase.notification.NotificationClickService
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity
import app.bookshelf.BookshelfFragment
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class NotificationHelper(// Context
        private val context: Context
) {

    /**
     * Fetches and decodes the image at imageUrl. It returns null when the URL is malformed, the
     * connection or read fails (10 s connect and read timeouts), or the bytes are not a decodable
     * image; use closes the stream and finally disconnects the connection.
     */
    private fun downloadBitmap(imageUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                connection.inputStream.use { input ->
                    bitmap = BitmapFactory.decodeStream(input)
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.message
        }

        return bitmap
    }

    /**
     * Posts nothing when msg is null or empty. Otherwise it makes the click and delete
     * PendingIntents, fetches the image and lets the chosen sender finish and post the shared
     * builder; the delete intent has to be on the builder before show, since the sender builds
     * from it.
     */
    private fun postNotification(
        idRes: Int,
        smallIconRes: Int,
        title: String?,
        msg: String?,
        `when`: Long,
        intent: Intent,
        img: String?,
        extras: Bundle?
    ): Unit = run {

        if (TextUtils.isEmpty(msg)) {
            return
        }

        // This is the request code for the click intent, drawn from the full int range. It is drawn
        // separately from the notification id each sender picks.
        val id = Random().nextInt()

        //================================================================== Content
        val pendingIntent: PendingIntent? = PendingIntent.getService(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        //================================================================== Create notification
        val mBuilder = NotificationCompat.Builder(context)

        // Runs before the URL check, so a non-URL img such as "abc" also reaches URL() and yields
        // null; the call blocks its thread on network I/O.
        val bmp: Bitmap? = downloadBitmap(img)

        // The picture style needs all of: img non-empty, longer than 4 characters, matching
        // Patterns.WEB_URL, and a decoded bitmap. For example, a valid URL whose download fails
        // falls back to the text style, as does a null img.
        var notificationSender: NotificationSender = if (!img.isNullOrEmpty() && img.length > 4 && Patterns.WEB_URL.matcher(img)
                .matches()
        ) {
            if (bmp != null) {
                BigPictureNotifier(context)//IMAGE
            } else {
                BigTextNotifier(context)
            }
        } else {
            BigTextNotifier(context)
        }

        //========================================== Listen for Delete
        val iDeleted = Intent(context, MyDeleteBroadcastReceiver::class.java)
        // The delete receiver gets the same push extras as the click intent.
        if (extras != null) {
            iDeleted.putExtras(extras)
        }
        // The delete intent gets its own random request code, independent of the click intent's.
        val idDeleted = Random().nextInt()
        // Random request codes keep each post's PendingIntents from matching an earlier post's, so
        // FLAG_UPDATE_CURRENT does not overwrite another notification's extras unless the codes
        // collide.
        val pendingDeletedIntent = PendingIntent.getBroadcast(
            context,
            idDeleted,
            iDeleted,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        mBuilder.setDeleteIntent(pendingDeletedIntent)

        //==============================================================================================================
        notificationSender.show(idRes, bmp, mBuilder, smallIconRes, title, msg, `when`, pendingIntent)
    }

    /**
     * Entry point for an incoming push. The title falls back to the app name when it is missing or
     * empty, while a missing message makes postNotification post nothing. The launcher icon serves
     * as both large and small icon, and the timestamp is the current time.
     */
    fun showNotification(extras: Bundle) {
        //Extract data
        var title = extras.getString("title")
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name)
        }
        val message = extras.getString("message")
        val urlImg = extras.getString("url_img")

        //Data
        val `when` = System.currentTimeMillis()

        //================================================================== Content
        val intent = Intent(context, NotificationClickService::class.java)
        intent.putExtras(extras)

        postNotification(
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            title,
            message,
            `when`,
            intent, urlImg, extras
        )
    }

    companion object {
        private val TAG = NotificationHelper::class.java.simpleName

        /**
         * extras must be non-null, or the !! throws before anything is scheduled. The no-argument
         * Handler posts to the calling thread's Looper, so the caller needs one, and routing runs
         * 300 ms later.
         */
        fun dispatchNotify(context: Context, extras: Bundle?) {
            val type = extras!!.getString("type")
            StringBuilder().append("handleNotify ").append(type)

            Handler().postDelayed({ routeByType(extras, context) }, 300)
        }

        /**
         * Everything runs inside one try that swallows any exception, so a failure silently stops
         * the remaining steps. Order matters: when an analytics instance exists, a null or
         * non-numeric type throws in parseInt before the push is marked read or routed.
         */
        private fun routeByType(extras: Bundle, context: Context) {
            var push_platform = ""
            try {

                val type = extras.getString("type")        //deeplink type

                val data = extras.getString("data")              //deeplink id
                val subTitle = extras.getString("name_category")
                val chapterId = extras.getString("parent_id")  // chapter_id if open deeplink by chapter
                val title = extras.getString("title", "")
                val push_id = extras.getString("push_id")          //push_id

                //Gửi analytics deeplink
                var analyticsLogger = AnalyticsLogger.getInstance(context)
                if (analyticsLogger != null) {
                    val thoiDiem = AppUtils3.currentTimeText()
                    val deeplinkType = Integer.parseInt(type!!)
                    // Only types 3, 13, 17 and 18 get a platform label; any other type, e.g. 22,
                    // logs an empty push_platform.
                    when (deeplinkType) {
                        3 -> push_platform = "3-Thể loại"
                        13 -> push_platform = "13-Link"
                        17 -> push_platform = "17-Truyện"
                        18 -> push_platform = "18-Chapter"
                    }
                    analyticsLogger.logNotificationOpen(
                        title,
                        "",
                        thoiDiem,
                        push_id,
                        "Android", push_platform
                    )
                }

//=================================================================== Xử lý đánh dấu đã đọc Notification
                if (!AppUtils3.isBlank(push_id)) {
                    // Skipped for a blank push_id, so a push without one is not marked read here.
                    ComicHelper.markNotificationRead(push_id)
                }
//=================================================================== Route deeplink
                // Xử lý click notification
                if (!AppUtils3.isBlank(type)) {
                    // Codes with no branch below do nothing.
                    when (Integer.valueOf(type)!!) {
                        31, 33, 34 ->  //------------------------------------------------------------------------------------------------ Room paint
                        {
                            // Types 31, 33 and 34 all open RoomPictureActivity with IS_DEEPLINK
                            // set to true; data is not passed.
                            val intent = Intent(context, RoomPictureActivity::class.java)
                            intent.putExtra("IS_DEEPLINK", true)
                            context.startActivity(intent)
                        }
                        3 //------------------------------------------------------------------------------------------------ Deep link category
                        -> ComicHelper.openTypedListScreen(context, data, title)
                        27 ->
                            if (SessionManager.getInstance().isConnect) {
                                Handler().postDelayed({
                                    doNothing()
                                }, 100)

                            } else {
                                // When the session is not connected, a login is requested and its
                                // callback goes to onDialogChoice.
                                AuthApi.requestLogin(context) { isLogin, type -> onDialogChoice(isLogin, type) }
                            }
                        13 //------------------------------------------------------------------------------------------------ Deep link WebView
                        -> ComicHelper.openExternalUrl(context, data)
                        17 //------------------------------------------------------------------------------------------------ Deep link truyện
                        -> if (!TextUtils.isEmpty(data)) {
                            ComicHelper.loadComicDetailByIdIfConnected(context, data)
                        }
                        // Needs a non-empty data id. A chapter id that is non-empty and not "0"
                        // (compared ignoring case) opens that chapter; otherwise, e.g. with
                        // parent_id "0" or missing, the comic detail is loaded.
                        18 //------------------------------------------------------------------------------------------------ Deep link Chapter
                        -> if (!TextUtils.isEmpty(data)) if (!TextUtils.isEmpty(chapterId) && !StringHelper.equals(
                                chapterId,
                                "0",
                                true
                            )
                        ) ComicHelper.openComicFromNotification(
                            context,
                            data,
                            chapterId
                        ) else ComicHelper.loadComicDetailByIdIfConnected(context, data)
                        // Type 19 opens the book flow with a null second argument.
                        19
                        -> ComicHelper.openBookWithPhoneCheck(context, null)
                        // This only acts when the context is MainActivity. After switching tabs,
                        // each visible BookshelfFragment is notified.
                        22
                        -> if (context is MainActivity) {
                            context.showTab2()
                            val fragmentManager = context.supportFragmentManager
                            for (fragment in fragmentManager.fragments) {
                                if (fragment != null) {
                                    if (fragment.isVisible && fragment is BookshelfFragment) {
                                        fragment.showTopList()
                                    }
                                }
                            }
                        }
                        // Same as type 22, but the visible bookshelf shows its favorites list
                        // instead of the top list.
                        23
                        -> if (context is MainActivity) {
                            context.showTab2()
                            val fragmentManager = context.supportFragmentManager
                            for (fragment in fragmentManager.fragments) {
                                if (fragment != null) {
                                    if (fragment.isVisible && fragment is BookshelfFragment) {
                                        fragment.showTopFavorites()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }

        private fun doNothing() {

        }

        private fun onDialogChoice(isLogin: Boolean, type: Int) {}
    }
}
