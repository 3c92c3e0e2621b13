/*
 * Handles a tap on a push notification by opening an activity, re-broadcasting the payload,
 * logging a tracking event and stopping itself. When shouldOpenMain is false, the default intent
 * starts only while AppStatus reports the app inactive, so an app already in front is left alone.
 * When it is true, the main intent always starts in a new task.
 */
package vn.com.mimenix.projectbase.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import vn.com.mimenix.projectbase.util.AppStatus;
import app.device.DeviceUtils;

public abstract class GcmService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent targetIntent;

		if (!shouldOpenMain()) {
			if(! AppStatus.getInstance().active){
				targetIntent = getDefaultIntent();
				targetIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(targetIntent);	
			}
		} else {
			targetIntent = getMainIntent(this);
			targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(targetIntent);
		}

		// Sent sticky, so a receiver registered after this call still gets the last payload under
		// the action and key that GcmIntentService uses.
		Intent notifyIntent = new Intent(GcmIntentService.notifyAction);
		notifyIntent.putExtra(GcmIntentService.notifyExtraKey,
				intent.getBundleExtra(GcmIntentService.notifyExtraKey));
		sendStickyBroadcast(notifyIntent);
		// Report the received push notification
		tracking.EventTracker.getInstance(this).trackEvent("DevAndroidTouchPushNotification", DeviceUtils.getDeviceId(this),
				session.SessionInfo.getUserId(this));
		// onBind returns null, so nothing keeps the service running after this one-shot work.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	protected abstract boolean shouldOpenMain();

	protected abstract Intent getDefaultIntent();

	protected abstract Intent getMainIntent(Context context);
}
