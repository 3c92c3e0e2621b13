/*
 * Gson model that carries one short_link string from a response, which is null when absent.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShortLinkHolder {
    @Expose
    @SerializedName("short_link")
    var shortLink: String? = null
        private set
}
