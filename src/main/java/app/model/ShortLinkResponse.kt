/*
 * Gson-mapped response holding only a short_link string, null if absent.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShortLinkResponse {
    @SerializedName("short_link")
    @Expose
    val shortLink: String? = null
}
