/*
 * Gson-mapped, serializable package entry; every JSON field is a nullable string except the
 * integer id.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Product : Serializable {
    @Expose
    @SerializedName("id")
    val id: Int? = null

    @Expose
    @SerializedName("name")
    val name: String? = null

    @Expose
    @SerializedName("price")
    val price: String? = null

    @Expose
    @SerializedName("sale")
    val sale: String? = null

    @Expose
    @SerializedName("desc")
    val desc: String? = null

    @Expose
    @SerializedName("unit")
    val unit: String? = null
    var selected: Boolean = false
}
