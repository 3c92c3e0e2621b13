/*
 * Static UI helpers: checking whether an ImageView shows a given drawable resource, building a
 * spinner dialog, hiding the soft keyboard, finding the Activity behind a Context and showing
 * short toasts. Several public methods are aliases that call isSameDrawable, getActivity or
 * showToast unchanged.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class UiUtils {

    public static boolean isSameDrawable(Context c, ImageView iv,
                                         int resIdCompare) {
        // A null context, a null view or a view with no drawable all count as not matching.
        if (c == null || iv == null || iv.getDrawable() == null)
            return false;
        Drawable.ConstantState constant1 = iv.getDrawable().getConstantState();
        Drawable.ConstantState constant2 = c.getResources()
                .getDrawable(resIdCompare, c.getTheme()).getConstantState();

        // Drawables loaded from the same resource share one ConstantState, so reference equality
        // tells whether the view shows resIdCompare. A drawable that has been mutated gets its own
        // state and no longer matches.
        return (constant1 == constant2);
    }

    public static boolean isShowingDrawable(Context c, ImageView iv, int resIdCompare) {
        return isSameDrawable(c, iv, resIdCompare);
    }

    public static boolean checkSelectAll(Context c, ImageView iv, int resIdCompare) {
        return isSameDrawable(c, iv, resIdCompare);
    }

    public static boolean toggleSortState(Context c, ImageView iv, int resIdCompare) {
        return isSameDrawable(c, iv, resIdCompare);
    }

    /**
     * A non-cancelable dialog holding a spinner, not shown yet.
     */
    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    public static void hideKeyboard(Activity activity, View v) {
        // The given view is preferred. Otherwise the activity's focused view supplies the window
        // token, and with neither, or with no activity, nothing happens.
        View currentFocus = v != null ? v : (activity != null ? activity.getCurrentFocus() : null);
        if (currentFocus == null || activity == null)
            return;

        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flags 0 hides the keyboard however it was opened, and any failure is swallowed.
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }


    public static Activity from(Context context) {
        return getActivity(context);
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static Activity getActivity(Context context) {
        if (context == null)
            return null;

        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            // Theme wrappers are unwrapped one base context at a time until an Activity turns up.
            // Any other Context, such as the application context, yields null.
            return getActivity(((ContextThemeWrapper) context).getBaseContext());
        }

        return null;
    }

    public static void show(Context c, String msg) {
        showToast(c, msg);
    }

    public static void showToast(Context c, String msg) {
        if (c == null)
            return;
        // A null context is ignored, and any error from building or showing the toast is
        // swallowed.
        try {
            Toast toast = Toast.makeText(c, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
