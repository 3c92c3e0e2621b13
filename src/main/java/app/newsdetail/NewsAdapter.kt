/*
 * Renders each NewsSummary as a row with a rounded thumbnail, title, time and view count, and
 * reports row taps to the listener held by ClickableListAdapter. All rows share one view type, and
 * createViewHolder casts the binding it receives to ItemNewsBinding.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import app.list.BaseListAdapter
import app.list.ClickableListAdapter
import app.model.NewsSummary
import app.bindings.ItemNewsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jalrolix.manwa.R

class NewsAdapter  : ClickableListAdapter<NewsSummary>() {

    override fun createViewHolder(binding: ViewBinding, viewType: Int): BaseListAdapter.ViewHolder<NewsSummary> {
        // The cast throws if the base class supplies any other binding type.
        return NewsViewHolder(binding as ItemNewsBinding)
    }

    override fun getItemViewTypeFor(position: Int): Int {
        return R.layout.item_new_other
    }

    inner class NewsViewHolder(private val binding: ItemNewsBinding) : BaseListAdapter.ViewHolder<NewsSummary>(binding.root) {

        override fun bind(entity: NewsSummary, position: Int) = with(binding) {
            // One drawable serves as both placeholder and error image; the corner radius is 6 px.
            val requestOptions = RequestOptions().placeholder(R.drawable.bg_default_slide)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(6)))
                .error(R.drawable.bg_default_slide)
            Glide.with(itemView.context)
                .load(entity.thumb)
                .apply(requestOptions)
                .error(R.drawable.bg_default_slide)
                .into(imgThumb)
            txtTitle.text = entity.newsName
            txtTime.text = entity.createdTime
            txtView.text = entity.numView.toString()

            // A tap passes the bound position and the item now at that position; with no listener
            // set it does nothing.
            root.setOnClickListener { view ->
                getListener()?.onItemClick(
                    position,
                    getItem(position)
                )
            }
            executePendingBindings()
        }
    }

}
