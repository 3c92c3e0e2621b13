/*
 * Drives a Play Billing purchase from connection to local completion and reports each step to the
 * shared PurchaseCallback. connect builds a BillingController whose listener maps results onto the
 * callback. launchPurchase queries product details, and the listener then launches the flow for
 * the first product. Each updated purchase is stored as a pending server confirmation before
 * handlePurchase sends it to consumption or acknowledgement. The companion productInfo must be set
 * before a purchase completes, because the listener reads it when results arrive.
 */
package billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.util.AccountSession as SessionManager

class PurchaseManager(private val activity: Activity) {

    /**
     * Null until connect runs; while it is null, each method skips its billing call.
     */
    private var billingHelper: BillingController? = null

    /**
     * CHARGING marks purchases that arrive through onPurchasesUpdated. CHARGED only matters in
     * dispatchPurchase, where it lets an already acknowledged purchase be reported as charged.
     */
    enum class ChargeType {
        CHARGING, CHARGED
    }

    /**
     * Purchase tokens this instance has already sent for consumption. The set is created on first
     * use and is not cleared in this class.
     */
    private var confirmedTokens: MutableSet<String>? = null

    /**
     * Ends the connection but keeps the controller, so a later connect reuses it.
     */
    fun disconnect() {
        if (billingHelper != null) {
            billingHelper!!.endConnection()
        }
    }

    /**
     * Only the product type comes from info; the flow launched later uses the companion
     * productInfo. A null info picks subs, and a null productId throws.
     */
    fun launchPurchase(productId: String?, info: ProductInfo?) {
        if (billingHelper != null) {
            // Product type "0" is a one-time product, anything else a subscription
            billingHelper!!.queryProductDetails(
                productId!!,
                if (info?.productType == "0") "inapp" else "subs"
            )
        }
    }

    /**
     * Purchases that do not auto-renew are consumed, and auto-renewing ones are acknowledged. The
     * purchase must not be null.
     */
    fun handlePurchase(purchase: Purchase?, typeCharge: ChargeType) {
        if (!purchase?.isAutoRenewing!!) {
            enqueueConfirm(purchase!!, typeCharge)
        } else {
            dispatchPurchase(purchase!!, typeCharge)
        }
    }

    /**
     * Only PURCHASED purchases are handled. An unacknowledged purchase is acknowledged, and the
     * result arrives in onAcknowledgeResult. An acknowledged CHARGED purchase reports success at
     * once with code 0, and an acknowledged CHARGING one reports nothing.
     */
    private fun dispatchPurchase(purchase: Purchase, typeCharge: ChargeType) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val alreadyAck: Boolean = purchase.isAcknowledged
            if (!alreadyAck) {
                if (billingHelper != null)
                    billingHelper!!.acknowledge(purchase, typeCharge)
            } else {
                if (typeCharge == ChargeType.CHARGED) {
                    if (callback != null) callback!!.onChargeSuccess(0, purchase, typeCharge)
                }
            }
        }
    }

    /**
     * The token is recorded before consumption runs, so a second call with the same token returns
     * early even if the first consumption failed.
     */
    private fun enqueueConfirm(purchase: Purchase, typeCharge: ChargeType) {
        var tokensToConfirm: MutableSet<String>?
        if (confirmedTokens == null) {
            confirmedTokens = HashSet()
        }
        tokensToConfirm = confirmedTokens
        // Each purchase token is only consumed once
        if (tokensToConfirm!!.contains(purchase.purchaseToken)) {
            return
        }
        tokensToConfirm = confirmedTokens
        tokensToConfirm!!.add(purchase.purchaseToken)
        // Consumption is handed to runWhenConnected, and its result comes back in onConsumeResult.
        val task = Runnable {
            if (billingHelper != null) billingHelper!!.consume(
                purchase,
                typeCharge
            )
        }
        if (billingHelper != null) billingHelper!!.runWhenConnected(task)
    }

    /**
     * The controller and its listener are built only once, but every call starts the connection
     * again.
     */
    fun connect() {
        if (billingHelper == null) {
            billingHelper =
                BillingController(activity, object : BillingListener {
                    override fun onSetupFinished(billingResult: BillingResult) {
                        // Response code 0 is the billing library's OK code, here and in each
                        // handler below.
                        if (billingResult.responseCode == 0) {
                            if (callback != null) callback!!.onSetupSuccess(
                                billingResult.responseCode,
                                billingResult.debugMessage
                            )
                        } else {
                            if (callback != null) callback!!.onSetupError(
                                billingResult.responseCode,
                                billingResult.debugMessage
                            )
                        }
                    }


                    override fun onProductDetailsResult(
                        billingResult: BillingResult,
                        productDetails: List<ProductDetails>
                    ) {
                        // Only the first product is used: its purchase flow is posted to the main
                        // looper 1000 ms later, and the loop breaks. onProductDetailsLoaded fires
                        // immediately, before that flow starts.
                        if (billingResult.responseCode == 0) {
                            if (productDetails.isNotEmpty()) {
                                for (productDetail in productDetails) {
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        if (billingHelper != null)
                                            billingHelper!!.launchPurchaseFlow(
                                                productDetail,
                                                productInfo
                                            )
                                    }, 1000)
                                    break
                                }
                                if (callback != null) callback!!.onProductDetailsLoaded(0, "")
                            } else {
                                // An OK result with no products reports productInfoErrorCode,
                                // -103.
                                if (callback != null) callback!!.onProductDetailsError(
                                    productInfoErrorCode,
                                    "Lỗi không lấy được thông tin gói"
                                )
                            }
                        } else {
                            if (callback != null) callback!!.onProductDetailsError(
                                billingResult.responseCode,
                                billingResult.debugMessage
                            )
                        }
                    }

                    override fun onConsumeResult(
                        billingResult: BillingResult,
                        purchaseToken: String,
                        purchase: Purchase,
                        typeCharge: ChargeType
                    ) {
                        if (billingResult.responseCode == 0) {
                            if (callback != null) callback!!.onConfirmSuccess(
                                billingResult.responseCode,
                                purchaseToken,
                                purchase,
                                typeCharge
                            )
                        } else {
                            if (callback != null) callback!!.onConfirmError(
                                billingResult.responseCode,
                                purchaseToken,
                                purchase,
                                typeCharge
                            )
                        }
                    }

                    override fun onAcknowledgeResult(
                        billingResult: BillingResult,
                        purchase: Purchase, typeCharge: ChargeType
                    ) {
                        if (billingResult.responseCode == 0) {
                            if (callback != null) callback!!.onChargeSuccess(
                                billingResult.responseCode,
                                purchase, typeCharge
                            )
                        } else {
                            if (callback != null) callback!!.onChargeError(
                                billingResult.responseCode,
                                purchase, typeCharge
                            )
                        }
                    }

                    override fun onPurchasesUpdated(
                        billingResult: BillingResult,
                        list: List<Purchase>?
                    ) {
                        // Each purchase is saved as a pending confirmation before it is handled,
                        // so it stays stored until a code 0 server reply removes it. The
                        // transaction id stored is the companion productInfo's productId, and the
                        // account id is the session user id; if either is null, this throws.
                        if (billingResult.responseCode == 0) {
                            if (list != null && list.isNotEmpty()) {
                                for (purchase in list) {
                                    PurchaseConfirmer.addPendingConfirm(
                                        activity, PurchaseConfirm(
                                            purchase,
                                            productInfo?.productId!!,
                                            SessionManager.getInstance()?.userId!!
                                        )
                                    )
                                    PurchaseConfirmer.savePendingConfirms(activity)
                                    handlePurchase(purchase, ChargeType.CHARGING)
                                }
                            } else {
                                // An OK result with a null or empty list reports
                                // purchaseErrorCode, -101.
                                if (callback != null) callback!!.onPurchaseFailed(
                                    purchaseErrorCode,
                                    "Lỗi mua gói không thành công"
                                )
                            }
                        } else {
                            if (callback != null) callback!!.onPurchaseFailed(
                                billingResult.responseCode,
                                billingResult.debugMessage
                            )
                        }
                    }

                    // A dropped connection is reported as a setup error with disconnectErrorCode,
                    // -100.
                    override fun onDisconnected() {
                        if (callback != null) {
                            callback!!.onSetupError(disconnectErrorCode, "Lỗi ngắt kết nối thanh toán")
                        }
                    }
                })
        }
        billingHelper!!.startConnection()
        billingHelper!!.connect(null)
    }

    /**
     * Returns null until connect has run.
     */
    fun getBillingHelper(): BillingController? {
        return billingHelper
    }


    /**
     * All instances share these values. productInfo feeds the purchase flow and the pending
     * records, callback receives every report and gets nothing while null, and the negative codes
     * mark failures found here.
     */
    companion object {
        var productInfo: ProductInfo? = null

        var callback: PurchaseCallback? = null

        var disconnectErrorCode = -100
            private set
        var purchaseErrorCode = -101
            private set
        private var setupErrorCode = -102
        var productInfoErrorCode = -103
            private set
    }
}
