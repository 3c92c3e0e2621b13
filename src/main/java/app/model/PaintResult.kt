/*
 * Gson-mapped paint result holding the paint image plus the user's painted image, short link and
 * id. The Int ids default to 0, so an absent id reads the same as 0.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaintResult {
    @SerializedName("id")
    @Expose
    val id = 0

    @SerializedName("paint_image")
    @Expose
    val paintImage: String? = null

    @SerializedName("user_paint_image")
    @Expose
    val userPaintImage: String? = null

    @SerializedName("user_paint_short_link")
    @Expose
    val userPaintShortLink: String? = null

    @SerializedName("user_paint_id")
    @Expose
    val userPaintId = 0
}
