/*
 * Binds NewsSummary items into one of two card layouts, choosing the layout for each item from its
 * readCount. getItemViewType reports that value and getItemViewTypeFor maps it to a layout
 * resource. createViewHolder wraps the matching binding in a holder that loads the thumbnail with
 * Glide, sets the title and forwards taps to the registered listener.
 */
package brivatro

import androidx.viewbinding.ViewBinding
import app.bindings.ItemReviewNormalBinding
import app.bindings.ItemReviewTopBinding
import app.list.BaseListAdapter
import app.list.ClickableListAdapter
import app.model.NewsSummary
import com.bumptech.glide.Glide
import com.jalrolix.manwa.R

class DealAdapter : ClickableListAdapter<NewsSummary>() {

    inner class TopBookViewHolder(private val binding: ItemReviewTopBinding) : BaseListAdapter.ViewHolder<NewsSummary>(binding.root) {
        override fun bind(item: NewsSummary, position: Int) {

            Glide.with(binding.root.context).load(item.thumb)
                .placeholder(R.drawable.bg_book_default).into(binding.imageCover)
            binding.tvTitle.text = item.newsName
            binding.root.setOnClickListener {
                // The click reports the position captured when the row was bound. It does nothing
                // while no listener is set.
                if (getListener() != null) getListener()!!.onItemClick(position, item)
            }
        }
    }

    inner class BookViewHolder(private val binding: ItemReviewNormalBinding) : BaseListAdapter.ViewHolder<NewsSummary>(binding.root) {
        override fun bind(item: NewsSummary, position: Int) {
            Glide.with(binding.root.context).load(item.thumb)
                .placeholder(R.drawable.bg_book_default).into(binding.imageCover)
            binding.tvTitle.text = item.newsName
            binding.root.setOnClickListener {
                if (getListener() != null) getListener()!!.onItemClick(position, item)
            }
        }
    }

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BaseListAdapter.ViewHolder<NewsSummary> {
        // Each branch casts to the binding of the layout that getItemViewTypeFor returns for the
        // same view type, so both tables must stay in step. For example, a readCount of 5 falls to
        // the normal card in both.
        return when (viewType) {
            0 -> {
                BookViewHolder(binding as ItemReviewNormalBinding)
            }

            1 -> {
                TopBookViewHolder(binding as ItemReviewTopBinding)
            }

            else -> BookViewHolder(binding as ItemReviewNormalBinding)
        }
    }

    override fun getItemViewTypeFor(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.item_review_normal
            1 -> R.layout.item_review_top
            else -> R.layout.item_review_normal
        }
    }

    /**
     * readCount is used as the view type. BrivaTroFragment sets it to 1 on the first item of the
     * first batch so that item renders as the top card.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].readCount
    }

    companion object
}
