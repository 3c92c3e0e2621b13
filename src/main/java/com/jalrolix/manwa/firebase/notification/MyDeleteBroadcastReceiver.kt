package com.jalrolix.manwa.firebase.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import analytics.Analytics
import app.util.AppUtils3

class MyDeleteBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        val analytics = Analytics.getInstance(context)
        // The dismissal is logged from the notification's extras. A missing or non-numeric
        // type extra is logged with an empty label.
        analytics?.logNotificationDismiss(
            bundle?.getString("title"),
            "",
            AppUtils3.currentTimeText(),
            bundle?.getString("push_id"),
            "Android",
            // Notification type code to analytics label
            when (bundle?.getString("type")?.toIntOrNull()) {
                3 -> "3-Th\u1ec3 lo\u1ea1i"
                17 -> "17-Truy\u1ec7n"
                18 -> "18-Chapter"
                13 -> "13-Link"
                else -> ""
            }
        )
    }

}
