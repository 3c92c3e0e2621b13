/*
 * Hosts a password-reset screen that checks a new password and its confirmation, encrypts the new
 * password and passes it with a token to ForgotPassViewModel. initViews wires everything once the
 * binding is set: LiveData observers for the result, text watchers that restyle the submit button,
 * eye toggles, and the submit and back buttons. A successful reset clears the session and finishes
 * the host activity. A KeyboardHeightProvider reports keyboard height to onKeyboardHeightChanged,
 * with its listener attached only between onResume and onPause.
 */
package login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import auth.AuthApi as AuthCallbacks
import app.bindings.ResetPasswordBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.viewmodel.ForgotPassViewModel
import crypto.Encryptor
import keyboard.AccountListener
import keyboard.KeyboardHeightProvider
import app.util.StringUtils
import app.util.UiUtils

/**
 * Implements AccountListener so the keyboard provider can call onKeyboardHeightChanged.
 */
class ResetPasswordFragment : BaseFragment(), AccountListener {
    private lateinit var binding: ResetPasswordBinding
    private var viewModel: ForgotPassViewModel? = null
    private var keyboardProvider: KeyboardHeightProvider? = null
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    /**
     * Read once from the "TOKEN" argument, with an empty default; it stays null only when the
     * fragment has no arguments.
     */
    private var token: String? = null

    override fun createBinding(): ViewBinding = ResetPasswordBinding.inflate(layoutInflater)

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        // The cast relies on createBinding having inflated a ResetPasswordBinding, and it must run
        // before initViews, which reads the binding.
        this.binding = binding as ResetPasswordBinding
        initViews()
    }

    private fun initViews() {
        viewModel = ViewModelProvider(this).get(ForgotPassViewModel::class.java)
        token = arguments?.getString("TOKEN", "")
        keyboardProvider = KeyboardHeightProvider(activity)
        // Posting defers start until the root view has processed its queue, so the provider does
        // not start before the view is in place.
        binding.rootView.post {
            keyboardProvider!!.start()
        }
        // On a result, shows a toast, clears the session through AuthCallbacks.clearSession, then
        // finishes the activity, so the user leaves this screen.
        viewModel!!.resetPassResult.observe(this) {
            Toast.makeText(activity, "Cập nhật mật khẩu thành công", Toast.LENGTH_SHORT).show()
            AuthCallbacks.clearSession(UiUtils.getActivity(activity), null, true)
            requireActivity().finish()
        }
        // Errors only show a toast; both fields keep their text so the user can try again.
        viewModel!!.resetPassError.observe(this) {
            Toast.makeText(activity, "Đã có lỗi xảy ra. Vui lòng thử lại.", Toast.LENGTH_SHORT)
                .show()
        }
        binding.newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.newPasswordError.visibility = View.GONE
                // Each watcher checks its own new text and the other field, so the button is
                // highlighted only when both fields are non-empty. Typing "a" in the new field
                // while the confirm field is empty keeps the default style.
                if (charSequence.length > 0 && binding.confirmPasswordInput.text.toString().isNotEmpty()) {
                    binding.submitButton.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.submitButton.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.submitButton.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.submitButton.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Mirrors the new-password watcher; editing either field also hides that field's error
            // label.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.confirmPasswordError.visibility = View.GONE
                if (charSequence.length > 0 && binding.newPasswordInput.text.toString().isNotEmpty()) {
                    binding.submitButton.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.submitButton.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.submitButton.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.submitButton.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // Each toggle keeps its own visibility flag
        binding.toggleNewPasswordIcon.setOnClickListener {
            // A null transformation shows plain text, and PasswordTransformationMethod masks it
            // again.
            if (!passwordVisible) {
                passwordVisible = true
                binding.toggleNewPasswordIcon.setImageResource(R.drawable.ic_eye_open)
                binding.newPasswordInput.transformationMethod = null
            } else {
                passwordVisible = false
                binding.toggleNewPasswordIcon.setImageResource(R.drawable.ic_eye_close)
                binding.newPasswordInput.transformationMethod = PasswordTransformationMethod()
            }
            // Moves the cursor back to the end after the transformation changes, but only when
            // there is text to select.
            if (binding.newPasswordInput.text.isNotEmpty()) {
                binding.newPasswordInput.setSelection(binding.newPasswordInput.text.length)
            }
        }
        binding.toggleConfirmPasswordIcon.setOnClickListener {
            if (!confirmPasswordVisible) {
                confirmPasswordVisible = true
                binding.toggleConfirmPasswordIcon.setImageResource(R.drawable.ic_eye_open)
                binding.confirmPasswordInput.transformationMethod = null
            } else {
                confirmPasswordVisible = false
                binding.toggleConfirmPasswordIcon.setImageResource(R.drawable.ic_eye_close)
                binding.confirmPasswordInput.transformationMethod = PasswordTransformationMethod()
            }
            if (binding.confirmPasswordInput.text.isNotEmpty()) {
                binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.text.length)
            }
        }
        binding.submitButton.setOnClickListener { submitNewPassword() }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun submitNewPassword() {
        // Checks run in order, and the first failure shows its message and returns, so at most one
        // error label changes per tap.
        if (StringUtils.isEmpty(binding.newPasswordInput.text.toString())) {
            binding.newPasswordError.visibility = View.VISIBLE
            binding.newPasswordError.text = "Bạn chưa nhập mật khẩu mới"
            return
        } else if (binding.newPasswordInput.text.toString().trim().length < 6 || binding.newPasswordInput.text.toString().trim().length > 20) {
            binding.newPasswordError.visibility = View.VISIBLE
            binding.newPasswordError.text = "Mật khẩu mới phải lớn hơn 6 ký tự"
            return
        } else if (StringUtils.isEmpty(binding.confirmPasswordInput.text.toString())) {
            binding.confirmPasswordError.visibility = View.VISIBLE
            binding.confirmPasswordError.text = "Bạn chưa nhập lại mật khẩu mới"
            return
        } else if (!binding.confirmPasswordInput.text.toString()
                .equals(binding.newPasswordInput.text.toString(), ignoreCase = false)
        ) {
            binding.confirmPasswordError.visibility = View.VISIBLE
            binding.confirmPasswordError.text = "Hai mật khẩu phải trùng khớp"
            return
        } else {
            try {
                // The value sent is trimmed; the length checks above count the trimmed
                // text.
                val passwordToEncrypt = binding.newPasswordInput.text.toString().trim()
                // Encryption happens before the view model call, so any exception from either one
                // is caught below and only printed, and no request is made.
                val encryptedPassword: String = Encryptor.encrypt(passwordToEncrypt)
                viewModel!!.resetPassword(
                    token!!,
                    encryptedPassword,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Hide the hint while the keyboard takes up the screen
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // A reported height above 150 hides the hint, and any other value shows it.
        if (height > 150) {
            binding.keyboardHint.visibility = View.GONE
        } else {
            binding.keyboardHint.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the provider started in initViews; it assumes initViews already ran.
        keyboardProvider!!.close()
    }

    override fun onPause() {
        super.onPause()
        // Detaching the listener while paused means keyboard callbacks reach this fragment only
        // between onResume and onPause.
        keyboardProvider!!.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardProvider!!.setListener(this)
    }
}
