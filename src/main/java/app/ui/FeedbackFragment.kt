/*
 * Shows a feedback form with name, phone and content fields, checks that each is non-empty, and
 * hands the values to a FeedbackPresenter created on first submit, which answers through the
 * FeedbackView callbacks. initBinding stores the binding, sets the title and the no-network
 * overlay, then wires the listeners. Tapping the content view reruns initBinding once a connection
 * is available.
 */
package app.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import app.ui.binding.FragmentFeedbackBinding
import network.NetworkUtils

class FeedbackFragment : BaseFragment(), FeedbackView {
    private lateinit var binding: FragmentFeedbackBinding
    private var presenter: FeedbackPresenter? = null

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    override fun provideBinding(): ViewBinding {
        return FragmentFeedbackBinding.inflate(layoutInflater)
    }

    override fun initBinding(bundle: Bundle?, binding: ViewBinding) {
        super.initBinding(bundle, binding)
        // provideBinding returns a FragmentFeedbackBinding, so the cast holds; the field must be
        // set before showState and bindListeners read it.
        this.binding = binding as FragmentFeedbackBinding
        showState()
        bindListeners(bundle)
    }

    override fun setupTitle() {
        title = getString(R.string.category_send_qa)
        binding.toolbar.titleText.text = title
    }

    private fun bindListeners(savedInstanceState: Bundle?) {
        // Tapping the screen sets the views up again once a connection is available
        getContentView()!!.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Reruns the whole setup, including title, overlay check and listener wiring, with
                // the bundle from the first call.
                initBinding(savedInstanceState, binding)
                binding.layoutNoNetwork.noNetworkView.visibility = View.GONE
            } else {
                showMessage(getString(R.string.label_not_connected))
            }
        }
        binding.etFirstAndLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Button styling follows only the name field: any non-empty text selects the
                // highlighted look, and clearing it back to zero characters restores the default.
                val isTyping = s.isNotEmpty()
                if (isTyping) {
                    binding.btnSendFeedback.setBackgroundResource(R.drawable.background_btn_login_selected)
                    binding.btnSendFeedback.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.btnSendFeedback.setBackgroundResource(R.drawable.background_btn_login_default)
                    binding.btnSendFeedback.setTextColor(resources.getColor(R.color.color_text_view_more))
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.toolbar.backButton.setOnClickListener { requireActivity().onBackPressed() }
        // Fields are checked in the order name, phone, content, and the first empty one shows its
        // message and stops; for example, an empty phone and an empty content report only the
        // phone.
        binding.btnSendFeedback.setOnClickListener {
            val fullName = binding.etFirstAndLastName.text.toString()
            if (TextUtils.isEmpty(fullName)) {
                showMessage(getString(R.string.label_feedback_name_empty))
                return@setOnClickListener
            }
            val phone = binding.etPhoneNumber.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showMessage(getString(R.string.label_feedback_phone_empty))
                return@setOnClickListener
            }
            val content = binding.etFeedbackContent.text.toString()
            if (TextUtils.isEmpty(content)) {
                showMessage(getString(R.string.label_feedback_empty))
                return@setOnClickListener
            }
            // Created and attached on the first submit that passes every check, then reused for
            // later submits.
            if (presenter == null) {
                presenter = FeedbackPresenter()
                presenter!!.attachView(this)
            }
            presenter!!.submitFeedback(fullName, phone, content)
        }
    }

    /**
     * Hides the toolbar progress view and shows the overlay when offline; it never hides the
     * overlay, which the tap handler does after reconnecting.
     */
    private fun showState() {
        setupTitle()
        binding.toolbar.progressView.visibility = View.GONE
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.layoutNoNetwork.noNetworkView.visibility = View.VISIBLE
        }
    }

    override fun onSuccess(data: Any?) {
        showMessage(getString(R.string.label_feedback_success))
    }

    /**
     * Code 101 replies only hide loading, and the message itself is not shown.
     */
    override fun onWarning(message: String?) {
        hideLoading()
    }

    override fun onError(error: String?) {
        showMessage(error)
    }
}
