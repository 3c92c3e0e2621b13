package vn.com.mimenix.projectbase.util;

import android.app.Activity;
import android.view.View;

import app.util.UiUtils;

/**
 * Hides the soft keyboard, through UiUtils.hideKeyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the keyboard shown for the given view. */
    public static void hideKeyboardFrom(Activity activity, View view) {
        UiUtils.hideKeyboard(activity, view);
    }

    /** Hides the keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        UiUtils.hideKeyboard(activity, null);
    }
}
