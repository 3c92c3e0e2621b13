/*
 * Shows terms items in a RecyclerView, tracks which ones the user ticks, and on confirm posts the
 * ticked set to the server as a bit mask. Row clicks from TermsAdapter arrive in onItemClick,
 * which updates per-item counters and the mask before flipping the item's flag. The first three
 * items alone decide whether confirm is enabled. The select-all icon sets or clears every item
 * through toggleAll. The dialog closes when the server replies with code 0.
 */
package popup.terms

import adapters.TermsAdapter
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import api.ApiClient
import api.ApiResponse
import api.Endpoints
import app.ui.binding.DialogTermsOfUseBinding as DialogTermsBinding
import app.dialog.BaseDialog
import com.bumptech.glide.Glide
import com.jalrolix.manwa.R
import com.jalrolix.manwa.model.Account
import com.jalrolix.manwa.model.Terms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ResponseSubscriber
import io.reactivex.schedulers.Schedulers

class TermsOfYouDialog(context: Context, private val contents: List<Terms>)
    : BaseDialog(context), TermsAdapter.ItemClickListener {

    /**
     * All four accessors read or write the one shared accepted flag, so the shown pair and the
     * accepted pair always agree.
     */
    companion object {
        @JvmField
        var accepted = false

        fun getAccepted(): Boolean = accepted
        fun setAccepted(value: Boolean) { accepted = value }
        fun hasDialogShown(): Boolean = accepted
        fun setDialogShown(value: Boolean) { accepted = value }
    }

    // ViewBinding inflated at construction.
    private var binding = DialogTermsBinding.inflate(layoutInflater)
    /**
     * Each counter rises by one when its item goes from unticked to ticked and falls on the
     * reverse, so together they decide allChecked.
     */
    private var firstChecked: Int = 0
    private var secondChecked: Int = 0
    private var thirdChecked: Int = 0
    /**
     * Bit value 2^i is present while item i (0 to 5) is ticked; for example, items 0, 1 and 3
     * ticked give 1+2+8 = 11.
     */
    private var checkedMask: Int = 0
    private var adapter: TermsAdapter? = null
    /** Tracks whether every mandatory checkbox is ticked. */
    private var allChecked = false

    override fun getBinding(): ViewBinding = binding

    override fun bindContent(binding: ViewBinding) {
        super.bindContent(binding)
        // Smart-casts the parameter so the typed view fields are reachable; any other binding type
        // throws ClassCastException.
        binding as DialogTermsBinding
        // Bind RecyclerView adapter.
        binding.rvTerms.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = TermsAdapter(context)
        adapter!!.setItemClickListener(this)
        binding.rvTerms.adapter = adapter
        adapter?.setData(contents)
       // Toggle every checkbox when select-all row clicks.
        binding.ivCheckAll.setOnClickListener {
            toggleAll(binding, it)
        }
        // Confirm acceptance.
        binding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onItemClick(position: Int) {
        // Every item's click counter is incremented on each row click, but only the item at
        // position changes state.
        contents.forEachIndexed { index, terms ->
            terms.click += 1
            if(index == position){

                // The clicked index's bit is added if the item was unticked and removed if ticked;
                // indexes above 5 change no bit.
                when(index) {
                    0 -> {
                        if(terms.check) {
                            firstChecked -=1
                            checkedMask -= 1
                        } else {
                            firstChecked += 1
                            checkedMask += 1
                        }
                    }
                    1 -> {
                        if(terms.check) {
                            secondChecked -=1
                            checkedMask -= 2 } else {
                            secondChecked += 1
                            checkedMask += 2
                        }
                    }
                    2 -> {
                        if(terms.check) {
                            thirdChecked -=1
                            checkedMask -= 4 } else {
                            thirdChecked += 1
                            checkedMask += 4
                        }
                    }
                    3 -> {
                        if(terms.check) {
                            checkedMask -= 8
                        } else {
                            checkedMask += 8
                        }
                    }

                    4 -> if(terms.check) {
                        checkedMask -= 16
                    } else {
                        checkedMask += 16
                    }
                    5 -> if(terms.check) {
                        checkedMask -= 32
                    } else {
                        checkedMask += 32
                    }
                }

                // The flag is flipped after the arithmetic so the when above reads the state from
                // before the click.
                terms.check = !terms.check

            }
        }
        // Items 3 to 5 change only the mask; for example, items 0 and 2 ticked leave secondChecked
        // at 0, so confirm stays dimmed.
        if(firstChecked ==1 && secondChecked ==1 && thirdChecked ==1) {
            allChecked =true
            // Opaque white marks confirm as active; the 80 alpha prefix below renders it at about
            // half opacity.
            binding.btnConfirm.setTextColor(Color.parseColor("#FFFFFF"))
            Glide.with(binding.root.context).load(R.drawable.ic_checked_tearm).into(binding.ivCheckAll)
        } else {

            allChecked =false
            binding.btnConfirm.setTextColor(Color.parseColor("#80FFFFFF"))
            Glide.with(binding.root.context).load(R.drawable.ic_unchecked_tearm).into(binding.ivCheckAll)

        }
        adapter?.notifyDataSetChanged()
    }

    /** Checks or clears every item and scrolls the content to the bottom. */
    private fun toggleAll(binding: ViewBinding, view: View) {
        binding as DialogTermsBinding
        // Posting defers the scroll to the bottom until the view has processed pending layout.
        CoroutineScope(Dispatchers.Main).launch {
            binding.scrollView.post(Runnable { binding.scrollView.fullScroll(View.FOCUS_DOWN) })
        }
        // allChecked reflects only the first three items, so when they are ticked this branch
        // clears every item, including later ones.
        if(!allChecked) {
            allChecked = true
            binding.btnConfirm.setTextColor(Color.parseColor("#FFFFFF"))
            Glide.with(binding.root.context).load(R.drawable.ic_checked_tearm).into(binding.ivCheckAll)
            contents.forEach {
                it.check = true
                // 63 sets bits 0 to 5, whatever the size of contents.
                checkedMask = 63
                firstChecked = 1
                secondChecked = 1
                thirdChecked = 1

            }
            adapter?.notifyDataSetChanged()
        } else {
            allChecked = false
                 binding.btnConfirm.setTextColor(Color.parseColor("#80FFFFFF"))
            Glide.with(binding.root.context).load(R.drawable.ic_unchecked_tearm).into(binding.ivCheckAll)
            contents.forEachIndexed {index, item ->
                item.check = false
                checkedMask = 0
                firstChecked = 0
                secondChecked = 0
                thirdChecked = 0
                // While clearing, the click counters of the first three items are reset to 1.
                if(index < 3) {
                    contents[index].click = 1
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /** Submits the checked mask when every mandatory item is ticked. */
    private fun onConfirmClick(view: View) {
        // Clicks are ignored while any of the first three items is unticked.
        if(allChecked) {
            // The mask is sent as decimal text, for example "7" when only the first three items
            // are ticked.
            submitRules(checkedMask.toString())
        }
    }

    /**
     * Sends the rules under the key "rules" with headers built for the confirm-policy path,
     * subscribing on the IO scheduler.
     */
    fun submitRules(rules: String) {
        val body = mutableMapOf<String, String>().apply {
            put("rules", rules)
        }

        var header = Endpoints.buildHeaders(Endpoints.confirmPolicyPath)
        ApiClient.service().confirmPolicy(header!!, body)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResponseSubscriber<ApiResponse<Account>>() {
                override fun onSuccess(response: ApiResponse<Account>) {
                    // Any nonzero code leaves the dialog open.
                    if(response.code == 0) {
                        dismiss()
                    }
                }
                override fun onError(e: Throwable) {

                }
            } )
    }
}
