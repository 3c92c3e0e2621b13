package keyboard

import android.app.Activity
import ui.keyboard.KeyboardListener
import ui.keyboard.KeyboardPopup

/** ui.keyboard.KeyboardPopup under the verbs the login screens use. */
class KeyboardHeightProvider(activity: Activity?) : KeyboardPopup(activity) {

    fun start() = showKeyboard()

    fun close() = dismissKeyboard()

    fun setObserver(listener: KeyboardListener?) = setListener(listener)
}
