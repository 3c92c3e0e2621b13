/*
 * A base RecyclerView adapter that owns its item list and inflates each row through data binding.
 * Subclasses map a view type to a layout with getItemViewTypeFor and wrap the binding in a holder
 * with createViewHolder. onBindViewHolder then passes the item at each position to that holder's
 * bind. The list methods notify RecyclerView after every change, but edits made directly through
 * itemList are not announced.
 */
package app.list

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.util.ArrayList

@Suppress("UNUSED")
abstract class BaseListAdapter<T> : RecyclerView.Adapter<BaseListAdapter.ViewHolder<T>>() {

    private val items: MutableList<T> = ArrayList()
    private val selectionStates = SparseBooleanArray()
    protected val itemList: MutableList<T>
        get() = items

    open fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    open fun replaceAll(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    open fun addAll(data: List<T>) {
        val startPosition = items.size
        items.addAll(data)
        // Only the appended range is announced, starting at the old size. For example, 10 items
        // plus 3 notifies positions 10 to 12.
        notifyItemRangeInserted(startPosition, data.size)
    }

    open fun getAllItems(): List<T> = items

    open fun getItem(position: Int): T = items[position]

    private fun inflateBinding(parent: ViewGroup, layoutId: Int): ViewBinding {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return binding
    }

    abstract fun createViewHolder(viewBinding: ViewBinding, viewType: Int): ViewHolder<T>?

    // Returns the layout resource to inflate for the given view type.
    abstract fun getItemViewTypeFor(position: Int): Int

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        // The viewType is handed to getItemViewTypeFor, and its result is used as the layout
        // resource id.
        val binding = inflateBinding(parent, getItemViewTypeFor(viewType))
        // A null holder from the subclass throws here.
        return createViewHolder(binding, viewType)!!
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        val item = items[position]
        holder.bind(item, position)
    }

    open class ViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: T, position: Int) {
        }
    }
}
