package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formatting and text helpers the lists, popups and screens share: blank checks, thousands
 * grouping, dates of the backend ("yyyy-MM-dd HH:mm:ss") for display, HTML and sharing.
 */
public final class AppUtils3 {
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String HIGHLIGHT_COLOR = "#ee0033";

    private AppUtils3() {
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringUtils.isBlank(text);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** Thousands grouped with dots, e.g. 1234 as "1.234". */
    public static String formatThousands(int number) {
        return StringUtils.formatNumber(number);
    }

    public static String formatThousands(long number) {
        return StringUtils.formatNumber(number);
    }

    /** A backend date as "HH:mm dd/MM/yyyy"; text that does not parse comes back as it is. */
    public static String formatDefaultDate(String date) {
        return formatDate(date, SERVER_DATE);
    }

    /** A date written in pattern as "HH:mm dd/MM/yyyy"; text that does not parse comes back as it is. */
    public static String formatDate(String date, String pattern) {
        return reformat(date, pattern, "HH:mm dd/MM/yyyy");
    }

    /** A backend date as "dd/MM/yyyy". */
    public static String formatShortDate(String date) {
        return reformat(date, SERVER_DATE, "dd/MM/yyyy");
    }

    private static String reformat(String date, String from, String to) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(from, Locale.US).parse(date);
            return new SimpleDateFormat(to, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /** The current device time as "yyyy-MM-dd HH:mm:ss". */
    public static String currentTimeText() {
        return new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date());
    }

    /** A backend date in milliseconds; 0 for null or text that does not parse. */
    public static long parseDateToMillis(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A JSON array of itemClass objects; an empty list for null or malformed JSON. */
    public static <T> List<T> parseJsonList(Class<T> itemClass, String json) {
        if (isBlank(json)) {
            return new ArrayList<>();
        }
        try {
            List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public static String objectToString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String unescapeHtml(String html) {
        return StringUtils.decodeHtml(html);
    }

    /** The title as HTML with each case-insensitive occurrence of key coloured. */
    public static String highlightMatch(String title, String key) {
        String plainTitle = title == null ? "" : title;
        if (isBlank(key)) {
            return escapeHtml(plainTitle);
        }
        String plainKey = key.trim();
        String lowerTitle = plainTitle.toLowerCase(Locale.ROOT);
        String lowerKey = plainKey.toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder();
        int from = 0;
        int index;
        while ((index = lowerTitle.indexOf(lowerKey, from)) >= 0) {
            out.append(escapeHtml(plainTitle.substring(from, index)))
                    .append("<font color='").append(HIGHLIGHT_COLOR).append("'>")
                    .append(escapeHtml(plainTitle.substring(index, index + plainKey.length())))
                    .append("</font>");
            from = index + plainKey.length();
        }
        out.append(escapeHtml(plainTitle.substring(from)));
        return out.toString();
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void shareText(Context context, String text) {
        StringUtils.shareText(context, text);
    }

    /** Shares a link in the Facebook app, or on Facebook's web share page when the app is absent. */
    public static void shareToFacebook(Activity activity, String link) {
        if (activity == null || isBlank(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.setPackage("com.facebook.katana");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StringUtils.openUrl(activity, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link));
        }
    }
}
