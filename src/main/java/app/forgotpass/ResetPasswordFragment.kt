/*
 * Collects a new password twice, checks it, and asks the view model to reset the password with the
 * token from the fragment arguments, sending the trimmed text through Encryptor.encrypt. Two text
 * watchers keep the submit button's look in step with the fields: it is highlighted only while
 * both fields are non-empty. Observers on the view model's resetSuccess and resetError show a
 * toast, and success also calls AuthApi.update and finishes the host activity. A KeyboardPopup is
 * built in initViews, and this fragment is its listener only between onResume and onPause.
 */
package app.forgotpass

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.binding.NewPasswordBinding
import app.util.AppUtils3
import crypto.Encryptor
import app.util.UiUtils as ToastUtils
import com.jalrolix.manwa.R
import auth.AuthApi
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.viewmodel.ForgotPassViewModel
import ui.keyboard.KeyboardListener
import ui.keyboard.KeyboardPopup

/**
 * Implements KeyboardListener so that KeyboardPopup can report heights back through
 * onKeyboardHeightChanged.
 */
class ResetPasswordFragment : BaseFragment(), KeyboardListener {
    /**
     * Assigned only in initViews, while onResume, onPause and onDestroy use it directly, so
     * initViews must run before those callbacks or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyboardWatcher: KeyboardPopup
    private lateinit var binding: NewPasswordBinding
    private lateinit var viewModel: ForgotPassViewModel
    /**
     * Both flags start false, so the first tap on each eye icon shows that field's text as plain
     * text, and the next tap masks it again.
     */
    private var passwordVisible: Boolean = false
    private var rePasswordVisible: Boolean = false
    /**
     * Null when the fragment has no arguments bundle, and an empty string when the bundle lacks
     * "TOKEN"; submitNewPassword dereferences it with !! inside its try block.
     */
    private var token: String? = null
    override fun provideBinding(): ViewBinding {
        // Stored in the field before it is returned, so initViews and the listeners work on the
        // same instance the base class receives.
        binding = NewPasswordBinding.inflate(layoutInflater)
        return binding
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        // Runs after the base class setup, so the view model, listeners and keyboard watcher are
        // wired every time initBinding is called.
        initViews()
    }

    private fun initViews() {
        // Scoped to this fragment, so the instance lives as long as the fragment's ViewModelStore,
        // not the activity's.
        viewModel = ViewModelProvider(this).get(ForgotPassViewModel::class.java)

        token = arguments?.getString("TOKEN", "")

        keyboardWatcher = KeyboardPopup(activity)
        // Posted to contentLayout's message queue, so startKeyboardWatch runs later on the UI
        // thread rather than inside initViews.
        binding.contentLayout.post {
            startKeyboardWatch()
        }

        // The fragment itself is the lifecycle owner, so updates are delivered only while the
        // fragment is at least started.
        viewModel.resetSuccess.observe(this, Observer {
            onPasswordUpdated(it)
        })
        viewModel.resetError.observe(this, Observer {
            onUpdateError(it)
        })
        binding.etNewPass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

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
                // Any edit clears the first error line, and it stays hidden until the next failed
                // submit.
                binding.txtError1.visibility = View.GONE
                // The button is highlighted only when both fields hold text, for example "a" here
                // and "b" in the other field; clearing either field reverts it to the default
                // look.
                if (charSequence.isNotEmpty()) {
                    if (binding.etReNewPass.text.toString().isNotEmpty()) {
                        binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_selected)
                        binding.btnChangePass.setTextColor(resources.getColor(R.color.white))
                    } else {
                        binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_default)
                        binding.btnChangePass.setTextColor(resources.getColor(R.color.color_text_view_more))
                    }
                } else {
                    binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnChangePass.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }
        })

        binding.etReNewPass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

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
                // Mirrors the first watcher with the fields swapped, so the button state is the
                // same whichever field changes last.
                binding.txtError2.visibility = View.GONE
                if (charSequence.isNotEmpty()) {
                    if (binding.etNewPass.text.toString().isNotEmpty()) {
                        binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_selected)
                        binding.btnChangePass.setTextColor(resources.getColor(R.color.white))
                    } else {
                        binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_default)
                        binding.btnChangePass.setTextColor(resources.getColor(R.color.color_text_view_more))
                    }
                } else {
                    binding.btnChangePass.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnChangePass.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }
        })

        binding.ivViewNewPass.setOnClickListener { toggleNewPasswordVisibility(it) }
        binding.ivViewReNewPass.setOnClickListener { toggleReNewPasswordVisibility(it) }

        binding.btnChangePass.setOnClickListener { btnChangePass(it) }
        binding.ivCloseLogin.setOnClickListener { ivCloseLogin(it) }
    }

    private fun ivCloseLogin(view: View?) {
        activity?.onBackPressed()
    }

    private fun btnChangePass(view: View?) {
        submitNewPassword()
    }

    private fun submitNewPassword() {
        // Checked before the length rule, so blank input gets its own message instead of the
        // length message.
        if (AppUtils3.isBlank(binding.etNewPass.text.toString())) {
            binding.txtError1.visibility = View.VISIBLE
            binding.txtError1.text = "Bạn chưa nhập mật khẩu mới"
            return
        }

        // Accepted lengths are 6 to 20 inclusive and count the text as it is sent, with
        // characters up to and including a space stripped from both ends.
        if (binding.etNewPass.text.toString().trim { it <= ' ' }.length < 6 || binding.etNewPass.text.toString().trim { it <= ' ' }.length > 20) {
            binding.txtError1.visibility = View.VISIBLE
            binding.txtError1.text = "Mật khẩu mới phải lớn hơn 6 ký tự"
            return
        }

        if (AppUtils3.isBlank(binding.etReNewPass.text.toString())) {
            binding.txtError2.visibility = View.VISIBLE
            binding.txtError2.text = "Bạn chưa nhập lại mật khẩu mới"
            return
        }

        // Compares the raw, untrimmed texts, so "abc123 " and "abc123" count as different even
        // though both would send the same trimmed value.
        val isEquals = binding.etReNewPass.text.toString().equals(binding.etNewPass.text.toString())

        if (!isEquals) {
            binding.txtError2.visibility = View.VISIBLE
            binding.txtError2.text = "Hai mật khẩu phải trùng khớp"
            return
        }
        // Characters up to and including a space are stripped from both ends before encryption,
        // as in the length check above. Any exception here is only printed, so the user sees no
        // message.
        try {
            /**
             * cal service
             */
            viewModel.resetPassword(token!!,
                Encryptor.encrypt(binding.etNewPass.text.toString().trim { it <= ' ' }))
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun onPasswordUpdated(result: Any?) {
        Toast.makeText(activity, "Cập nhật mật khẩu thành công", Toast.LENGTH_SHORT).show()
        // Order matters: the toast is shown and AuthApi.update is called before the activity
        // finishes, and requireActivity throws IllegalStateException if the fragment is no longer
        // attached.
        AuthApi.update(ToastUtils.from(activity), null, true)
        requireActivity().finish()
    }

    private fun onUpdateError(result: Any?) {
        // The result is ignored, so every error shows the same toast and the fields keep their
        // text.
        Toast.makeText(activity, "Đã có lỗi xảy ra. Vui lòng thử lại.", Toast.LENGTH_SHORT).show()
    }

    private fun toggleNewPasswordVisibility(view: View?) {
        if (!passwordVisible) {
            passwordVisible = true
            binding.ivViewNewPass.setImageResource(R.drawable.ic_eye_open)
            // A null transformation method shows the text as typed, while a new
            // PasswordTransformationMethod masks it again.
            binding.etNewPass.transformationMethod = null
        } else {
            passwordVisible = false
            binding.ivViewNewPass.setImageResource(R.drawable.ic_eye_close)
            binding.etNewPass.transformationMethod = PasswordTransformationMethod()
        }
        // Moves the cursor to the end after the transformation method changes; this is skipped
        // when the field is empty.
        if (binding.etNewPass.text.isNotEmpty())
            binding.etNewPass.setSelection(binding.etNewPass.text.length)
    }

    private fun toggleReNewPasswordVisibility(view: View?) {
        if (!rePasswordVisible) {
            rePasswordVisible = true
            binding.ivViewReNewPass.setImageResource(R.drawable.ic_eye_open)
            binding.etReNewPass.transformationMethod = null
        } else {
            rePasswordVisible = false
            binding.ivViewReNewPass.setImageResource(R.drawable.ic_eye_close)
            binding.etReNewPass.transformationMethod = PasswordTransformationMethod()
        }
        if (binding.etReNewPass.text.isNotEmpty())
            binding.etReNewPass.setSelection(binding.etReNewPass.text.length)
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // A reported height of 300 hides the logo, while 150 or less, such as when the keyboard
        // closes, shows it again.
        if (height > 150) {
            binding.ivLogo.visibility = View.GONE
        } else {
            binding.ivLogo.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls dismissKeyboard when the fragment is destroyed, pairing with the showKeyboard call
        // made in startKeyboardWatch.
        keyboardWatcher.dismissKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Clears the listener while paused, so onKeyboardHeightChanged is not called on views of a
        // fragment that is in the background.
        keyboardWatcher.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Attaches the listener again on every resume, including the first one after initViews.
        keyboardWatcher.setListener(this)
    }

    private fun startKeyboardWatch() {
        // Called once from the runnable posted in initViews.
        keyboardWatcher.showKeyboard()
    }
}
