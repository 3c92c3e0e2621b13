/*
 * Gson model for a list of category pictures plus one short link for the whole list. Each field is
 * null when its key is absent.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PictureList {

    @Expose
    @SerializedName("items")
    var items: List<CategoryPictureItem>? = null
        private set

    @Expose
    @SerializedName("short_link")
    var shortLink: String? = null
        private set
}
