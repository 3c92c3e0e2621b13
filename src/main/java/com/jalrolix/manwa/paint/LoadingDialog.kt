package com.jalrolix.manwa.paint

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * The painting screen's loading indicator: one modal spinner at a time, shown and dismissed
 * through dialogHelper.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }

    class Helper {
        private var dialog: LoadingDialog? = null

        /** Shows the spinner over the screen (title and message are not displayed). */
        fun show(context: Context, title: String?, message: String?) {
            dismiss()
            dialog = LoadingDialog(context).also { it.show() }
        }

        fun dismiss() {
            try {
                dialog?.dismiss()
            } catch (ignored: IllegalArgumentException) {
                // the window is already gone
            }
            dialog = null
        }
    }

    companion object {
        @JvmField
        val dialogHelper = Helper()
    }
}
