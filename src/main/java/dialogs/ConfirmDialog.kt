/*
 * Shows a full-window translucent dialog with a confirm button and a back area. The confirm button
 * calls the optional listener, and the back area dismisses the dialog. The view is inflated in
 * init, and the click handlers are attached later in onCreate.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.ui.binding.DialogLoginRegisterBinding

class ConfirmDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    var listener: ConfirmListener? = null
    private lateinit var binding: DialogLoginRegisterBinding

    init {
        window!!.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoginRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.isFocusableInTouchMode = false
        binding.root.isClickable = false
    }

    private fun bindListeners() {
        binding.btnLogin.setOnClickListener {
            // If no listener has been assigned, nothing happens and the dialog stays open, because
            // confirm never dismisses it.
            listener?.onConfirm()
        }
        binding.frameBack.setOnClickListener {
            this@ConfirmDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
    }

    public interface ConfirmListener {
        public abstract fun onConfirm()
    }
}
