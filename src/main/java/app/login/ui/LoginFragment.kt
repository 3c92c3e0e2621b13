/*
 * A registration screen that collects a phone number, a password and its confirmation, validates
 * them, and asks the view model to register the number. On success it hands the phone and password
 * to a verification screen. setupBinding first obtains the view model and binding, then wires
 * every listener and observer. The text listeners share the binding and read all three fields to
 * decide whether the submit button is enabled. Submitting runs a chain of checks that stops at the
 * first failure, and results come back through LiveData: a success navigates once per submit,
 * while an error shows inline until the next edit.
 */
package app.login.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.model.EmptyDto
import app.util.StringUtils
import app.bindings.RegisterBindingBase
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.LoginActivity
import com.jalrolix.manwa.login.view.SignInViewModel
import androidx.viewbinding.ViewBinding

class LoginFragment : BaseFragment() {

    /**
     * Assigned in setupBinding. Because the property is lateinit, any listener or handler that ran
     * before that assignment would throw.
     */
    private lateinit var binding: RegisterBindingBase
    /**
     * Stays null until setupBinding. The safe calls in attemptLogin and observeViewModel do
     * nothing while it is null.
     */
    private var viewModel: SignInViewModel? = null
    /**
     * Whether the password field currently shows plain text. It starts false and flips on each tap
     * of the eye icon.
     */
    private var isPasswordVisible = false
    private var isConfirmPasswordVisible = false
    /**
     * Reset to false at the start of every submit and set true by the first result handled.
     * Further emissions before the next submit therefore do not open the verification screen
     * again.
     */
    private var loginSucceed = false

    override fun createBinding(): ViewBinding {
        return RegisterBindingBase.inflate(layoutInflater)
    }

    override fun setupBinding(savedInstanceState: Bundle?, viewBinding: ViewBinding) {
        super.setupBinding(savedInstanceState, viewBinding)

        // Scoped to this fragment, so the same view model instance is returned for the fragment's
        // lifetime, including across configuration changes.
        viewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
        // The cast must come before setupListeners and observeViewModel, because both read
        // binding.
        binding = viewBinding as RegisterBindingBase

        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        // Shows the clear button only while the phone field has text. The watcher registered
        // further down sets the same visibility and also updates the submit button.
        binding.etRegisterUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    binding.clearRegisterUsername.visibility = View.VISIBLE
                } else {
                    binding.clearRegisterUsername.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.clearRegisterUsername.setOnClickListener {
            clearPhoneInput(it)
        }

        binding.clearRegisterPass.setOnClickListener {
            togglePasswordVisibility(it)
        }

        binding.clearRegisterRepass.setOnClickListener {
            toggleConfirmPasswordVisibility(it)
        }

        binding.etRegisterUsername.requestFocus()

        binding.btnRegister.setOnClickListener {
            onLoginClick(it)
        }

        // Any edit hides the inline error. The button is enabled and highlighted only when the
        // phone field has at least 10 characters and both password fields have at least 6. For
        // example, lengths 10, 6 and 5 leave it disabled. The upper bound of 11 for the phone is
        // checked only at submit, so a 12-character number enables the button and then fails
        // there.
        binding.etRegisterUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.txtErrorMessage.visibility = View.GONE
                if (s.isNotEmpty()) {
                    binding.clearRegisterUsername.visibility = View.VISIBLE

                    if (binding.etRegisterUsername.text.length >= 10 && binding.etRegisterPassword.text.length >= 6 && binding.etRegisterRepassword.text.length >= 6) {
                        binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_selected)
                        binding.btnRegister.setTextColor(resources.getColor(R.color.white))
                        binding.btnRegister.isEnabled = true
                    } else {
                        binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_default)
                        binding.btnRegister.setTextColor(resources.getColor(R.color.color_text_view_more))
                        binding.btnRegister.isEnabled = false
                    }
                } else {
                    binding.clearRegisterUsername.visibility = View.GONE
                    binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnRegister.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnRegister.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Applies the same enable rule from the password field, so the button state follows
        // whichever of the three fields was edited last. An empty field always disables it.
        binding.etRegisterPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.txtErrorMessage.visibility = View.GONE
                if (s.isNotEmpty()) {
                    if (binding.etRegisterPassword.text.length >= 6 && binding.etRegisterUsername.text.length >= 10 && binding.etRegisterRepassword.text.length >= 6) {
                        binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_selected)
                        binding.btnRegister.setTextColor(resources.getColor(R.color.white))
                        binding.btnRegister.isEnabled = true
                    } else {
                        binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_default)
                        binding.btnRegister.setTextColor(resources.getColor(R.color.color_text_view_more))
                        binding.btnRegister.isEnabled = false
                    }
                } else {
                    binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnRegister.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnRegister.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Applies the same rule again for the confirmation field. Lengths here are counted
        // untrimmed, while attemptLogin trims the password before its length check.
        binding.etRegisterRepassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.txtErrorMessage.visibility = View.GONE
                if (s.isNotEmpty()) {
                    if (binding.etRegisterRepassword.text.length >= 6 && binding.etRegisterUsername.text.length >= 10 && binding.etRegisterPassword.text.length >= 6) {
                        binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_selected)
                        binding.btnRegister.setTextColor(resources.getColor(R.color.white))
                        binding.btnRegister.isEnabled = true
                    } else {
                        binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_default)
                        binding.btnRegister.setTextColor(resources.getColor(R.color.color_text_view_more))
                        binding.btnRegister.isEnabled = false
                    }
                } else {
                    binding.btnRegister.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnRegister.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnRegister.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.ivCloseLogin.setOnClickListener {
            onCloseClick(it)
        }

        binding.ivBack.setOnClickListener {
            onBackPressedClick(it)
        }

        binding.tvPolicyAndTerm.setOnClickListener {
            showPolicyDialog(it)
        }

        // Builds the welcome text as HTML font spans and renders it with Html.fromHtml, so two
        // colours appear in one TextView. The br tags set the line breaks.
        val formattedText = "<font color='#231F20'>Chào mừng bạn đến với</font>" +
                "<font color='#EE0033'> Lumora!<br></font>" +
                "<font color='#231F20'>Đăng ký để trải nghiệm tính năng,<br> " +
                "nhận ưu đãi và đồng bộ <br>tài khoản nha!</font>"

        binding.txtWelcome.text = Html.fromHtml(formattedText)

        // Policy notice in two colours. Tapping anywhere on it opens the policy dialog wired
        // above.
        val formattedPolicy = "<font color='#231F20'>Bằng việc đăng nhập, quý khách đã đồng ý thực hiện mọi giao dịch theo</font>" +
                "<font color='#EE0033'> Điều khoản sử dụng và Chính sách bảo mật của Lumora</font>"

        binding.tvPolicyAndTerm.text = Html.fromHtml(formattedPolicy)
    }

    /**
     * An untitled dialog with a transparent window background, so only the popup layout's own
     * drawing shows. It animates with the DialogAnimation style.
     */
    private fun showPolicyDialog(v: View){
        val alertDialog = Dialog(requireActivity())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.popup_policy)
        alertDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        alertDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val relativeLayout: View = alertDialog.findViewById(R.id.viewParent)
        val webPolicy = alertDialog.findViewById<WebView>(R.id.webPolicy)
        val tvAccept: TextView = alertDialog.findViewById(R.id.tvAccept)
        val webSettings = webPolicy.settings
        webSettings.defaultFontSize = 14
        webPolicy.settings.javaScriptEnabled = true
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app. JavaScript and DOM storage are enabled for the loaded page.
        webPolicy.webViewClient = WebViewClient()
        webPolicy.settings.domStorageEnabled = true
        webPolicy.settings.loadsImagesAutomatically = true
        webPolicy.loadUrl("https://lumora.example/quy-che-su-dung-app-popup")
        // Tapping the layout root, tapping accept, or touching outside the dialog all just dismiss
        // it. Nothing records that the policy was accepted.
        relativeLayout.setOnClickListener { closePolicyDialog(alertDialog, it) }
        tvAccept.setOnClickListener { acceptPolicyDialog(alertDialog, it) }
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
    }

    private fun closePolicyDialog(dialog: Dialog,v: View){
        dialog.dismiss()
    }

    private fun acceptPolicyDialog(dialog: Dialog,v: View){
        dialog.dismiss()
    }

    /**
     * Emptying the field fires the phone watchers, which hide the clear button and disable submit.
     */
    private fun clearPhoneInput(v: View) {
        binding.etRegisterUsername.setText("")
    }

    /**
     * Switching inputType between the visible-password and password variations reveals or masks
     * the text. The eye icon is swapped to match the new state.
     */
    private fun togglePasswordVisibility(v: View) {
        if (!isPasswordVisible) {
            isPasswordVisible = true
            binding.etRegisterPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.clearRegisterPass.setImageResource(R.drawable.ic_eye_open)
        } else {
            isPasswordVisible = false
            binding.etRegisterPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.clearRegisterPass.setImageResource(R.drawable.ic_eye_close)
        }
    }

    /**
     * Same toggle for the confirmation field with its own flag, so the two fields are shown or
     * hidden independently.
     */
    private fun toggleConfirmPasswordVisibility(v: View) {
        if (!isConfirmPasswordVisible) {
            isConfirmPasswordVisible = true
            binding.etRegisterRepassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.clearRegisterRepass.setImageResource(R.drawable.ic_eye_open)
        } else {
            isConfirmPasswordVisible = false
            binding.etRegisterRepassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.clearRegisterRepass.setImageResource(R.drawable.ic_eye_close)
        }
    }

    private fun onLoginClick(v: View) {
        attemptLogin()
    }

    private fun onCloseClick(v: View) {
        // Finishes the hosting activity outright. The back icon instead goes through the
        // activity's back handling, which pops a back-stack fragment first if one exists.
        requireActivity().finish()
    }

    private fun onBackPressedClick(v: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone empty, phone length
     * outside 10..11, password empty, trimmed password shorter than 6, confirmation empty, then an
     * exact mismatch. For example, "0912345678" with password "  abcd  " satisfies the 8-character
     * button rule but fails here as 4 trimmed characters. Only the untrimmed phone text is passed
     * to register; the password is not.
     */
    private fun attemptLogin() {
        // Reset before validation, so a result delivered for this submit is handled even if an
        // earlier submit's result already set the flag.
        loginSucceed = false
        if (StringUtils.isEmpty(binding.etRegisterUsername.text.toString())) {
            Toast.makeText(activity, "Bạn chưa nhập tên đăng nhập", Toast.LENGTH_SHORT).show()
        } else if (binding.etRegisterUsername.text.length !in 10..11) {
            Toast.makeText(activity, "Bạn cần nhập đúng định dạng số điện thoại", Toast.LENGTH_SHORT).show()
        } else if (StringUtils.isEmpty(binding.etRegisterPassword.text.toString())) {
            Toast.makeText(activity, "Bạn chưa nhập mật khẩu", Toast.LENGTH_SHORT).show()
        } else if (binding.etRegisterPassword.text.trim().length < 6) {
            Toast.makeText(activity, "Bạn cần nhập mật khẩu dài từ 6 đến 20 ký tự", Toast.LENGTH_SHORT).show()
        } else if (StringUtils.isEmpty(binding.etRegisterRepassword.text.toString())) {
            Toast.makeText(activity, "Bạn chưa nhập lại mật khẩu mới", Toast.LENGTH_SHORT).show()
        } else if (binding.etRegisterPassword.text.toString() != binding.etRegisterRepassword.text.toString()) {
            Toast.makeText(activity, "Mật khẩu nhập lại không khớp", Toast.LENGTH_SHORT).show()
        } else {
            viewModel?.register(requireContext(), binding.etRegisterUsername.text.toString())
        }
    }

    private fun observeViewModel() {
        // Both observers use the fragment itself as lifecycle owner. They stop receiving while it
        // is stopped and are removed when it is destroyed.
        viewModel?.registerResult()?.observe(this, Observer { authResult ->
            handleAuthResult(authResult)
        })
        viewModel?.errorMessage()?.observe(this, Observer { errorMessage ->
            showErrorMessage(errorMessage)
        })
    }

    // Moves on to the next screen only once per submit
    private fun handleAuthResult(result: EmptyDto) {
        if (!loginSucceed) {
            loginSucceed = true
            // The bundle carries phone and password to OtpVerifyFragment through the LoginActivity
            // host. A null activity skips navigation, and a host of another type fails the cast.
            val bundle = Bundle()
            // The phone number is trimmed here, although the length check counted surrounding spaces.
            // For example, " 0912345678" passes as 11 characters and is passed on as 10. The
            // password is trimmed as sign-in trims it, and its length check counts it trimmed.
            bundle.putString("BUNDLE_PHONE_NUMBER", binding.etRegisterUsername.text.toString().trim())
            bundle.putString("BUNDLE_PASSWORD", binding.etRegisterPassword.text.toString().trim())
            (activity as LoginActivity?)?.showFragment(bundle, OtpVerifyFragment())
        }
    }

    /**
     * The message stays visible until any of the three text watchers runs and hides it again.
     */
    private fun showErrorMessage(message: String) {
        binding.txtErrorMessage.text = message
        binding.txtErrorMessage.visibility = View.VISIBLE
    }
}
