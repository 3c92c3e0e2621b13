/*
 * Serializable Gson model of one package benefit, a name and a thumb string, set only by
 * deserialization.
 */
package packagemodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Benefit : Serializable {
    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("thumb")
    var thumb: String? = null
        private set
}
