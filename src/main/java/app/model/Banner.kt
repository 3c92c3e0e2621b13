/*
 * Holds one banner entry parsed by Gson, with each field bound to its @SerializedName key. Fields
 * stay null or 0 when a key is absent, and start_at and end_at are kept as raw strings.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Banner {
    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("view_turn")
    @Expose
    val viewTurn = 0

    @SerializedName("object_type")
    @Expose
    val objectType: String? = null

    @SerializedName("link")
    @Expose
    val link: String? = null

    @SerializedName("object_id")
    @Expose
    val objectId = 0

    @SerializedName("image_url")
    @Expose
    val imageUrl: String? = null

    @SerializedName("start_at")
    @Expose
    val startAt: String? = null

    @SerializedName("end_at")
    @Expose
    val endAt: String? = null

    @SerializedName("parent_id")
    @Expose
    val parentId = 0
}
