/*
 * Runs the OTP verification step of a sign-up flow: it reads the phone number and password from
 * the fragment arguments, builds the views, starts a three-minute resend countdown and sends
 * resend and verify clicks to SignInViewModel. The view model's LiveData streams drive everything
 * after that. otpResult restarts the countdown and verifyError shows an inline error. verifyResult
 * either saves the session and closes the activity, or shows a dialog and clears the account.
 * setupBinding must run first: it assigns the binding and arguments and creates the timer before
 * any observer can fire.
 */
package app.login.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.bindings.OtpVerifyBinding
import app.model.EmptyDto
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.DialogHelper
import app.util.ObjectCache
import api.ApiResponse
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.SignInViewModel
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.`object`.NotifyEvent
import org.greenrobot.eventbus.EventBus
import auth.AuthApi as AuthCallbacks
import androidx.viewbinding.ViewBinding

class OtpVerifyFragment : BaseFragment() {
    /**
     * Assigned in setupBinding; the safe calls make resend, verify and observer setup do nothing
     * while it is still null.
     */
    private var viewModel: SignInViewModel? = null
    private lateinit var binding: OtpVerifyBinding
    /**
     * Created in setupViews, restarted by onOtpSent and cancelled in onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Empty until setupBinding copies the values from the arguments bundle.
     */
    private var phoneNumber = ""
    private var password = ""

    private fun observeViewModel() {
        viewModel?.otpResult?.observe(this) { response ->
            onOtpSent(response)
        }
        viewModel?.verifyError?.observe(this) {
            showErrorMessage(it)
        }
        viewModel?.verifyResult?.observe(this) { response ->
            onRegisterResult(response)
        }
    }

    /**
     * Hides resend and writes the full 03:00 text at once, so the label is right before the
     * restarted timer's first tick arrives.
     */
    private fun onOtpSent(response: EmptyDto) {
        binding.btnResendOtp.visibility = View.GONE
        binding.tvCountdown.text =
            Html.fromHtml("Gửi lại OTP sau <font color='#EE0033'> 03:00")
        countDownTimer?.start()
    }

    private fun showErrorMessage(message: String) {
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
    }

    private fun onRegisterResult(response: ApiResponse<Account>) {
        // The account is saved even when the response data is null. Success is then decided by
        // AccountSession.isLoggedIn, not by response.code.
        val account = response.data as Account?
        AccountSession.instance.saveAccountWithType(account, "1")

        // The listener is removed from ObjectCache rather than read, so a stored listener is
        // notified at most once; it is null if nothing was stored under that key.
        val callbacks = ObjectCache.getInstance().remove("put callback interface")
                as AuthCallbacks.Listener?
        if (AccountSession.instance.isLoggedIn) {
            Toast.makeText(
                activity, "Đăng ký tài khoản thành công",
                Toast.LENGTH_SHORT
            ).show()
            callbacks?.onResult(true, response.code)

            // Copies the session's token, user id, phone number and mobile into default prefs, so
            // these values are read back from the session right after it was saved.
            DefaultPrefs.putDefaultString(
                activity, "key access token",
                AccountSession.instance.account.getmAccessToken()
            )

            DefaultPrefs.putDefaultString(
                activity, "key userid",
                AccountSession.instance.account.userId.toString() + ""
            )
            DefaultPrefs.putDefaultString(
                activity, "key username",
                phoneNumber
            )
            DefaultPrefs.putDefaultString(
                activity,
                "key mobile", AccountSession.instance.account.mobile
            )

            // The login event is posted before the host activity finishes, so subscribers get it
            // while the flow is still closing.
            EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))

            requireActivity().finish()
        } else {
            callbacks?.onResult(false, response.code)
            DialogHelper.Helper.showMessage(
                requireContext(),
                resources.getString(R.string.label_error_common)
            )
            // Clears the account saved above, so a failed verification leaves no partial session
            // behind.
            AccountSession.instance.account = null
        }
    }

    private fun setupViews() {

        binding.tvWelcome.text = Html.fromHtml(
            "<font color='#231F20'>Chào mừng bạn đến với</font>"
                    + "<font color='#EE0033'> Manwa! </font>"
                    + "<font color='#231F20'>Đăng ký để trải nghiệm tính năng, nhận ưu đãi và đồng bộ </font>"
                    + "<font color='#231F20'>tài khoản nha!</font>"
        )

        binding.tvOtpSent.text = Html.fromHtml(
            "Mã OTP đã được gửi về số điện thoại:<br>"
                    + phoneNumber
        )
        // Only onTextChanged acts: the clear button and the verify button's active style follow
        // whether the field is empty.
        binding.edtOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val hasText = charSequence.isNotEmpty()
                if (hasText) {
                    binding.btnClearOtp.visibility = View.VISIBLE
                    binding.btnVerify.setBackgroundResource(
                        R.drawable.background_btn_login_selected
                    )
                    binding.btnVerify.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.btnClearOtp.visibility = View.GONE
                    binding.btnVerify.setBackgroundResource(
                        R.drawable.background_btn_login_default
                    )
                    binding.btnVerify.setTextColor(
                        resources.getColor(R.color.color_text_view_more)
                    )
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Counts down 180000 ms in 1000 ms ticks. For example, 125000 ms left gives seconds = 125,
        // minutes 125 / 60 = 2 and seconds 125 % 60 = 5, shown as 02:05.
        countDownTimer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                if (millisUntilFinished > 0) {
                    val seconds = millisUntilFinished / 1000
                    val minutesSeconds = String.format(
                        "%02d", seconds / 60
                    )
                    val secondsShow = String.format(
                        "%02d", seconds % 60
                    )
                    binding.tvCountdown.text = Html.fromHtml(
                        "Gửi lại OTP sau <font color='#EE0033'> " +
                                minutesSeconds + ":" + secondsShow + " </font>"
                    )
                } else if (millisUntilFinished.toInt() <= 0) {
                    binding.tvCountdown.text = Html.fromHtml(
                        "Gửi lại OTP sau <font color='#EE0033'> 00:00"
                    )
                }
            }

            // Only when the full countdown ends does the resend button reappear, replacing the
            // timer text.
            override fun onFinish() {
                binding.btnResendOtp.visibility = View.VISIBLE
                binding.tvCountdown.text = "Bạn có thể nhận lại OTP"
            }
        }
        // The countdown starts as soon as the views are built, without waiting for an otpResult.
        countDownTimer?.start()

        binding.btnClearOtp.setOnClickListener {
            clearOtpInput(it)
        }

        binding.btnResendOtp.setOnClickListener {
            resendOtp(it)
        }

        binding.btnVerify.setOnClickListener {
            verifyOtp(it)
        }

        binding.btnBack.setOnClickListener {
            goBack(it)
        }

        binding.btnClose.setOnClickListener {
            closeActivity(it)
        }
    }

    private fun clearOtpInput(view: View) {
        binding.edtOtp.setText("")
    }

    private fun resendOtp(view: View) {
        viewModel?.requestOtp(requireContext(), phoneNumber)
    }

    private fun verifyOtp(view: View) {
        // The OTP is sent trimmed of surrounding whitespace; an empty field is still passed to the
        // view model.
        viewModel?.verifyOtp(requireContext(), phoneNumber, password, binding.edtOtp.text.trim().toString())
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun closeActivity(view: View) {
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // Stops the ticks before the view goes away, since onTick and onFinish write into binding
        // views.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun createBinding(): ViewBinding = OtpVerifyBinding.inflate(layoutInflater)

    @SuppressLint("UseRequireInsteadOfGet")
    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        // ViewModelProvider(this) scopes the view model to this fragment instance, so it survives
        // configuration changes of the fragment.
        viewModel = ViewModelProvider(this)[SignInViewModel::class.java]

        // The base class passes the binding as ViewBinding. It is narrowed here and must be assigned
        // before any view is touched.
        this.binding = binding as OtpVerifyBinding
        // Both reads need an arguments bundle: with none, the !! here and on the next line throws
        // instead of falling back to an empty string.
        phoneNumber = arguments?.getString("BUNDLE_PHONE_NUMBER", "")!!
        password = arguments!!.getString("BUNDLE_PASSWORD", "")!!

        // Views are set up before observing, so the timer exists when an already-held LiveData
        // value is redelivered to onOtpSent.
        setupViews()
        observeViewModel()
    }
}
