/*
 * Shows up to four image URLs from a list, or up to three in compact mode. onCreateViewHolder
 * picks a one-image layout when the list holds exactly one URL and a multi-image layout otherwise.
 * getItemCount caps how many cells appear. onBindViewHolder switches frames by the compact flag,
 * loads the URL, and puts a "+NN" counter on the last visible cell when the list holds more URLs
 * than are shown. Taps on a cell go to the registered listener with that cell's position, and a
 * cell with an empty URL is reset to a blank, unclickable state.
 */
package app.spoil

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.util.StringUtils
import com.jalrolix.manwa.R
import app.ui.binding.ItemSpoilBinding as ItemImageBinding
import app.ui.binding.SpoilLimitBinding as ItemOneImageBinding

/**
 * listImage supplies the URL for each adapter position in order; compact selects the three-cell
 * layout with imageBanner instead of the four-cell layout with imageMain.
 */
class ImageListAdapter(
    private val listImage: List<String>,
    private val context: Context,
    private val compact: Boolean
) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    /**
     * Receives the adapter position of the tapped cell.
     */
    interface OnItemClickListener { fun onItemClick(position: Int) }

    /**
     * Stays null until setOnItemClickListener is called, so taps before then reach no one.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Holds the binding inflated by the latest onCreateViewHolder call and is replaced on every
     * call.
     */
    lateinit var binding: ViewBinding

    /**
     * Common base type so one adapter can hold both layouts; onBindViewHolder branches on the
     * concrete subclass.
     */
    open class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SingleImageViewHolder(val binding: ItemOneImageBinding) : ImageViewHolder(binding.root)
    inner class MultiImageViewHolder(val binding: ItemImageBinding) : ImageViewHolder(binding.root)

    /**
     * Both notify methods forward only the position; the tapped view is not used.
     */
    private fun notifyClickOne(position: Int, view: View) {
        listener?.onItemClick(position)
    }

    private fun notifyClickMulti(position: Int, view: View) {
        listener?.onItemClick(position)
    }

    /**
     * Holders are recycled, so each branch sets the visibility of the frames it uses rather than
     * relying on their earlier state.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        when (holder) {
            is SingleImageViewHolder -> {
                if (!StringUtils.isEmpty(listImage[position])) {
                    // Non-compact cells use frameSecond and imageMain, while compact cells use
                    // frameThird and imageBanner.
                    if (!compact) {
                        // The counter is hidden first so that a recycled cell that showed it at
                        // position 3 loses it at other positions.
                        holder.binding.frameThird.visibility = View.GONE
                        holder.binding.frameSecond.visibility = View.VISIBLE
                        holder.binding.frameContainer.visibility = View.GONE
                        holder.binding.titleText.visibility = View.GONE

                        // Only the fourth visible cell shows the counter. With 7 URLs, 4 cells are
                        // shown and position 3 reads 7 - 4 = 3, so "+03"; with 15 URLs it reads
                        // "+11".
                        if (listImage.size > 4 && position == 3) {
                            holder.binding.frameContainer.visibility = View.VISIBLE
                            holder.binding.titleText.visibility = View.VISIBLE
                            val addedItems = listImage.size - 4
                            holder.binding.titleText.text =
                                if (addedItems >= 10) "+$addedItems" else "+0$addedItems"
                        }

                        // The same default drawable serves as placeholder and as error image while
                        // the URL loads.
                        holder.binding.imageMain
                            .placeholder(R.drawable.bg_default_notification)
                            .error(R.drawable.bg_default_notification)
                            .load(listImage[position])
                    } else {
                        holder.binding.frameSecond.visibility = View.GONE
                        holder.binding.frameThird.visibility = View.VISIBLE
                        holder.binding.frameFirst.visibility = View.GONE
                        holder.binding.subtitleText.visibility = View.GONE

                        // In compact mode the third cell carries the counter. With 5 URLs, 3 cells
                        // are shown and position 2 reads "+02".
                        if (listImage.size > 3 && position == 2) {
                            holder.binding.frameFirst.visibility = View.VISIBLE
                            holder.binding.subtitleText.visibility = View.VISIBLE
                            val addedItems = listImage.size - 3
                            holder.binding.subtitleText.text =
                                if (addedItems >= 10) "+$addedItems" else "+0$addedItems"
                        }

                        holder.binding.imageBanner
                            .placeholder(R.drawable.bg_default_notification)
                            .error(R.drawable.bg_default_notification)
                            .load(listImage[position])
                    }
                    // The lambda captures the position at bind time, and rebinding the cell
                    // replaces the listener.
                    holder.binding.root.setOnClickListener { view -> notifyClickOne(position, view) }
                } else {
                    // An empty URL sets no click listener and shows no counter; the images are
                    // cleared and imageMain gets the default background.
                    holder.binding.frameContainer.visibility = View.GONE
                    holder.binding.titleText.visibility = View.GONE
                    holder.binding.frameFirst.visibility = View.GONE
                    holder.binding.subtitleText.visibility = View.GONE
                    holder.binding.root.setOnClickListener(null)
                    // Casting null to String? selects the String-typed overload of setImageURI.
                    holder.binding.imageMain.setImageURI(null as String?)
                    holder.binding.imageBanner.setImageURI(null as String?)
                    holder.binding.imageMain.setBackgroundResource(R.drawable.bg_default_notification)
                }
            }
            is MultiImageViewHolder -> {
                // Runs the same steps as the single-image branch, with taps routed through
                // notifyClickMulti.
                if (!StringUtils.isEmpty(listImage[position])) {
                    if (!compact) {
                        holder.binding.frameThird.visibility = View.GONE
                        holder.binding.frameSecond.visibility = View.VISIBLE
                        holder.binding.frameContainer.visibility = View.GONE
                        holder.binding.titleText.visibility = View.GONE

                        if (listImage.size > 4 && position == 3) {
                            holder.binding.frameContainer.visibility = View.VISIBLE
                            holder.binding.titleText.visibility = View.VISIBLE
                            val addedItems = listImage.size - 4
                            holder.binding.titleText.text =
                                if (addedItems >= 10) "+$addedItems" else "+0$addedItems"
                        }

                        holder.binding.imageMain
                            .placeholder(R.drawable.bg_default_notification)
                            .error(R.drawable.bg_default_notification)
                            .load(listImage[position])
                    } else {
                        holder.binding.frameSecond.visibility = View.GONE
                        holder.binding.frameThird.visibility = View.VISIBLE
                        holder.binding.frameFirst.visibility = View.GONE
                        holder.binding.subtitleText.visibility = View.GONE

                        if (listImage.size > 3 && position == 2) {
                            holder.binding.frameFirst.visibility = View.VISIBLE
                            holder.binding.subtitleText.visibility = View.VISIBLE
                            val addedItems = listImage.size - 3
                            holder.binding.subtitleText.text =
                                if (addedItems >= 10) "+$addedItems" else "+0$addedItems"
                        }

                        holder.binding.imageBanner
                            .placeholder(R.drawable.bg_default_notification)
                            .error(R.drawable.bg_default_notification)
                            .load(listImage[position])
                    }
                    holder.binding.root.setOnClickListener { view -> notifyClickMulti(position, view) }
                } else {
                    holder.binding.frameContainer.visibility = View.GONE
                    holder.binding.titleText.visibility = View.GONE
                    holder.binding.frameFirst.visibility = View.GONE
                    holder.binding.subtitleText.visibility = View.GONE
                    holder.binding.root.setOnClickListener(null)
                    holder.binding.imageMain.setImageURI(null as String?)
                    holder.binding.imageBanner.setImageURI(null as String?)
                    holder.binding.imageMain.setBackgroundResource(R.drawable.bg_default_notification)
                }
            }
        }
    }

    /**
     * The layout depends on the list size, not on viewType, so every holder from one adapter uses
     * the same layout. A list of one URL gets item_one_image and any other size gets item_image.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return if (listImage.size == 1) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_one_image, parent, false)
            SingleImageViewHolder(binding as ItemOneImageBinding)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_image, parent, false)
            MultiImageViewHolder(binding as ItemImageBinding)
        }
    }

    /**
     * Example: compact with 5 URLs gives 3, non-compact with 2 URLs gives 2, and an empty list
     * gives 0.
     */
    override fun getItemCount(): Int {
        return if (compact) {
            if (listImage.size > 3) 3 else listImage.size
        } else {
            if (listImage.size > 4) 4 else listImage.size
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnItemClickListener(listener: ImageListAdapter.OnItemClickListener) {
        this.listener = listener
    }
}
