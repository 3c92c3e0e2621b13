/*
 * Serializable Gson model with two integer flags, is_show and is_require, plus a URL and a
 * description. The flags are nullable, so an absent key stays null and is not confused with 0.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShowRequirement : Serializable {

    @Expose
    @SerializedName("is_show")
    var isShow: Int? = null
        private set

    @Expose
    @SerializedName("is_require")
    var isRequire: Int? = null
        private set

    @Expose
    @SerializedName("url")
    var url: String? = null
        private set

    @Expose
    @SerializedName("description")
    var description: String? = null
        private set
}
