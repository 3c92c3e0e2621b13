/*
 * Gson model of one store purchase: numeric transaction id, latest purchase token, the package as
 * a raw JsonObject, and a non-nullable store product id with a default value.
 */
package packagemodel

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseInfo {
    @Expose
    @SerializedName("transaction_id")
    var transactionId: Int? = null
        private set

    @Expose
    @SerializedName("latest_purchase_token")
    var purchaseToken: String? = null
        private set

    @Expose
    @SerializedName("package")
    var packageJson: JsonObject? = null
        private set

    @Expose
    @SerializedName("store_product_id")
    var storeProductId: String = ""
        private set
}
