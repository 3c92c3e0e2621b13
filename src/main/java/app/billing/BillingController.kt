/*
 * Wraps a Play Billing client for one Activity and passes every result on to a BillingListener.
 * startConnection must run first, because it builds the client. Until then, billingClient is null
 * and every other call does nothing. Queries and purchase flows go through runWhenConnected, which
 * connects on demand and runs the work once setup finishes. Acknowledge, consume, product-detail
 * and connection results come back through client callbacks and reach the listener unchanged, with
 * the caller's purchase and charge type attached where the caller gave them.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

class BillingController(
    private val activity: Activity,
    private val listener: BillingListener
) {
    /**
     * Null until startConnection, and replaced by each later startConnection call.
     */
    private var billingClient: BillingClient? = null
    /**
     * Only setConnected writes this, called from the connection callbacks. startConnection and
     * endConnection leave it as it is.
     */
    private var connected = false

    companion object {
        // Shared across instances: forward only the first purchases update after a connection start.
        private var refreshPending = false
    }

    /**
     * Acknowledges the purchase by its token and hands the result, with the same purchase and
     * charge type, to onPurchaseResult. With no client, nothing is sent and no callback fires.
     */
    fun consumePurchase(purchase: Purchase, chargeType: BillingManager.ChargeType) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient?.acknowledgePurchase(params) { billingResult ->
            listener.onPurchaseResult(billingResult, purchase, chargeType)
        }
    }

    /**
     * Consumes the purchase by its token and hands the result, the returned token, the purchase
     * and the charge type to onConsumeResult.
     */
    fun acknowledgePurchase(purchase: Purchase, chargeType: BillingManager.ChargeType) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient?.consumeAsync(params) { billingResult, token ->
            listener.onConsumeResult(billingResult, token, purchase, chargeType)
        }
    }

    fun startConnection() {
        // Set before the new client exists so that its first purchases update is forwarded. Later
        // updates are dropped until startConnection runs again.
        refreshPending = true
        // Releases the previous client only when it reports ready, as endConnection decides.
        endConnection()
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { billingResult, purchases ->
                if (refreshPending) {
                    listener.onPurchasesUpdated(billingResult, purchases)
                    refreshPending = false
                }
            }.build()
    }

    fun endConnection() {
        billingClient?.let {
            // When isReady() is false the client is kept here, and startConnection replaces the
            // reference anyway.
            if (it.isReady) {
                it.endConnection()
                billingClient = null
            }
        }
    }

    /**
     * Runs the work at once when connected. Otherwise it starts a connection and runs the work
     * from onBillingSetupFinished. Each call made while not connected starts its own connection
     * attempt, and with no client the work never runs.
     */
    fun runWhenConnected(runnable: Runnable) {
        if (connected) {
            runnable.run()
        } else {
            connect(runnable)
        }
    }

    fun queryProductDetails(productId: String, productType: String) {
        runWhenConnected {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
            )
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            // The result is forwarded whatever its response code. The listener receives the list
            // held inside the query result.
            billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                listener.onProductDetails(billingResult, productDetailsList.productDetailsList)
            }
        }
    }

    fun launchPurchaseFlow(productDetails: ProductDetails, paymentRequest: PaymentRequest?) {
        runWhenConnected {
            // Uses the first non-empty offer token. It stays empty when there are no subscription
            // offers or they hold only empty tokens. For example, tokens "", "t1", "t2" give "t1".
            var offerToken = ""
            if (productDetails.subscriptionOfferDetails != null) {
                val tokenCount = productDetails.subscriptionOfferDetails?.size ?: 0
                for (i in 0 until tokenCount) {
                    val token = productDetails.subscriptionOfferDetails?.get(i)?.offerToken ?: ""
                    if (token.isNotEmpty()) {
                        offerToken = token
                        break
                    }
                }
            }
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
            val productList = listOf(productDetailsParams)

            val billingParamsBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList)

            // A non-empty accountIdentifier is passed as the old purchase token, which makes the
            // flow a subscription update. A null or empty value leaves a plain purchase.
            val accountIdentifier = paymentRequest?.accountIdentifier
            if (accountIdentifier?.isNotEmpty() == true) {
                val profileBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(accountIdentifier)
                    .setSubscriptionReplacementMode(6)
                billingParamsBuilder.setSubscriptionUpdateParams(profileBuilder.build())
            }
            val billingParams = billingParamsBuilder.build()
            // The returned result is not used. The purchase outcome arrives through the listener
            // set in startConnection, which forwards it only while refreshPending is still set.
            billingClient?.launchBillingFlow(activity, billingParams)
        }
    }

    fun connect(onConnected: Runnable?) {
        billingClient?.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // connected becomes true only for response code 0. onConnected and the queued
                    // runnable still run on every setup result, so queued work runs even when
                    // setup failed.
                    setConnected(billingResult.responseCode == 0)
                    listener.onConnected(billingResult)
                    onConnected?.run()
                }

                override fun onBillingServiceDisconnected() {
                    // Clearing the flag makes the next runWhenConnected connect again before
                    // running its work.
                    setConnected(false)
                    listener.onDisconnected()
                }
            })
    }

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }
}
