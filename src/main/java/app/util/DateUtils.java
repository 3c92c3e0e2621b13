/*
 * Converts dp to pixels for the screen density, and re-formats a date string from one pattern into
 * another.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {
    public static int dpToPx(Context context, double dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }

    public static String convertDate(String date, String fromUTC, String to) {
        DateFormat startD = new SimpleDateFormat(fromUTC);
        DateFormat endD = new SimpleDateFormat(to);
        // Stays null when the input does not match the fromUTC pattern, so callers get null
        // instead of an exception. Both formats use the default locale and time zone.
        String result = null;
        try {
            result = endD.format(startD.parse(date));
        } catch (ParseException e) {
            e.getMessage();
        }
        return result;

    }
}
