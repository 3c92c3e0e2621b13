/*
 * Screen where the user enters a phone number to recover a password; the number is posted to the
 * server and the reply decides the next step. A reply with code 0 and is_vip equal to 1 opens
 * ForgotPassFragment with the phone attached, while any other code-0 reply shows a syntax popup
 * built from the returned data. A text watcher enables the Next button only while the field holds
 * text, and both an empty submit and a server error message disable it again. A
 * KeyboardHeightProvider is created in initViews and started after the container is posted. It is
 * observed only between onResume and onPause and closed in onDestroy, and its height callbacks
 * hide or show one view.
 */
package login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.bindings.ForgetPhoneBinding
import app.util.StringUtils
import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.login.view.LoginActivity
import com.jalrolix.manwa.model.SyntaxObj
import com.jalrolix.manwa.popup.PopupComposeSyntax
import com.vn.fa.base.model.VegaObject
import keyboard.AccountListener
import keyboard.KeyboardHeightProvider
import request.ApiRequest
import net.ixtemex.HttpMethod
import androidx.viewbinding.ViewBinding

class ForgetPhoneFragment : BaseFragment(), AccountListener{
    private lateinit var binding: ForgetPhoneBinding
    private var keyboardProvider: KeyboardHeightProvider? = null

    /**
     * An empty field shows the empty-phone error and disables Next without sending a request;
     * typing again re-enables Next through onTextChanged.
     */
    private fun validateAndSubmit() {
        if (StringUtils.isEmpty(binding.edtPhone.text.toString())) {
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = resources.getString(R.string.label_feedback_phone_empty)
            binding.btnNext.setBackgroundResource(R.drawable.background_btn_login_default)
            binding.btnNext.setTextColor(resources.getColor(R.color.color_text_view_more))
            binding.btnNext.isEnabled = false
        } else {
            submitPhone(binding.edtPhone.text.toString())
        }
    }

    /**
     * Sends the phone as the only parameter and parses the reply through SyntaxTypeToken; onError
     * and onStart are empty, so a failed request leaves the screen as it was.
     */
    private fun submitPhone(phone: String){
        val params = LinkedHashMap<String,String>()
        params["phone"] = phone
        ApiClient.obtainInstance()!!
            .buildPath(ApiClient.RequestType.POST_SYNTAXFORGETPHONE)
            .setParams(params)
            .setType(SyntaxTypeToken().type)
            .setMethod(HttpMethod.POST)
            .setCallback(object : ApiRequest.ResultCallback<VegaObject<SyntaxObj>> {
                override fun onSuccess(obj: VegaObject<SyntaxObj>?) {
                    // A null reply fails this check and also fails the else-if below, so it
                    // changes nothing on screen.
                    if(obj?.code == 0){
                        // When the fragment is no longer attached to an activity, a successful
                        // reply is dropped and no navigation happens.
                        if (activity != null) {
                            // Only is_vip exactly 1 leads to ForgotPassFragment; null data or any
                            // other value, such as 0, shows the popup instead.
                            if(obj.data != null && obj.data!!.is_vip == 1){
                                val bundle = Bundle()
                                // The phone is read from the field when the reply arrives and
                                // passed under the key PHONE.
                                bundle.putString("PHONE", binding.edtPhone.text.toString())
                                (activity as LoginActivity).replaceFragment(bundle, ForgotPassFragment())
                            }else{
                                val synxtaxDialog = PopupComposeSyntax()
                                val bundle = Bundle()
                                // Bundle.putSerializable only accepts a Serializable value, so
                                // SyntaxObj must implement Serializable for this call to compile.
                                bundle.putSerializable("bundle extra data", obj.data)
                                synxtaxDialog.arguments = bundle
                                (activity as BaseActivity).showPopup(synxtaxDialog)
                            }

                        }

                    }else if(obj != null){
                        // A non-zero code with a blank message leaves the screen unchanged;
                        // otherwise the message is shown and Next is disabled, as for empty input.
                        if(!StringUtils.isEmpty(obj.message)){
                            binding.tvError.visibility = View.VISIBLE
                            binding.tvError.text = obj.message
                            binding.btnNext.setBackgroundResource(R.drawable.background_btn_login_default)
                            binding.btnNext.setTextColor(resources.getColor(R.color.color_text_view_more))
                            binding.btnNext.isEnabled = false
                        }
                    }
                }

                override fun onError(t: Throwable) {
                }

                override fun onStart() {
                }

            })
            .execute()
    }

    // Gson type of the syntax response
    class SyntaxTypeToken : TypeToken<VegaObject<SyntaxObj>>()

    private fun initViews(){
        /**
         * The provider is started through post, so start runs later on the UI thread rather than
         * during binding setup.
         */
        keyboardProvider = KeyboardHeightProvider(activity)
        binding.container.post { keyboardProvider!!.start() }
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each edit hides the error; typing a first digit enables Next and shows the clear
            // button, and deleting the last character reverses both.
            override fun onTextChanged(s: CharSequence, start: Int, befor: Int, count: Int) {
                binding.tvError.visibility = View.GONE
                if(s.isNotEmpty()){
                    binding.btnClear.visibility = View.VISIBLE
                    binding.btnNext.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnNext.setTextColor(resources.getColor(R.color.white))
                    binding.btnNext.isEnabled = true
                }else{
                    binding.btnClear.visibility = View.GONE
                    binding.btnNext.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnNext.setTextColor(resources.getColor(R.color.color_text_view_more))
                    binding.btnNext.isEnabled = false
                }
            }

        })

        /**
         * The clear button shows only while the field has focus and holds text; losing focus hides
         * it whatever the content.
         */
        binding.edtPhone.setOnFocusChangeListener { view, focus ->
            if(focus){
                if(binding.edtPhone.text.isNotEmpty()){
                    binding.btnClear.visibility = View.VISIBLE
                }
            }else{
                binding.btnClear.visibility = View.GONE
            }
        }
        binding.btnClear.setOnClickListener {
            // Setting empty text fires onTextChanged with an empty sequence, which disables Next
            // and hides this button.
            binding.edtPhone.setText("")
        }

        /**
         * Only IME_ACTION_SEND is consumed by returning true; every other action returns false so
         * default handling still runs.
         */
        binding.edtPhone.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    validateAndSubmit()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        binding.btnNext.setOnClickListener { validateAndSubmit() }

        binding.btnBack.setOnClickListener { activity?.onBackPressed() }
    }

    override fun createBinding(): ViewBinding {
        return ForgetPhoneBinding.inflate(layoutInflater)
    }

    override fun setupBinding(bundle: Bundle?, binding: ViewBinding) {
        super.setupBinding(bundle, binding)
        // The binding is assigned before initViews because every listener set up there reads it;
        // the cast relies on createBinding returning a ForgetPhoneBinding.
        this.binding = binding as ForgetPhoneBinding

        initViews()

    }

    override fun onScrollChanged(height: Int, orientation: Int) {
        // The view is hidden only when height exceeds 150: 200 hides it, 150 shows it.
        if(height > 150){
            binding.hideOnKeyboardView.visibility = View.GONE
        }else{
            binding.hideOnKeyboardView.visibility = View.VISIBLE
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The non-null assertion relies on initViews having created the provider during
        // setupBinding.
        keyboardProvider!!.close()
    }
    override fun onPause() {
        super.onPause()
        // Clearing the observer stops onScrollChanged calls while paused; onResume attaches this
        // fragment again.
        keyboardProvider!!.setObserver(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardProvider!!.setObserver(this)
    }


}
