/*
 * Receives the results PurchaseManager reports for billing setup, product lookup, purchase,
 * acknowledgement and consumption. Each method gets a response code: 0 for success, a billing
 * library code, or one of PurchaseManager's negative codes.
 */
package billing

import com.android.billingclient.api.Purchase

interface PurchaseCallback {
    fun onSetupSuccess(code: Int, message: String)
    fun onSetupError(code: Int, message: String)
    fun onProductDetailsLoaded(code: Int, message: String)
    fun onProductDetailsError(code: Int, message: String)
    fun onPurchaseFailed(code: Int, message: String)
    /**
     * The charge callbacks follow acknowledgement of auto-renewing purchases, and the confirm
     * callbacks below follow consumption of the others.
     */
    fun onChargeSuccess(
        code: Int,
        purchase: Purchase,
        typeCharge: PurchaseManager.ChargeType
    )

    fun onChargeError(
        code: Int,
        purchase: Purchase,
        typeCharge: PurchaseManager.ChargeType
    )

    fun onConfirmSuccess(
        code: Int,
        purchaseToken: String,
        purchase: Purchase,
        typeCharge: PurchaseManager.ChargeType
    )

    fun onConfirmError(
        code: Int,
        purchaseToken: String,
        purchase: Purchase,
        typeCharge: PurchaseManager.ChargeType
    )
}
