/*
 * Shows the support layout on a translucent window with no title. The view is inflated in init,
 * but the click handlers are set in onCreate, so they are live from the first show. Each handler
 * reads the listener at click time, so setListener works before or after showing, and with no
 * listener both buttons do nothing.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.ui.binding.SupportDialogBinding

/**
 * Support contact choice (dialog_support): Messenger or the hotline. Back dismisses silently; the
 * two buttons only reach the listener, which decides whether to dismiss.
 */
class ContactDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    private var listener: Listener? = null
    private val binding: SupportDialogBinding

    init {
        window!!.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SupportDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.messengerButton.setOnClickListener { listener?.onMessenger() }
        binding.hotlineButton.setOnClickListener { listener?.onPhone() }
        binding.backFrame.setOnClickListener { dismiss() }
    }

    interface Listener {
        fun onMessenger()
        fun onPhone()
    }
}
