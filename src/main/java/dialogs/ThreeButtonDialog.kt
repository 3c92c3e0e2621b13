/*
 * Shows a full-window translucent dialog where the close card and the back area both dismiss it,
 * and the continue button calls the optional listener without dismissing. The listener can be any
 * ClickListener assigned directly, or a ConfirmListener passed through setConfirmListener.
 * Handlers are attached in onCreate.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.ui.binding.LogoutDialogBinding

class ThreeButtonDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    var listener: ClickListener? = null
    private lateinit var binding: LogoutDialogBinding

    init {
        window!!.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = LogoutDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.isFocusableInTouchMode = false
        binding.root.isClickable = false
    }

    private fun bindListeners() {
        binding.cardClose.setOnClickListener {
            this@ThreeButtonDialog.dismiss()
        }
        binding.btnContinue.setOnClickListener {
            listener?.onConfirm()
        }
        binding.frameBack.setOnClickListener {
            this@ThreeButtonDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
    }

    /** The account screen's name for setting listener. */
    fun setConfirmListener(listener: ConfirmListener) {
        this.listener = listener
    }

    public interface ClickListener {
        public abstract fun onConfirm()
    }

    /**
     * Adds no members to ClickListener, so any ConfirmListener can be stored in listener as it is.
     */
    interface ConfirmListener : ClickListener
}
