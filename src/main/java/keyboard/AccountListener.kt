package keyboard

import ui.keyboard.KeyboardListener

/**
 * The keyboard-height listener of the login screens (ui.keyboard.KeyboardListener). Each screen
 * overrides the one name it uses; all three receive (height, orientation).
 */
interface AccountListener : KeyboardListener {

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        onLoadingChanged(height, orientation)
        onScrollChanged(height, orientation)
    }

    fun onLoadingChanged(height: Int, orientation: Int) {}

    fun onScrollChanged(height: Int, orientation: Int) {}
}
