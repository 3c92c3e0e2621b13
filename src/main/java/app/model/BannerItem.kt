/*
 * Gson model for one banner entry: a display name, an ordering value, the type and id of the
 * object it targets, a link, an image URL, start and end times and a parent id. Every setter is
 * private and nothing in the class assigns them, so values come in only through Gson writing the
 * fields by reflection. A key missing from the JSON leaves the default, which is null for strings
 * and 0 for integers.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BannerItem {

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("view_turn")
    var viewTurn: Int = 0
        private set

    @Expose
    @SerializedName("object_type")
    var objectType: String? = null
        private set

    @Expose
    @SerializedName("link")
    var link: String? = null
        private set

    @Expose
    @SerializedName("object_id")
    var objectId: Int = 0
        private set

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    /** The popup image, read by the home screen as the banner's content. */
    val content: String?
        get() = imageUrl

    /**
     * Start and end times stay as raw strings, with no parsing or range check here.
     */
    @Expose
    @SerializedName("start_at")
    var startAt: String? = null
        private set

    @Expose
    @SerializedName("end_at")
    var endAt: String? = null
        private set

    @Expose
    @SerializedName("parent_id")
    var parentId: Int = 0
        private set
}
