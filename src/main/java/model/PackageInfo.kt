/*
 * Gson model pairing the benefits and packages lists; each stays null when the JSON omits it.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackageInfo {
    @Expose
    @SerializedName("list_benefits")
    val benefits: MutableList<Benefit>? = null

    @Expose
    @SerializedName("list_packages")
    val packages: MutableList<Product>? = null
}
