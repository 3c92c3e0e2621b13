/*
 * Shows a capped grid of image URL strings in a RecyclerView, with a counter on the last visible
 * cell giving how many more images exist. getItemCount limits the cells to four, or three in
 * compact mode. onCreateViewHolder picks a single-image layout only when the list holds exactly
 * one entry. onBindViewHolder then switches between a regular and a vertical set of frames inside
 * that layout, loads the URL and forwards taps to listener. Both holder types read the same view
 * names from their bindings, so their bind branches are identical.
 */
package app.imagelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils3
import com.jalrolix.manwa.R
import app.ui.binding.ItemSpoilBinding as ItemImageBinding
import app.ui.binding.SpoilLimitBinding as ItemOneImageBinding

/**
 * images holds URL strings, and entries past the cap are only counted, never bound. compactMode
 * fixes both the cap and which frames are shown for the adapter's life.
 */
class ImageAdapter(private val images: List<String>, private val context: Context, private val compactMode: Boolean) :
    RecyclerView.Adapter<ImageAdapter.BaseViewHolder>() {

    /**
     * Receives the adapter position of a tapped cell; only cells with a non-blank URL get a click
     * handler.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Common holder type so onCreateViewHolder can return either binding-specific holder.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class ImageViewHolder(val binding: ItemImageBinding) : BaseViewHolder(binding.root)
    inner class OneImageViewHolder(val binding: ItemOneImageBinding) : BaseViewHolder(binding.root)

    /**
     * Optional; while null, taps on cells do nothing.
     */
    var listener: ItemClickListener? = null
    /**
     * Reassigned on every onCreateViewHolder call, so it holds the binding of the holder created
     * last; each holder keeps its own binding.
     */
    lateinit var binding: androidx.viewbinding.ViewBinding

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder type depends on list size, as chosen in onCreateViewHolder.
        if (holder is OneImageViewHolder) {
            // Blank entries skip loading and only get the default background.
            if (!AppUtils3.isBlank(images[position])) {
                // Regular mode shows the regular frame and hides the vertical one. The counter is
                // hidden first because a recycled holder may still show it from an earlier bind.
                if (!compactMode) {
                    holder.binding.frameSpoilVertical.visibility = View.GONE
                    holder.binding.frameSpoil.visibility = View.VISIBLE
                    holder.binding.frameLimit.visibility = View.GONE
                    holder.binding.txtLimit.visibility = View.GONE
                    // Only the fourth cell (index 3) carries the counter, and only when cells are
                    // hidden. Example: 7 images give 4 cells and 7 - 4 = 3 hidden, shown as "+03";
                    // 15 images show "+11".
                    if(images.size > 4 && position == 3){
                        holder.binding.frameLimit.visibility = View.VISIBLE
                        holder.binding.txtLimit.visibility = View.VISIBLE
                        val remainingImage = images.size - 4
                        // Counts below 10 get a leading zero so the label keeps two digits.
                        if(remainingImage >= 10){
                            holder.binding.txtLimit.text = "+$remainingImage"
                        } else{
                            holder.binding.txtLimit.text = "+0$remainingImage"
                        }
                    }
                    // bg_default_notification is passed as both placeholder and error drawable
                    // before the URL is loaded.
                    holder.binding.imgSpoil.placeholder(R.drawable.bg_default_notification)
                        .error(R.drawable.bg_default_notification).load(images[position])
                } else {
                    // Compact mode mirrors the branch above with the vertical views and a cap of
                    // three, so the counter sits on index 2. Example: 5 images give 5 - 3 = 2,
                    // shown as "+02".
                    holder.binding.frameSpoil.visibility = View.GONE
                    holder.binding.frameSpoilVertical.visibility = View.VISIBLE
                    holder.binding.frameLimitVertical.visibility = View.GONE
                    holder.binding.txtLimitVertical.visibility = View.GONE
                    if(images.size > 3 && position == 2){
                        holder.binding.frameLimitVertical.visibility = View.VISIBLE
                        holder.binding.txtLimitVertical.visibility = View.VISIBLE
                        val remainingImage = images.size - 3
                        if(remainingImage >= 10){
                            holder.binding.txtLimitVertical.text = "+$remainingImage"
                        } else{
                            holder.binding.txtLimitVertical.text = "+0$remainingImage"
                        }
                    }
                    holder.binding.imgSpoilVertical.placeholder(R.drawable.bg_default_notification)
                        .error(R.drawable.bg_default_notification).load(images[position])
                }
                // position is captured at bind time, so the callback reports the index as of this
                // bind.
                holder.binding.root.setOnClickListener {
                        listener?.onItemClick(position)
                }
            } else {
                // A blank entry in regular mode only sets the background; frame visibility and the
                // click handler are left as an earlier bind set them.
                if (!compactMode) {
                    holder.binding.imgSpoil
                        .setBackgroundResource(R.drawable.bg_default_notification)
                } else {
                    holder.binding.frameSpoil.visibility = View.GONE
                    holder.binding.frameSpoilVertical.visibility = View.VISIBLE
                    holder.binding.frameLimitVertical.visibility = View.GONE
                    holder.binding.txtLimitVertical.visibility = View.GONE
                    // The cast picks the String overload of setImageURI for the null argument.
                    holder.binding.imgSpoilVertical.setImageURI(null as String?)
                    holder.binding.imgSpoilVertical
                        .setBackgroundResource(R.drawable.bg_default_notification)
                    // Removes any handler from an earlier bind so the blank cell ignores taps.
                    holder.binding.root.setOnClickListener(null)
                }
            }
        } else if (holder is ImageViewHolder) {
            if (!AppUtils3.isBlank(images[position])) {
                if (!compactMode) {
                    holder.binding.frameSpoilVertical.visibility = View.GONE
                    holder.binding.frameSpoil.visibility = View.VISIBLE
                    holder.binding.frameLimit.visibility = View.GONE
                    holder.binding.txtLimit.visibility = View.GONE
                    if(images.size > 4 && position == 3){
                        holder.binding.frameLimit.visibility = View.VISIBLE
                        holder.binding.txtLimit.visibility = View.VISIBLE
                        val remainingImage = images.size - 4
                        if(remainingImage >= 10){
                            holder.binding.txtLimit.text = "+$remainingImage"
                        } else{
                            holder.binding.txtLimit.text = "+0$remainingImage"
                        }
                    }
                    holder.binding.imgSpoil.placeholder(R.drawable.bg_default_notification)
                        .error(R.drawable.bg_default_notification).load(images[position])
                } else {
                    holder.binding.frameSpoil.visibility = View.GONE
                    holder.binding.frameSpoilVertical.visibility = View.VISIBLE
                    holder.binding.frameLimitVertical.visibility = View.GONE
                    holder.binding.txtLimitVertical.visibility = View.GONE
                    if(images.size > 3 && position == 2){
                        holder.binding.frameLimitVertical.visibility = View.VISIBLE
                        holder.binding.txtLimitVertical.visibility = View.VISIBLE
                        val remainingImage = images.size - 3
                        if(remainingImage >= 10){
                            holder.binding.txtLimitVertical.text = "+$remainingImage"
                        } else{
                            holder.binding.txtLimitVertical.text = "+0$remainingImage"
                        }
                    }
                    holder.binding.imgSpoilVertical.placeholder(R.drawable.bg_default_notification)
                        .error(R.drawable.bg_default_notification).load(images[position])
                }
                holder.binding.root.setOnClickListener {
                    listener?.onItemClick(position)
                }
            } else {
                if (!compactMode) {
                    holder.binding.imgSpoil
                        .setBackgroundResource(R.drawable.bg_default_notification)
                } else {
                    holder.binding.frameSpoil.visibility = View.GONE
                    holder.binding.frameSpoilVertical.visibility = View.VISIBLE
                    holder.binding.frameLimitVertical.visibility = View.GONE
                    holder.binding.txtLimitVertical.visibility = View.GONE
                    holder.binding.imgSpoilVertical.setImageURI(null as String?)
                    holder.binding.imgSpoilVertical
                        .setBackgroundResource(R.drawable.bg_default_notification)
                    holder.binding.root.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * viewType is ignored. The layout depends only on whether the list has exactly one entry, so
     * every holder an adapter creates is of one type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if(images.size == 1){
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_one_image,
                parent, false
            )
            OneImageViewHolder(binding as ItemOneImageBinding)
        } else{
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_image,
                parent, false
            )
            ImageViewHolder(binding as ItemImageBinding)
        }
    }

    /**
     * Caps cells at 3 in compact mode and 4 otherwise; shorter lists show every entry and an empty
     * list shows none. Example: 10 images in compact mode give 3 cells.
     */
    override fun getItemCount(): Int {
        if(compactMode) {
            if (images.size > 3) {
                return 3
            }
        } else {
            if (images.size > 4) {
                return 4
            }
        }
        return images.size
    }
}
