package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.i_2
import com.android.billingclient.api.o_2

/**
 * BillingController calls onPurchaseResult after consumePurchase and onConsumeResult after
 * acknowledgePurchase.
 */
interface BillingListener {
    fun onPurchaseResult(
        billingResult: i_2,
        purchase: Purchase,
        chargeType: BillingManager.ChargeType
    )

    fun onConsumeResult(
        billingResult: i_2,
        purchaseToken: String,
        purchase: Purchase,
        chargeType: BillingManager.ChargeType
    )

    /**
     * purchasesList may be null.
     */
    fun onPurchasesUpdated(billingResult: i_2, purchasesList: List<Purchase>?)

    fun onConnected(billingResult: i_2)
    fun onDisconnected()
    fun onProductDetails(billingResult: i_2, productDetails: List<o_2>)
}
