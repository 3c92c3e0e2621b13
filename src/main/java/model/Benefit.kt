/*
 * Gson-mapped, serializable benefit entry with a nullable name and thumb read from JSON.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Benefit : Serializable {
    @Expose
    @SerializedName("name")
    val name: String? = null

    @Expose
    @SerializedName("thumb")
    val thumb: String? = null
}
