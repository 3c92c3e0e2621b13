/*
 * Shows a dialog with a list of terms that the user can tick one by one or all at once, then sends
 * the choice to the server and closes. Each of the first six terms owns one bit of selectedMask,
 * and firstChecked, secondChecked and thirdChecked follow only the first three terms. Taps on
 * items arrive from TermsAdapter in onItemClick, which changes the term's check flag and the
 * counters, then sets allChecked only when all three counters are 1. The header checkbox sets or
 * clears every term together and sets allChecked directly. The agree button calls acceptTerms only
 * while allChecked is true.
 */
package app.terms

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import api.ApiProvider
import api.ApiResponse
import api.Endpoints
import adapters.TermsAdapter
import app.dialog.BindingDialog
import app.network.ResponseSubscriber
import app.ui.binding.DialogTermsOfUseBinding
import com.bumptech.glide.Glide
import com.jalrolix.manwa.R
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.model.Terms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

/**
 * The check and click fields are written on the very Terms objects the caller passed in, so the
 * caller's list sees these changes too.
 */
class TermsOfYouDialog(context: Context, private val terms: List<Terms>) :
    BindingDialog(context), TermsAdapter.OnItemClickListener {

    /**
     * Built at construction and returned from createBinding; onItemClick reaches the views through
     * this field rather than through the onBindingReady parameter.
     */
    private var dialogBinding: DialogTermsOfUseBinding = DialogTermsOfUseBinding.inflate(layoutInflater)
    private var allChecked = false
    private var firstChecked = 0
    private var secondChecked = 0
    private var thirdChecked = 0
    /**
     * Term at index i adds 1 shl i, for indexes 0 to 5. For example, ticking terms 0 and 2 gives 1
     * + 4 = 5, which acceptTerms sends as the string "5".
     */
    private var selectedMask = 0
    private var adapter: TermsAdapter? = null

    override fun createBinding(): ViewBinding {
        return dialogBinding
    }

    override fun onBindingReady(binding: ViewBinding) {
        super.onBindingReady(binding)

        val termsBinding = binding as DialogTermsOfUseBinding
        termsBinding.rvContentTerms.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = TermsAdapter(context)
        adapter!!.setOnItemClickListener(this)
        termsBinding.rvContentTerms.adapter = adapter
        // The items are assigned after the adapter is attached to the RecyclerView.
        adapter?.items = terms
        termsBinding.btnCheckbox.setOnClickListener {
            onSelectAllClick(binding, it)
        }
        termsBinding.btnAgree.setOnClickListener {
            onAcceptClick(it)
        }
    }


    /**
     * The scroll to the bottom is posted to the scroll view, so it runs on a later pass of the
     * main thread after the content has been laid out.
     */
    private fun onSelectAllClick(binding: ViewBinding, it: View?) {

        // auto scroll xuống
        CoroutineScope(Dispatchers.Main).launch {
            (binding as DialogTermsOfUseBinding).scrollView.post {
                (binding as DialogTermsOfUseBinding).scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }


        if (!allChecked) {
            allChecked = true
            val dialogTermsOfUseBinding = binding as DialogTermsOfUseBinding
            dialogTermsOfUseBinding.btnAgree.setTextColor(Color.parseColor("#FFFFFF"))
            Glide.with((dialogTermsOfUseBinding.root as View).context)
                .load(R.drawable.ic_checked_tearm)
                .into(dialogTermsOfUseBinding.btnCheckbox)
            for (i in terms.indices) {
                terms[i].setCheck(true)
                // 63 is 1+2+4+8+16+32, which sets all six term bits; the three counters are set to
                // 1 so they agree with the all-checked test in onItemClick.
                selectedMask = 63
                firstChecked = 1
                secondChecked = 1
                thirdChecked = 1
            }
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            }
        } else {
            allChecked = false
            val dialogTermsOfUseBinding = binding as DialogTermsOfUseBinding
            dialogTermsOfUseBinding.btnAgree.setTextColor(Color.parseColor("#80FFFFFF"))
            Glide.with((dialogTermsOfUseBinding.root as View).context)
                .load(R.drawable.ic_unchecked_tearm)
                .into(dialogTermsOfUseBinding.btnCheckbox)
            for (i in terms.indices) {
                terms[i].setCheck(false)
                selectedMask = 0
                firstChecked = 0
                secondChecked = 0
                thirdChecked = 0
                // On clearing, the first three terms also have their click counter reset to 1.
                if (i < 3) terms[i].click = 1
            }
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onAcceptClick(view: View?) {
        if (allChecked) {
            acceptTerms(selectedMask.toString())
        }
    }

    /**
     * Every term's click counter goes up by one on each tap, and not only the tapped term's
     * counter.
     */
    override fun onItemClick(index: Int) {
        for (i in terms.indices) {
            val term = terms[i]
            term.click = term.click + 1
            if (i == index) {
                // The mask is adjusted according to the check flag before that flag is flipped
                // below. For example, if term 1 is unchecked and the mask is 1, the mask becomes 3
                // and term 1 becomes checked.
                when (i) {
                    0 -> if (terms[i]!!.check) {
                        firstChecked--
                        selectedMask -= 1
                    } else {
                        firstChecked++
                        selectedMask += 1
                    }
                    1 -> if (terms[i]!!.check) {
                        secondChecked--
                        selectedMask -= 2
                    } else {
                        secondChecked++
                        selectedMask += 2
                    }
                    2 -> if (terms[i]!!.check) {
                        thirdChecked--
                        selectedMask -= 4
                    } else {
                        thirdChecked++
                        selectedMask += 4
                    }
                    3 -> if (terms[i]!!.check) {
                        selectedMask -= 8
                    } else {
                        selectedMask += 8
                    }
                    4 -> if (terms[i]!!.check) {
                        selectedMask -= 16
                    } else {
                        selectedMask += 16
                    }
                    5 -> if (terms[i]!!.check) {
                        selectedMask -= 32
                    } else {
                        selectedMask += 32
                    }
                }
                terms[i]!!.check = !terms[i]!!.check
            }
        }

        // Only the first three terms decide allChecked. For example, with terms 0, 1 and 2 ticked
        // one by one, the counters are 1, 1, 1 and the agree button is enabled whatever terms 3 to
        // 5 hold.
        if (firstChecked == 1 && secondChecked == 1 && thirdChecked == 1) {
            allChecked = true
            dialogBinding.btnAgree.setTextColor(Color.parseColor("#FFFFFF"))
            Glide.with(dialogBinding.root.context)
                .load(R.drawable.ic_checked_tearm)
                .into(dialogBinding.btnCheckbox)
        } else {
            allChecked = false
            dialogBinding.btnAgree.setTextColor(Color.parseColor("#80FFFFFF"))
            Glide.with(dialogBinding.root.context)
                .load(R.drawable.ic_unchecked_tearm)
                .into(dialogBinding.btnCheckbox)
        }

        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends the mask as the "rules" form field, with headers built for the confirm-policy path,
     * and subscribes on the IO scheduler. The dialog is dismissed only when the response code is
     * 0; any other code or an error leaves it open.
     */
    fun acceptTerms(rules: String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["rules"] = rules
        ApiProvider.apiService
            .confirmPolicy(
                Endpoints.buildRequestHeaders(Endpoints.getConfirmPolicyPath())!!,
                params
            )
            .subscribeOn(Schedulers.io()).subscribe(object : ResponseSubscriber<ApiResponse<Account>>() {
                override fun onSuccess(response: ApiResponse<Account>) {
                    if (response.code == 0) {
                        dismiss()
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    companion object {
        /**
         * A process-wide flag that is read through isAccepted and written through setAccepted;
         * none of the dialog's own methods change it.
         */
        private var accepted = false
        fun isAccepted(): Boolean {
            return accepted
        }

        fun setAccepted(accepted: Boolean) {
            TermsOfYouDialog.accepted = accepted
        }
    }
}
