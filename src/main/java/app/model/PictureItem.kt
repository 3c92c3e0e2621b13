/*
 * Serializable Gson model for a user's picture, holding an id, a short link, the finished image
 * URL and the paint image URL. It also acts as a recycler row that supplies its own binder.
 */
package app.model

import recycler.binder.ViewBinderProvider as ViewBindable
import recycler.binder.ViewBinder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalrolix.manwa.viewHolder.MyPictureViewHolder
import java.io.Serializable

class PictureItem : Serializable, ViewBindable {

    @Expose
    @SerializedName("id")
    var id: Int? = null
        private set

    @Expose
    @SerializedName("short_link")
    var shortLink: String? = null
        private set

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @Expose
    @SerializedName("paint_image_url")
    var paintImageUrl: String? = null
        private set

    /**
     * Each call creates a new MyPictureViewHolder bound to this picture.
     */
    override fun getViewBinder(): ViewBinder<*> {
        return MyPictureViewHolder(this)
    }
}
