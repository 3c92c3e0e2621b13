/*
 * Presents a change-password form with three password fields, checks the entries locally and posts
 * the encrypted old and new passwords to the server. initBinding casts the binding and runs
 * setupViews, which wires the toolbar, the offline retry, IME chaining, the eye toggles and the
 * submit button. Both the submit button and the send action on the last field call validateInput,
 * which either toasts the first failed check or encrypts the trimmed passwords and passes them to
 * changePassword. A KeyboardPopup made on the first setup opens the keyboard and, while the
 * fragment is resumed, reports its height so the logo can hide.
 */
package changepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.vn.fa.base.model.VegaObject
import crypto.Encryptor
import app.ui.binding.ChangePassFragmentBinding
import net.ixtemex.HttpMethod
import ui.keyboard.KeyboardListener
import ui.keyboard.KeyboardPopup
import network.NetworkUtils
import net.rentarex.BaseRequest
import app.util.StringUtils

/**
 * Registers itself as the KeyboardListener of its KeyboardPopup in onResume, and clears that
 * registration in onPause.
 */
class ChangePasswordFragment : BaseFragment(), KeyboardListener {
    private lateinit var binding: ChangePassFragmentBinding
    /**
     * Records whether the last toggled field was shown; each eye icon reads its own field's state.
     */
    private var passwordVisible: Boolean = false
    /**
     * Created once, on the first setupViews. onPause, onResume and onDestroy dereference it with
     * !!, so they throw if setupViews never ran.
     */
    private var keyboardHelper: KeyboardPopup? = null
    /**
     * Holds the binding that setupViews last ran with. The retry path runs setupViews again with
     * the same binding, so the comparison below keeps a second KeyboardPopup and a duplicate
     * TextWatcher from being added.
     */
    private var setUpBinding: ChangePassFragmentBinding? = null

    override fun provideBinding(): ViewBinding = ChangePassFragmentBinding.inflate(layoutInflater)

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        // Throws ClassCastException unless the binding passed in is a ChangePassFragmentBinding.
        this.binding = binding as ChangePassFragmentBinding
        setupViews(savedInstanceState)
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        binding.toolbar.titleText.text = getString(R.string.label_change_password)
        binding.toolbar.actionButton.visibility = View.GONE
        // Only shows the offline overlay. The rest of the setup still runs, so the form is wired
        // even while the overlay covers it.
        if (!NetworkUtils.isConnected(activity)) {
            binding.noNetworkLayout.container.visibility = View.VISIBLE
        }
        // Retry the setup once the network is available again
        getRetryView()!!.setOnClickListener {
            if (NetworkUtils.isConnected(activity)) {
                // Runs the whole setup again. Click and editor listeners are replaced rather than
                // stacked, and firstSetup is false, so the helper and the watcher are kept.
                initBinding(savedInstanceState, binding)
                binding.noNetworkLayout.container.visibility = View.GONE
            } else {
                showMessage(getString(R.string.label_not_connected))
            }
        }

        // Uses an identity check, so the result is true only the first time this binding object
        // comes through.
        val firstSetup = setUpBinding !== binding
        setUpBinding = binding
        if (firstSetup) {
            keyboardHelper = KeyboardPopup(activity)
        }
        // The post defers showKeyboard until the content view has been laid out. It runs again on
        // each retry.
        binding.contentLayout.post({
            keyboardHelper!!.showKeyboard()
        })

        // Only the old-password field restyles the button, and only by whether it is empty. The
        // button stays clickable in both states, and validateInput handles empty fields.
        if (firstSetup) binding.oldPassEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var buttonPressState = s.isNotEmpty()
                if (buttonPressState) {
                    binding.changePassButton.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.changePassButton.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.changePassButton.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.changePassButton.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }
        })
        // Returning true consumes the send action so focus moves down the fields in order: old,
        // new, confirm.
        binding.oldPassEdit.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                binding.newPassEdit.requestFocus()
                true
            } else {
                false
            }
        }
        binding.newPassEdit.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                binding.reNewPassEdit.requestFocus()
                true
            } else {
                false
            }
        }
        // Send on the last field submits the form, just as the button does.
        binding.reNewPassEdit.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                validateInput()
                true
            } else {
                false
            }
        }
        binding.changePassButton.setOnClickListener {
            validateInput()
        }

        binding.toolbar.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // A null transformationMethod means the text is shown in plain form. Any other
        // PasswordTransformationMethod state means it is masked.
        binding.viewOldPassIcon.setOnClickListener {
            // If the password is currently visible, hide it
            if (binding.oldPassEdit.transformationMethod !is PasswordTransformationMethod) {
                passwordVisible = false
                binding.viewOldPassIcon.setImageResource(R.drawable.ic_eye_close)
                binding.oldPassEdit.transformationMethod = PasswordTransformationMethod()
            }
            // If the password is currently hidden, show it
            else {
                passwordVisible = true
                binding.viewOldPassIcon.setImageResource(R.drawable.ic_eye_open)
                binding.oldPassEdit.transformationMethod = null
            }
            // Move the cursor to the end of the text
            if (binding.oldPassEdit.text.isNotEmpty()) {
                binding.oldPassEdit.setSelection(binding.oldPassEdit.text.length)
            }
        }

        binding.viewNewPassIcon.setOnClickListener {
            // If the password is currently visible, hide it
            if (binding.newPassEdit.transformationMethod !is PasswordTransformationMethod) {
                passwordVisible = false
                binding.viewNewPassIcon.setImageResource(R.drawable.ic_eye_close)
                binding.newPassEdit.transformationMethod = PasswordTransformationMethod()
            }
            // If the password is currently hidden, show it
            else {
                passwordVisible = true
                binding.viewNewPassIcon.setImageResource(R.drawable.ic_eye_open)
                binding.newPassEdit.transformationMethod = null
            }
            // Move the cursor to the end of the text
            if (binding.newPassEdit.text.isNotEmpty()) {
                binding.newPassEdit.setSelection(binding.newPassEdit.text.length)
            }
        }

        // Same toggle as the two above, but any exception is printed and the field is left as it
        // was.
        binding.viewReNewPassIcon.setOnClickListener {
            // If the password is currently visible, hide it
            try {
                if (binding.reNewPassEdit.transformationMethod !is PasswordTransformationMethod) {
                    passwordVisible = false
                    binding.viewReNewPassIcon.setImageResource(R.drawable.ic_eye_close)
                    binding.reNewPassEdit.transformationMethod = PasswordTransformationMethod()
                }
                // If the password is currently hidden, show it
                else {
                    passwordVisible = true
                    binding.viewReNewPassIcon.setImageResource(R.drawable.ic_eye_open)
                    binding.reNewPassEdit.transformationMethod = null
                }
                // Move the cursor to the end of the text
                if (binding.reNewPassEdit.text.isNotEmpty()) {
                    binding.reNewPassEdit.setSelection(binding.reNewPassEdit.text.length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    /**
     * For example, a reported height of 600 hides the logo, while 0 or 150 shows it again.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height > 150) {
            binding.logoImage.visibility = View.GONE
        } else {
            binding.logoImage.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the popup when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper!!.dismissKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Cleared here and set again in onResume, so height callbacks that touch binding arrive
        // only while the fragment is resumed.
        keyboardHelper!!.listener = null
    }

    override fun onResume() {
        super.onResume()
        keyboardHelper!!.listener = this
    }

    /**
     * Checks run in a fixed order, and only the first failure is toasted: old pass present, new
     * pass present, trimmed new length within 6..20 inclusive, confirmation present, confirmation
     * equals new, new differs from old. Here, trim { it <= ' ' } strips every char up to the space
     * code, control chars included. For example, "abcde " trims to 5 and is rejected, while
     * "abcdef" passes.
     */
    private fun validateInput() {
        if (!StringUtils.isEmpty(binding.oldPassEdit.text.toString())) {
            if (!StringUtils.isEmpty(binding.newPassEdit.text.toString())) {

                // Length is counted after trimming, on the same text that is encrypted and sent.
                if (binding.newPassEdit.text.toString().trim { it <= ' ' }.length in 6..20) {
                    if (!StringUtils.isEmpty(binding.reNewPassEdit.text.toString())) {
                        // Case matters here and in the next check.
                        if (binding.reNewPassEdit.text.toString().equals(binding.newPassEdit.text.toString(), false)) {
                            if (!binding.oldPassEdit.text.toString().equals(binding.newPassEdit.text.toString(), false)) {
                                // If Encryptor.encrypt throws, no request is sent and nothing is
                                // shown.
                                try {
                                    val currentPass = Encryptor.encrypt(binding.oldPassEdit.text.toString().trim { it <= ' ' })
                                    val newPass = Encryptor.encrypt(binding.newPassEdit.text.toString().trim { it <= ' ' })
                                    changePassword(currentPass, newPass)
                                } catch (e: Exception) {
                                }
                            } else {
                                Toast.makeText(activity, "Mật khẩu mới không được trùng khớp với mật khẩu cũ", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(activity, "Mật khẩu mới chưa khớp", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, "Bạn chưa nhập lại mật khẩu mới", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, "Mật khẩu mới phải lớn hơn 6 ký tự", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(activity, "Bạn chưa nhập mật khẩu mới", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, "Bạn chưa nhập mật khẩu cũ", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The encrypted passwords travel as request headers, not in a body.
     */
    private fun changePassword(currentPass: String, newPass: String) {
        var headers: MutableMap<String, String> = mutableMapOf()
        headers["current_pass"] = currentPass.trim { it <= ' ' }
        headers["new_pass"] = newPass.trim { it <= ' ' }
        // The !! throws if no ApiClient instance exists. load() starts the request after the
        // builder has collected the headers, the response type, the method and the callback.
        ApiClient.getInstance()!!
            .buildRequest(ApiClient.RequestType.POST_CHANGEPASS)
            .setHeaders(headers)
            .setResponseType(VegaObjectTypeToken().type)
            .setMethod(HttpMethod.POST)
            .appendCallback(object : BaseRequest.Callback<VegaObject<*>> {
                override fun onSuccess(response: VegaObject<*>) {
                    // If the fragment has left its activity by the time the reply arrives, the
                    // reply is dropped.
                    val host = activity ?: return
                    if (!StringUtils.isEmpty(response.message)) {
                        Toast.makeText(host, response.message, Toast.LENGTH_SHORT).show()
                    }
                    // Only code 0 leaves the screen. Any other code keeps the form open after the
                    // server message, if any, has been toasted.
                    if (response.code == 0) {
                        host.onBackPressed()
                    }
                }

                // Request start gives no feedback on screen; failures show the not-connected message.
                override fun onError(throwable: Throwable) {
                    // Every failure, whatever its cause, shows the not-connected message.
                    activity?.let { Toast.makeText(it, R.string.label_not_connected, Toast.LENGTH_SHORT).show() }
                }

                override fun onStart() {
                }
            }).load()
    }

    /**
     * The subclass keeps the generic type VegaObject<*> at runtime, so Gson can be told the
     * response type despite erasure.
     */
    private class VegaObjectTypeToken : TypeToken<VegaObject<*>>()
}
