/*
 * Hands notification extras from a started request to the UI in one of three ways, chosen by
 * AppUtils2.isAppInBackground and AppUtils2.isAppOnTop. It either brings MainActivity forward and
 * posts a NotifyEvent, restarts the task at SplashActivity with the extras attached, or only posts
 * the NotifyEvent on the default EventBus.
 */
package com.jalrolix.manwa.firebase.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import app.util.AppUtils2

class NotificationClickService : Service() {
    /**
     * Binding is refused, so the service only runs through start requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (intent.extras != null) {
            val bundle = intent.extras!!
            bundle.getString("cpndt", "NA")
            bundle.getString("message", "NA")
            if (AppUtils2.isAppInBackground(applicationContext)) {
                if (AppUtils2.isAppOnTop(applicationContext)) {
                    val i = Intent(this, MainActivity::class.java)
                    // NEW_TASK is needed because the activity is launched from a service context
                    // rather than an activity. SINGLE_TOP lets an existing top MainActivity be
                    // reused instead of stacking a new one.
                    i.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    )
                    startActivity(i)
                    EventBus.getDefault().post(
                        NotifyEvent(
                            NotifyEvent.TypeEvent.DISPLAY_MESSAGE_ACTION,
                            bundle
                        )
                    )
                } else {
                    val main = Intent(Intent.ACTION_MAIN)
                    main.addCategory(Intent.CATEGORY_LAUNCHER)
                    // CLEAR_TASK together with NEW_TASK drops any existing task, so the app
                    // restarts from SplashActivity, which receives a copy of the notification
                    // extras.
                    main.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    main.setClass(
                        this,
                        SplashActivity::class.java
                    )
                    main.putExtras(bundle)
                    startActivity(main)
                }
            } else {
                EventBus.getDefault().post(
                    NotifyEvent(
                        NotifyEvent.TypeEvent.DISPLAY_MESSAGE_ACTION,
                        bundle
                    )
                )
            }
            // The service stops itself after one request. When extras are absent, nothing is
            // started, posted or stopped.
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
