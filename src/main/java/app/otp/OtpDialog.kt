/*
 * Runs a two-step phone verification in a full-screen translucent dialog: the user types a phone
 * number and requests a code, then types a six-digit code and submits it. The phone number and the
 * code go to an OtpRepository, which reports back through an OtpCallback for requests and an
 * OtpActionCallback for verification. The callbacks switch which step is visible, restart the
 * countdowns and finally pass the phone number to a ConfirmListener. The two CountDownTimers share
 * one label and countdown view, so each start method cancels both before starting its own.
 */
package app.otp

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.ui.binding.VerificationPhoneDialogBinding as OtpDialogBinding
import app.util.DialogHelper
import com.jalrolix.manwa.R

@SuppressLint("SetTextI18n")
class OtpDialog(private val mContext: Context) : Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar) {
    /**
     * Assigned in the init block, which runs after the Dialog constructor and before onCreate, so
     * every listener bound later can rely on it.
     */
    val binding: OtpDialogBinding
    /**
     * Created in onCreate, so it is null until the dialog has been created; the click handlers use
     * ?. and do nothing before that.
     */
    private var presenter: OtpRepository? = null
    /**
     * Only one of this and lockTimer runs at a time, because each start method and each dismiss
     * path cancels both.
     */
    private var expiryTimer: CountDownTimer? = null
    private var lockTimer: CountDownTimer? = null
    private var phoneNumber: String = ""
    /**
     * Elapsed-realtime stamp of the last accepted tap, shared by the request and resend buttons,
     * so a tap on one also debounces the other.
     */
    private var lastClickTime: Long = 0

    /**
     * Exposed as a plain Java field and also settable through setListener; it receives the phone
     * number only after verification is reported as successful.
     */
    @JvmField
    var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both buttons start disabled with the default style; the phone watcher and
        // updateSubmitButton enable them later once their input rules are met.
        presenter = OtpRepository()

        binding.phoneStep.visibility = android.view.View.VISIBLE
        binding.otpStep.visibility = android.view.View.GONE

        binding.requestOtpButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_view_more))
        binding.requestOtpButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_default)
        binding.requestOtpButton.isEnabled = false

        binding.submitButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_view_more))
        binding.submitButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_default)
        binding.submitButton.isEnabled = false

        bindListeners()
    }

    /**
     * Moves focus forward through the six code fields. currentView picks the branch, and nextView
     * is the field that gets focus once this one holds one character.
     */
    class OtpTextWatcher(private val currentView: View, private val nextView: View?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        @SuppressLint("NonConstantResourceId")
        override fun afterTextChanged(editable: Editable) {
            val text = editable.toString()
            when (currentView.id) {
                // The last field has no next field, so it only hides its cursor while it holds
                // exactly one character. This branch is the reason nextView may be null here.
                R.id.editText6 -> (currentView as EditText).isCursorVisible = text.length != 1
                // For example, typing 4 into editText2 leaves length 1, so focus goes to
                // editText3. nextView is non-null for these five fields because setupOtpFields
                // always passes the next field.
                R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5 -> if (text.length == 1) nextView!!.requestFocus()
            }
        }
    }

    /**
     * Makes Delete in an empty field clear the previous field and move focus back to it, so the
     * code can be erased from right to left.
     */
    class BackspaceKeyListener(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {
        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only key-down events are handled, so one press acts once and not again on key-up.
            if (event!!.action != KeyEvent.ACTION_DOWN) return false
            // editText1 is excluded because it is built with a null previousView; this check is
            // what keeps the !! below from failing.
            if (keyCode == KeyEvent.KEYCODE_DEL && currentView.id != R.id.editText1 && currentView.text.isEmpty()) {
                previousView!!.setText(null)
                previousView.requestFocus()
                // Returning true consumes the Delete so the framework does nothing more with it.
                return true
            }
            return false
        }
    }

    init {
        // Set before setContentView, which is why the window and title-feature calls come before
        // the layout is inflated.
        window!!.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = OtpDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root neither takes focus in touch mode nor handles taps itself.
        binding.root.isFocusableInTouchMode = false
        binding.root.isClickable = false
    }

    /**
     * Called from the request-success callback when the dialog moves to the code step. Each field
     * gets a navigation watcher, a watcher that refreshes the submit button, and a Delete handler
     * that points at its neighbour.
     */
    private fun setupOtpFields() {
        binding.editText1.requestFocus()
        toggleKeyboard()
        binding.editText1.addTextChangedListener(OtpTextWatcher(binding.editText1, binding.editText2))
        binding.editText2.addTextChangedListener(OtpTextWatcher(binding.editText2, binding.editText3))
        binding.editText3.addTextChangedListener(OtpTextWatcher(binding.editText3, binding.editText4))
        binding.editText4.addTextChangedListener(OtpTextWatcher(binding.editText4, binding.editText5))
        binding.editText5.addTextChangedListener(OtpTextWatcher(binding.editText5, binding.editText6))
        binding.editText6.addTextChangedListener(OtpTextWatcher(binding.editText6, null))

        // The submit state is re-checked after every change in any field, so deleting one digit
        // disables the button again.
        binding.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editText3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editText4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editText5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editText6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // editText1 gets a null previous field, which BackspaceKeyListener never dereferences
        // because it checks the id first.
        binding.editText1.setOnKeyListener(BackspaceKeyListener(binding.editText1, null))
        binding.editText2.setOnKeyListener(BackspaceKeyListener(binding.editText2, binding.editText1))
        binding.editText3.setOnKeyListener(BackspaceKeyListener(binding.editText3, binding.editText2))
        binding.editText4.setOnKeyListener(BackspaceKeyListener(binding.editText4, binding.editText3))
        binding.editText5.setOnKeyListener(BackspaceKeyListener(binding.editText5, binding.editText4))
        binding.editText6.setOnKeyListener(BackspaceKeyListener(binding.editText6, binding.editText5))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateSubmitButton() {
        // Requires each field to be non-empty; the content is not checked, so six characters of
        // any kind enable submit.
        val allFilled = binding.editText1.text.isNotEmpty() &&
                binding.editText2.text.isNotEmpty() &&
                binding.editText3.text.isNotEmpty() &&
                binding.editText4.text.isNotEmpty() &&
                binding.editText5.text.isNotEmpty() &&
                binding.editText6.text.isNotEmpty()

        if (allFilled) {
            binding.submitButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.submitButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_selected)
            binding.submitButton.isEnabled = true
        } else {
            binding.submitButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_view_more))
            binding.submitButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_default)
            binding.submitButton.isEnabled = false
        }
    }

    /**
     * Shows the time left on the current code. A 180000 ms count ticking every 1000 ms passes
     * millis/1000 to formatTime; for example, 179000 ms left is shown as 179 seconds.
     */
    @SuppressLint("SetTextI18n")
    private fun startExpiryTimer() {
        // Cancel any running timer before starting the expiry countdown
        expiryTimer?.cancel()
        // Cancelling both timers stops the other one from overwriting expiryLabel and
        // countdownText on its next tick.
        lockTimer?.cancel()
        expiryTimer = object : CountDownTimer(180000, 1000) { // 3 minutes
            @SuppressLint("DefaultLocale")
            override fun onTick(millischar: Long) {
                binding.expiryLabel.text = "Mã hết hạn sau"
                binding.countdownText.text = DialogHelper.formatTime(millischar / 1000)
            }

            // When the code expires, the countdown row is hidden and resend is offered instead.
            override fun onFinish() {
                binding.expiryLayout.visibility = android.view.View.GONE
                binding.resendButton.visibility = android.view.View.VISIBLE
            }
        }.start()
    }

    /**
     * Same pattern as startExpiryTimer but with a 1800000 ms span, so the countdown starts at 1800
     * seconds. It is used only when the user is blocked on the code step.
     */
    @SuppressLint("SetTextI18n")
    private fun startLockTimer() {
        // Cancel any running timer before starting the lock countdown
        expiryTimer?.cancel()
        lockTimer?.cancel()
        lockTimer = object : CountDownTimer(1800000, 1000) { // 30 minutes
            @SuppressLint("DefaultLocale")
            override fun onTick(millischar: Long) {
                binding.expiryLabel.text = "Gửi lại mã sau"
                binding.countdownText.text = DialogHelper.formatTime(millischar / 1000)
            }

            // When the block ends, resend becomes available in the same way as after expiry.
            override fun onFinish() {
                binding.expiryLayout.visibility = android.view.View.GONE
                binding.resendButton.visibility = android.view.View.VISIBLE
            }
        }.start()
    }

    /**
     * Built new for each request. Which branch runs depends on whether the phone step is still
     * visible, which tells a first request apart from a resend.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun createOtpCallback() = object : OtpCallback {
        override fun onSuccess(responseOtp: Any) {
            // On a first request, the dialog clears the six fields, swaps to the code step, shows
            // the number in the message and wires the fields. On a resend, the phone step is
            // already hidden, so only the expiry timer restarts.
            if (binding.phoneStep.visibility == android.view.View.VISIBLE) {
                hideKeyboard(binding.phoneInput)
                binding.editText1.setText("")
                binding.editText2.setText("")
                binding.editText3.setText("")
                binding.editText4.setText("")
                binding.editText5.setText("")
                binding.editText6.setText("")
                binding.editText1.requestFocus()
                binding.otpStep.visibility = android.view.View.VISIBLE
                binding.phoneStep.visibility = android.view.View.GONE
                binding.messageText.text = Html.fromHtml("<font color='#231F20'>Quý khách vui lòng nhập mã xác thực OTP được gửi đến số điện thoại </font><font color='#231F20'><b>${binding.phoneInput.text}</b></font>")
                setupOtpFields()
            }
            // Runs on both first requests and resends, so each successful request gives a fresh
            // 180-second window.
            startExpiryTimer()
        }

        override fun onError(message: String) {
            // The keyboard is hidden only on the phone step; on the code step the message is shown
            // over the open code fields.
            if (binding.phoneStep.visibility == android.view.View.VISIBLE) {
                hideKeyboard(binding.phoneInput)
            }
            DialogHelper.showMessage(context, message)
        }

        // A block on the phone step only shows the message. On the code step it replaces the
        // message text and starts the 30-minute lock countdown in the row that resend has already
        // made visible.
        override fun onBlocked(message: String) {
            if (binding.phoneStep.visibility == android.view.View.VISIBLE) {
                hideKeyboard(binding.phoneInput)
                DialogHelper.showMessage(context, message)
            } else {
                binding.messageText.text = "Bạn đã sử dụng hết số lượt lấy OTP. Vui lòng thử lại sau"
                startLockTimer()
            }
        }
    }

    /**
     * OtpActionCallback routes onSuccess to onSubmit and onError to onMessage through its default
     * methods, so this object handles a verification outcome through those two overrides.
     */
    private fun createActionCallback() = object : OtpActionCallback {
        override fun onSubmit() {
            // Passes the current text of phoneInput, so it reflects any edit made after the code
            // was requested.
            listener?.onConfirm(binding.phoneInput.text.toString())
        }

        override fun onMessage(message: String) {
            DialogHelper.showMessage(context, message)
        }
    }

    /**
     * The view must be non-null because of the !!; its window token identifies which window's
     * keyboard to hide.
     */
    private fun hideKeyboard(view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindListeners() {
        // Enables the request button only when the number has at least 10 characters. For example,
        // 9 digits leave it disabled and the 10th enables it. The clear button is shown whenever
        // the field is not empty.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    if (binding.phoneInput.text.toString().isNotEmpty()) {
                        binding.clearPhoneButton.visibility = android.view.View.VISIBLE
                        if (binding.phoneInput.text.length >= 10) {
                            binding.requestOtpButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                            binding.requestOtpButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_selected)
                            binding.requestOtpButton.isEnabled = true
                        } else {
                            binding.requestOtpButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_view_more))
                            binding.requestOtpButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_default)
                            binding.requestOtpButton.isEnabled = false
                        }
                    } else {
                        binding.clearPhoneButton.visibility = android.view.View.GONE
                        binding.requestOtpButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_view_more))
                        binding.requestOtpButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_default)
                        binding.requestOtpButton.isEnabled = false
                    }
                } else {
                    binding.clearPhoneButton.visibility = android.view.View.GONE
                    binding.requestOtpButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_view_more))
                    binding.requestOtpButton.background = ContextCompat.getDrawable(context, R.drawable.background_btn_login_default)
                    binding.requestOtpButton.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // hasFocus is ignored; only whether the field holds text decides if the clear button shows
        // when focus changes.
        binding.phoneInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (binding.phoneInput.text.toString().isNotEmpty()) {
                binding.clearPhoneButton.visibility = android.view.View.VISIBLE
            } else {
                binding.clearPhoneButton.visibility = android.view.View.GONE
            }
        }
        binding.clearPhoneButton.setOnClickListener {
            // setText("") also fires the watcher above, which disables the request button.
            binding.phoneInput.setText("")
            binding.clearPhoneButton.visibility = android.view.View.GONE
        }
        // Returns to the phone step without cancelling the running timer.
        binding.changePhoneButton.setOnClickListener {
            binding.phoneStep.visibility = android.view.View.VISIBLE
            binding.otpStep.visibility = android.view.View.GONE
        }
        binding.requestOtpButton.setOnClickListener {
            val currentTime = android.os.SystemClock.elapsedRealtime()
            // Taps less than 2000 ms apart are ignored. For example, a tap at 5000 ms and another
            // at 6500 ms differ by 1500, so the second one does nothing.
            if (currentTime - lastClickTime < 2000) return@setOnClickListener
            lastClickTime = android.os.SystemClock.elapsedRealtime()
            phoneNumber = binding.phoneInput.text.toString()
            presenter?.requestOtp(context, binding.phoneInput.text.toString(), createOtpCallback())
        }
        binding.resendButton.setOnClickListener {
            val currentTime = android.os.SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < 2000) return@setOnClickListener
            lastClickTime = android.os.SystemClock.elapsedRealtime()
            // Clearing the old code also disables submit through the per-field watchers.
            binding.editText1.setText("")
            binding.editText2.setText("")
            binding.editText3.setText("")
            binding.editText4.setText("")
            binding.editText5.setText("")
            binding.editText6.setText("")
            binding.editText1.requestFocus()
            presenter?.requestOtp(context, binding.phoneInput.text.toString(), createOtpCallback())
            // The countdown row comes back before the result arrives; the success or block
            // callback then starts the timer that fills it.
            binding.expiryLayout.visibility = android.view.View.VISIBLE
            binding.resendButton.visibility = android.view.View.GONE
        }
        binding.closeButton.setOnClickListener {
            // Timers are cancelled before dismissal so their ticks and finish handlers stop
            // writing to the dismissed views.
            expiryTimer?.cancel()
            lockTimer?.cancel()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            expiryTimer?.cancel()
            lockTimer?.cancel()
            dismiss()
        }
        binding.submitButton.setOnClickListener {
            hideKeyboard(binding.editText6)
            // The leading "" makes the expression string concatenation of the six Editables,
            // giving a code such as "123456".
            val otp = "" + binding.editText1.text + binding.editText2.text + binding.editText3.text + binding.editText4.text + binding.editText5.text + binding.editText6.text
            presenter?.verifyOtp(context, otp, createActionCallback())
        }
        // The empty listener makes backgroundView swallow taps on its area.
        binding.backgroundView.setOnClickListener {
            // Consume click so it doesn't propagate
        }
        binding.keyboardButton.setOnClickListener {
            toggleKeyboard()
        }
    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
     * keyboard button works both ways.
     */
    private fun toggleKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Implemented by the dialog's user to receive the phone number once the code has been
     * verified.
     */
    interface ConfirmListener {
        fun onConfirm(phoneNumber: String)
    }
}
