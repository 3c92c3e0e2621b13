/*
 * Converts dp to whole pixels as dp × densityDpi / 160, truncated: 16 dp at 480 dpi gives 48 px,
 * and 1.5 dp at 240 dpi gives 2 px.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DpUtils {
    public static int dpToPx(Context context, double dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }
}
