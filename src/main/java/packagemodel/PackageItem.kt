/*
 * Serializable Gson model of one purchasable package, with price, sale and unit kept as raw
 * strings. All JSON-mapped fields have private setters, so outside code only reads them.
 */
package packagemodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PackageItem : Serializable {
    @Expose
    @SerializedName("id")
    var packageId: Int? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("price")
    var price: String? = null
        private set

    @Expose
    @SerializedName("sale")
    var sale: String? = null
        private set

    @Expose
    @SerializedName("desc")
    var description: String? = null
        private set

    @Expose
    @SerializedName("unit")
    var unit: String? = null
        private set

    /**
     * The selection flag carries no serialization annotations and starts false; it changes only
     * through setSelected.
     */
    private var isSelected: Boolean = false

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
