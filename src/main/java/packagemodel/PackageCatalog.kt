/*
 * Gson model pairing the list_benefits and list_packages arrays of one response; either list stays
 * null if its key is absent.
 */
package packagemodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackageCatalog {
    @Expose
    @SerializedName("list_benefits")
    var benefits: List<Benefit>? = null
        private set

    @Expose
    @SerializedName("list_packages")
    var packages: List<PackageItem>? = null
        private set
}
