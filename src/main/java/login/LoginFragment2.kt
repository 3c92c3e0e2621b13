/*
 * Runs a two-step phone login screen. The user enters a phone number, AccountRepository checks it
 * and reports back through onAccountUpdated, and on code 0 the view swaps to the password step.
 * attemptLogin validates both fields, passes the trimmed password through Encryptor.encrypt and
 * calls SignInViewModel.signIn. The LiveData streams watched in observeViewModel then either save
 * the session, store the token, user id, phone and mobile in DefaultPrefs and finish the activity,
 * or reset the account and show a dialog. The stored phone is read back by setupViews to prefill
 * the field, and onBindingCreated must run before onResume because setupViews creates the keyboard
 * provider that resume and pause use.
 */
package login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.LoginActivity
import com.jalrolix.manwa.login.view.SignInViewModel
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.`object`.NotifyEvent
import com.vn.fa.base.model.VegaObject
import api.ApiResponse
import api2.ApiClient
import app.account.AccountRepository
import app.bindings.FragmentLoginAppBinding
import app.login.ui.LoginFragment
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.DialogHelper
import app.util.ObjectCache
import app.util.PushRegistry
import app.util.StringUtils
import app.util.UiUtils
import crypto.Encryptor
import keyboard.AccountListener
import keyboard.KeyboardHeightProvider
import org.greenrobot.eventbus.EventBus
import auth.AuthApi as AuthCallbacks
import androidx.viewbinding.ViewBinding

/**
 * Acts as the AccountView that AccountRepository reports the phone check to, and as the
 * AccountListener handed to KeyboardHeightProvider.
 */
class LoginFragment2 : BaseFragment(), AccountView, AccountListener {
    private var accountRepository: AccountRepository? = null
    /**
     * Tracks whether the password is currently shown in clear; the eye icon flips it and reads it
     * to choose the next input type.
     */
    private var passwordVisible: Boolean = false
    /**
     * Set true when the phone field gains focus and false when the password field does, so
     * onResume can put focus back on the last field. It starts false, so until the phone field
     * gains focus after the listeners are bound, a resume focuses the password field.
     */
    private var usernameFocused: Boolean = false
    private lateinit var activity: LoginActivity
    private var viewModel: SignInViewModel? = null

    private var keyboardProvider: KeyboardHeightProvider? = null
    private lateinit var binding: FragmentLoginAppBinding

    override fun createBinding(): ViewBinding {
        return FragmentLoginAppBinding.inflate(layoutInflater)
    }

    override fun onBindingCreated(bundle: Bundle?, binding: ViewBinding) {
        super.onBindingCreated(bundle, binding)
        this.binding = binding as FragmentLoginAppBinding
        // Scoped to this fragment, so the sign-in LiveData observed below shares the fragment's
        // lifetime.
        viewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
        // The cast ties this fragment to LoginActivity, whose replaceFragment, finish and login
        // launchers the listeners call; a different host activity makes this line throw
        // ClassCastException.
        activity = requireActivity() as LoginActivity
        // setupViews runs before bindListeners so that a restored phone number is set before the
        // phone TextWatcher exists; bindListeners then sets the button state for that text by
        // hand.
        setupViews()
        bindListeners()
        observeViewModel()
    }

    /**
     * Request starts get no progress UI on this screen.
     */
    override fun onRequestStarted(endpoint: ApiClient.RequestType?) {
    }

    /**
     * Code 0 accepts the phone number and moves from the phone step to the password step. Any
     * other code shows the response message; a null response or missing message shows the common
     * error text.
     */
    override fun onAccountUpdated(response: VegaObject<Account>?) {
        if (response != null && response.getCode() == 0) {
            binding.edtPassword.requestFocus()
            showKeyboard()
            // Switches to the password step: the phone layout and welcome text hide, and the
            // password layout and header show; imgBack reverses exactly these four views.
            binding.layoutPhone.setVisibility(View.GONE)
            binding.layoutPassword.setVisibility(View.VISIBLE)
            binding.tvWelcome.setVisibility(View.GONE)
            binding.layoutPasswordHeader.setVisibility(View.VISIBLE)
            // Echoes the entered phone number in the password-step header.
            binding.tvPhone.text =
                Html.fromHtml("<font color='#EE0033'>" + binding.edtPhone.getText() + "</font>")
        } else DialogHelper.helper.showDialog(activity, response?.message ?: resources.getString(R.string.label_error_common))
    }

    /**
     * Left empty; only the phone-check result in onAccountUpdated drives this screen.
     */
    override fun onAccountLoaded(response: VegaObject<Account>?) {
    }

    private fun observeViewModel() {
        viewModel?.signInResult
            ?.observe(this, Observer { response: ApiResponse<Account> ->
                AccountSession.getInstance().saveAccountWithType(response.data as Account, "1")
                // The listener is removed from ObjectCache under its key, so it is notified at
                // most once; a later result finds null and skips the callback.
                val callbackInterface =
                    ObjectCache.getInstance().remove("put callback interface") as AuthCallbacks.Listener?

                if (AccountSession.getInstance().isLoggedIn) {
                    callbackInterface?.onResult(true, response.code)

                    DefaultPrefs.putDefaultString(
                        activity,
                        "key access token",
                        AccountSession.getInstance().getAccount().getmAccessToken()
                    )
                    DefaultPrefs.putDefaultString(
                        activity,
                        "key userid",
                        "" + AccountSession.getInstance().getAccount().userId
                    )
                    // The typed phone, not an account field, is saved here; setupViews reads this
                    // key to prefill the phone field next time.
                    DefaultPrefs.putDefaultString(
                        activity,
                        "key username",
                        binding.edtPhone.getText().toString()
                    )
                    DefaultPrefs.putDefaultString(
                        activity,
                        "key mobile", AccountSession.getInstance().getAccount().mobile
                    )

                    UiUtils.showToast(activity, resources.getString(R.string.label_login_success))
                    // Subscribers on the default EventBus are told of the login before the host
                    // activity closes.
                    EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))
                    requireActivity().finish()
                } else {
                    callbackInterface?.onResult(false, response.code)
                    DialogHelper.helper.showDialog(activity, resources.getString(R.string.label_error_common))
                    // Resets the account saved at the top of this observer to null after the
                    // failure dialog.
                    AccountSession.getInstance().setAccount(null)
                }

            })

        // signInError shows its message, or the common error text when the message is null;
        // signInFailure ignores its message and always shows one fixed text. Both reset the
        // session account to null.
        viewModel?.signInError
            ?.observe(this, Observer { message: String? ->
                var exceptionMessage = message
                if (exceptionMessage == null) exceptionMessage = resources.getString(R.string.label_error_common)
                DialogHelper.helper.showDialog(activity, exceptionMessage)

                AccountSession.getInstance().setAccount(null)
            })

        viewModel?.signInFailure
            ?.observe(this, Observer { message: String? ->
                DialogHelper.helper.showDialog(activity, "Mật khẩu không đúng")
                AccountSession.getInstance().setAccount(null)
            })
    }


    /**
     * Keyboard height changes from the provider reach this listener but are ignored.
     */
    override fun onLoadingChanged(height: Int, orientation: Int) {
    }


    override fun onDestroy() {
        // keyboardProvider may be null if the view was never created.
        keyboardProvider?.close()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        keyboardProvider!!.setListener(null);
    }

    override fun onResume() {
        super.onResume()
        // keyboardProvider is created in setupViews from onBindingCreated, so this assumes the binding
        // was created before the first resume. The listener is attached only between resume and
        // pause.
        keyboardProvider!!.setListener(this)
        // Restores focus to the field recorded by usernameFocused.
        if (usernameFocused)
            binding.edtPhone.requestFocus()
        else binding.edtPassword.requestFocus()
    }

    private fun setupViews() {
        // The repository calls back into this fragment through the AccountView methods, so setView
        // has to happen before btnContinue can trigger checkPhoneAccount.
        accountRepository = AccountRepository()
        accountRepository!!.setView(this)
        binding.edtPhone.requestFocus()
        keyboardProvider = KeyboardHeightProvider(activity)
        // start is posted to the root view so it runs once the root is attached and laid out, not
        // while the binding is still being set up.
        binding.layoutRoot.post {
            keyboardProvider!!.start()
        }

        // Prefills the phone from the value saved after the last successful login and moves focus
        // to the password field.
        val username =
            DefaultPrefs.getDefaultString(MangaApplication.accessor.getContext(), "key username")
        if (!StringUtils.isEmpty(username)) {
            binding.edtPhone.setText(username)
            binding.edtPassword.requestFocus()
        }

        binding.tvWelcome.setText(
            Html.fromHtml(
                "<font color='#231F20'>Chào mừng bạn đến với</font><font color='#EE0033'> Manwa!<br></font><font color='#231F20'>Đăng nhập để đồng bộ tài khoản và lưu lịch sử đọc nhé!</font>"
            )
        )

        binding.tvPolicy.setText(
            Html.fromHtml(
                "<font color='#000000'>Bằng việc đăng nhập, quý khách đã đồng ý thực hiện mọi giao dịch theo</font> <font color='#EE0033'>Điều khoản sử dụng và Chính sách bảo mật của Manwa</font>"
            )
        )
    }

    private fun bindListeners() {
        // Both replaceFragment calls pass null as the first argument and a new fragment instance
        // each tap.
        binding.tvOtherLogin.setOnClickListener {
          activity.replaceFragment(null, LoginFragment())
        }

        binding.btnLogin.setOnClickListener {
            attemptLogin()
        }

        binding.tvForgotPassword.setOnClickListener {
            activity.replaceFragment(null, ForgetPhoneFragment())
        }

        // Covers a phone restored in setupViews, which was set before the watcher existed; here
        // any non-empty text enables btnContinue, while the watcher's 10-character threshold
        // applies only to later edits.
        if (binding.edtPhone.getText().toString().length > 0) {
            binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
            binding.btnContinue.setTextColor(resources.getColor(R.color.white))
            binding.btnContinue.isEnabled = true
        }
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val hasText = s.isNotEmpty()
                if (hasText) {
                    binding.imgClearPhone.visibility = View.VISIBLE
                    // Example: nine digits keep btnContinue disabled, the tenth enables it, and
                    // deleting back to nine disables it again. No upper length is checked here;
                    // attemptLogin enforces 12.
                    if (binding.edtPhone.getText().length >= 10) {
                        binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
                        binding.btnContinue.setTextColor(resources.getColor(R.color.white))
                        binding.btnContinue.isEnabled = true
                    } else {
                        binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                        binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                        binding.btnContinue.isEnabled = false
                    }
                } else {
                    binding.imgClearPhone.visibility = View.GONE
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnContinue.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }


        })

        // The clear icon shows only while the phone field is focused and non-empty; losing focus
        // always hides it.
        binding.edtPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (binding.edtPhone.getText().length > 0) binding.imgClearPhone.visibility = View.VISIBLE
                usernameFocused = true
            } else
                binding.imgClearPhone.visibility = View.GONE
        }

        binding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // btnLogin is enabled by any non-empty password, with no length rule.
                if (binding.edtPassword.getText().toString().length > 0) {
                    binding.btnLogin.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnLogin.setTextColor(resources.getColor(R.color.white))
                    binding.btnLogin.isEnabled = true
                } else {
                    binding.btnLogin.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnLogin.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnLogin.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.edtPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                usernameFocused = false
        }

        binding.imgClearPhone.setOnClickListener {
            // Setting empty text fires the phone TextWatcher, which hides this icon and disables
            // btnContinue.
            binding.edtPhone.setText("")
        }
        binding.imgShowPassword.setOnClickListener {
            if (!passwordVisible) {
                passwordVisible = true
                // visible-password variation, so the password is shown in clear
                binding.edtPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.imgShowPassword.setImageResource(R.drawable.ic_eye_open)

                // keep the cursor at the end of the text
                if (binding.edtPassword.getText().length > 0)
                    binding.edtPassword.setSelection(binding.edtPassword.getText().length)

            } else {
                passwordVisible = false
                binding.edtPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.imgShowPassword.setImageResource(R.drawable.ic_eye_close)

                // keep the cursor at the end of the text
                if (binding.edtPassword.getText().length > 0)
                    binding.edtPassword.setSelection(binding.edtPassword.getText().length)
            }
        }


        // The IME send action on the phone field only moves focus to the password; on the password
        // field it submits like btnLogin. Returning true marks the action handled, while other
        // actions return false and are left to the default handling.
        binding.edtPhone
            .setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    binding.edtPassword.requestFocus()
                    return@setOnEditorActionListener true
                }
                false
            }
        binding.edtPassword
            .setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    attemptLogin()
                    return@setOnEditorActionListener true
                }
                false
            }



        binding.tvPolicy.setOnClickListener {
            // A new dialog is built from popup_policy on every tap; tapping viewParent, tvAccept
            // or outside the window all just dismiss it, and nothing is recorded on accept.
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_policy)
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val viewParent  = dialog.findViewById<View>(R.id.viewParent)
            val webPolicy = dialog.findViewById<WebView>(R.id.webPolicy)
            val tvAccept = dialog.findViewById<TextView>(R.id.tvAccept)

            webPolicy.settings.defaultFontSize = 14
            // WebViewClient keeps link navigation inside the WebView instead of handing it to a
            // browser, and JavaScript and DOM storage let the page's scripts run.
            webPolicy.settings.javaScriptEnabled = true
            webPolicy.webViewClient = WebViewClient()
            webPolicy.settings.domStorageEnabled = true
            webPolicy.settings.loadsImagesAutomatically = true
            webPolicy.loadUrl("https://policy.example/quy-che-su-dung-app-popup")

            viewParent.setOnClickListener {
                dialog.dismiss()
            }

            tvAccept.setOnClickListener {
                dialog.dismiss()
            }


            dialog.setCanceledOnTouchOutside(true);
            dialog.show()

        }

        binding.btnContinue.setOnClickListener {
            // Sends the phone as typed; the result comes back through onAccountUpdated.
            accountRepository!!.checkPhoneAccount(
                    requireActivity(),
                    binding.edtPhone.getText().toString()
            )
        }

        binding.btnGoogle.setOnClickListener {
            googleLogin()
        }

        binding.btnFacebook.setOnClickListener {
            facebookLogin()
        }

        binding.imgBack.setOnClickListener {
            // On the phone step the back icon closes the activity; on the password step it returns
            // to the phone step and resets the welcome text, keeping what was typed in both
            // fields.
            if (binding.layoutPhone.getVisibility() == View.VISIBLE) {
                hideKeyboard(binding.edtPhone)
                hideKeyboard(binding.edtPassword)
                activity.finish()
            } else {
                binding.tvWelcome.visibility = View.VISIBLE
                binding.layoutPasswordHeader.visibility = View.GONE
                binding.tvWelcome.text = Html.fromHtml(
                    "<font color='#231F20'>Chào mừng bạn đến với</font><font color='#EE0033'> Manwa!<br></font><font color='#231F20'>Đăng nhập để đồng bộ tài khoản và lưu lịch sử đọc nhé!</font>"
                )
                binding.layoutPhone.setVisibility(View.VISIBLE)
                binding.layoutPassword.setVisibility(View.GONE)
            }
        }

        binding.layoutContent.setOnClickListener {
            hideKeyboard(binding.edtPhone)
            hideKeyboard(binding.edtPassword)
        }

        binding.layoutForm.setOnClickListener {
            hideKeyboard(binding.edtPhone)
            hideKeyboard(binding.edtPassword)
        }
    }

    private fun attemptLogin() {
        // Checks run in order: empty phone, empty password, then a phone length outside 10 to 12
        // characters, each with its own fixed message. Example: an 11-character phone with a
        // password passes, while a 13-character one gets the invalid-phone dialog even though
        // btnContinue accepted it.
        if (StringUtils.isEmpty(binding.edtPhone.getText().toString())) {
            DialogHelper.helper.showDialog(activity, "Bạn chưa nhập tên đăng nhập")
        } else if (StringUtils.isEmpty(binding.edtPassword.getText().toString())) {
            DialogHelper.helper.showDialog(activity, "Bạn chưa nhập mật khẩu")
        } else if (binding.edtPhone.getText().toString().length < 10 || binding.edtPhone.getText().toString().length > 12) {
            DialogHelper.helper.showDialog(activity, "Số điện thoại không hợp lệ")
        } else {
            // The registration id is read before the try, but its !! is inside it, so a null id
            // throws there and ends in the catch dialog instead of calling signIn.
            val gcmId = PushRegistry.getRegistrationId(activity)
            try {
                hideKeyboard(binding.edtPhone)
                hideKeyboard(binding.edtPassword)
                val phone = binding.edtPhone.getText().toString()
                // strips control characters and spaces at both ends
                val passsword = Encryptor.encrypt(binding.edtPassword.getText().toString().trim { it <= ' ' })

                // The outcome arrives later on the LiveData observed in observeViewModel, not as a
                // return value.
                viewModel!!.signIn(
                        requireActivity(),
                        phone,
                        passsword,
                        gcmId!!
                )
            } catch (ex: Exception) {
                // an exception without a message falls back to the common error text
                DialogHelper.helper.showDialog(activity, ex.message ?: resources.getString(R.string.label_error_common))
            }
        }
    }

    private fun hideKeyboard(v: View?) {
        // Callers hide for both fields because either one may hold focus.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
    }

    private fun showKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the keyboard for the password field once its step is visible; a keyboard that is
        // already open stays open.
        binding.edtPassword.post {
            binding.edtPassword.requestFocus()
            imm.showSoftInput(binding.edtPassword, 0)
        }
    }

    private fun facebookLogin() {
        // A current Facebook token is logged out before the login flow is launched again, so each
        // tap starts a fresh login; both branches hide the keyboard first.
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null) {
            LoginManager.getInstance().logOut()
            hideKeyboard(binding.edtPhone)
            activity.launchFacebookLogin(this)
        } else {
            hideKeyboard(binding.edtPhone)
            activity.launchFacebookLogin(this)
        }
    }

    private fun googleLogin() {
        // A cached Google account only counts when it has a non-empty id token; then the client is
        // signed out before sign-in is launched again.
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null && !StringUtils.isEmpty(account.idToken)) {
            val googleSignInClient = activity.getGoogleSignInClient()

            if (googleSignInClient != null) {
                val task = googleSignInClient.signOut()
                // Sign-in is launched only after sign-out completes, so it starts from a
                // signed-out client; if the client or the returned task is null, the tap does
                // nothing.
                task?.addOnCompleteListener(activity) {
                    hideKeyboard(binding.edtPhone)
                    activity.launchGoogleSignIn()
                }
            }
        } else {
            hideKeyboard(binding.edtPhone)
            activity.launchGoogleSignIn()
        }
    }

}
