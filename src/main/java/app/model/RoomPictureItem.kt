/*
 * Serializable Gson model for one picture in a room, holding an id, a like count, a creation time,
 * an uploader name and an image URL. It also acts as a recycler row.
 */
package app.model

import recycler.binder.ViewBinderProvider as ViewBindable
import recycler.binder.ViewBinder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalrolix.manwa.viewHolder.RoomPictureViewHolder
import java.io.Serializable

class RoomPictureItem : ViewBindable, Serializable {

    @Expose
    @SerializedName("id")
    var id: Int = 0
        private set

    /**
     * This is the only property with a public setter, so callers can change the count after
     * parsing.
     */
    @Expose
    @SerializedName("like_count")
    var likeCount: Int = 0

    @Expose
    @SerializedName("created_time")
    var createdTime: String? = null
        private set

    @Expose
    @SerializedName("user_name")
    var userName: String? = null
        private set

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    /**
     * Each call returns a new RoomPictureViewHolder wrapping this item.
     */
    override fun getViewBinder(): ViewBinder<*> {
        return RoomPictureViewHolder(this)
    }

}
