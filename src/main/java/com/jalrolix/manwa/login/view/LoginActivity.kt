/*
 * Runs sign-in for the app: it hosts the login fragments in R.id.container_login and drives Google
 * and Facebook login. setupBinding wires everything up in order: view model, Facebook SDK, Google
 * client and callback manager, the Facebook callback, the first fragment, then the result
 * observers. A Facebook login yields a token directly. A Google login returns through
 * onActivityResult, and its server auth code is exchanged over HTTP for an access token. Both
 * paths need a Firebase push token, taken from PushRegistry or fetched, before calling
 * signInViewModel.loginSocial. The observers save the account and its fields in DefaultPrefs,
 * notify a listener taken from ObjectCache, post LOGIN_SUCCESS over EventBus and close the
 * activity.
 */
package com.jalrolix.manwa.login.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.okhttp.Callback
import com.squareup.okhttp.FormEncodingBuilder
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import com.squareup.okhttp.RequestBody
import com.squareup.okhttp.Response
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.`object`.NotifyEvent
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.ObjectCache
import app.util.PushRegistry
import app.util.UiUtils
import login.LoginFragment
import login.LoginFragment2
import org.json.JSONObject
import app.navigation.FragmentBuilder
import auth.AuthApi as AuthCallbacks
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import app.ui.binding.ActivityLoginAppBinding as ActivityRegisterBinding
class LoginActivity : BaseActivity() {
    /**
     * Stays null until setupBinding runs. Every use goes through ?., so calls made earlier do
     * nothing.
     */
    private var signInViewModel: SignInViewModel? = null
    private var binding: ActivityRegisterBinding? = null
    private var sdkVersion: Int = 0
    /**
     * This instance is replaced in initGoogleSignIn. The Facebook callback is registered
     * afterwards, so it and launchFacebookLogin both use the replacement.
     */
    private var callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var googleSignInClient: GoogleSignInClient? = null
    companion object {
        /**
         * onActivityResult matches this code to pick out the Google sign-in result.
         */
        const val RC_SIGN_IN = 111
    }

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as ActivityRegisterBinding
        signInViewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
        if (supportActionBar != null)
            supportActionBar?.hide()
        // Facebook: the SDK must be initialized before LoginManager is first used below (no
        // init provider of the SDK is registered in this build's manifest).
        FacebookSdk.sdkInitialize(this)
        // Must run before registerFacebookCallback, because it swaps callbackManager. Registering
        // first would attach the callback to the discarded instance.
        initGoogleSignIn()
        // Register the Facebook login callback
        registerFacebookCallback()

        val _bundle: Bundle?
        _bundle = getIntent().getExtras()
        if(_bundle!=null){
            val _screenShow: String? = _bundle.getString("ScreenShow")
            // A missing "ScreenShow" key gives null, and Kotlin's String?.equals returns false for
            // null. So "register" in any case shows LoginFragment, and anything else, including no
            // value, shows LoginFragment2.
            if(_screenShow.equals("Register", ignoreCase = true)){
                addFragment(null, LoginFragment())
            }
            else{
                addFragment(null, LoginFragment2())
            }
        }
        else{
            addFragment(null, LoginFragment2())
        }

        observeLoginState()
    }
    /**
     * The replace is not added to the back stack. Back from this first fragment therefore leaves
     * the activity instead of showing an empty container.
     */
    fun addFragment(bundle: Bundle?, fragment: Fragment?) {
        val builder: FragmentBuilder = FragmentBuilder(
            R.id.container_login,
            supportFragmentManager,
            fragment
        )
            .arguments(bundle)
            .transactionType(FragmentBuilder.TransactionType.REPLACE)
            .animations(R.anim.enter_from_right, R.anim.exit_to_left)
        builder.commit()

    }
    /** replaceFragment under the names the login fragments call. */
    fun replaceWithAnimation(bundle: Bundle?, fragment: Fragment?) = replaceFragment(bundle, fragment)

    fun showFragment(bundle: Bundle?, fragment: Fragment?) = replaceFragment(bundle, fragment)

    /**
     * The same replace as addFragment, but put on the back stack so Back returns to the previous
     * login fragment. replaceWithAnimation and showFragment both route here.
     */
    fun replaceFragment(bundle: Bundle?, fragment: Fragment?) {
        val builder: FragmentBuilder = FragmentBuilder(
            R.id.container_login,
            supportFragmentManager,
            fragment
        )
            .arguments(bundle)
            .transactionType(FragmentBuilder.TransactionType.REPLACE)
            .animations(R.anim.enter_from_right, R.anim.exit_to_left)
        builder.addToBackStack()
            .commit()
    }

    override fun inflateBinding(): ViewBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
    }

    override fun shouldUseFullscreen(): Boolean {
        return true
    }
    private val backClickListener = View.OnClickListener {
        onBackPressed()
    }
    private val closeClickListener = View.OnClickListener {
        onBackPressed()
    }
  private fun observeLoginState() {
        // Success is decided by AccountSession.isLoggedIn after saving the returned data with type
        // "1", not by the response code alone. The code is only forwarded to the listener.
        signInViewModel?.socialLoginResult?.observe(this, Observer { it ->
            AccountSession.getInstance().saveAccountWithType(it.data, "1")
            // The listener is removed from ObjectCache, not read, so it is notified at most once
            // per stored listener. A null result skips the onResult calls.
            val listener = ObjectCache.getInstance().remove("put callback interface") as AuthCallbacks.Listener?
            if (AccountSession.getInstance().isLoggedIn) {
                listener?.onResult(true, it.code)
                DefaultPrefs.putDefaultString(
                    this,
                    "key access token",
                    AccountSession.getInstance().account.getmAccessToken()
                )
                DefaultPrefs.putDefaultString(
                    this,
                    "key userid",
                    AccountSession.getInstance().account.userId.toString() + ""
                )
                // The username entry is always written as an empty string, overwriting any earlier
                // value.
                DefaultPrefs.putDefaultString(
                    this,
                    "key username",
                    ""
                )
                DefaultPrefs.putDefaultString(
                    this,
                    "key mobile",
                    AccountSession.getInstance().account.mobile
                )
                UiUtils.showToast(this, resources.getString(R.string.label_login_success))
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))
                // The activity closes only on success. On failure it stays open so the user can
                // retry.
                finish()
            } else {
                listener?.onResult(false, it.code)
                UiUtils.showToast(this, resources.getString(R.string.label_error_common))
                // Clears the account that saveAccountWithType stored just above, so a failed login
                // leaves no session.
                AccountSession.getInstance().account = null
            }
        })
        // Shows the error's own message when it has one, otherwise the generic error text. It also
        // clears any account.
        signInViewModel?.socialLoginError?.observe(this, Observer {
            UiUtils.showToast(this, it?.message ?: resources.getString(R.string.label_error_common))
            AccountSession.getInstance().account = null
        })
    }
 /**
  * With no stored registration id, the Firebase token is fetched asynchronously. If that fetch
  * fails, loginSocial is never called and no message appears. On success the token is stored after
  * the call, so later logins take the else branch.
  */
 fun loginWithFacebook(token: String) {
        if (PushRegistry.getRegistrationId(this).isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                } else if (task.isSuccessful) {
                    // Get the new FCM registration token
                    val pushToken = task.result
                    signInViewModel?.loginSocial(
                        this,
                        "facebook",
                        token,
                        "1",
                        pushToken!!
                    )
                    PushRegistry.storeRegistrationId(this, pushToken)
                }
            })
        } else {
            signInViewModel?.loginSocial(
                this,
                "facebook",
                token,
                "1",
                PushRegistry.getRegistrationId(this)
            )
        }
    }
   /**
    * The same push-token flow as loginWithFacebook, with provider "google" and both tokens passed
    * through.
    */
   fun loginWithGoogle(accessToken: String, refreshToken: String) {
        if (PushRegistry.getRegistrationId(this).isEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                } else if (task.isSuccessful) {
                    // Get the new FCM registration token
                    val pushToken = task.result
                    signInViewModel?.loginSocial(
                        this,
                        "google",
                        accessToken,
                        refreshToken,
                        pushToken!!
                    )
                    PushRegistry.storeRegistrationId(this, pushToken)
                }
            })
        } else {
            signInViewModel?.loginSocial(
                this,
                "google",
                accessToken,
                refreshToken,
                PushRegistry.getRegistrationId(this)
            )
        }
    }
   /**
    * Called from onCreate. It hides the navigation bar in sticky immersive mode and records the
    * SDK level that onWindowFocusChanged checks.
    */
   fun setupFullscreen() {
        sdkVersion = android.os.Build.VERSION.SDK_INT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener {
        }
    }
    fun getGoogleSignInClient(): GoogleSignInClient? {
        return googleSignInClient
    }
    private fun registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
             override fun onSuccess(result: LoginResult) {
                var token = result.accessToken;
                // An expired Facebook token is dropped silently: no login call and no message.
                // Cancellation is also ignored.
                if (!token.isExpired)
                    loginWithFacebook(token.token)
            }
            override fun onCancel() {
            }
             // Any Facebook SDK error shows the same fixed short toast. The error details are not
             // shown.
             override fun onError(error: FacebookException) {
                Toast.makeText(
                    this@LoginActivity,
                    "Lỗi rồi bạn ơi!\nVui lòng thử lại sau nha",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when Google sign-in failed or was cancelled. The catch
            // below shows its message as a toast.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                // Exchange the server auth code for an OAuth access token
                val client = OkHttpClient()
                val formEncodingBuilder = FormEncodingBuilder()
                    .add("grant_type", "authorization_code")
                    .add("client_id", getString(R.string.default_web_client_id))
                    .add("client_secret", "YOUR_CLIENT_SECRET")
                    .add("redirect_uri", "")
                    .add("code", account.serverAuthCode!!)
                val formBody: RequestBody = formEncodingBuilder.build()
                val request = Request.Builder()
                    .url("https://www.googleapis.com/oauth2/v4/token")
                    .post(formBody)
                    .build()
                // The response is handled on OkHttp's callback thread. Exceptions thrown there are
                // caught inside onResponse, not by the surrounding try, and a failure only reaches
                // the empty onFailure.
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(request: Request?, e: IOException?) {}
                    override fun onResponse(response: Response?) {
                        try {
                            val jsonData = response!!.body().string()
                            val json: JSONObject = JSONObject(jsonData)
                            val token = json.getString("access_token")
                            // The exchanged access token becomes accessToken. The Google ID token,
                            // not a refresh token, is passed in the refreshToken slot. This call
                            // runs on OkHttp's thread, not the main thread.
                            loginWithGoogle(token!!, account.idToken!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Toasts must be shown from the main thread, and onResponse is not on
                            // it.
                            runOnUiThread {
                                UiUtils.showToast(this@LoginActivity, resources.getString(R.string.label_error_common))
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }
    private fun initGoogleSignIn() { // Configure sign-in to request the user's ID, email address, and basic profile. ID and
        // basic profile are included in DEFAULT_SIGN_IN.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestServerAuthCode(getString(R.string.default_web_client_id))
            .build() // Build a GoogleSignInClient with the options specified by gso.
        // The same web client id is used for both the ID token and the server auth code.
        // handleGoogleSignInResult later uses both.
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        // Facebook callback manager
        callbackManager = CallbackManager.Factory.create()
    }
    fun launchGoogleSignIn() {
        // googleSignInClient is set only by initGoogleSignIn in setupBinding. Calling this earlier
        // throws a NullPointerException.
        val signInIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }
    /** launchGoogleSignIn / launchFacebookLogin under the names app.forgotpass.LoginFragment calls. */
    fun startGoogleSignIn() = launchGoogleSignIn()

    /**
     * Overloads loginWithFacebook(String); Kotlin picks this one for a Fragment argument.
     */
    fun loginWithFacebook(fragment: Fragment?) = launchFacebookLogin(fragment)

    fun launchFacebookLogin(fragment: Fragment?) {
        // A non-null fragment is required. Login starts from that fragment with the public_profile
        // and email permissions, on the same callbackManager the callback was registered on.
        LoginManager.getInstance().logInWithReadPermissions(
            fragment!!,
            callbackManager,
            listOf("public_profile", "email")
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so sdkVersion is already set before any later focus change.
        setupFullscreen()
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // sdkVersion is 0 until setupFullscreen runs, so this check fails before then. The
        // hidden-navigation flags are reapplied each time the window regains focus; losing focus
        // changes nothing.
        if (sdkVersion >= 19 && hasFocus) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
