/*
 * Sends named app events to Firebase Analytics, each with a Bundle of string parameters. The
 * companion holds one shared Analytics object and one FirebaseAnalytics handle. getInstance must
 * run with a non-null context before any event is recorded, because every log method first checks
 * that handle and silently does nothing while it is null. Each log method copies its arguments
 * into a new Bundle under fixed keys and passes it to logEvent with a fixed event name. The last
 * three methods reuse existing events rather than defining their own.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics{
    companion object {
        /**
         * Both fields live in the companion, so all callers share them; analyticsInstance is the
         * handle every log method tests and then uses.
         */
        private var instance: Analytics? = null
        private var analyticsInstance: FirebaseAnalytics? = null

        private val TAG = Analytics::class.java.name

        /**
         * Creates the Analytics object only on the first call and fetches the Firebase handle only
         * then. If that first call passes null, analyticsInstance stays null for good: later calls
         * with a real context do not set it, and every log method then records nothing. Each call
         * returns the same object.
         */
        fun getInstance(context: Context?): Analytics? {

            if (instance == null) {
                instance = Analytics()

                if (context != null) {
                    analyticsInstance = FirebaseAnalytics.getInstance(context)
                }
            }

            return instance
        }

    }

    /**
     * Records Dismiss_trailer with book_name, book_name_id, chapter_trailer and channel;
     * logViewTrailer sends the same four keys, so the two events differ only by name.
     */
    fun logDismissTrailer(
        bookName: String?,
        bookNameId: String?,
        chapterTrailer: String?,
        channel: String?
    ) {

        // Null arguments are still put into the Bundle as null values; only a missing Firebase
        // handle stops the event.
        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("book_name", bookName)
                putString("book_name_id", bookNameId)
                putString("chapter_trailer", chapterTrailer)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("Dismiss_trailer", bundle)
        }
    }

    /**
     * Like_post carries post_id, avatar_name and channel, the same three keys used by Play_video
     * and View_image.
     */
    fun logLikePost(
        postId: String?,
        avatarName: String?,
        channel: String?) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("post_id", postId)
                putString("avatar_name", avatarName)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("Like_post", bundle)
        }
    }

    /**
     * The four notification methods take the same six arguments, but each adds its own suffix to
     * every key. For example, messageId goes to message_id_dismiss here and to message_id_open in
     * logNotificationOpen, so their parameters never share a key.
     */
    fun logNotificationDismiss(
        messageName: String?,
        messageTime: String?,
        messageDeviceTime: String?,
        messageId: String?,
        messageChannel: String?,
        messageType: String?
    ) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("message_name_dismiss", messageName)
                putString("message_time_dismiss", messageTime)
                putString("message_device_time_dismiss", messageDeviceTime)
                putString("message_id_dismiss", messageId)
                putString("message_channel_dismiss", messageChannel)
                putString("message_type_dismiss", messageType)
            }
            analyticsInstance!!.logEvent("NOTIFICATION_DISMISS_EVENT", bundle)
        }
    }

    fun logNotificationForeground(
        messageName: String?,
        messageTime: String?,
        messageDeviceTime: String?,
        messageId: String?,
        messageChannel: String?,
        messageType: String?
    ) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("message_name_foreground", messageName)
                putString("message_time_foreground", messageTime)
                putString("message_device_time_foreground", messageDeviceTime)
                putString("message_id_foreground", messageId)
                putString("message_channel_foreground", messageChannel)
                putString("message_type_foreground", messageType)
            }
            analyticsInstance!!.logEvent("NOTIFICATION_FOREGROUND_EVENT", bundle)
        }
    }

    fun logNotificationOpen(
        messageName: String?,
        messageTime: String?,
        messageDeviceTime: String?,
        messageId: String?,
        messageChannel: String?,
        messageType: String?
    ) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("message_name_open", messageName)
                putString("message_time_open", messageTime)
                putString("message_device_time_open", messageDeviceTime)
                putString("message_id_open", messageId)
                putString("message_channel_open", messageChannel)
                putString("message_type_open", messageType)
            }
            analyticsInstance!!.logEvent("NOTIFICATION_OPEN_EVENT", bundle)
        }
    }

    fun logNotificationReceive(
        messageName: String?,
        messageTime: String?,
        messageDeviceTime: String?,
        messageId: String?,
        messageChannel: String?,
        messageType: String?
    ) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("message_name_receive", messageName)
                putString("message_time_receive", messageTime)
                putString("message_device_time_receive", messageDeviceTime)
                putString("message_id_receive", messageId)
                putString("message_channel_receive", messageChannel)
                putString("message_type_receive", messageType)
            }
            analyticsInstance!!.logEvent("NOTIFICATION_RECEIVE_EVENT", bundle)
        }
    }

    fun logPlayVideo(
        postId: String?,
        avatarName: String?,
        channel: String?) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("post_id", postId)
                putString("avatar_name", avatarName)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("Play_video", bundle)
        }
    }

    /**
     * Read_book_discover adds book_name to the three post keys; logOpenComic forwards here
     * unchanged.
     */
    fun logReadBookDiscover(
        postId: String?,
        avatarName: String?,
        bookName: String?,
        channel: String?) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("post_id", postId)
                putString("avatar_name", avatarName)
                putString("book_name", bookName)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("Read_book_discover", bundle)
        }
    }

    /**
     * SuggestBook_BookDetail and SuggestBook_reader send the same two keys and differ only in
     * event name.
     */
    fun logSuggestBookDetail(
        bookName: String?,
        channel: String?
    ) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("book_name", bookName)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("SuggestBook_BookDetail", bundle)
        }
    }

    fun logSuggestBookReader(
        bookName: String?,
        channel: String?
    ) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("book_name", bookName)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("SuggestBook_reader", bundle)
        }
    }

    fun logViewImage(
        postId: String?,
        avatarName: String?,
        channel: String?) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("post_id", postId)
                putString("avatar_name", avatarName)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("View_image", bundle)
        }
    }

    /**
     * Mirrors logDismissTrailer key for key under the View_trailer name.
     */
    fun logViewTrailer(
        bookName: String?,
        bookNameId: String?,
        chapterTrailer: String?,
        channel: String?
    ) {

        if (analyticsInstance != null) {
            val bundle = Bundle().apply {
                putString("book_name", bookName)
                putString("book_name_id", bookNameId)
                putString("chapter_trailer", chapterTrailer)
                putString("channel", channel)
            }
            analyticsInstance!!.logEvent("View_trailer", bundle)
        }
    }

    /**
     * Spoil likes are recorded as Like_post events, so in the data they cannot be told apart from
     * post likes.
     */
    fun logLikeSpoil(postId: String?, avatarName: String?, channel: String?) =
        logLikePost(postId, avatarName, channel)

    /**
     * Likewise, spoil image views are sent as View_image.
     */
    fun logViewSpoilImage(postId: String?, avatarName: String?, channel: String?) =
        logViewImage(postId, avatarName, channel)

    fun logOpenComic(postId: String?, avatarName: String?, bookName: String?, channel: String?) =
        logReadBookDiscover(postId, avatarName, bookName, channel)

}
