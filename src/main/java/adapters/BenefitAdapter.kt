/*
 * Lists VIP benefits as rows of the item_feature layout. Each row shows a Benefit's name and its
 * thumbnail, loaded by Glide. A tap on a row hands its position and Benefit to the adapter's
 * listener.
 */
package adapters

import androidx.viewbinding.ViewBinding
import app.bindings.IconDescriptionBinding
import app.list.BaseListAdapter
import app.list.ClickableListAdapter
import com.bumptech.glide.Glide
import com.jalrolix.manwa.R
import packagemodel.Benefit

/** VIP benefits of the purchase screen (item_feature): icon and name; a tap goes to the listener. */
class BenefitAdapter : ClickableListAdapter<Benefit>() {

    inner class BenefitViewHolder(private val binding: IconDescriptionBinding) :
        BaseListAdapter.ViewHolder<Benefit>(binding.root) {
        override fun bind(item: Benefit, position: Int) {
            binding.description.text = item.name
            // bg_book_default is shown until the thumbnail loads, and stays if the load gives
            // nothing.
            Glide.with(binding.root.context).load(item.thumb)
                .placeholder(R.drawable.bg_book_default).into(binding.icon)
            // The listener is looked up when the tap happens, so a listener set after binding
            // still gets taps. The position sent is the one given at bind time.
            binding.root.setOnClickListener { getListener()?.onItemClick(position, item) }
        }
    }

    fun getItems(): List<Benefit> = getAllItems()

    override fun createViewHolder(viewBinding: ViewBinding, viewType: Int): BaseListAdapter.ViewHolder<Benefit> {
        return BenefitViewHolder(viewBinding as IconDescriptionBinding)
    }

    /**
     * Every row has the same view type, the item_feature layout id. createViewHolder casts
     * whatever binding it receives to IconDescriptionBinding.
     */
    override fun getItemViewTypeFor(position: Int): Int = R.layout.item_feature
}
