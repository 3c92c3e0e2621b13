/*
 * Drives a registration-style screen. The user enters a phone number, a password and its
 * confirmation, and submitLogin checks them locally before passing them, with the push
 * registration id, to AccountRepository.signUp. setupBinding stores the inflated binding and then
 * calls setupViews, which creates the repository, attaches this fragment as its AccountView and
 * wires the field listeners. The reply arrives in onAccountLoaded, which saves the account in
 * AccountSession, writes session values to default preferences, notifies any listener waiting in
 * ObjectCache, and closes the activity on success.
 */
package login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import api2.ApiClient
import app.bindings.FragmentLoginBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.`object`.NotifyEvent
import com.vn.fa.base.model.VegaObject
import org.greenrobot.eventbus.EventBus
import app.account.AccountRepository
import app.util.AccountSession
import app.util.DefaultPrefs
import app.util.ObjectCache
import app.util.PushRegistry
import app.util.StringUtils
import app.util.UiUtils
import auth.AuthApi as AuthCallbacks
import androidx.viewbinding.ViewBinding

class LoginFragment : BaseFragment(), AccountView {

    /**
     * Assigned in setupBinding. Any listener or callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginBinding
    /**
     * Tracks whether the password field shows plain text. It starts false, so the first tap on the
     * toggle unmasks the field.
     */
    private var passwordVisible = false;
    private var confirmPasswordVisible = false;
    /**
     * Created in setupViews. Calls made through ?. are skipped while it is still null.
     */
    private var loginService: AccountRepository? = null


    override fun createBinding(): ViewBinding {
        return FragmentLoginBinding.inflate(layoutInflater)
    }

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        // The cast holds because createBinding only inflates FragmentLoginBinding. It must run
        // before setupViews, which reads the field.
        this.binding = binding as FragmentLoginBinding
        setupViews()

    }

    /**
     * Handles the repository's account reply; only code 0 counts as a server success. On success
     * the session state decides between storing credentials and finishing the activity, or
     * reporting an error and clearing the account.
     */
    override fun onAccountLoaded(model: VegaObject<Account>?) {
        if (model != null && model.getCode() == 0) {
            AccountSession.getInstance().saveAccountWithType(model.getData(), "1")
            // remove takes the listener out of the cache, so it is notified at most once. The
            // value is null when nothing was registered under that key.
            val accessListener =
                ObjectCache.getInstance().remove("put callback interface") as AuthCallbacks.Listener?
            if (AccountSession.getInstance().isLoggedIn()) {
                if (accessListener != null) {
                    accessListener.onResult(true, model.getCode())

                }

                DefaultPrefs.putDefaultString(
                    activity,
                    "key access token",
                    AccountSession.getInstance().account.getmAccessToken()
                )

                DefaultPrefs.putDefaultString(
                    activity,
                    "key userid",
                    AccountSession.getInstance().account.userId.toString() + ""
                )

                // The stored username is the raw phone text the user typed, not a field from the
                // returned account.
                DefaultPrefs.putDefaultString(
                    activity,
                    "key username",
                    binding.phoneInput.text.toString()
                )

                DefaultPrefs.putDefaultString(
                    activity,
                    "key mobile",
                    AccountSession.getInstance().account.mobile
                )

                UiUtils.showToast(
                    activity,
                    resources.getString(R.string.label_login_success)
                )
                // The event is posted before finish, so subscribers learn of the login while the
                // activity is still closing.
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS))
                requireActivity().finish()
            } else {
                if (accessListener != null) {
                    accessListener.onResult(false, model.getCode())

                }

                UiUtils.showToast(
                    activity,
                    resources.getString(R.string.label_error_common)
                )
                // Clearing the account keeps a session that failed the check from lingering.
                AccountSession.getInstance().setAccount(null)
            }
        } else {
            // Covers a null reply or a non-zero code. The server message is shown when present,
            // otherwise the generic error. The cached listener is not removed or notified on this
            // path.
            UiUtils.showToast(
                activity,
                model?.getMessage()
                    ?: resources.getString(R.string.label_error_common)
            )
            AccountSession.getInstance().setAccount(null)
        }
    }

    /**
     * Left empty: account updates and request starts cause no change on this screen.
     */
    override fun onAccountUpdated(response: VegaObject<Account>?) {


    }

    override fun onRequestStarted(requestType: ApiClient.RequestType?) {

    }


    private fun clearPhoneInput(view: View) {
        binding.phoneInput.setText("")
    }

    private fun togglePasswordVisibility(view: View) {
        if (!passwordVisible) {
            passwordVisible = true
            // The visible-password variation shows the input unmasked
            binding.passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.passwordToggle.setImageResource(R.drawable.ic_eye_open)
        } else {
            passwordVisible = false
            binding.passwordInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.passwordToggle.setImageResource(R.drawable.ic_eye_close)
        }
    }

    private fun toggleConfirmPasswordVisibility(view: View) {
        if (!confirmPasswordVisible) {
            confirmPasswordVisible = true
            binding.confirmPasswordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.confirmPasswordToggle.setImageResource(R.drawable.ic_eye_open)
        } else {
            confirmPasswordVisible = false
            binding.confirmPasswordInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.confirmPasswordToggle.setImageResource(R.drawable.ic_eye_close)
        }
    }

    private fun onSubmitClick(view: View) {
        submitLogin()
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. The order is:
     * phone empty, phone length, password empty, password shorter than 6, confirmation empty, then
     * mismatch. For example, "0912345678" has 10 characters and passes the length check, while a
     * 9- or 12-character entry gets the format toast.
     */
    private fun submitLogin() {
        if (StringUtils.isEmpty(binding.phoneInput.text.toString())) {
            Toast.makeText(
                activity,
                "Bạn chưa nhập tên đăng nhập",
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.phoneInput.text.length >= 10 && binding.phoneInput.text.length < 12) {
            if (StringUtils.isEmpty(binding.passwordInput.text.toString())) {
                Toast.makeText(activity, "Bạn chưa nhập mật khẩu", Toast.LENGTH_SHORT).show()
            } else if (binding.passwordInput.text.length < 6) {
                Toast.makeText(
                    activity,
                    "Bạn cần nhập mật khẩu dài từ 6 đến 20 ký tự",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (StringUtils.isEmpty(binding.confirmPasswordInput.text.toString())) {
                Toast.makeText(
                    activity,
                    "Bạn chưa nhập lại mật khẩu mới",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding.passwordInput.text.toString().equals(binding.confirmPasswordInput.text.toString(), false)) {
                // Reached only when both password fields match exactly; equals with ignoreCase
                // false makes the comparison case-sensitive.
                val regId = PushRegistry.getRegistrationId(activity)
                // Results return through the AccountView callbacks, not a return value.
                loginService?.signUp(
                    requireActivity(),
                    binding.phoneInput.text.toString(),
                    binding.passwordInput.text.toString(),
                    regId
                )
            } else {
                Toast.makeText(
                    activity,
                    "Mật khẩu nhập lại không khớp",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                activity,
                "Bạn cần nhập đúng định dạng số điện thoại",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    private fun setupViews() {

        // attachView(this) registers this fragment as the view that receives the repository's
        // callbacks.
        loginService = AccountRepository()
        loginService?.attachView(this)
        // Keeps the clear button visible only while the phone field holds text, so it hides again
        // after clearPhoneInput empties the field.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    binding.clearPhoneButton.visibility = View.VISIBLE
                } else {
                    binding.clearPhoneButton.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.clearPhoneButton.setOnClickListener {
            clearPhoneInput(it)
        }

        binding.passwordToggle.setOnClickListener {
            togglePasswordVisibility(it)
        }

        binding.confirmPasswordToggle.setOnClickListener {
            toggleConfirmPasswordVisibility(it)
        }

        // Puts the cursor in the phone field, the first value submitLogin checks.
        binding.phoneInput.requestFocus()

        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

}
