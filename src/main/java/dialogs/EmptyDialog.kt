/*
 * Shows a full-window translucent dialog with a fixed layout and no click handling of its own. It
 * is built the same way as the other dialogs, but nothing in its layout dismisses it, so closing
 * it is left to the caller.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.ui.binding.DialogLoadingPaymentBinding

class EmptyDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    private lateinit var binding: DialogLoadingPaymentBinding

    init {
        window!!.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoadingPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.isFocusableInTouchMode = false
        binding.root.isClickable = false
    }

    /**
     * Left empty, yet onCreate still calls it in the same order as the sibling dialogs.
     */
    private fun bindListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
    }

}
