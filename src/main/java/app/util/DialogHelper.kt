package app.util

import android.content.Context
import android.widget.Toast
import app.comic.helper.ComicHelper

/**
 * Messages shown to the user: the message dialog, the error toast, a plain toast, and the
 * countdown text of the OTP dialogs.
 */
class DialogHelper {
    companion object Helper {
        val helper: Helper
            get() = this

        fun showDialog(context: Context?, message: String?) {
            ComicHelper.showMessageDialog(context ?: return, message ?: "")
        }

        fun showMessage(context: Context?, message: String?) {
            showDialog(context, message)
        }

        fun showError(context: Context?, message: String?) {
            AppUtils2.showErrorToast(context ?: return, message ?: "")
        }

        fun showToast(context: Context?, message: String?) {
            Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
        }

        fun formatTime(seconds: Long): String = AppUtils2.formatDuration(seconds)
    }
}
