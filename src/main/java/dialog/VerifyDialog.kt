package dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import app.ui.binding.SuggestVerificationPhoneBinding

/**
 * Asks a Facebook or Google user to verify a phone number. The verify button tells the listener;
 * cancel and the dimmed background only close the dialog.
 */
class VerifyDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    interface Listener {
        fun onVerify()
    }

    private var listener: Listener? = null
    private val binding: SuggestVerificationPhoneBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SuggestVerificationPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.verificationButton.setOnClickListener { listener?.onVerify() }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.backFrame.setOnClickListener { dismiss() }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
