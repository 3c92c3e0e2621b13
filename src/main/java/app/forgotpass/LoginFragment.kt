/*
 * Runs a two-step phone login screen. Step one takes a phone number and asks RegisterPresenter to
 * check it; onAccountUpdated then reveals step two. Step two checks the password, encrypts it and
 * passes it to SignInViewModel.signIn. The view model's LiveData streams, observed in
 * observeViewModel, store the session and preferences, notify a cached listener, post
 * LOGIN_SUCCESS and finish the activity. setupViews creates the KeyboardPopup that onResume and
 * onPause then use, so initBinding must have run before the first resume.
 */
package app.forgotpass

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import auth.AuthApi
import app.account.AccountRepository as RegisterPresenter
import api2.ApiClient.RequestType
import crypto.Encryptor
import app.ui.binding.FragmentLoginAppBinding
import app.util.PushRegistry as AppUtils
import app.util.AppUtils2
import app.util.AppUtils3
import app.util.DefaultPrefs as Preferences
import app.util.ObjectCache
import app.util.AccountSession as SessionManager
import app.util.UiUtils as ToastUtils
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
import org.greenrobot.eventbus.EventBus
import androidx.viewbinding.ViewBinding
import ui.keyboard.KeyboardListener
import ui.keyboard.KeyboardPopup

class LoginFragment : BaseFragment(), AccountCallbacks, KeyboardListener {

    /**
     * Host activity, cast from requireActivity in initBinding; because it is lateinit, any read
     * before initBinding throws.
     */
    private lateinit var activity: LoginActivity
    private lateinit var loginBinding: FragmentLoginAppBinding
    /**
     * Stays null until initBinding; attemptLogin dereferences it with !!, and observeViewModel
     * registers nothing while it is null.
     */
    private var viewModel: SignInViewModel? = null
    /**
     * Whether etPassword currently shows plain text; only the ivShowPass click handler flips it.
     */
    private var passwordVisible = false
    /**
     * Created and attached in setupViews; the btnContinue handler dereferences it with !!.
     */
    private var presenter: RegisterPresenter? = null
    /**
     * Created in setupViews; onPause and onResume use it with !!, so setupViews must run before
     * either lifecycle callback.
     */
    private var controller: KeyboardPopup? = null
    /**
     * Set true when etUsername gains focus and false when etPassword gains focus; onResume reads
     * it to put focus back in the matching field.
     */
    private var usernameFocused: Boolean = false

    /**
     * initBinding casts the binding it receives to FragmentLoginAppBinding, so this must keep
     * returning that type.
     */
    override fun provideBinding(): ViewBinding {
        return FragmentLoginAppBinding.inflate(layoutInflater)
    }

    /**
     * Empty, so request-type results reported through this callback have no effect on the screen.
     */
    override fun onActionResult(requestType: RequestType?) {

    }

    /**
     * The order matters. loginBinding and viewModel must be set before setupViews and the listeners
     * read them, and observeViewModel needs viewModel to be non-null or it registers nothing.
     */
    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        loginBinding = binding as FragmentLoginAppBinding
        viewModel = ViewModelProvider(this)[SignInViewModel::class.java]
        activity = requireActivity() as LoginActivity
        setupViews()
        setupListeners()
        observeViewModel()
    }


    /**
     * Checks run in order and stop at the first failure: blank username, blank password, then
     * username length. Only input that passes all three reaches signIn.
     */
    private fun attemptLogin() {
        if (AppUtils3.isBlank(loginBinding.etUsername.text.toString())) {
            AppUtils2.showErrorToast(activity, "Bạn chưa nhập tên đăng nhập")
        } else if (AppUtils3.isBlank(loginBinding.etPassword.text.toString())) {
            AppUtils2.showErrorToast(activity, "Bạn chưa nhập mật khẩu")
        } else {
            // Xác thực số điện thoại (10-12 chữ số)
            if (loginBinding.etUsername.getText().toString().length in 10..12) {
                // Fetched from AppUtils.getIdentificationNoti and passed unchanged as the last
                // signIn argument.
                val identificationNoti = AppUtils.getIdentificationNoti(this.activity)
                try {
                    // Both fields are cleared of the keyboard because either one may hold focus
                    // when login is triggered by the button or the IME action.
                    hideKeyboard(loginBinding.etUsername)
                    hideKeyboard(loginBinding.etPassword)
                    // The password is trimmed of characters up to ' ' (spaces and control
                    // characters) before encryption. No result is read here; the observers from
                    // observeViewModel handle the outcome.
                    viewModel!!.signIn(
                        requireActivity(),
                        loginBinding.etUsername.text.toString(),
                        Encryptor.encrypt(
                            loginBinding.etPassword.text.toString().trim { it <= ' ' }),
                        identificationNoti
                    )
                } catch (e: java.lang.Exception) {
                    e.message!!
                }
            } else {
                AppUtils2.showErrorToast(activity, "Số điện thoại không hợp lệ")
            }
        }
    }

    /**
     * Uses the given view's window token. A null view passes a null token.
     */
    private fun hideKeyboard(view: View?) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Both branches hide the keyboard and delegate to activity.loginWithFacebook(this). They
     * differ only in that an existing Facebook access token is logged out first.
     */
    private fun loginWithFacebook() {
        val accessToken = AccessToken.getCurrentAccessToken()

        if (accessToken != null) {
            // Người dùng đã đăng nhập bằng Facebook
            // Cần logout Facebook trước khi đăng nhập lại
            LoginManager.getInstance().logOut()
            hideKeyboard(this.loginBinding.etUsername)
            activity.loginWithFacebook(this)
        } else {
            // Không có token fb: Đăng nhập như cũ.
            hideKeyboard(this.loginBinding.etUsername)
            activity.loginWithFacebook(this)
        }
    }

    /**
     * With no last Google account, or with a blank idToken, sign-in starts at once. Otherwise the
     * activity's client signs out first, and the new sign-in starts only in the completion
     * listener. If getGoogleSignInClient returns null, nothing happens.
     */
    private fun signInWithGoogle() {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account == null || AppUtils3.isBlank(account.idToken)) {
            // Không có tài khoản hoặc thiếu token: Đăng nhập như cũ.
            hideKeyboard(this.loginBinding.etUsername)
            activity.startGoogleSignIn()
        } else {
            // Người dùng đã đăng nhập Google và có token:
            val googleSignInClient = activity.getGoogleSignInClient()
            if (googleSignInClient != null) {
                // The listener is registered against the activity, which scopes it to that
                // activity's lifecycle.
                googleSignInClient
                    .signOut()
                    ?.addOnCompleteListener(
                        activity
                    ) { // Sau khi logout hoàn tất, bắt đầu quá trình đăng nhập mới.
                        hideKeyboard(this.loginBinding.etUsername)
                        activity.startGoogleSignIn()
                    }
            }
        }
    }

    /**
     * Empty: loaded-account callbacks change nothing on this screen.
     */
    override fun onAccountLoaded(objectVega: VegaObject<Account>?) {

    }

    /**
     * Registers three observers with the fragment itself as lifecycle owner: a sign-in response,
     * an error message, and an exception signal. The latter two clear the session account.
     */
    private fun observeViewModel() {

        viewModel?.signInResult?.observe(
            this,
            Observer { response ->
                SessionManager.getInstance().saveAccount(response.data, "1")
                // The listener may be missing from ObjectCache, so each call on it uses ?. and
                // login handling goes on without it.
                val callback =
                    ObjectCache.getInstance().get("put callback interface") as AuthApi.Listener?
                if (SessionManager.getInstance().isLoggedIn()) {
                    callback?.onResult(true, response.code)
                    // Writes four preferences: access token, user id as text, the typed username,
                    // and mobile. setupViews reads the saved username back to prefill the next
                    // login.
                    Preferences.putPreference(
                        activity,
                        "key access token",
                        SessionManager.getInstance().account.getmAccessToken()
                    )
                    Preferences.putPreference(
                        activity,
                        "key userid",
                        "" + SessionManager.getInstance().account.userId
                    )

                    Preferences.putPreference(
                        activity,
                        "key username",
                        loginBinding.etUsername.text.toString()
                    )
                    Preferences.putPreference(
                        activity,
                        "key mobile",
                        SessionManager.getInstance().account.mobile
                    )
                    ToastUtils.showToast(
                        activity,
                        (resources.getString(R.string.label_login_success))
                    )
                    // The event is posted before finish, so subscribers hear of the login while
                    // the activity is still finishing.
                    EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))
                    requireActivity().finish()
                } else {
                    // A response whose saved account does not count as logged in reports false to
                    // the listener and shows the generic error.
                    callback?.onResult(false, response.code)
                    val message =
                        resources.getString(R.string.label_error_common)
                    AppUtils2.showErrorToast(activity, message)
                    SessionManager.getInstance().setAccount(null)
                }
            })

        // A null message falls back to the generic error string.
        viewModel?.errorMessage?.observe(this, Observer { message ->
            AppUtils2.showErrorToast(
                activity,
                message ?: resources.getString(R.string.label_error_common)
            )
            SessionManager.getInstance().setAccount(null)
        })

        // Every emission shows the fixed wrong-password toast, whatever value it carries.
        viewModel?.exceptionMessage?.observe(this, Observer {
            AppUtils2.showErrorToast(
                activity, "Mật khẩu không đúng"
            )
            SessionManager.getInstance().setAccount(null)
        })

    }

    /**
     * Attaches the presenter, focuses the username field, and queues the keyboard. If a username
     * was saved earlier, it fills the field and moves focus to the password.
     */
    private fun setupViews() {
        presenter = RegisterPresenter()
        presenter!!.attachView(this)
        loginBinding.etUsername.requestFocus()
        controller = KeyboardPopup(activity)

        // Posting defers showKeyboard until the layout has been attached and processed.
        loginBinding.mainLayout.post(Runnable {
            controller!!.showKeyboard()
        })


        val userName =
            Preferences.getPreferenceText(MangaApplication.getInstance(), "key username")
        if (!AppUtils3.isBlank(userName)) {
            loginBinding.etUsername.setText(userName)
            loginBinding.etPassword.requestFocus()
        }

        // HTML font tags colour parts of the welcome text; ivCloseLogin restores the same markup
        // when going back to step one.
        loginBinding.txtWelcome.setText(Html.fromHtml("<font color='#231F20'>Chào mừng bạn đến với</font><font color='#EE0033'> Comixa!<br></font><font color='#231F20'>Đăng nhập để đồng bộ tài khoản và lưu lịch sử đọc nhé!</font>"))
        loginBinding.tvPolicyAndTerm.setText(Html.fromHtml("<font color='#EE0033'>Điều khoản sử dụng và Chính sách bảo mật của Northwind</font>"))

    }

    override fun onDestroy() {
        // The keyboard popup is dismissed before super.onDestroy tears the fragment down.
        controller?.dismissKeyboard()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Detaching the listener stops keyboard-height callbacks while the fragment is paused.
        controller!!.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        controller!!.setListener(this)
        // setupViews focuses etUsername before setupListeners adds the focus listener, so this
        // flag stays false at first. Until the user focuses etUsername, resume moves focus to
        // etPassword.
        if (usernameFocused) {
            loginBinding.etUsername.requestFocus()
        } else {
            loginBinding.etPassword.requestFocus()
        }
    }

    /**
     * Wires every button, text watcher, focus listener and IME action on the screen.
     */
    private fun setupListeners() {
        loginBinding.btnLogin.setOnClickListener {
            attemptLogin()
        }

        loginBinding.btnForgotPassword.setOnClickListener {
            activity.replaceWithAnimation(null, ForgetPhoneFragment())
        }

        // Runs once at setup to cover text prefilled by setupViews. The watcher below is added
        // afterwards, so it does not fire for that text.
        if (loginBinding.etUsername.getText().toString().length > 0) {
            loginBinding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
            loginBinding.btnContinue.setTextColor(resources.getColor(R.color.white))
            loginBinding.btnContinue.isEnabled = true
        }

        loginBinding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The clear button shows for any username text, but btnContinue enables only at 10 or
            // more characters. For example, 9 characters leave it disabled and 10 enable it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    loginBinding.clearTextUser.setVisibility(View.VISIBLE)
                    if (loginBinding.etUsername.getText().length >= 10) {
                        loginBinding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
                        loginBinding.btnContinue.setTextColor(resources.getColor(R.color.white))
                        loginBinding.btnContinue.isEnabled = true
                    } else {
                        loginBinding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                        loginBinding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                        loginBinding.btnContinue.isEnabled = false
                    }
                } else {

                    loginBinding.clearTextUser.setVisibility(View.GONE)
                    loginBinding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    loginBinding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    loginBinding.btnContinue.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The clear button shows only while the field is focused and not empty. Gaining focus also
        // records that the username field was the last one used.
        loginBinding.etUsername.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // EditText etUsername được focus
                if (loginBinding.etUsername.text.length > 0) loginBinding.clearTextUser.visibility =
                    View.VISIBLE
                usernameFocused = true

            } else {
                // EditText etUsername mất focus
                loginBinding.clearTextUser.visibility = View.GONE
            }
        }
        loginBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // btnLogin enables for any non-empty password; attemptLogin still rejects blank input
            // on its own.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (loginBinding.etPassword.text.toString().length > 0) {
                    loginBinding.btnLogin.setBackgroundResource(R.drawable.background_btn_login_selected)
                    loginBinding.btnLogin.setTextColor(resources.getColor(R.color.white))
                    loginBinding.btnLogin.isEnabled = true
                } else {
                    loginBinding.btnLogin.setBackgroundResource(R.drawable.background_btn_login_default)
                    loginBinding.btnLogin.setTextColor(resources.getColor(R.color.color_text_view_more))
                    loginBinding.btnLogin.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        loginBinding.etPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                usernameFocused = false
            }
        }
        loginBinding.clearTextUser.setOnClickListener { loginBinding.etUsername.setText("") }
        // Changing inputType can reset the cursor, so each branch moves the selection back to the
        // end of any existing text.
        loginBinding.ivShowPass.setOnClickListener {
            if (!passwordVisible) {
                passwordVisible = true
                loginBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                loginBinding.ivShowPass.setImageResource(R.drawable.ic_eye_open)
                if (loginBinding.etPassword.text.length > 0) {
                    loginBinding.etPassword.setSelection(loginBinding.etPassword.text.length)
                }
            } else {
                passwordVisible = false
                loginBinding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                loginBinding.ivShowPass.setImageResource(R.drawable.ic_eye_close)
                if (loginBinding.etPassword.text.length > 0) {
                    loginBinding.etPassword.setSelection(loginBinding.etPassword.text.length)
                }
            }
        }



        // SEND on the username moves focus to the password and consumes the event. Other actions
        // return false and keep their default handling.
        loginBinding.etUsername.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                loginBinding.etPassword.requestFocus()
                return@setOnEditorActionListener true
            }
            false
        }
        // SEND on the password submits, the same as tapping btnLogin.
        loginBinding.etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                attemptLogin()
                return@setOnEditorActionListener true
            }
            false
        }
        // Builds a fresh dialog on every tap: no title, a transparent background, and a slide
        // animation. The WebView has JavaScript and DOM storage on, and its WebViewClient keeps
        // navigation inside the view. Tapping outside, on viewParent, or on tvAccept dismisses it.
        loginBinding.tvPolicyAndTerm.setOnClickListener {

            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_policy)
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val viewParent = dialog.findViewById<View>(R.id.viewParent)
            val webPolicy = dialog.findViewById<WebView>(R.id.webPolicy)
            val tvAccept = dialog.findViewById<TextView>(R.id.tvAccept)
            webPolicy.settings.defaultFontSize = 14
            webPolicy.settings.javaScriptEnabled = true
            webPolicy.webViewClient = WebViewClient()
            webPolicy.settings.domStorageEnabled = true
            webPolicy.settings.loadsImagesAutomatically = true
            webPolicy.loadUrl("http://comixa.example/quy-che-su-dung-app-popup")
            viewParent.setOnClickListener { dialog.dismiss() }
            tvAccept.setOnClickListener { dialog.dismiss() }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
        // Sends the typed number for checking; onAccountUpdated switches to the password step when
        // the result code is 0.
        loginBinding.btnContinue.setOnClickListener {
            presenter!!.checkPhoneAccount(requireActivity(), loginBinding.etUsername.getText().toString())
        }
        loginBinding.btnLoginGG.setOnClickListener {
            signInWithGoogle()
        }
        loginBinding.btnLoginFB.setOnClickListener { loginWithFacebook() }

        // On step one, close hides the keyboard and finishes the activity. On step two, it
        // restores the welcome text and returns to step one.
        loginBinding.ivCloseLogin.setOnClickListener {
            if (loginBinding.lnlStep1.getVisibility() == View.VISIBLE) {
                hideKeyboard(loginBinding.etUsername)

                hideKeyboard(loginBinding.etPassword)
                activity.finish()
            } else {
                loginBinding.txtWelcome.setVisibility(View.VISIBLE)
                loginBinding.lnlPhone.setVisibility(View.GONE)
                loginBinding.txtWelcome.setText(Html.fromHtml("<font color='#231F20'>Chào mừng bạn đến với</font><font color='#EE0033'> Comixa!<br></font><font color='#231F20'>Đăng nhập để đồng bộ tài khoản và lưu lịch sử đọc nhé!</font>"))
                loginBinding.lnlStep1.setVisibility(View.VISIBLE)
                loginBinding.lnlStep2.setVisibility(View.GONE)
            }
        }

        // Taps on the background or content area hide the keyboard, whichever field holds it.
        loginBinding.imgBackground.setOnClickListener {
            hideKeyboard(loginBinding.etUsername)
            hideKeyboard(loginBinding.etPassword)

        }

        loginBinding.contentLayout.setOnClickListener {
            hideKeyboard(loginBinding.etUsername)
            hideKeyboard(loginBinding.etPassword)
        }


    }


    /**
     * A code of 0 moves to step two and shows the entered number in red. Any other code, or a null
     * object, shows the server message or the generic error.
     */
    override fun onAccountUpdated(objectVega: VegaObject<Account>?) {
        if (objectVega != null && objectVega.code == 0) {
            loginBinding.etPassword.requestFocus()
            showKeyboard()
            loginBinding.lnlStep1.setVisibility(View.GONE)
            loginBinding.lnlStep2.setVisibility(View.VISIBLE)
            loginBinding.txtWelcome.setVisibility(View.GONE)
            loginBinding.lnlPhone.setVisibility(View.VISIBLE)
            loginBinding.txtPhone.setText(Html.fromHtml("<font color='#EE0033'>" + loginBinding.etUsername.getText() + "</font>"))
        } else {
            AppUtils2.showErrorToast(activity, objectVega?.message ?: resources.getString(R.string.label_error_common))
        }
    }

    /**
     * Empty: keyboard height changes do not affect the layout.
     */
    override fun onKeyboardHeightChanged(portraitHeight: Int, landscapeHeight: Int) {

    }

    /**
     * Posting runs focus and the forced keyboard after the view finishes pending work, so the
     * keyboard opens on the password field that step two just revealed.
     */
    private fun showKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        loginBinding.etPassword.post {
            loginBinding.etPassword.requestFocus()
            imm.showSoftInput(loginBinding.etPassword, InputMethodManager.SHOW_FORCED)
        }
    }

}
