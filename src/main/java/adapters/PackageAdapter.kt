package adapters

import android.graphics.Color
import android.text.Html
import android.view.View
import androidx.viewbinding.ViewBinding
import app.list.BaseListAdapter
import app.list.ClickableListAdapter
import app.ui.binding.ItemPackageBinding
import com.jalrolix.manwa.R
import packagemodel.PackageItem

/**
 * VIP packages of the purchase screen (item_package_vip): name, description, price with its
 * unit, sale percent when there is one; the selected package is highlighted. A tap goes to the
 * listener, which selects the package.
 */
class PackageAdapter : ClickableListAdapter<PackageItem>() {

    inner class PackageViewHolder(private val binding: ItemPackageBinding) :
        BaseListAdapter.ViewHolder<PackageItem>(binding.root) {
        override fun bind(item: PackageItem, position: Int) {
            binding.txtNamePackage.text = item.name
            binding.txtDescription.text = Html.fromHtml(item.description ?: "")
            binding.txtPrice.text = item.price
            binding.txtUnit.text = item.unit
            if (item.sale.isNullOrEmpty()) {
                binding.txtPercent.visibility = View.GONE
            } else {
                binding.txtPercent.visibility = View.VISIBLE
                binding.txtPercent.text = item.sale
            }
            binding.cslBackground.setBackgroundColor(
                if (item.isSelected()) Color.parseColor("#FFE5EA") else Color.TRANSPARENT
            )
            binding.imgLogo.setImageResource(
                if (item.isSelected()) R.drawable.ic_vip_1 else R.drawable.ic_vip_2
            )
            binding.root.setOnClickListener { getListener()?.onItemClick(position, item) }
        }
    }

    /** The packages shown, in order (the live list). */
    fun getItems(): List<PackageItem> = getAllItems()

    override fun createViewHolder(viewBinding: ViewBinding, viewType: Int): BaseListAdapter.ViewHolder<PackageItem> {
        return PackageViewHolder(viewBinding as ItemPackageBinding)
    }

    override fun getItemViewTypeFor(position: Int): Int = R.layout.item_package_vip
}
