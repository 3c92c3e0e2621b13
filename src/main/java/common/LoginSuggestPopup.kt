package common

import android.app.Dialog
import android.content.Context
import android.view.Window
import app.ui.binding.DialogLoginRegisterBinding

/**
 * Suggests logging in to a reader who is not logged in (layout dialog_login_register): the login
 * button tells the listener and closes; the dimmed background only closes.
 */
class LoginSuggestPopup(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    interface OnLoginClickListener {
        fun onLoginClick()
    }

    private var listener: OnLoginClickListener? = null
    private val binding: DialogLoginRegisterBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoginRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnLogin.setOnClickListener {
            dismiss()
            listener?.onLoginClick()
        }
        binding.frameBack.setOnClickListener { dismiss() }
    }

    fun setListener(listener: OnLoginClickListener?) {
        this.listener = listener
    }
}
