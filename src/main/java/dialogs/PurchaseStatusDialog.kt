/*
 * Shows one of three purchase-status messages with a cancel button and a continue button, choosing
 * the message from state when the dialog is first created. Callers set state (directly or through
 * setType) and a listener (directly or through setListener) before show. Changing state after that
 * first creation does not change the text. Cancel dismisses the dialog. Continue, and in state 2 a
 * link inside the message, go to the listener, which may be null.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.ui.binding.DialogLargeNotificationBinding
import com.jalrolix.manwa.R

class PurchaseStatusDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    /**
     * Read only in onCreate. Values other than 0, 1 and 2 leave the layout's default texts in
     * place.
     */
    var state: Int = 0
    var listener: ActionListener? = null
    private lateinit var binding: DialogLargeNotificationBinding

    init {
        window!!.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLargeNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.isFocusableInTouchMode = false
        binding.root.isClickable = false
    }

    private fun bindListeners() {
        binding.btnCancel.setOnClickListener {
            this@PurchaseStatusDialog.dismiss()
        }
        binding.btnContinue.setOnClickListener {
            listener?.onClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (state) {
            0 -> {
                binding.txtContent.text = "Bạn chưa đăng nhập tài khoản thanh toán Google. Vui lòng truy cập Google Play Store và đăng nhập tài khoản của bạn"
                binding.btnCancel.text = "Hủy"
                binding.txtContinue.text = "Tiếp tục"
            }
            1 -> {
                binding.txtContent.text = Html.fromHtml("<font color='#231F20'>Tài khoản của bạn đang thuộc gói VIP Manwa thanh toán qua mạng viễn thông nên bạn không thể tiếp tục mua gói bằng hình thức thanh toán này. Vui lòng liên hệ</font><font color='#231F20'> để được hỗ trợ</font>")
                binding.btnCancel.text = "Đóng"
                binding.txtContinue.text = "Hỗ trợ"
            }
            2 -> {
                val spannableString = SpannableString("Bạn đã mua gói VIP Manwa bằng tài khoản Apple khác. Nếu tiếp tục mua gói bằng tài khoản Google hiện tại, bạn có thể sẽ bị tính phí 2 lần khi gia hạn.\nNếu cần hỗ trợ. Vui lòng liên hệ với chúng tôi.")
                // Makes the contact part of the message a clickable link without underline
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onSupportClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The colour is looked up from the dialog's context each time the span is
                        // drawn.
                        ds.color = ContextCompat.getColor(context, R.color.colorNewApp)
                        ds.isUnderlineText = false
                    }
                }
                // Character offsets 175 (inclusive) to 183 (exclusive) of the message above mark
                // the tappable range. Editing the message shifts which characters they cover, and
                // an end past the string's length makes setSpan throw.
                spannableString.setSpan(clickableSpan, 175, 183, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan,
                // so the support link would not respond.
                binding.txtContent.movementMethod = LinkMovementMethod.getInstance()
                binding.txtContent.text = spannableString
                binding.btnCancel.text = "Hủy"
                binding.txtContinue.text = "Tiếp tục"
            }
        }
        bindListeners()
    }

    /** The purchase screen's name for state. */
    fun setType(type: Int) {
        state = type
    }

    /** Takes the purchase screen's listener: continue goes to onClick, the support link to onCancel. */
    fun setListener(listener: Listener) {
        // Adapts the caller's two-method Listener to ActionListener and replaces any listener set
        // before. The onSupportClick-to-onCancel mapping is the only place the names differ.
        this.listener = object : ActionListener {
            override fun onSupportClick() = listener.onCancel()
            override fun onClick() = listener.onClick()
        }
    }

    interface Listener {
        fun onClick()
        fun onCancel()
    }

    public interface ActionListener {
        public abstract fun onSupportClick()

        public abstract fun onClick()
    }
}
