/*
 * Receives Firebase messages: refreshed tokens are stored through PushRegistry, and data messages
 * become a notification and an analytics record. A data payload is copied into a Bundle, shown by
 * NotificationHelper and then logged. The analytics event depends on MangaApplication's
 * started-activity count: a count of 0 logs a background receipt and any other count logs a
 * foreground one. Any exception thrown while handling the message is caught and logged.
 */
package com.jalrolix.manwa.firebase.fcm

import android.os.Bundle
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalrolix.manwa.MangaApplication

import analytics.Analytics

import app.util.PushRegistry
import app.util.StringUtils

import notification.NotificationHelper

import java.util.Objects

class WakaFirebaseMessagingService() : FirebaseMessagingService() {

    companion object {
        private val TAG = WakaFirebaseMessagingService::class.java.name
    }
    /**
     * Assigned again for each data message before it is used; reading it before the first data
     * message throws.
     */
    private lateinit var notifier: NotificationHelper
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        saveToken(refreshedToken)
    }

    private fun saveToken(refreshedToken: String?) {
        PushRegistry.storeRegistrationId(this, refreshedToken)
    }

    /**
     * onMessageReceived
     * Called when message is received.
     *
     * remoteMessage from is the sender id
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val from = remoteMessage.from
        try {
            // Messages whose data map is empty create no notification and no analytics record.
            if (remoteMessage.data.isNotEmpty()) {
                // Most keys keep their names, but content is stored as message and setting_id as
                // push_id. A missing key stores null.
                val data = Bundle()
                data.putString("title", remoteMessage.data["title"])
                data.putString("message", remoteMessage.data["content"])
                data.putString("url_img", remoteMessage.data["url_img"])
                data.putString("push_id", remoteMessage.data["setting_id"])
                data.putString("type", remoteMessage.data["type"])
                data.putString("data", remoteMessage.data["data"])
                data.putString("parent_id", remoteMessage.data["parent_id"])
                data.putString("name_category", remoteMessage.data["name_category"])
                data.putString("title", remoteMessage.data["title"])
                data.putString("is_xbol", remoteMessage.data["is_xbol"])
                data.putString("collection_name", remoteMessage.data["collection_name"])

                notifier = NotificationHelper(applicationContext)
                notifier.show(data)

                // Tracking push; no started activity means the app is in the background
                if (MangaApplication.getActivityCount() == 0) {
                    val analytics: Analytics? =
                        Analytics.getInstance(applicationContext)
                    if (analytics != null) {
                        // The type string is parsed with !! and toInt. Example: "17" gives
                        // "17-Truyện", "5" gives an empty label, and a missing or non-numeric type
                        // throws before logging. The notification has already been shown by then.
                        analytics.logNotificationReceive(
                            data.getString("title"),
                            StringUtils.getCurrentTime(),
                            "",
                            data.getString("push_id"),
                            "Android",
                            when (data.getString("type")!!.toInt()) {
                                3 -> "3-Thể loại"
                                13 -> "13-Link"
                                17 -> "17-Truyện"
                                18 -> "18-Chapter"
                                else -> ""
                            }
                        )
                    }
                } else {
                    val analytics: Analytics? =
                        Analytics.getInstance(applicationContext)
                    if (analytics != null) {
                        analytics.logNotificationForeground(
                            data.getString("title"),
                            StringUtils.getCurrentTime(),
                            "",
                            data.getString("push_id"),
                            "Android",
                            when (data.getString("type")!!.toInt()) {
                                3 -> "3-Thể loại"
                                13 -> "13-Link"
                                17 -> "17-Truyện"
                                18 -> "18-Chapter"
                                else -> ""
                            }
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Catching here keeps one malformed payload from crashing the service; the error is
            // only logged.
            Log.e(TAG, "Failed to handle push message", ex)
        }
    }
}
