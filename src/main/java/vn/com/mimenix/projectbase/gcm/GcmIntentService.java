/*
 * Turns an incoming push bundle into one status-bar notification. onHandleIntent runs on the
 * IntentService worker thread and checks for a non-empty "message" string. Only in that case does
 * it build the notification and release the wakeful wake lock. Subclasses supply the icons, the
 * title and the class placed in the tap intent, and the message fills both the short and the
 * expanded text.
 */
package vn.com.mimenix.projectbase.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

public abstract class GcmIntentService extends IntentService {
	/**
	 * Action and extra key shared with GcmService, which re-broadcasts the bundle found under
	 * notifyExtraKey.
	 */
	public static String notifyAction = "receive_notify_from_gcm";
	public static String notifyExtraKey = "Notify_Data";

	public GcmIntentService() {
		super("GcmIntentService");
	}

	protected void showNotification(Context context, Bundle data) {
		Intent intent = new Intent(this, getTargetActivity());

		intent.putExtra(notifyExtraKey, data);

		// Request code 0 with FLAG_UPDATE_CURRENT makes each new push overwrite the extras of the
		// existing pending intent rather than keep the old bundle.
		PendingIntent pi = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setAutoCancel(true);
		builder.setSmallIcon(getSmallIcon());
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				getLargeIcon());
		builder.setLargeIcon(bitmap);
		builder.setWhen(System.currentTimeMillis());
		String title = getTitle();
		builder.setContentTitle(title);
		builder.setTicker(title);
		builder.setContentIntent(pi);
		String message = data.getString("message");
		builder.setContentText(message);
		builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
		// -1 turns on every default: sound, vibration and lights.
		builder.setDefaults(-1);
		Notification notification = builder.build();
		NotificationManager n = (NotificationManager) context
				.getSystemService("notification");
		// The id is fixed by getNotificationId, so each new push replaces the shown notification
		// instead of stacking beside it.
		n.notify(getNotificationId(), notification);
	}

	protected int getNotificationId() {
		return 1333;
	}

	protected boolean hasMessage(Bundle data) {
		// A missing key and an empty string both count as no message.
		return !TextUtils.isEmpty(data.getString("message"));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();

		if (hasMessage(extras)) {
			showNotification(this, extras);
			WakefulBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	protected abstract int getSmallIcon();

	protected abstract String getTitle();

	protected abstract Class getTargetActivity();

	protected abstract int getLargeIcon();
}
