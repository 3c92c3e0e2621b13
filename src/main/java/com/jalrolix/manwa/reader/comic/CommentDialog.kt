/*
 * Shows a translucent, untitled rating dialog that starts on a star-rating panel and, for ratings
 * of 3 or less, switches to a feedback form. On that form the user picks one of three feedback
 * types and types some text. The constructor inflates the binding and sets the content view;
 * onCreate then resets the form and attaches the click, text and touch handlers. Every decision
 * leaves through the Listener: high ratings, cancel, submit, and touches on the root layout.
 * selectedType is the only state shared across handlers; it holds 1, 2 or 3 and is sent with
 * onSubmit.
 */
package com.jalrolix.manwa.reader.comic

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import com.jalrolix.manwa.R
import app.ui.binding.DialogRateAppBinding

class CommentDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    /**
     * Callbacks supplied by the host. With no listener set, every button does nothing except the
     * panel switch and the type selection, which happen inside the dialog.
     */
    interface Listener {
        fun onRatingSelected(rating: Int)

        fun onContentTouched(content: View)

        fun onCancel()

        fun onSubmit(rating: Int, content: String, type: Int)
    }

    private lateinit var binding: DialogRateAppBinding
    /**
     * Feedback type sent with onSubmit: 1, 2 or 3 for the content, error and issue rows.
     * resetState sets it back to 1.
     */
    private var selectedType: Int = 1
    private var listener: Listener? = null

    init {
        val window = window!!
        window.setWindowAnimations(android.R.style.Theme_Translucent_NoTitleBar)
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content is set, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogRateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Making the root clickable means it consumes touches that land on it instead of leaving
        // them unhandled.
        binding.root.isFocusableInTouchMode = true
        binding.root.isClickable = true
    }

    /**
     * Puts the feedback form in its start state: the submit button is disabled and styled grey
     * until text is entered, and type 1 is selected with its row highlighted. The typeText label
     * and the dropdown are left unchanged.
     */
    private fun resetState() {
        binding.sendFeedbackButton.isEnabled = false
        binding.sendFeedbackButton.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_corner_gray))
        binding.sendFeedbackButton.setTextColor(Color.parseColor("#808285"))
        selectedType = 1
        binding.contentText.setTextColor(Color.parseColor("#ee0033"))
        binding.errorText.setTextColor(Color.parseColor("#231f20"))
        binding.issueText.setTextColor(Color.parseColor("#231f20"))
        binding.contentImage.visibility = View.VISIBLE
        binding.errorImage.visibility = View.GONE
        binding.issueImage.visibility = View.GONE
    }

    /**
     * Back and close both only call onCancel. Neither dismisses the dialog, so it stays shown
     * unless the listener closes it.
     */
    private fun onBackClicked(view: View) {
        if (listener != null) {
            listener!!.onCancel()
        }
    }

    private fun onCloseClicked(view: View) {
        if (listener != null) {
            listener!!.onCancel()
        }
    }

    /**
     * The float rating is compared before truncation. So 4.0 sends 4, 3.5 also passes and sends 3,
     * and 3.0 or lower swaps rateLayout for feedbackLayout without calling the listener.
     */
    private fun onRatingClicked(view: View) {
        // Ratings above 3 go straight to the listener; lower ones open the feedback form.
        if (binding.ratingBar.rating > 3) {
            if (listener != null) {
                listener!!.onRatingSelected(binding.ratingBar.rating.toInt())
            }
        } else {
            binding.rateLayout.visibility = View.GONE
            binding.feedbackLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the bar's rating, the raw edit text and selectedType. The button can only be clicked
     * while the text is non-empty, because the watcher in onCreate enables it only then.
     */
    private fun onSubmitClicked(view: View) {
        if (listener != null) {
            listener!!.onSubmit(binding.ratingBar.rating.toInt(), binding.contentEdit.text.toString(), selectedType)
        }
    }

    /**
     * Opens or closes the type dropdown and swaps the arrow icon to match. Each tab handler also
     * closes it and restores the plain arrow.
     */
    private fun onToggleContent(view: View) {
        if (binding.contentSelectLayout.visibility == View.VISIBLE) {
            binding.contentSelectLayout.visibility = View.GONE
            binding.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_down))
        } else {
            binding.contentSelectLayout.visibility = View.VISIBLE
            binding.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_down_red))
        }
    }

    /**
     * Each tab handler selects one type. It gives its own label the highlight color and the others
     * the plain one, shows only its own marker image, copies its label into typeText, and closes
     * the dropdown.
     */
    private fun onTabOneClicked(view: View) {
        selectedType = 1
        binding.contentText.setTextColor(Color.parseColor("#ee0033"))
        binding.errorText.setTextColor(Color.parseColor("#231f20"))
        binding.issueText.setTextColor(Color.parseColor("#231f20"))
        binding.contentImage.visibility = View.VISIBLE
        binding.errorImage.visibility = View.GONE
        binding.issueImage.visibility = View.GONE
        binding.typeText.text = binding.contentText.text.toString()
        binding.contentSelectLayout.visibility = View.GONE
        binding.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_down))
    }

    /**
     * Type 2, the error row, with the same steps as tab one.
     */
    private fun onTabTwoClicked(view: View) {
        selectedType = 2
        binding.contentText.setTextColor(Color.parseColor("#231f20"))
        binding.errorText.setTextColor(Color.parseColor("#ee0033"))
        binding.issueText.setTextColor(Color.parseColor("#231f20"))
        binding.contentImage.visibility = View.GONE
        binding.errorImage.visibility = View.VISIBLE
        binding.issueImage.visibility = View.GONE
        binding.typeText.text = binding.errorText.text.toString()
        binding.contentSelectLayout.visibility = View.GONE
        binding.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_down))
    }

    /**
     * Type 3, the issue row, with the same steps as tab one.
     */
    private fun onTabThreeClicked(view: View) {
        selectedType = 3
        binding.contentText.setTextColor(Color.parseColor("#231f20"))
        binding.errorText.setTextColor(Color.parseColor("#231f20"))
        binding.issueText.setTextColor(Color.parseColor("#ee0033"))
        binding.contentImage.visibility = View.GONE
        binding.errorImage.visibility = View.GONE
        binding.issueImage.visibility = View.VISIBLE
        binding.typeText.text = binding.issueText.text.toString()
        binding.contentSelectLayout.visibility = View.GONE
        binding.iconImage.setImageDrawable(context.getDrawable(R.drawable.ic_down))
    }

    /**
     * resetState runs before the handlers are attached, so the submit button starts disabled even
     * before any text event fires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetState()
        binding.cancelButton.setOnClickListener { onBackClicked(it) }
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.sendRateButton.setOnClickListener { onRatingClicked(it) }
        binding.sendFeedbackButton.setOnClickListener { onSubmitClicked(it) }
        binding.typeLayout.setOnClickListener { onToggleContent(it) }
        binding.contentLayout.setOnClickListener { onTabOneClicked(it) }
        binding.errorLayout.setOnClickListener { onTabTwoClicked(it) }
        binding.issueLayout.setOnClickListener { onTabThreeClicked(it) }

        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Enables and styles the submit button only while the field holds at least one
            // character. Whitespace counts as text, because only isEmpty is checked.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSequence.toString().isEmpty()) {
                    binding.sendFeedbackButton.isEnabled = false
                    binding.sendFeedbackButton.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_corner_gray))
                    binding.sendFeedbackButton.setTextColor(Color.parseColor("#808285"))
                } else {
                    binding.sendFeedbackButton.isEnabled = true
                    binding.sendFeedbackButton.setBackgroundDrawable(context.resources.getDrawable(R.drawable.background_btn_login_selected))
                    binding.sendFeedbackButton.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }

        })
        // Reports every touch on the root layout, passing the edit field. It returns false so the
        // touch is not consumed and normal handling continues.
        binding.rootLayout.setOnTouchListener { view, motionEvent ->
            if (listener != null) {
                listener!!.onContentTouched(binding.contentEdit)
            }
            false
        }
    }

    /**
     * Handlers read listener when a click happens, so it can be set before or after showing.
     * Passing null turns the callbacks off.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
