/*
 * Wraps a Play Billing client for one activity: startConnection builds a fresh client, connect or
 * runWhenConnected opens it, and query, purchase, consume and acknowledge calls go through it,
 * each reporting back through the BillingListener. The client is held in a nullable field, so a
 * call made before startConnection, or after endConnection has cleared it, does nothing and no
 * callback fires. Purchase updates are forwarded only once per startConnection, gated by a flag
 * shared by all instances.
 */
package billing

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
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

class BillingController(private val context: Activity, private val listener: BillingListener) {
    private var billingClient: BillingClient? = null
    /**
     * True only after the latest setup reported response code 0, and cleared when the service
     * disconnects; runWhenConnected reads it to decide whether to connect first.
     */
    var connected: Boolean = false

    /**
     * Acknowledges the purchase by its token; the listener receives the result along with the same
     * purchase and charge type, so it can match the reply to the request.
     */
    fun acknowledge(purchase: Purchase, typeCharge: PurchaseManager.ChargeType) {
        val acknowledgePurchaseParams : AcknowledgePurchaseParams =
            AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
        { billingResult ->
            listener.onAcknowledgeResult(billingResult, purchase, typeCharge)
        }
    }

    /**
     * Consumes the purchase by token; the callback also passes the token the client reports, plus
     * the original purchase and charge type.
     */
    fun consume(purchase: Purchase, typeCharge: PurchaseManager.ChargeType) {
        val consumeParams = ConsumeParams
            .newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient?.consumeAsync(consumeParams)
        { billingResult, token ->
            listener.onConsumeResult(billingResult, token, purchase, typeCharge)
        }
    }

    /**
     * Builds a new client but does not connect it; call connect, or a method that uses
     * runWhenConnected, afterwards.
     */
    fun startConnection() {
        // Re-arms the one-shot gate so the first purchase update from the new client reaches the
        // listener.
        queryPending = true

        // Releases the previous client, if it is ready, before the field is overwritten.
        endConnection()

        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(PurchasesUpdatedListener { billingResult, purchases ->
                // Forward the update to the listener only while a query is pending
                if (BillingController.Companion.queryPending) {
                    listener.onPurchasesUpdated(billingResult, purchases)
                    // Clearing the flag drops every later update until startConnection runs again
                    // on this or any other instance, since the flag lives in the companion.
                    BillingController.Companion.queryPending = false
                }
            })
            .build()
    }

    fun endConnection() {
        if (billingClient != null) {
            // Only a ready client is ended and cleared; a client that is not ready stays in the
            // field.
            billingClient?.isReady?.let {
                if (it) {
                    billingClient?.endConnection()
                    billingClient = null
                }
            }
        }
    }

    /**
     * Runs at once when connected; otherwise the runnable runs from the setup callback, whether
     * setup succeeded or not.
     */
    fun runWhenConnected(runnable: Runnable) {
        if(connected) {
            runnable.run()
        } else {
            connect(runnable)
        }
    }

    fun connect(runnable: Runnable?) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 is the OK code; any other code leaves connected false, yet the
                // runnable below still runs.
                connected = billingResult.responseCode == 0
                listener.onSetupFinished(billingResult)
                runnable?.run()
            }

            // Nothing reconnects here; the next runWhenConnected call starts a new connection.
            override fun onBillingServiceDisconnected() {
                connected = false
                listener.onDisconnected()
            }
        })
    }

    /**
     * Queries details for a single product id and type, connecting first if needed; the listener
     * gets the list held in the callback's result object.
     */
    fun queryProductDetails(productId: String, productType: String) {
        runWhenConnected(Runnable {
            val productListTemp: QueryProductDetailsParams.Product =
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()

            val productList = listOf<QueryProductDetailsParams.Product>(productListTemp)

            val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            billingClient?.queryProductDetailsAsync(params)
            { billingResult, productDetailsList ->
                listener.onProductDetailsResult(billingResult, productDetailsList.productDetailsList)
            }
        })
    }

    fun launchPurchaseFlow(productDetails: ProductDetails, productInfo : ProductInfo?) {
        runWhenConnected(Runnable {
            // Takes the first offer with a non-empty token; for example, offers with tokens "" and
            // then "a1" yield "a1". Products without subscription offers keep the empty token.
            var offerToken = ""
            val offers = productDetails.subscriptionOfferDetails
            if(offers != null) {
                for(j in offers.indices) {
                    val stringToken = offers[j].offerToken
                    if(!stringToken.isNullOrEmpty()) {
                        offerToken = stringToken
                        break
                    }
                }
            }

            val productDetailsParamsList = listOf<BillingFlowParams.ProductDetailsParams>(
                BillingFlowParams
                    .ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

            var billingFlowParams : BillingFlowParams = BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // With an earlier purchase token, the params are rebuilt to replace that subscription
            // using the DEFERRED replacement mode.
            val oldPuchaseToken = productInfo?.oldPurchaseToken
            if(!oldPuchaseToken.isNullOrEmpty()) {
                val updateParams = BillingFlowParams
                    .SubscriptionUpdateParams
                    .newBuilder()
                    .setOldPurchaseToken(oldPuchaseToken)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED)
                    .build()
                billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setSubscriptionUpdateParams(updateParams)
                    .build()
            }
            // Launch the billing flow
            billingClient?.launchBillingFlow(context, billingFlowParams)
        })
    }

    companion object {
        /**
         * Shared by every BillingController instance, not kept per object.
         */
        private var queryPending: Boolean = false
    }
}
