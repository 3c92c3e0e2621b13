/*
 * Gson model that pairs a paint image with a user's painted version of it, including both ids, the
 * user's image and its short link. A missing id reads as 0 and a missing string as null.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaintEntry {

    @Expose
    @SerializedName("id")
    var id: Int = 0
        private set

    @Expose
    @SerializedName("paint_image")
    var paintImage: String? = null
        private set

    @Expose
    @SerializedName("user_paint_image")
    var userPaintImage: String? = null
        private set

    @Expose
    @SerializedName("user_paint_short_link")
    var userPaintShortLink: String? = null
        private set

    @Expose
    @SerializedName("user_paint_id")
    var userPaintId: Int = 0
        private set
}
