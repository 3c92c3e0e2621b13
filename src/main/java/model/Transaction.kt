/*
 * Gson model of a transaction record; the package is kept as a raw JsonObject for later parsing.
 */
package model

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Transaction {
    @Expose
    @SerializedName("transaction_id")
    val transactionId: Int? = null

    @Expose
    @SerializedName("latest_purchase_token")
    val latestPurchaseToken: String? = null

    @Expose
    @SerializedName("package")
    val packageInfo: JsonObject? = null

    /**
     * Declared non-null with an empty default, unlike the other fields.
     */
    @Expose
    @SerializedName("store_product_id")
    val storeProductId: String = ""
}
