/*
 * Gson-mapped response pairing a CategoryPictureItem list with a short_link; either is null when
 * missing.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemsResponse {
    @SerializedName("items")
    @Expose
    val items: MutableList<CategoryPictureItem>? = null

    @SerializedName("short_link")
    @Expose
    val shortLink: String? = null
}
