/*
 * Shows a single status message with an icon and a close button, choosing among eight texts by
 * state when the dialog is first created. Callers fill state and the text fields before show. The
 * phoneNumber field is the shared text slot that states 3 to 7 insert, whatever it holds, and both
 * setMessage and setExpiredTime write it. The close card and the back area both dismiss the
 * dialog.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.ui.binding.MiniNotificationDialogBinding
import com.jalrolix.manwa.R

class SubscriptionStatusDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    var state = 0
    var phoneNumber = ""
    var productName = ""
    var expiryDate = ""
    var oldProduct = ""
    var newProduct = ""
    private lateinit var binding: MiniNotificationDialogBinding

    init {
        window!!.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = MiniNotificationDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.isFocusableInTouchMode = false
        binding.root.isClickable = false
    }

    /** The purchase and account screens' names for state. */
    fun setMessageType(type: Int) {
        state = type
    }

    /**
     * Writes the same state field as setMessageType, so whichever of the two is called last
     * decides the message.
     */
    fun setIconType(type: Int) {
        state = type
    }

    /** The account screen's name for phoneNumber. */
    fun setMessage(message: String) {
        phoneNumber = message
    }

    /** State 5 shows this date where the other states show phoneNumber. */
    fun setExpiredTime(time: String) {
        phoneNumber = time
    }

    private fun bindListeners() {
        binding.cardClose.setOnClickListener { this@SubscriptionStatusDialog.dismiss() }
        binding.frameBack.setOnClickListener { this@SubscriptionStatusDialog.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values outside 0 to 7 leave the layout's default text, icon and button label.
        when (state) {
            0 -> {
                binding.txtContent.text = "Bạn đang sở hữu gói cước này.\nVui lòng đăng ký gói cước khác!"
                binding.imgWarning.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning_new_1))
                binding.btnClose.text = "Đã hiểu"
            }
            1 -> {
                binding.txtContent.text = "Thanh toán thất bại. Đã có lỗi xảy ra"
                binding.imgWarning.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_fail))
                binding.btnClose.text = "Đóng"
            }
            2 -> {
                // Reads productName and expiryDate, which no setter here writes, so callers assign
                // these fields directly.
                binding.txtContent.text = "Mua $productName thành công. Thời hạn VIP của bạn $expiryDate"
                binding.imgWarning.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_payment_success))
                binding.btnClose.text = "Đóng"
            }
            3 -> {
                binding.txtContent.text = Html.fromHtml("<font color='#231F20'>Tài khoản của bạn đã xác thực số điện thoại </font><font color='#231F20'><b>$phoneNumber</b></font>")
                // The verification messages hide the icon instead of swapping it.
                binding.imgWarning.visibility = View.GONE
                binding.btnClose.text = "Đã hiểu"
            }
            4 -> {
                var temp = ""
                // When phoneNumber is empty, this branch changes nothing and the layout's defaults
                // show.
                if (phoneNumber.isNotEmpty()) {
                    // Masks the middle of the phone number, keeping the first four and the last digit
                    val strBegin = phoneNumber.substring(0, 4)
                    // For example, 0912345678 gives 0912*****8. The first substring needs at least
                    // four characters in phoneNumber.
                    val strEnd = phoneNumber.substring(phoneNumber.length - 1, phoneNumber.length)
                    temp = "$strBegin*****${strEnd}"
                    binding.txtContent.text = Html.fromHtml("<font color='#231F20'>Xác thực thành công SĐT: </font><font color='#231F20'><b>${temp}</b></font>")
                    binding.imgWarning.visibility = View.GONE
                    binding.btnClose.text = "Đã hiểu"
                }
            }
            5 -> {
                binding.txtContent.text = "Gói cước đang chờ kích hoạt vào ngày $phoneNumber"
                binding.imgWarning.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning_new_1))
                binding.btnClose.text = "Đã hiểu"
            }
            6 -> {
                binding.txtContent.text = "Bạn đã mua thành công $phoneNumber của Manwa từ Google Play Store"
                binding.imgWarning.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning_new_1))
                binding.btnClose.text = "Đã hiểu"
            }
            7 -> {
                // Besides oldProduct and newProduct, this message reads the activation date from
                // phoneNumber.
                binding.txtContent.text = "Bạn đã đổi $oldProduct sang $newProduct thành công. $newProduct sẽ được kích hoạt vào ngày $phoneNumber"
                binding.imgWarning.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_warning_new_1))
                binding.btnClose.text = "Đã hiểu"
            }
        }
        bindListeners()
    }
}
