/*
 * Serializable Gson model for one picture in a category, holding a nullable id and an image URL.
 * It also serves as a recycler row.
 */
package app.model

import recycler.binder.ViewBinderProvider as ViewBindable
import recycler.binder.ViewBinder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalrolix.manwa.viewHolder.CategoryPictureViewHolder
import java.io.Serializable

class CategoryPictureItem : Serializable, ViewBindable {

    @Expose
    @SerializedName("id")
    var id: Int? = null
        private set

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    /**
     * Each call returns a new CategoryPictureViewHolder bound to this item.
     */
    override fun getViewBinder(): ViewBinder<*> {
        return CategoryPictureViewHolder(this)
    }
}
