package notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.core.app.NotificationCompat
import app.comic.helper.ComicHelper as ComicNavigator
import com.jalrolix.manwa.R
import com.jalrolix.manwa.firebase.notification.MyDeleteBroadcastReceiver
import com.jalrolix.manwa.firebase.notification.NotificationClickService
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity
import app.util.AccountSession
import app.util.StringUtils
import analytics.Analytics
import app.bookshelf.BookshelfFragment as ListFragment
import auth.AuthApi as AuthCallbacks
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class NotificationHelper(private val mContext: Context) {

    /**
     * Blocks the calling thread during the download. Returns null on any IOException, including a
     * null or malformed URL, and when the data is not a decodable image.
     */
    private fun loadBitmap(url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var connection: HttpURLConnection? = null
        try {
            val url_tmp = URL(url)
            connection = url_tmp.openConnection() as HttpURLConnection
            connection?.doInput = true
            connection?.connectTimeout = 10000
            connection?.readTimeout = 10000
            connection?.connect()
            val input = connection?.inputStream
            bitmap = input?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.message
        } finally {
            connection?.disconnect()
        }
        return bitmap
    }

    @SuppressLint("InlinedApi")
    private fun showNotification(iconRes: Int, smallIconRes: Int, title: String?, message: String?
                                 , timestamp: Long, intent: Intent?, imageUrl: String?, extras: Bundle?) {

        if (TextUtils.isEmpty(message)) {
            return
        }
        // Used only as the click intent's request code, drawn from the full int range; the notifier
        // posts under its own random id.
        val notificationId = Random().nextInt()

        val pendingIntent = PendingIntent.getService(mContext, notificationId, intent!!, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val mBuilder = NotificationCompat.Builder(mContext)

        // Runs before the URL check below, so that check only chooses the style.
        val bitmap = loadBitmap(imageUrl)

        // Picture style needs a non-empty URL longer than four characters that matches WEB_URL,
        // plus a decoded bitmap; anything else falls back to text.
        val notifier: Notifier = if (!TextUtils.isEmpty(imageUrl)
                && imageUrl!!.length > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {

            if (bitmap != null)
                BigPictureNotifier(mContext)
            else
                BigTextNotifier(mContext)
        } else {
            BigTextNotifier(mContext)
        }

        // Carries the same extras so MyDeleteBroadcastReceiver gets the push payload.
        val intentDelete = Intent(mContext, MyDeleteBroadcastReceiver::class.java)
        if (extras != null) {
            intentDelete.putExtras(extras)
        }
        // A separate random request code, independent of the click intent's.
        val requestCode = Random().nextInt()
        val pendingIntentDelete = PendingIntent.getBroadcast(mContext, requestCode,
                intentDelete, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mBuilder.setDeleteIntent(pendingIntentDelete)

        notifier.show(iconRes, bitmap, mBuilder, smallIconRes, title, message, timestamp, pendingIntent)
    }

    /**
     * Reads "title" (the app name when empty), "message" and "url_img"; the whole bundle rides on
     * the click intent. An empty message shows nothing.
     */
    fun show(bunlde: Bundle) {
        var title = bunlde.getString("title")
        if (TextUtils.isEmpty(title)) {
            title = mContext.getString(R.string.app_name)
        }

        val message = bunlde.getString("message")
        val imageUrl = bunlde.getString("url_img")

        val timeStmap = System.currentTimeMillis()
        val mIntent = Intent(mContext, NotificationClickService::class.java)
        mIntent.putExtras(bunlde)

        showNotification(R.mipmap.ic_launcher, R.mipmap.ic_launcher, title, message, timeStmap, mIntent, imageUrl, bunlde)
    }

    companion object {

        private val TAG = NotificationHelper::class.java.simpleName

        /**
         * bundle must be non-null. Handler() binds to the calling thread's Looper, so the caller
         * needs one; the push is handled 300 ms later on that thread.
         */
        /** The name MainActivity uses for handleNotify. */
        fun showFromBundle(context: Context, bundle: Bundle?) = handleNotify(context, bundle)

        fun handleNotify(context: Context, bundle: Bundle?) {
            val type = bundle!!.getString("type")
            "handleNotify $type"
            Handler().postDelayed({ handlePush(bundle, context) }, 300)
        }

        private fun handlePush(bundle: Bundle, context: Context) {
            // Every exception below is caught and logged, so any failure ends handling.
            try {
                val type = bundle.getString("type")
                val data = bundle.getString("data")
                bundle.getString("name_category")
                val postId = bundle.getString("parent_id")
                val title = bundle.getString("title", "")
                val pushId = bundle.getString("push_id")

                val analytics = Analytics.getInstance(context)
                if (analytics != null) {
                    val timeStamp = StringUtils.currentTimeStamp()
                    var sNameScreen = ""
                    // When analytics exists, a missing or non-numeric type throws here, which
                    // skips the push-opened call and all navigation below.
                    when (Integer.parseInt(type!!)) {
                        3 -> {
                            //3 - Hiển thị màn hình theo thể loại danh sách truyện với id. Data truyền vào là: id = [id thể loại]
                            sNameScreen = "3-Thể loại"
                        }
                        13 -> {
                            //xử lý link bài viết trong app
                            sNameScreen = "13-Link"
                        }
                        17 -> {
                            //17 - Hiển thị màn hình chi tiết truyện với id. Data truyền vào là: id = [id truyện]
                            sNameScreen = "17-Truyện"
                        }
                        18 -> {
                            //18 - Hiển thị màn hình chi tiết đọc truyện với id. Data truyền vào là: id = [id truyện]
                            sNameScreen = "18-Chapter"
                        }
                    }
                    // Types other than 3, 13, 17 and 18 are logged with an empty screen name.
                    analytics.logNotificationOpen(title, "", timeStamp, pushId,
                            "Android", sNameScreen)
                }

                // Reported for every push that has an id, regardless of type.
                if (!StringUtils.isEmpty(pushId)) {
                    ComicNavigator.onPushOpened(pushId)
                }

                if (StringUtils.isEmpty(type)) {
                    return
                }

                val typeId = Integer.valueOf(type)
                when (typeId) {

                    3 -> {
                        //3 - Hiển thị màn hình theo thể loại danh sách truyện với id. Data truyền vào là: id = [id thể loại]
                        ComicNavigator.openCategory(context, data, title)
                    }

                    13 -> {
                        //13 - Mở trình duyệt với link. data truyền vào là url.
                        ComicNavigator.openLink(context, data)
                    }
                    // Types 11, 12 and 14 are accepted but open nothing.
                    12, 11 -> {
                        //12 - Hiển thị màn hình lịch sử đọc
                        //11 - Hiển thị màn hình Tủ truyện
                    }
                    14 -> {
                        //14 - Hiển thị màn hình Yêu thích truyện
                    }
                    17 -> {
                        //17 - Hiển thị màn hình chi tiết truyện với id. Data truyền vào là: id = [id truyện]
                        if (!TextUtils.isEmpty(data)) {
                            ComicNavigator.openComicDetail(context, data)
                        }
                    }
                    18 -> {
                        //18 - Hiển thị màn hình chi tiết đọc truyện với id. Data truyền vào là: id = [id truyện]
                        if (!TextUtils.isEmpty(data)) {
                            // A missing or "0" parent_id means no chapter, so the comic detail
                            // opens instead.
                            if (TextUtils.isEmpty(postId) || postId.equals("0", ignoreCase = true)) {
                                ComicNavigator.openComicDetail(context, data)
                            } else {
                                ComicNavigator.openChapter(context, data, postId)
                            }
                        }
                    }

                    19 -> {
                        ComicNavigator.openLogin(context, null)
                    }
                    22 -> {
                        //22 - Hiển thị màn hình Tab xếp hạng
                        if (context is MainActivity) {
                            context.showTabTwo()

                            val topListFragment = context
                                    .getSupportFragmentManager().getFragments()
                            for (fragment in topListFragment) {
                                if (fragment != null && fragment.isVisible()) {
                                    if (fragment is ListFragment) {
                                        fragment.showTopList()
                                    }
                                }
                            }
                        }
                    }
                    23 -> {
                        //23 - Hiển thị màn hình Tab xếp hạng - yêu thích truyện
                        if (context is MainActivity) {
                            context.showTabTwo()

                            val topListFragment = context.getSupportFragmentManager().getFragments()
                            for (fragment in topListFragment) {
                                if (fragment != null && fragment.isVisible()) {

                                    if (fragment is ListFragment) {
                                        fragment.showTopFavorites()
                                    }
                                }
                            }
                        }
                    }
                    27 -> {
                        if (AccountSession.getInstance().isLoggedIn) {
                            Handler().postDelayed({ EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.BUY_PACKAGE_SUCCESS, bundle.getString("message"))) }, 100)
                        } else {
                            AuthCallbacks.requestLogin(context
                            ) { success: Boolean, userId: Int -> }
                        }
                    }
                    // Opens RoomPictureActivity flagged as a deep link; no push data is passed on.
                    31, 33, 34 -> {
                        val intent = Intent(context, RoomPictureActivity::class.java)
                        intent.putExtra("IS_DEEPLINK", true)
                        context.startActivity(intent)
                    }
                }
            } catch (ex: Exception) {
                Log.w(TAG, "handlePush failed", ex)
            }
        }
    }
}
