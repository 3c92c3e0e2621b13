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
import app.ui.binding.NewPasswordBinding as ResetPasswordBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.viewmodel.ForgotPassViewModel
import crypto.Encryptor
import ui.keyboard.KeyboardListener as AccountListener
import ui.keyboard.KeyboardPopup as KeyboardHeightProvider
import app.util.StringUtils
import app.util.UiUtils

class ResetPasswordFragment : BaseFragment(), AccountListener {
    private lateinit var binding: ResetPasswordBinding
    private var viewModel: ForgotPassViewModel? = null
    private var keyboardProvider: KeyboardHeightProvider? = null
    private var passwordVisible = false
    private var token: String? = null

    override fun createBinding(): ViewBinding = ResetPasswordBinding.inflate(layoutInflater)

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as ResetPasswordBinding
        initViews()
    }

    private fun initViews() {
        viewModel = ViewModelProvider(this).get(ForgotPassViewModel::class.java)
        // Empty when the key is missing; null only when the fragment has no arguments.
        token = arguments?.getString("TOKEN", "")
        keyboardProvider = KeyboardHeightProvider(activity)
        // Deferred with post so start runs once the root view is attached, not during binding
        // setup.
        binding.contentLayout.post {
            keyboardProvider!!.showKeyboard()
        }
        // Success clears the session and finishes the whole host activity, not just this fragment.
        viewModel!!.resetPassResult.observe(this) {
            Toast.makeText(activity, "Cập nhật mật khẩu thành công", Toast.LENGTH_SHORT).show()
            AuthCallbacks.clearSession(UiUtils.getActivity(activity), null, true)
            requireActivity().finish()
        }
        viewModel!!.resetPassError.observe(this) {
            Toast.makeText(activity, "Đã có lỗi xảy ra. Vui lòng thử lại.", Toast.LENGTH_SHORT)
                .show()
        }
        binding.etNewPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit hides this field's error until the next submit.
                binding.txtError1.visibility = View.GONE
                // Only the button's look changes; it stays clickable and submitNewPassword still
                // validates both fields.
                if (charSequence.length > 0 && binding.etReNewPass.text.toString().isNotEmpty()) {
                    binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnChangePass.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnChangePass.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        binding.etReNewPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.txtError2.visibility = View.GONE
                if (charSequence.length > 0 && binding.etNewPass.text.toString().isNotEmpty()) {
                    binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnChangePass.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnChangePass.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // Both toggles share the same visibility flag
        binding.ivViewNewPass.setOnClickListener {
            if (!passwordVisible) {
                passwordVisible = true
                binding.ivViewNewPass.setImageResource(R.drawable.ic_eye_open)
                binding.etNewPass.transformationMethod = null
            } else {
                passwordVisible = false
                binding.ivViewNewPass.setImageResource(R.drawable.ic_eye_close)
                binding.etNewPass.transformationMethod = PasswordTransformationMethod()
            }
            // Keeps the cursor at the end of the text after switching between masked and plain.
            if (binding.etNewPass.text.isNotEmpty()) {
                binding.etNewPass.setSelection(binding.etNewPass.text.length)
            }
        }
        binding.ivViewReNewPass.setOnClickListener {
            if (!passwordVisible) {
                passwordVisible = true
                binding.ivViewReNewPass.setImageResource(R.drawable.ic_eye_open)
                binding.etReNewPass.transformationMethod = null
            } else {
                passwordVisible = false
                binding.ivViewReNewPass.setImageResource(R.drawable.ic_eye_close)
                binding.etReNewPass.transformationMethod = PasswordTransformationMethod()
            }
            if (binding.etReNewPass.text.isNotEmpty()) {
                binding.etReNewPass.setSelection(binding.etReNewPass.text.length)
            }
        }
        binding.btnChangePass.setOnClickListener { submitNewPassword() }
        binding.ivCloseLogin.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun submitNewPassword() {
        // Checks run in order and stop at the first failure, so only one error message shows per
        // submit.
        if (StringUtils.isEmpty(binding.etNewPass.text.toString())) {
            binding.txtError1.visibility = View.VISIBLE
            binding.txtError1.text = "Bạn chưa nhập mật khẩu mới"
            return
        } else if (binding.etNewPass.text.length < 6 || binding.etNewPass.text.length > 20) {
            binding.txtError1.visibility = View.VISIBLE
            binding.txtError1.text = "Mật khẩu mới phải lớn hơn 6 ký tự"
            return
        } else if (StringUtils.isEmpty(binding.etReNewPass.text.toString())) {
            binding.txtError2.visibility = View.VISIBLE
            binding.txtError2.text = "Bạn chưa nhập lại mật khẩu mới"
            return
        } else if (!binding.etReNewPass.text.toString()
                .equals(binding.etNewPass.text.toString(), ignoreCase = true)
        ) {
            binding.txtError2.visibility = View.VISIBLE
            binding.txtError2.text = "Hai mật khẩu phải trùng khớp"
            return
        } else {
            try {
                // Only the value sent is trimmed; the length checks above count the untrimmed
                // text.
                val passwordToEncrypt = binding.etNewPass.text.toString().trim()
                val encryptedPassword: String = Encryptor.encrypt(passwordToEncrypt)
                // A null token makes this throw; the catch below prints it and no request is sent.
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
        // Heights up to 150 count as no keyboard, so the hint shows; above that it hides.
        if (height > 150) {
            binding.ivLogo.visibility = View.GONE
        } else {
            binding.ivLogo.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Assumes initViews ran; otherwise the provider is still null here.
        keyboardProvider!!.dismissKeyboard()
    }

    override fun onPause() {
        super.onPause()
        keyboardProvider!!.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only between resume and pause, so keyboard callbacks reach this
        // fragment only while it is resumed.
        keyboardProvider!!.setListener(this)
    }
}
