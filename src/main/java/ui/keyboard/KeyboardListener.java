package ui.keyboard;

/**
 * Called on every layout pass of the popup, even when the height is unchanged.
 */
public interface KeyboardListener {

    /**
     * This will be triggered when the keyboard status has been changed.
     *
     * @param height        The height of the keyboard, 0 if keyboard is hidden.
     * @param orientation   The current orientation of the device.
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
