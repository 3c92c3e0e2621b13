/*
 * Static text helpers: emptiness tests, Base64, signatures, app and device info, date and number
 * formatting, accent stripping, HTML entity decoding, line breaks, and intents for links and
 * sharing. The three signature methods all build their message with join, so the same parts in the
 * same order give the same message. The HMAC and SHA-256 paths then hex-encode the raw digest with
 * hex. No state is kept, and a new SimpleDateFormat is made on each call.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text helpers of the app: emptiness checks, formatting, links and sharing, and the request
 * signatures (createSign, secureCode, createSecureCode) the backend checks.
 */
public final class StringUtils {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_DATE_PATTERN = "dd/MM/yyyy";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        // Trimming first makes "  " blank even though isEmpty calls it non-empty. trim drops only
        // characters up to U+0020, so a no-break space alone is not blank.
        return text == null || text.toString().trim().isEmpty();
    }

    /** Base64 (standard alphabet, no line breaks) of the UTF-8 text. */
    public static String encode(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline. For example, "abc"
        // becomes "YWJj".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Lowercase hex HMAC-SHA256 of the parts joined by "|" (null parts count as ""), keyed by secret. */
    public static String createSign(String secret, String... parts) {
        return hmacSha256(secret, join(parts));
    }

    /** Lowercase hex HMAC-SHA256 of the signed parameters joined by "|", keyed by secretKey. */
    public static String secureCode(String secretKey, String[] paramsSign) {
        return hmacSha256(secretKey, join(paramsSign));
    }

    /** Lowercase hex SHA-256 of the parts joined by "|". */
    public static String createSecureCode(String... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // There is no key here: the result depends only on the parts. For example, ("a", "b")
            // hashes the UTF-8 bytes of "a|b".
            return hex(digest.digest(join(parts).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // A failure from the digest lookup comes out as an unchecked IllegalStateException, so
            // callers need no try.
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha256(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                // The bar goes before every part except the first, so n parts give n-1 bars. ("a",
                // null, "b") joins to "a||b", and a null array gives an empty result.
                if (i > 0) {
                    sb.append('|');
                }
                sb.append(parts[i] == null ? "" : parts[i]);
            }
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x prints a byte unsigned in two digits, so -1 gives "ff" and 10 gives "0a". A
            // 32-byte SHA-256 digest becomes 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceName(Context context) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // When the model already starts with the manufacturer, ignoring case, only the model is
        // returned. So manufacturer "XY" with model "Xy 10" gives "Xy 10", not "XY Xy 10". An
        // empty manufacturer matches every model.
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /** The time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(new Date(timeMillis));
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    public static String currentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A "yyyy-MM-dd HH:mm:ss" date as "dd/MM/yyyy"; text that does not parse comes back as it is. */
    public static String formatDate(String dateTime) {
        if (isEmpty(dateTime)) {
            return "";
        }
        try {
            // parse reads from the start and ignores text after a full match. A parse error
            // returns the input unchanged.
            Date date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(dateTime);
            return new SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.US).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** Thousands grouped with dots, e.g. 1234567 as "1.234.567". */
    public static String formatNumber(int number) {
        return formatNumber((long) number);
    }

    public static String formatNumber(long number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // Locale.US symbols are used with the grouping separator replaced by a dot. The pattern
        // groups by three, so 999 stays "999" and -1234 gives "-1.234".
        symbols.setGroupingSeparator('.');
        return new DecimalFormat("#,###", symbols).format(number);
    }

    /** Vietnamese text without its accents (đ as d), for search keys. */
    public static String normalizeUnicode(String text) {
        if (text == null) {
            return "";
        }
        // NFD splits accented letters into a base letter plus combining marks, which the regex
        // then removes, so "Đường" becomes "Duong". đ has no such split, hence the explicit
        // replace.
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
    }

    public static String normalize(String text) {
        return normalizeUnicode(text);
    }

    /** Turns HTML entities (&lt;, &amp;, &#39; ...) back into their characters. */
    public static String decodeHtml(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            // An entity is tried only when a ';' follows the '&' within ten characters. "&lt;"
            // decodes, while a lone '&' or a distant ';' is copied as text.
            if (end > i && end - i <= 10) {
                String entity = text.substring(i + 1, end);
                String decoded = decodeEntity(entity);
                if (decoded != null) {
                    out.append(decoded);
                    // Scanning resumes after the ';', so "&amp;lt;" decodes once to "&lt;" and not
                    // to "<".
                    i = end + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String decodeEntity(String entity) {
        switch (entity) {
            case "lt": return "<";
            case "gt": return ">";
            case "amp": return "&";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00a0";
            default:
                try {
                    if (entity.startsWith("#x") || entity.startsWith("#X")) {
                        // Numeric entities "#x41" and "#65" both give "A". A bad number or an
                        // out-of-range code point throws IllegalArgumentException, which leaves
                        // the entity as text.
                        return new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
                    }
                    if (entity.startsWith("#")) {
                        return new String(Character.toChars(Integer.parseInt(entity.substring(1))));
                    }
                } catch (IllegalArgumentException ignored) {
                }
                // null tells decodeHtml to copy the '&' literally and continue scanning from the
                // next character.
                return null;
        }
    }

    /** Line breaks of plain text as HTML line breaks. */
    public static String formatHtml(String text) {
        if (text == null) {
            return "";
        }
        // \r\n is folded to \n first, so each such pair gives one <br/>. A lone \r is left as it
        // is.
        return text.replace("\r\n", "\n").replace("\n", "<br/>");
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUrl(Context context, String url) {
        if (context == null || isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // This flag is needed when context is not an Activity, such as an application context.
        // Without it, startActivity from such a context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void shareText(Context context, String text) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks the user for a target app each time, and its title is null.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
