/*
 * Gson model for a category entry with an id, a name, a title icon and an icon URL, which also
 * acts as a recycler row by supplying its own view binder. It is Serializable, so a parsed
 * instance can be stored or passed with Java serialization.
 */
package app.model

import recycler.binder.ViewBinderProvider as ViewBindable
import recycler.binder.ViewBinder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalrolix.manwa.viewHolder.CategoryHomeViewHolder
import java.io.Serializable

class CategoryHomeItem : Serializable, ViewBindable {

    @Expose
    @SerializedName("id")
    var id: Int? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("title_icon")
    var titleIcon: String? = null
        private set

    @Expose
    @SerializedName("icon_url")
    var iconUrl: String? = null
        private set

    /**
     * Each call builds a new CategoryHomeViewHolder around this item, and nothing is cached.
     */
    override fun getViewBinder(): ViewBinder<*> {
        return CategoryHomeViewHolder(this)
    }
}
