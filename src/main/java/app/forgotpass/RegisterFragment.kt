/*
 * Drives a phone-number sign-up screen. The username, password and confirmation fields are checked
 * in a fixed order, and only input that passes every check goes to the repository's signUp,
 * together with a push identifier. The repository reports back through onAccountLoaded. That
 * method saves the returned account in the shared session and, if the session then counts as
 * logged in, copies the token, user id, username and mobile into preferences, notifies a cached
 * listener and an EventBus, and closes the activity. Binding and presenter are set up in
 * initBinding, so no handler can run before it.
 */
package app.forgotpass

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.`object`.NotifyEvent
import com.vn.fa.base.model.VegaObject
import app.ui.binding.FragmentRegisterBinding
import org.greenrobot.eventbus.EventBus
import api2.ApiClient.RequestType
import auth.AuthApi
import app.util.PushRegistry as AppUtils
import app.util.DefaultPrefs as Preferences
import app.util.ObjectCache
import app.util.AccountSession as SessionManager
import app.util.StringUtils
import app.util.UiUtils as ToastUtils
import app.account.AccountRepository as RegisterPresenter

/**
 * Acts as its own AccountCallbacks, so sign-up results arrive in the override methods at the
 * bottom of the class.
 */
class RegisterFragment : BaseFragment(), AccountCallbacks {
    /**
     * Stays null until initListeners creates it. That same method installs the register button
     * handler, so attemptRegister always runs after it is set.
     */
    private var presenter: RegisterPresenter? = null
    /**
     * Both flags start false, so the first tap on each eye icon takes the reveal branch.
     */
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    /**
     * Assigned in initBinding, and every listener and callback reads it. Reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegisterBinding
    /**
     * Inflates without a parent. initBinding later casts the binding it is handed to
     * FragmentRegisterBinding, so the two types must match.
     */
    override fun provideBinding(): androidx.viewbinding.ViewBinding {
        return FragmentRegisterBinding.inflate(layoutInflater)
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: androidx.viewbinding.ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        // A binding of any other type fails here with ClassCastException, before any listener is
        // installed.
        this.binding = binding as FragmentRegisterBinding
        initListeners()
    }


    private fun initListeners() {
        // A new repository is made on each call and given this fragment as its callback target.
        presenter = RegisterPresenter()
        presenter!!.attach(this)
        binding.etRegisterUsername.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Shows the username clear button only while the field has text. clearUsername empties
            // the field, which fires this again with empty text and hides the button.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    binding.clearRegisterUsername.visibility =
                        View.VISIBLE
                } else {
                    binding.clearRegisterUsername.visibility = View.GONE
                }
            }
        }
        )
        binding.clearRegisterUsername.setOnClickListener { clearUsername() }
        // These two buttons toggle password visibility; they do not clear any text.
        binding.clearRegisterPass.setOnClickListener { togglePasswordVisibility() }
        binding.clearRegisterRepass.setOnClickListener { toggleConfirmPasswordVisibility() }
        // Focus starts on the username field once the view is set up.
        binding.etRegisterUsername.requestFocus()
        binding.btnRegister.setOnClickListener { attemptRegister() }

    }


    private fun clearUsername() {
        binding.etRegisterUsername.setText("")
    }

    private fun togglePasswordVisibility() {
        // The flag, the input type and the eye icon change together: the icon is open after
        // revealing and closed after hiding.
        if (!passwordVisible) {
            passwordVisible = true
            // visible-password variation, so the text is shown in plain form
            binding.etRegisterPassword.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            )
            binding.clearRegisterPass.setImageResource(R.drawable.ic_eye_open)
        } else {
            passwordVisible = false
            // Setting the input type back to the password variation masks the text again.
            binding.etRegisterPassword.setInputType(
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            binding.clearRegisterPass.setImageResource(R.drawable.ic_eye_close)
        }
    }

    /**
     * Same toggle as togglePasswordVisibility, applied to the confirmation field with its own
     * flag.
     */
    private fun toggleConfirmPasswordVisibility() {
        if (!confirmPasswordVisible) {
            confirmPasswordVisible = true
            // visible-password variation, so the text is shown in plain form
            binding.etRegisterRepassword.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            )
            binding.clearRegisterRepass.setImageResource(R.drawable.ic_eye_open)
        } else {
            confirmPasswordVisible = false
            binding.etRegisterRepassword.setInputType(
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            binding.clearRegisterRepass.setImageResource(R.drawable.ic_eye_close)
        }
    }

    private fun attemptRegister() {

        // The checks run in order and stop at the first failure, which shows one short toast.
        // signUp is called only when every check passes.
        if (StringUtils.isBlank(binding.etRegisterUsername.text.toString())) {
            Toast.makeText(activity, "Bạn chưa nhập tên đăng nhập", Toast.LENGTH_SHORT).show()
        }else if (binding.etRegisterUsername.text.length < 10 || binding.etRegisterUsername.text.length >= 12) {
            Toast.makeText(activity, "Bạn cần nhập đúng định dạng số điện thoại", Toast.LENGTH_SHORT).show()
        } else if (StringUtils.isBlank(binding.etRegisterPassword.text.toString())) {
            Toast.makeText(activity, "Bạn chưa nhập mật khẩu", Toast.LENGTH_SHORT).show()
        } else if (binding.etRegisterPassword.text.length < 6) {
            // Only the lower bound is checked here: a 5-character password stops at this branch,
            // while a 6-character one moves on.
            Toast.makeText(activity, "Bạn cần nhập mật khẩu dài từ 6 đến 20 ký tự", Toast.LENGTH_SHORT).show()
        } else if (StringUtils.isBlank(binding.etRegisterRepassword.text.toString())) {
            Toast.makeText(activity, "Bạn chưa nhập lại mật khẩu mới", Toast.LENGTH_SHORT).show()
        } else if (!binding.etRegisterPassword.text.toString().equals(
                binding.etRegisterRepassword.text.toString(), false
            )
        ) {
            // Reached when the two fields differ, with case taken into account, so "Abc123" and
            // "abc123" do not count as a match.
            Toast.makeText(activity, "Mật khẩu nhập lại không khớp", Toast.LENGTH_SHORT).show()
        } else {
            // The push identifier from PushRegistry is sent along with the username and password.
            val fcmId = AppUtils.getIdentificationNotification(activity)
            presenter?.signUp(
                requireActivity(),
                binding.etRegisterUsername.text.toString(),
                binding.etRegisterPassword.text.toString(),
                fcmId
            )
        }
    }

    /**
     * Code 0 is treated as success. A null response or any other code takes the last branch.
     */
    override fun onAccountLoaded(response: VegaObject<Account>?) {
        if (response != null && response.code == 0) {
            // Stores the account in the shared session first, because the isLoggedIn test below
            // reads that session.
            SessionManager.getInstance().saveAccount(response.data, "1")
            // The listener is looked up by key in ObjectCache. If nothing is stored under that key
            // it is null, and the calls on it are skipped.
            val callback: AuthApi.Listener? =
                ObjectCache.get().lookup("put callback interface") as AuthApi.Listener?

            if (SessionManager.getInstance().isLoggedIn()) {
                callback?.onResult(true, response.code)
                // Token, user id, username and mobile are all written to preferences before the
                // activity is finished.
                Preferences.putPreference(
                    activity,
                    "key access token",
                    SessionManager.getInstance().getAccount().getmAccessToken()
                )
                // Prefixing an empty string turns userId into text for storage.
                Preferences.putPreference(
                    activity,
                    "key userid",
                    "" + SessionManager.getInstance().getAccount().userId
                )
                // The stored username comes from the input field, not from the returned account.
                Preferences.putPreference(
                    activity,
                    "key username",
                    binding.etRegisterUsername.text.toString()
                )
                Preferences.putPreference(
                    activity,
                    "key mobile",
                    SessionManager.getInstance().getAccount().mobile
                )
                ToastUtils.show(
                    activity,
                    resources.getString(R.string.label_login_success)
                )
                // Other subscribers learn of the login through this LOGIN_SUCCESS event.
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))

                // Finishing comes last, after every read of the binding and the session.
                requireActivity().finish()

            } else {
                // Success code but no logged-in session: the listener receives false with that
                // code.
                if (callback != null) {
                    callback?.onResult(false, response.code)
                }

                ToastUtils.show(activity, resources.getString(R.string.label_error_common))
                // Clearing the session account undoes the saveAccount call above.
                SessionManager.getInstance().setAccount(null)
            }
        } else {
            // The server message is preferred. The generic error string is used only when the
            // response or its message is null.
            ToastUtils.show(
                activity,
                response?.message ?: resources.getString(R.string.label_error_common)
            )
            // Every failed response also clears the session account.
            SessionManager.getInstance().setAccount(null)
        }
    }

    /**
     * Account updates and other action results are ignored on this screen.
     */
    override fun onAccountUpdated(response: VegaObject<Account>?) {

    }

    override fun onActionResult(requestType: RequestType?) {

    }


}
