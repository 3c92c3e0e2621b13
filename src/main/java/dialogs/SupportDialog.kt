package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.ui.binding.SupportDialogBinding

/**
 * The support contact choice (dialog_support) as the purchase callbacks use it: Messenger or the
 * hotline reach the ActionListener, which decides whether to dismiss; back dismisses silently.
 */
class SupportDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    private var listener: ActionListener? = null
    private val binding: SupportDialogBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SupportDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.messengerButton.setOnClickListener { listener?.onMessageClick() }
        binding.hotlineButton.setOnClickListener { listener?.onCallClick() }
        binding.backFrame.setOnClickListener { dismiss() }
    }

    interface ActionListener {
        fun onMessageClick()
        fun onCallClick()
    }
}
