package login

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConfirmOtpBinding as ForgotPassBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.LoginActivity
import com.jalrolix.manwa.login.viewmodel.ForgotPassViewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * OTP step of password recovery. It sends a code to the phone passed in arguments, verifies it,
 * and hands the token to ResetPasswordFragment.
 */
class ForgotPassFragment : BaseFragment() {
    private lateinit var binding: ForgotPassBinding
    private var viewModel: ForgotPassViewModel? = null
    private var phone : String? = null
    private var token : String? = null
    private var resendTimer: CountDownTimer? = null
    private var lockTimer: CountDownTimer? = null
    /**
     * False only while the lock timer runs. It gates the OTP text watcher so edits cannot undo the
     * lock.
     */
    private var resendEnabled = false

    override fun createBinding(): ViewBinding {
        return ForgotPassBinding.inflate(layoutInflater)
    }

    override fun setupBinding(bundle: Bundle?, binding: ViewBinding) {
        super.setupBinding(bundle, binding)
        this.binding = binding as ForgotPassBinding
        resendEnabled = true

        initViews()
        setupClickListeners()
        observeViewModel()
    }

    private fun initViews() {
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]

        phone = arguments?.getString("PHONE","")
        // Only the first four digits and the last digit of the phone number are shown
        val first = phone?.substring(0, 4)
        // Requires a phone of at least four characters, or substring throws. For example,
        // "0987654321" is shown as "0987xxxxx1".
        val last = phone?.substring(phone!!.length - 1)

        binding.phoneNumberText.text = "Vui lòng nhập OTP đã được gửi về số điện thoại $first"+"xxxxx"+"$last"

        // The first OTP request is sent as soon as the view is set up. Resend calls the same
        // request with the same phone.
        viewModel!!.sendOtp(phone!!)

        binding.otpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // While a lock is active, typing must not re-enable the confirm button, so this
                // watcher does nothing until the lock timer finishes.
                if (!resendEnabled) return
                binding.errorText.visibility = View.GONE

                if (s.isNotEmpty()) {
                    binding.clearTextButton.visibility = View.VISIBLE
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.white))
                    binding.btnContinue.isEnabled = true
                } else {
                    binding.clearTextButton.visibility = View.GONE
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnContinue.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setupClickListeners() {
        binding.clearTextButton.setOnClickListener { delete(it) }
        binding.sendText.setOnClickListener { sendOTP(it) }
        binding.btnContinue.setOnClickListener { onSubmitOTP(it) }
        binding.closeButton.setOnClickListener { backToLogin(it) }
    }

    private fun backToLogin(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitOTP(view: View) {
        // The token is set only by a successful send, so confirming before that does nothing.
        if (token != null)
            viewModel!!.verifyOtp(token!!, binding.otpInput.text.toString())
    }

    private fun delete(view: View) {
        binding.otpInput.setText("")
    }

    private fun sendOTP(view: View) {
        viewModel!!.sendOtp(phone!!)
    }

    private fun observeViewModel() {
        viewModel!!.otpSentResult.observe(this){result->
            startResendTimer()
            binding.sendText.visibility = View.GONE
            // Each successful send replaces the token, so verification and the reset screen always
            // use the latest one.
            token = result.token
        }
        // A send failure hides the countdown and shows the resend button, but leaves it disabled.
        viewModel!!.otpErrorMessage.observe(this){result->
            binding.timeText.visibility = View.GONE
            binding.sendText.visibility = View.VISIBLE
            binding.sendText.setTextColor(Color.parseColor("#808285"))
            binding.sendText.setBackgroundDrawable(requireActivity().resources.getDrawable(R.drawable.bg_gray_corner))
            binding.sendText.isEnabled = false
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text = result
        }

        viewModel!!.verifyOtpResult.observe(this, Observer {
            val bundle = Bundle()
            // The reset screen receives the same token that was returned when the OTP was sent,
            // not anything from verification.
            bundle.putString("TOKEN",this.token)
            (activity as LoginActivity?)!!.replaceFragment(bundle,ResetPasswordFragment())
        })

        viewModel!!.verifyOtpErrorCode.observe(this) { errorCode ->
            binding.errorText.visibility = View.VISIBLE
            // Codes other than 106, 117 and 108 show the error view with whatever text it already
            // held.
            when (errorCode) {
                106 -> {
                    binding.errorText.text = "Mã OTP đã hết hạn"
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnContinue.isEnabled = false
                }
                117 -> {
                    binding.errorText.text = "Mã OTP không chính xác"
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnContinue.isEnabled = false
                }
                108 ->{
                    binding.errorText.text = "Không tồn tại người dùng."
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnContinue.isEnabled = false
                }
            }

        }
        viewModel!!.otpRetryInfo.observe(this){verifyResponse->
            binding.errorText.visibility = View.VISIBLE
            // remainingTime is taken as seconds, so 90 gives a 90000 ms lock. A null value throws
            // at the non-null assertion.
            startLockTimer(verifyResponse.remainingTime)
            binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
            binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
            binding.btnContinue.isEnabled = false
            binding.sendText.setTextColor(Color.parseColor("#808285"))
            binding.sendText.setBackgroundDrawable(requireActivity().resources.getDrawable(R.drawable.bg_gray_corner))
            binding.sendText.isEnabled = false
        }
    }
    private fun startLockTimer(second: Int?){
        lockTimer = object : CountDownTimer(
            (second!! * 1000).toLong(),
            1000
        ) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Set on every tick, and CountDownTimer fires the first tick immediately on start,
                // so the lock applies at once.
                resendEnabled = false
                // Ticks can still arrive after the fragment is detached, so view and resource
                // access is skipped once it is no longer added.
                if (isAdded) {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text =
                        "Bạn đã nhập sai OTP quá 3 lần.\nVui lòng quay lại sau ${SimpleDateFormat("mm:ss").format(
                            Date(millisUntilFinished)
                        )} nữa!"
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnContinue.isEnabled = false
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    resendEnabled = true
                    binding.errorText.visibility = View.GONE
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.white))
                    binding.btnContinue.isEnabled = true
                }
            }
        }
        (lockTimer as CountDownTimer).start()
    }

    private fun startResendTimer() {
        // The resend button stays hidden for 60 seconds after each successful send, and the
        // countdown text updates once per second.
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isAdded) {
                    binding.timeText.visibility = View.VISIBLE
                    binding.timeText.text = "Gửi lại sau: ${SimpleDateFormat("mm:ss").format(Date(millisUntilFinished))}"
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    binding.timeText.visibility = View.GONE
                    binding.sendText.visibility = View.VISIBLE
                }
            }
        }
        (resendTimer as CountDownTimer).start()
    }
}
