package ui.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalrolix.manwa.R;

/**
 * An invisible popup that is zero pixels wide and full height, with adjust-resize input mode. When
 * the keyboard opens, its visible frame shrinks, and the gap between that frame's bottom and the
 * screen bottom is taken as the keyboard height.
 */
public class KeyboardPopup extends PopupWindow {

    // The activity that the popup window is attached on
    private Activity activity;

    // The root view of the popup window
    private View popupView;

    // The parent view that the popup window is shown on
    private View anchorView;

    // Records the keyboard height on PORTRAIT mode
    private int portraitHeight;

    // Records the keyboard height on LANDSCAPE mode
    private int landscapeHeight;

    // Callback for getting height value of the keyboard
    private KeyboardListener listener;

    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        // Get the root view of the popup window
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the layout's root layout params are not applied.
        popupView = inflater.inflate(R.layout.popupwindow_keyboard, null, false);

        // Set the root view of the popup window
        setContentView(popupView);

        // Set to adjust resize mode.
        // When the keyboard is opened, the popup will be resized and the focused view will be position above the keyboard
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The popup needs the input method
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Get the parent view of the popup window
        anchorView = activity.findViewById(android.R.id.content);

        // Set width of the popup window to 0
        setWidth(0);
        // Let the popup fill the screen height
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // The method that called when there is a layout changed on the window of this activity
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Fires on each layout of the popup window, including the resize caused by the
            // keyboard opening or closing.
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    measureKeyboard();
                }
            }
        });
    }

    /**
     * Get screen orientation
     *
     * @return screen orientation
     */
    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * Example: screen height 1920 and visible bottom 1100 give a keyboard height of 820. A visible
     * bottom of 1920 gives 0, meaning hidden.
     */
    private void measureKeyboard() {
        // Get size of the screen
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        // Get the rect area which is visible
        Rect r = new Rect();
        popupView.getWindowVisibleDisplayFrame(r);

        int orientation = getOrientation();

        // The keyboard height is the free area on the bottom of the screen when the keyboard is opened
        int keyboardHeight = size.y - r.bottom;

        // Only an exact 0 counts as hidden. Any other value, including a negative one, is reported
        // as a height.
        if (keyboardHeight == 0) {
            // The keyboard is hidden
            notifyListener(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // User on PORTRAIT mode opened the keyboard, update to match keyboard height
            portraitHeight = keyboardHeight;
            notifyListener(portraitHeight, orientation);
        } else {
            // Reached for every orientation other than portrait, including undefined.
            landscapeHeight = keyboardHeight;
            notifyListener(landscapeHeight, orientation);
        }
    }

    /**
     * Notify listener of the keyboard status
     *
     * @param height The last measured keyboard height
     */
    private void notifyListener(int height, int orientation) {
        // The listener is null before setListener and after dismissKeyboard. Measurements taken
        // then are dropped.
        if (this.listener != null) {
            this.listener.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * Releases the listener and dismisses the popup window
     */
    public void dismissKeyboard() {
        // Release listener
        this.listener = null;
        // Dismiss the popup window
        this.dismiss();
    }

    /**
     * Register listener to listen keyboard status
     *
     * @param listener KeyboardListener
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /** With setListener, the `listener` property ChangePasswordFragment assigns. */
    public KeyboardListener getListener() {
        return listener;
    }

    /**
     * Shows the popup window over the content view
     */
    public void showKeyboard() {
        // Repeated calls while the popup is showing do nothing.
        if (!this.isShowing()) {
            // The anchor has no window token until the content view is attached. Until then this
            // call does nothing and must be repeated later.
            if (this.anchorView.getWindowToken() != null) {
                // Set a transparent background
                setBackgroundDrawable(new ColorDrawable(0));
                // Render the popup
                showAtLocation(this.anchorView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }
}
