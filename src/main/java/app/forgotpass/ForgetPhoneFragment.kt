/*
 * Runs the phone-number step of password recovery: the user types a number, and the continue
 * button or the keyboard's send action posts it to the server. The text watcher enables the button
 * only while the field is non-empty. A success reply with is_vip 1 opens ForgotPassFragment
 * carrying the number, any other success opens PopupComposeSyntax with the returned data, and a
 * failure with a message shows that message. The KeyboardPopup made in setupViews reports keyboard
 * height here only between onResume and onPause, and setupViews must run from initBinding before
 * those lifecycle calls.
 */
package app.forgotpass

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import app.ui.binding.FragmentForgetPassBinding
import app.util.AppUtils3
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.LoginActivity
import com.jalrolix.manwa.model.SyntaxObj
import com.jalrolix.manwa.popup.PopupComposeSyntax
import com.vn.fa.base.model.VegaObject
import net.rentarex.BaseRequest
import net.ixtemex.HttpMethod
import ui.keyboard.KeyboardListener
import ui.keyboard.KeyboardPopup

class ForgetPhoneFragment: BaseFragment(), KeyboardListener {

    private lateinit var binding: FragmentForgetPassBinding
    /**
     * Set only in setupViews; onResume, onPause and onDestroy dereference it with !!.
     */
    private var presenter: KeyboardPopup? = null

    /**
     * The subclass keeps the full generic type, so its type property gives setResponseType
     * VegaObject<SyntaxObj?> rather than a bare VegaObject.
     */
    private class SyntaxResultType: TypeToken<VegaObject<SyntaxObj?>?>()

    /**
     * A blank field shows the empty-phone error and disables the button, which stays disabled
     * until the text watcher sees non-empty text.
     */
    private fun submitPhone() {
        if (!AppUtils3.isBlank(binding.etPhoneNumber.text.toString())) {
            requestSyntaxByPhone(binding.etPhoneNumber.text.toString())
        } else {
            binding.txtError.visibility = View.VISIBLE
            binding.txtError.text = resources.getString(R.string.label_feedback_phone_empty)
            binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
            binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
            binding.btnContinue.setEnabled(false)
        }
    }

    private fun requestSyntaxByPhone(phone: String) {
        val params: MutableMap<String, String> = LinkedHashMap<String, String>()
        params.put("phone", phone)
        // The number goes out under the key phone through setHeaders, not as a body. onStart and
        // onError are empty, so a failed call leaves the screen unchanged.
        ApiClient.obtain()!!
            .buildRequest(ApiClient.RequestType.POST_SYNTAXFORGETPHONE)
            .setHeaders(params)
            .setResponseType(SyntaxResultType().type)
            .setMethod(HttpMethod.POST)
            .appendCallback(object : BaseRequest.Callback2<VegaObject<SyntaxObj?>?>() {
                override fun onStart() {
                }

                override fun onSuccess(result: VegaObject<SyntaxObj?>?) {
                    // Only code 0 counts as success; any other code, or a null result, goes to the
                    // error branch.
                    if (result != null && result.code == 0) {
                        // Skips navigation when the fragment is no longer attached to an activity.
                        activity?.let {
                            if (result.data?.is_vip == 1) {
                                val bundle = Bundle()
                                // Reads the field's current text, not the phone argument that was
                                // sent.
                                bundle.putString("PHONE", binding.etPhoneNumber.text.toString())
                                val mine = requireActivity() as LoginActivity
                                mine.replaceWithAnimation(bundle, ForgotPassFragment())
                            } else {
                                val bottomSheetDialogFragment = PopupComposeSyntax()
                                val bundle = Bundle()
                                // The whole SyntaxObj is handed to the popup as a serializable
                                // argument.
                                bundle.putSerializable("bundle extra data", result.data)
                                bottomSheetDialogFragment.setArguments(bundle)
                                (requireActivity() as BaseActivity).showPopup(bottomSheetDialogFragment)
                            }
                        }
                    } else {
                        // isAdded guards the resource lookups below; a null result or a blank
                        // message shows nothing.
                        if (result != null && !AppUtils3.isBlank(result.message) && isAdded) {
                            binding.txtError.visibility = View.VISIBLE
                            binding.txtError.text = result.message
                            binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                            binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                            binding.btnContinue.setEnabled(false)
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                }
            })
            .load()
    }

    private fun setupViews() {
        presenter = KeyboardPopup(activity)
        // Posting defers showing the keyboard until the root layout has been attached and laid
        // out.
        binding.rootLayout.post(Runnable { presenter!!.showKeyboard() })
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Any edit hides the error. Typing a first character enables the button; deleting back
            // to length 0 disables it again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.txtError.visibility = View.GONE
                if (s.length > 0) {
                    binding.clearTextUser.visibility = View.VISIBLE
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.white))
                    binding.btnContinue.setEnabled(true)
                } else {
                    binding.clearTextUser.visibility = View.GONE
                    binding.btnContinue.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnContinue.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnContinue.setEnabled(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The clear icon shows only while the field has focus and text.
        binding.etPhoneNumber.setOnFocusChangeListener({ v, hasFocus ->
            if (hasFocus) {
                if (binding.etPhoneNumber.text.length > 0) {
                    binding.clearTextUser.visibility = View.VISIBLE
                }
            } else {
                binding.clearTextUser.visibility = View.GONE
            }
        })
        binding.clearTextUser.setOnClickListener(View.OnClickListener {
            // Clearing fires the text watcher, which hides the clear icon and disables the button.
            binding.etPhoneNumber.setText("")
        })
        // Only the send action is consumed; other editor actions return false and keep their
        // default handling.
        binding.etPhoneNumber.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitPhone()
                return@OnEditorActionListener true
            }
            false
        })
        binding.btnContinue.setOnClickListener({ submitPhone() })
        binding.ivCloseLogin.setOnClickListener(View.OnClickListener { if (activity != null) activity!!.onBackPressed() })
    }

    override fun provideBinding(): ViewBinding {
        return FragmentForgetPassBinding.inflate(layoutInflater)
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        // The cast holds because provideBinding inflates a FragmentForgetPassBinding.
        this.binding = binding as FragmentForgetPassBinding
        setupViews()
    }

    // Hide the logo while the soft keyboard takes up the screen
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // A height of 600 hides the logo; 0, once the keyboard closes, shows it again.
        if (height > 150) {
            binding.ivLogo.visibility = View.GONE
        } else {
            binding.ivLogo.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the keyboard the popup may still be showing when the fragment goes away.
        presenter!!.dismissKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Detaching the listener keeps keyboard callbacks from touching the views while the
        // fragment is paused.
        presenter!!.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Reattached on every resume, which pairs with the removal in onPause.
        presenter!!.setListener(this)
    }
}
