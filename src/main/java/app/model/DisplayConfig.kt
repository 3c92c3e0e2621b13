/*
 * Gson-mapped display setting. is_show and is_require arrive as nullable Ints rather than
 * Booleans, so a missing key gives null rather than 0.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DisplayConfig : Serializable {
    @SerializedName("is_show")
    @Expose
    val isShow: Int? = null

    @SerializedName("is_require")
    @Expose
    val isRequire: Int? = null

    @SerializedName("url")
    @Expose
    val url: String? = null

    @SerializedName("description")
    @Expose
    val description: String? = null
}
