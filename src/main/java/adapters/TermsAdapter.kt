/*
 * Shows a list of Terms in item_terms_of_you rows inflated through DataBinding. A row tap is
 * reported by its adapter position to the single registered listener. Assigning items, directly or
 * through setData, redraws the whole list. The adapter reads check, checkObligatory and click but
 * never changes them.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindings.TermsBindingBase
import com.jalrolix.manwa.R
import com.jalrolix.manwa.model.Terms

/**
 * Rows of the terms dialogs (item_terms_of_you): the text, a tick that follows Terms.check, and the
 * error line under an unticked obligatory term once the user has started tapping (click > 0).
 */
class TermsAdapter(private val context: Context) : RecyclerView.Adapter<TermsAdapter.TermsHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /** app.terms.TermsOfYouDialog's name for the listener. */
    interface OnItemClickListener : ItemClickListener

    /**
     * The holder keeps the binding, so onBindViewHolder reaches the row's views without looking
     * them up.
     */
    class TermsHolder(val binding: TermsBindingBase) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every assignment calls notifyDataSetChanged, even when the same list is given again, so
     * every visible row rebinds.
     */
    var items: List<Terms> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var listener: ItemClickListener? = null

    fun setData(data: List<Terms>) {
        items = data
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Both names set the same single listener, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: ItemClickListener) = setItemClickListener(listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsHolder =
        TermsHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_terms_of_you, parent, false))

    override fun onBindViewHolder(holder: TermsHolder, position: Int) {
        val term = items[position]
        holder.binding.txtContentTerms.text = term.content
        holder.binding.imgCheckedTerms.setImageResource(if (term.check) R.drawable.ic_checked_tearm else R.drawable.ic_unchecked_tearm)
        // For example, an obligatory, unticked term with click 0 hides the error, and the same
        // term with click 1 shows it.
        holder.binding.txtErrorMessage.visibility =
            if (term.checkObligatory && !term.check && term.click > 0) View.VISIBLE else View.GONE
        // The position is read at tap time, so a row moved since binding reports where it is now.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
