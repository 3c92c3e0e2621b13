/*
 * Serializable Gson model of a user's subscription: package name, expiry time as an unparsed
 * string, and the package object kept as a raw JsonObject for callers to read.
 */
package packagemodel

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PackageSubscription : Serializable {
    @Expose
    @SerializedName("package_name")
    var packageName: String? = null
        private set

    @Expose
    @SerializedName("expired_time_user")
    var expiredTime: String? = null
        private set

    @Expose
    @SerializedName("package")
    var packageJson: JsonObject? = null
        private set
}
