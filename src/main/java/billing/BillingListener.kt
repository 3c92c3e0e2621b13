/*
 * Callbacks that BillingController invokes with each billing result: setup, disconnect, product
 * details, consume, acknowledge and purchase updates, the last at most once per startConnection.
 * Consume and acknowledge callbacks echo the purchase and charge type given to the request.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

interface BillingListener {
    fun onSetupFinished(billingResult: BillingResult)
    fun onDisconnected()
    fun onProductDetailsResult(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
    fun onConsumeResult(
        billingResult: BillingResult,
        token: String,
        purchase: Purchase,
        typeCharge: PurchaseManager.ChargeType,
    )

    fun onAcknowledgeResult(
        billingResult: BillingResult,
        purchase: Purchase,
        typeCharge: PurchaseManager.ChargeType,
    )

    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
