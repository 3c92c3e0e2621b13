package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the SMS composer addressed to the carrier's short code with the syntax as body; the user
 * sends it.
 */
public final class SmsUtils {

    private SmsUtils() {
    }

    public static void sendSms(Activity activity, String telco, String sms) {
        if (activity == null || StringUtils.isEmpty(telco)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + telco));
        intent.putExtra("sms_body", sms);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void sendSubscribeSms(Activity activity, String telco, String sms) {
        sendSms(activity, telco, sms);
    }
}
