/*
 * Runs the OTP confirmation step of password recovery. It reads a phone number from the arguments,
 * masks it for display, requests an OTP, and later sends the typed code with the returned token
 * for verification. ForgotPassViewModel results come back through LiveData observers that switch
 * the error text, the resend link and the continue button between enabled and disabled looks. Two
 * CountDownTimers drive the resend countdown and a lockout countdown, and the shared canSubmit
 * flag stops the input watcher from re-enabling continue while a lockout runs.
 */
package app.forgotpass

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.model.AuthToken as TokenResponse
import app.model.RemainingTime as TimeRemaining
import app.ui.binding.ConfirmOtpBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.LoginActivity
import com.jalrolix.manwa.login.viewmodel.ForgotPassViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ForgotPassFragment : BaseFragment() {
    private lateinit var viewBinding: ConfirmOtpBinding
    /**
     * Started when an OTP arrives. It shows the resend countdown and then shows the resend link
     * again.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * Started from the verifyResponse observer. It keeps continue disabled until the remaining
     * time runs out.
     */
    private var lockoutTimer: CountDownTimer? = null

    private var viewModel: ForgotPassViewModel? = null
    private var phone: String? = null
    /**
     * Set only by the otpResult observer, so continue does nothing until an OTP request has
     * succeeded.
     */
    private var token: String? = null
    /**
     * False only while the lockout timer ticks. The text watcher returns early while it is false,
     * so typing cannot turn continue back on.
     */
    private var canSubmit: Boolean = false

    fun observeViewModel() {
        // A successful OTP request hides the resend link and starts a new 60-second countdown. The
        // token it keeps is later sent with the typed code and handed to the reset screen.
        viewModel!!.otpResult.observe(this) { otp: TokenResponse ->
            startResendTimer()
            viewBinding!!.sendText.visibility = View.GONE
            token = otp.token
        }

        // On a request failure the countdown is hidden and the resend link stays visible but
        // greyed and disabled, so no new OTP can be requested from this screen.
        viewModel!!.errorMessage.observe(this) { s: String? ->
            viewBinding!!.timeText.visibility = View.GONE
            viewBinding!!.sendText.visibility = View.VISIBLE
            viewBinding!!.sendText.setTextColor(Color.parseColor("#808285"))
            viewBinding!!.sendText.setBackgroundDrawable(
                requireActivity().resources.getDrawable(R.drawable.bg_gray_corner)
            )
            viewBinding!!.sendText.isEnabled = false
            viewBinding!!.errorText.visibility = View.VISIBLE
            viewBinding!!.errorText.text = s
        }

        // The bundle carries the token from the last OTP response under "TOKEN" to
        // ResetPasswordFragment.
        viewModel!!.verifyOtpResult.observe(this, Observer<Any> {
            val bundle = Bundle()
            bundle.putString("TOKEN", token)
            (activity as LoginActivity?)!!.replaceWithAnimation(
                bundle,
                ResetPasswordFragment()
            )
        })

        viewModel!!.errorCode.observe(
            this
        ) { error: Int? ->
            viewBinding!!.errorText.visibility = View.VISIBLE
            // Codes 106, 117 and 108 each set their own message and disable continue. Any other
            // code, including null, only shows the error text and leaves its current message in
            // place.
            if (error == null || error != 106) {
                if (error == null || error != 117) {
                    if (error != null && error == 108) {
                        viewBinding!!.errorText.text = "Không tồn tại người dùng."
                        viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                        viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                        viewBinding!!.btnContinue.isEnabled = false
                    }
                } else {
                    viewBinding!!.errorText.text = "Mã OTP không chính xác"
                    viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    viewBinding!!.btnContinue.isEnabled = false
                }
            } else {
                viewBinding!!.errorText.text = "Mã OTP đã hết hạn"
                viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                viewBinding!!.btnContinue.isEnabled = false
            }
        }

        // The response carries the lockout length in seconds. Continue and resend are both
        // disabled here, and the lockout timer's onFinish enables them again.
        viewModel!!.verifyResponse.observe(
            this
        ) { verifyResponse: TimeRemaining ->
            viewBinding!!.errorText.visibility = View.VISIBLE
            startLockoutTimer(verifyResponse.remainingTime)
            viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
            viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
            viewBinding!!.btnContinue.isEnabled = false
            viewBinding!!.sendText.setTextColor(Color.parseColor("#808285"))
            viewBinding!!.sendText.setBackgroundDrawable(
                requireActivity().resources.getDrawable(R.drawable.bg_gray_corner)
            )
            viewBinding!!.sendText.isEnabled = false
        }
    }

    fun startLockoutTimer(integer: Int?) {
        // The value is taken as seconds. For example, 90 gives a 90000 ms countdown that ticks
        // once per second.
        lockoutTimer = object : CountDownTimer((integer!! * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Cập nhật UI hiển thị countdown time
                canSubmit = false
                if (isAdded) {
                    viewBinding!!.errorText.visibility = View.VISIBLE
                    // The remaining milliseconds are formatted as mm:ss in UTC so the local zone
                    // offset does not shift the minutes. For example, 89000 ms shows as 01:29.
                    viewBinding!!.errorText.text = ("Bạn đã nhập sai OTP quá 3 lần.\nVui lòng quay lại sau " + SimpleDateFormat(
                        "mm:ss"
                    ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millisUntilFinished)) + " nữa!")
                    viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    viewBinding!!.btnContinue.isEnabled = false
                }
            }

            // This clears the error and enables both continue and resend, whether or not any code
            // has been typed.
            override fun onFinish() {
                if (isAdded) {
                    // Reset trạng thái sau khi thời gian khóa hết
                    canSubmit = true
                    viewBinding!!.errorText.visibility = View.GONE
                    viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
                    viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.white))
                    viewBinding!!.btnContinue.isEnabled = true
                    viewBinding!!.sendText.isEnabled = true
                }
            }
        }.start()
    }

    fun startResendTimer() {
        // The first tick shows about 00:59, and the timer is hidden when it reaches zero. The
        // isAdded checks skip view updates once the fragment is detached.
        resendTimer = object : CountDownTimer(60000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Cập nhật UI hiển thị countdown time
                if (isAdded) {
                    viewBinding!!.timeText.visibility = View.VISIBLE
                    viewBinding!!.timeText.text = "Gửi lại sau: " + SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                        Date(millisUntilFinished)
                    )
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    // Reset trạng thái sau khi thời gian khóa hết
                    viewBinding!!.timeText.visibility = View.GONE
                    viewBinding!!.sendText.visibility = View.VISIBLE
                }
            }
        }.start()
    }

    fun setupClickListeners() {
        viewBinding!!.clearTextButton.setOnClickListener { v: View? -> viewBinding!!.otpInput.setText("") }
        // Resending uses the same phone number that setupInputs read from the arguments.
        viewBinding!!.sendText.setOnClickListener { v: View? -> viewModel!!.requestOtp(phone!!) }
        viewBinding!!.btnContinue.setOnClickListener { v: View? ->
            if (token != null) {
                // Verification needs a token from an earlier OTP response. Without one, pressing
                // continue does nothing.
                viewModel!!.verifyOtp(token!!, viewBinding!!.otpInput.getText().toString())
            }
        }

        viewBinding!!.closeButton.setOnClickListener { v: View? ->
            activity?.onBackPressed()
        }
    }


    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        // The binding must be set first, and setupInputs must run before the other two because it
        // creates the view model that they dereference.
        this.viewBinding = binding as ConfirmOtpBinding
        canSubmit = true
        setupInputs()
        setupClickListeners()
        observeViewModel()
    }

    override fun provideBinding(): ViewBinding {
        return ConfirmOtpBinding.inflate(layoutInflater)
    }

    fun setupInputs() {
        viewModel = ViewModelProvider(this).get(ForgotPassViewModel::class.java)
        phone = getArguments()?.getString("PHONE", "")
        // The first four characters and the last one are shown around a fixed mask. For example,
        // "0912345678" is shown as 0912xxxxx8.
        val firstFour = phone?.substring(0, 4)
        val lastFew = phone?.substring(phone!!.length - 1)
        viewBinding!!.phoneNumberText.text =
            "Vui lòng nhập OTP đã được gửi về số điện thoại $firstFour" + "xxxxx" + lastFew
        // The first OTP is requested as soon as the screen is built, before any click.
        viewModel!!.requestOtp(phone!!)
        viewBinding!!.otpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // During a lockout the error text and the disabled continue button stay as they
                // are.
                if (!canSubmit) {
                    return
                }
                viewBinding!!.errorText.visibility = View.GONE
                if (charSequence.length > 0) {
                    viewBinding!!.clearTextButton.setVisibility(View.VISIBLE)
                    viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
                    viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.white))
                    viewBinding!!.btnContinue.setEnabled(true)
                } else {
                    viewBinding!!.clearTextButton.setVisibility(View.GONE)
                    viewBinding!!.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    viewBinding!!.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    viewBinding!!.btnContinue.setEnabled(false)
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }
}
