/*
 * Serializable Gson model of a user's package: its name, its expiry time as a string, and the
 * package data kept as a raw JsonObject.
 */
package model

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserPackage : Serializable {
    @Expose
    @SerializedName("package_name")
    val packageName: String? = null

    @Expose
    @SerializedName("expired_time_user")
    val expiredTimeUser: String? = null

    @Expose
    @SerializedName("package")
    val packageData: JsonObject? = null
}
