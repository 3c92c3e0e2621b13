/*
 * Gson-mapped picture holding an id, a short link and two image URLs. It also acts as a list row:
 * getViewBinder wraps the item in a MyPictureViewHolder so ViewBinder-based lists can render it.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalrolix.manwa.viewHolder.MyPictureViewHolder
import recycler.binder.ViewBinder
import recycler.binder.ViewBinderProvider
import java.io.Serializable

class MyPictureItem : Serializable, ViewBinderProvider {
    @SerializedName("id")
    @Expose
    val id: Int? = null

    @SerializedName("short_link")
    @Expose
    val shortLink: String? = null

    @SerializedName("image_url")
    @Expose
    val imageUrl: String? = null

    @SerializedName("paint_image_url")
    @Expose
    val paintImageUrl: String? = null
    /**
     * Builds a new holder bound to this item on each call.
     */
    override fun getViewBinder(): ViewBinder<*> {
        return MyPictureViewHolder(this)
    }
}
