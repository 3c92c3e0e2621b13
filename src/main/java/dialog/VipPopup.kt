package dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import app.ui.binding.DialogUpgradeVipBinding

/**
 * Offers the VIP upgrade for a chapter the user cannot read yet. Upgrade tells the listener and
 * closes; cancel and the dimmed background only close the dialog.
 */
class VipPopup(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    interface OnConfirmListener {
        fun onConfirm()
    }

    private var listener: OnConfirmListener? = null
    private val binding: DialogUpgradeVipBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogUpgradeVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnUpgrade.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.frameBack.setOnClickListener { dismiss() }
    }

    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }
}
