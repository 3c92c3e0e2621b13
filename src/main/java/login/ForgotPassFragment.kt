/*
 * Drives the OTP step of password recovery. It asks the view model to send a code to the phone
 * number passed in the arguments, then reacts to what the view model reports. A successful send
 * stores the token and starts a 60-second resend countdown. Confirm submits the typed code with
 * that token, and a verified result opens ResetPasswordFragment with the token. Error codes and
 * retry info disable confirm, and a lock countdown clears resendEnabled so the text watcher cannot
 * re-enable confirm until the lock ends.
 */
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
import app.bindings.ForgotPassBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.LoginActivity
import com.jalrolix.manwa.login.viewmodel.ForgotPassViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ForgotPassFragment : BaseFragment() {
    private lateinit var binding: ForgotPassBinding
    private var viewModel: ForgotPassViewModel? = null
    private var phone : String? = null
    /**
     * Set by each successful send and replaced by later ones. It stays null until the first send,
     * and while it is null confirm does nothing.
     */
    private var token : String? = null
    private var resendTimer: CountDownTimer? = null
    private var lockTimer: CountDownTimer? = null
    /**
     * Gate for the text watcher. It is set in setupBinding and when the lock timer finishes, and
     * cleared on every lock-timer tick.
     */
    private var resendEnabled = false

    override fun createBinding(): ViewBinding {
        return ForgotPassBinding.inflate(layoutInflater)
    }

    override fun setupBinding(bundle: Bundle?, binding: ViewBinding) {
        super.setupBinding(bundle, binding)
        // Assigned before initViews and observeViewModel, because both read the lateinit binding.
        this.binding = binding as ForgotPassBinding
        resendEnabled = true

        initViews()
        setupClickListeners()
        observeViewModel()
    }

    private fun initViews() {
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]

        // With arguments present but no PHONE key this gives an empty string. The masking below
        // expects at least four characters here.
        phone = arguments?.getString("PHONE","")
        // Only the first four digits and the last digit of the phone number are shown
        val first = phone?.substring(0, 4)
        // Example: 0912345678 gives first 0912 and last 8, shown as 0912xxxxx8.
        val last = phone?.substring(phone!!.length - 1)

        binding.tvDescription.text = "Vui lòng nhập OTP đã được gửi về số điện thoại $first"+"xxxxx"+"$last"

        // The first code is requested as soon as the view is set up, before the observers below
        // are registered.
        viewModel!!.sendOtp(phone!!)

        binding.edtOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // During a lock the watcher leaves the error view and confirm button exactly as
                // the lock timer set them.
                if (!resendEnabled) return
                binding.tvError.visibility = View.GONE

                if (s.isNotEmpty()) {
                    binding.btnClear.visibility = View.VISIBLE
                    binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnConfirm.setTextColor(resources.getColor(R.color.white))
                    binding.btnConfirm.isEnabled = true
                } else {
                    binding.btnClear.visibility = View.GONE
                    binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnConfirm.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnConfirm.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setupClickListeners() {
        binding.btnClear.setOnClickListener { delete(it) }
        binding.btnResend.setOnClickListener { sendOTP(it) }
        binding.btnConfirm.setOnClickListener { onSubmitOTP(it) }
        binding.btnBack.setOnClickListener { backToLogin(it) }
    }

    private fun backToLogin(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitOTP(view: View) {
        // Without a token from a successful send, the tap is ignored.
        if (token != null)
            viewModel!!.verifyOtp(token!!, binding.edtOtp.text.toString())
    }

    private fun delete(view: View) {
        binding.edtOtp.setText("")
    }

    private fun sendOTP(view: View) {
        viewModel!!.sendOtp(phone!!)
    }

    private fun observeViewModel() {
        // Observers use the fragment itself as lifecycle owner. Each successful send restarts the
        // 60-second countdown and hides resend until that countdown finishes.
        viewModel!!.otpSentResult.observe(this){result->
            startResendTimer()
            binding.btnResend.visibility = View.GONE
            token = result.token
        }
        // A send error shows its message and leaves resend visible but greyed and disabled. In the
        // code here, only the lock timer's onFinish enables it again.
        viewModel!!.otpErrorMessage.observe(this){result->
            binding.tvCountdown.visibility = View.GONE
            binding.btnResend.visibility = View.VISIBLE
            binding.btnResend.setTextColor(Color.parseColor("#808285"))
            binding.btnResend.setBackgroundDrawable(requireActivity().resources.getDrawable(R.drawable.bg_gray_corner))
            binding.btnResend.isEnabled = false
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = result
        }

        viewModel!!.verifyOtpResult.observe(this, Observer {
            val bundle = Bundle()
            // The token from the latest send is passed on under TOKEN. The cast below needs the
            // host activity to be a LoginActivity.
            bundle.putString("TOKEN",this.token)
            (activity as LoginActivity?)!!.replaceFragment(bundle,ResetPasswordFragment())
        })

        viewModel!!.verifyOtpErrorCode.observe(this) { errorCode ->
            binding.tvError.visibility = View.VISIBLE
            // Each of 106, 117 and 108 sets its own message and disables confirm. Any other code
            // only makes the error view visible, with whatever text it already had.
            when (errorCode) {
                106 -> {
                    binding.tvError.text = "Mã OTP đã hết hạn"
                    binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnConfirm.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnConfirm.isEnabled = false
                }
                117 -> {
                    binding.tvError.text = "Mã OTP không chính xác"
                    binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnConfirm.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnConfirm.isEnabled = false
                }
                108 ->{
                    binding.tvError.text = "Không tồn tại người dùng."
                    binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnConfirm.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnConfirm.isEnabled = false
                }
            }

        }
        viewModel!!.otpRetryInfo.observe(this){verifyResponse->
            binding.tvError.visibility = View.VISIBLE
            // remainingTime is taken as seconds and must not be null, because startLockTimer
            // unwraps it.
            startLockTimer(verifyResponse.remainingTime)
            binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_default)
            binding.btnConfirm.setTextColor(resources.getColor(R.color.color_text_view_more))
            binding.btnConfirm.isEnabled = false
            binding.btnResend.setTextColor(Color.parseColor("#808285"))
            binding.btnResend.setBackgroundDrawable(requireActivity().resources.getDrawable(R.drawable.bg_gray_corner))
            binding.btnResend.isEnabled = false
        }
    }
    private fun startLockTimer(second: Int?){
        // The duration is the seconds times 1000, with a tick every second. For example, 90 gives
        // a 90000 ms countdown.
        lockTimer = object : CountDownTimer(
            (second!! * 1000).toLong(),
            1000
        ) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Cleared on every tick, outside the isAdded check, so the gate closes even while
                // the fragment is detached.
                resendEnabled = false
                // Timers keep running after the fragment is detached, so each callback checks
                // isAdded before touching views or resources.
                if (isAdded) {
                    binding.tvError.visibility = View.VISIBLE
                    // Formatting in UTC makes Date read the remaining milliseconds as a plain
                    // duration. So 90000 shows 01:30 instead of being shifted by the local
                    // time-zone offset.
                    binding.tvError.text =
                        "Bạn đã nhập sai OTP quá 3 lần.\nVui lòng quay lại sau ${SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                            Date(millisUntilFinished)
                        )} nữa!"
                    binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnConfirm.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnConfirm.isEnabled = false
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    // Reopening the gate lets typing drive the confirm button again. Resend is
                    // enabled here, but its visibility is left to the send observers and the
                    // resend timer.
                    resendEnabled = true
                    binding.tvError.visibility = View.GONE
                    binding.btnConfirm.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnConfirm.setTextColor(resources.getColor(R.color.white))
                    binding.btnConfirm.isEnabled = true
                    binding.btnResend.isEnabled = true
                }
            }
        }
        (lockTimer as CountDownTimer).start()
    }

    private fun startResendTimer() {
        // The first tick comes right after start. The label begins near 01:00 and counts down by
        // seconds in the same UTC mm:ss format.
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isAdded) {
                    binding.tvCountdown.visibility = View.VISIBLE
                    binding.tvCountdown.text = "Gửi lại sau: ${SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millisUntilFinished))}"
                }
            }

            override fun onFinish() {
                if (isAdded) {
                    binding.tvCountdown.visibility = View.GONE
                    // Resend becomes visible again only when the countdown ends. Its enabled state
                    // is left as it was.
                    binding.btnResend.visibility = View.VISIBLE
                }
            }
        }
        (resendTimer as CountDownTimer).start()
    }
}
