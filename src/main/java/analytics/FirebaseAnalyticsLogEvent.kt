/*
 * Sends named analytics events to Firebase Analytics, with one method per user action, each
 * packing its string arguments into a Bundle under fixed keys. getInstance hands out a single
 * shared instance. The FirebaseAnalytics client lives in the companion, so every instance method
 * reads the same client. The client is set only on the first getInstance call, and only when that
 * call passes a non-null Context. Otherwise it stays null, and every log method returns without
 * logging anything, so callers must reach getInstance with a real Context before events can be
 * recorded.
 */
package analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogEvent {

    companion object {
        private val className = FirebaseAnalyticsLogEvent::class.java.name

        /**
         * Shared by all log methods. It is null until a first getInstance call with a Context, and
         * it is never reset or replaced afterwards.
         */
        private var firebaseAnalytics: FirebaseAnalytics? = null
        private var instance: FirebaseAnalyticsLogEvent? = null

        /**
         * Creates the singleton lazily and returns it, so the result is never null despite the
         * nullable type. The client is assigned only inside the first-call branch, so a later call
         * with a valid Context cannot repair a first call made with null: getInstance(null)
         * followed by getInstance(ctx) leaves the client null.
         */
        fun getInstance(context: Context?): FirebaseAnalyticsLogEvent? {
            if (instance == null) {
                instance = FirebaseAnalyticsLogEvent()
                if (context != null)
                    firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            }
            return instance
        }
    }

    /**
     * The notification methods share one pattern: six strings whose keys carry the event's own
     * suffix, here _dismiss, so the same message fields stay distinguishable across the dismiss,
     * foreground, open and receive events. Null arguments are still put into the Bundle as keys
     * with null values.
     */
    fun logNotificationDismiss(messageName: String?, messageTime: String?, messageDeviceTime: String?, messageId: String?, messageChannel: String?, messageType: String?) {
        // Skips the event silently when getInstance never received a Context. This check is what
        // keeps the later !! from throwing, since the field is never set back to null.
        if (firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("message_name_dismiss", messageName)
            bundle.putString("message_time_dismiss", messageTime)
            bundle.putString("message_device_time_dismiss", messageDeviceTime)
            bundle.putString("message_id_dismiss", messageId)
            bundle.putString("message_channel_dismiss", messageChannel)
            bundle.putString("message_type_dismiss", messageType)
            firebaseAnalytics!!.logEvent("NOTIFICATION_DISMISS_EVENT", bundle)
        }
    }

    /**
     * Uses the unsuffixed keys book_name, book_name_id, chapter_trailer and channel, the same keys
     * as logViewTrailer, so the two events differ only by event name.
     */
    fun logDismissTrailer(bookName: String?, bookNameId: String?, chapterTrailer: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("book_name", bookName)
            bundle.putString("book_name_id", bookNameId)
            bundle.putString("chapter_trailer", chapterTrailer)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("Dismiss_trailer", bundle)
        }
    }

    fun logNotificationForeground(messageName: String?, messageTime: String?, messageDeviceTime: String?, messageId: String?, messageChannel: String?, messageType: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("message_name_foreground", messageName)
            bundle.putString("message_time_foreground", messageTime)
            bundle.putString("message_device_time_foreground", messageDeviceTime)
            bundle.putString("message_id_foreground", messageId)
            bundle.putString("message_channel_foreground", messageChannel)
            bundle.putString("message_type_foreground", messageType)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("NOTIFICATION_FOREGROUND_EVENT", bundle)
        }
    }

    /**
     * The like, play-video and view-image events send the same post_id, avatar_name and channel
     * keys; only the event name tells them apart.
     */
    fun logLikePost(postId: String?, avatarName: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            bundle.putString("avatar_name", avatarName)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("Like_post", bundle)
        }
    }

    /**
     * Same six-field shape as logNotificationDismiss, with keys suffixed _open.
     */
    fun logNotificationOpen(messageName: String?, messageTime: String?, messageDeviceTime: String?, messageId: String?, messageChannel: String?, messageType: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("message_name_open", messageName)
            bundle.putString("message_time_open", messageTime)
            bundle.putString("message_device_time_open", messageDeviceTime)
            bundle.putString("message_id_open", messageId)
            bundle.putString("message_channel_open", messageChannel)
            bundle.putString("message_type_open", messageType)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("NOTIFICATION_OPEN_EVENT", bundle)
        }
    }

    fun logPlayVideo(postId: String?, avatarName: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            bundle.putString("avatar_name", avatarName)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("Play_video", bundle)
        }
    }

    /**
     * Extends the post keys with book_name.
     */
    fun logReadBookDiscover(postId: String?, avatarName: String?, bookName: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            bundle.putString("avatar_name", avatarName)
            bundle.putString("book_name", bookName)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("Read_book_discover", bundle)
        }
    }

    /**
     * Same six-field shape, with keys suffixed _receive.
     */
    fun logNotificationReceive(messageName: String?, messageTime: String?, messageDeviceTime: String?, messageId: String?, messageChannel: String?, messageType: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("message_name_receive", messageName)
            bundle.putString("message_time_receive", messageTime)
            bundle.putString("message_device_time_receive", messageDeviceTime)
            bundle.putString("message_id_receive", messageId)
            bundle.putString("message_channel_receive", messageChannel)
            bundle.putString("message_type_receive", messageType)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("NOTIFICATION_RECEIVE_EVENT", bundle)
        }
    }

    /**
     * The two suggest-book events carry only book_name and channel and differ by the screen
     * encoded in the event name.
     */
    fun logSuggestBookDetail(bookName: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("book_name", bookName)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("SuggestBook_BookDetail", bundle)
        }
    }

    fun logSuggestBookReader(bookName: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("book_name", bookName)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("SuggestBook_reader", bundle)
        }
    }

    fun logViewImage(postId: String?, avatarName: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            bundle.putString("avatar_name", avatarName)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("View_image", bundle)
        }
    }

    fun logViewTrailer(bookName: String?, bookNameId: String?, chapterTrailer: String?, channel: String?) {
        if (FirebaseAnalyticsLogEvent.firebaseAnalytics != null) {
            val bundle = Bundle()
            bundle.putString("book_name", bookName)
            bundle.putString("book_name_id", bookNameId)
            bundle.putString("chapter_trailer", chapterTrailer)
            bundle.putString("channel", channel)
            FirebaseAnalyticsLogEvent.firebaseAnalytics!!.logEvent("View_trailer", bundle)
        }
    }
}
