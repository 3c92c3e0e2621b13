/*
 * Receives each outcome that BillingController reports: acknowledge and consume results with the
 * caller's purchase and charge type, forwarded purchases updates, connection changes and product
 * details. Each BillingResult is passed through unchanged from the client callbacks.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

interface BillingListener {
    fun onPurchaseResult(
        billingResult: BillingResult,
        purchase: Purchase,
        chargeType: BillingManager.ChargeType
    )

    fun onConsumeResult(
        billingResult: BillingResult,
        purchaseToken: String,
        purchase: Purchase,
        chargeType: BillingManager.ChargeType
    )

    fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: List<Purchase>?)

    fun onConnected(billingResult: BillingResult)
    fun onDisconnected()
    fun onProductDetails(billingResult: BillingResult, productDetails: List<ProductDetails>)
}
