/*
 * Drives a Google Play purchase through a BillingController. connect() builds the controller once,
 * with a listener that turns its results into calls on the shared static callback. A product query
 * leads to a delayed purchase launch, and each updated purchase is recorded in ConfirmStore before
 * it is acknowledged or consumed. The payment request and the callback live in the companion
 * object, so every instance shares them and they must be set before results arrive; events that
 * reach a null callback are dropped. Response code 0 counts as success everywhere, and any other
 * code is passed on with its debug message.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.util.AccountSession
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class BillingManager(private val context: Activity) {

    enum class ChargeType {
        CHARGING, CHARGED
    }

    /**
     * Null until connect() is first called; while it is null, every method here skips its work
     * through the safe call.
     */
    var service: BillingController? = null
        private set
    /**
     * Purchase tokens already sent for acknowledgement during this instance's life; the set is
     * created lazily on the first dispatch.
     */
    private var confirmedTokens: MutableSet<String>? = null

    /**
     * Only purchase states 1 and 2 lead to any action here. Every other value is ignored.
     */
    private fun handlePurchaseState(purchase: Purchase, typeCharge: ChargeType) {
        // In the Play Billing Library, state 1 is PURCHASED and state 2 is PENDING.
        if (purchase.purchaseState == 1) {
            // An unacknowledged purchase is consumed; an acknowledged one reports success only for
            // CHARGED, so an acknowledged CHARGING purchase does nothing.
            if (!purchase.isAcknowledged) {
                service?.consumePurchase(purchase, typeCharge)
            } else if (typeCharge == ChargeType.CHARGED) {
                callback?.onPurchaseSuccess(0, purchase, typeCharge)
            }
        }
        if (purchase.purchaseState == 2) {
            val toast =
                    Toast.makeText(context, "Giao dịch đang chờ xác nhận", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    private fun dispatchPurchase(purchase: Purchase, typeCharge: ChargeType) {
        // Mỗi purchase token chỉ được xử lý một lần
        if (confirmedTokens == null) {
            // A fresh set is empty, so the first token skips the lookup and is added below.
            confirmedTokens = HashSet()
        } else {
            if (confirmedTokens!!.contains(purchase.purchaseToken)) {
                return
            }
        }
        // The token is marked before the acknowledgement is queued, so a repeated token is dropped
        // whether or not the earlier acknowledgement succeeded.
        confirmedTokens?.add(purchase.purchaseToken)
        val runnable = Runnable { service?.acknowledgePurchase(purchase, typeCharge) }
        // The controller runs the acknowledgement once it is connected.
        service?.runWhenConnected(runnable)
    }

    fun endConnection() {
        service?.endConnection()
    }

    fun queryPurchases(productId: String?, request: PaymentRequest?) {
        // productId is asserted non-null. A request whose type is "0" queries the "inapp" product
        // type; any other type, or a null request, queries "subs".
        service?.queryProductDetails(
                productId!!,
                if (request?.type == "0"
                ) "inapp"
                else "subs"
        )
    }

    fun chargePurchase(purchase: Purchase?, typeCharge: ChargeType) {
        // purchase must be non-null. When isAutoRenewing is false, the purchase goes through the deduplicated
        // acknowledgement path.
        if (!purchase!!.isAutoRenewing) {
            dispatchPurchase(purchase, typeCharge)
        } else {
            handlePurchaseState(purchase, typeCharge)
        }
    }

    fun connect() {
        // The controller and its listener are built only once; later calls reuse them but still
        // restart the connection below.
        if (service == null) {
            service = BillingController(
                    context,
                    object : BillingListener {
                        override fun onDisconnected() {
                            // A disconnect carries no billing result, so it is reported with
                            // disconnectCode (-100).
                            callback?.onConnectionError(disconnectCode, "Lỗi ngắt kết nối thanh toán")
                        }

                        override fun onConnected(billingResult: BillingResult) {
                            if (billingResult.responseCode == 0) {
                                callback?.onSetupSuccess(billingResult.responseCode, billingResult.debugMessage)
                            } else {
                                callback?.onConnectionError(billingResult.responseCode, billingResult.debugMessage)
                            }
                        }

                        override fun onPurchaseResult(
                                billingResult: BillingResult, purchase: Purchase, typeCharge: ChargeType
                        ) {
                            if (billingResult.responseCode == 0) {
                                callback?.onPurchaseSuccess(
                                        billingResult.responseCode, purchase, typeCharge)
                            } else {
                                callback?.onPurchaseUpdateError(
                                        billingResult.responseCode, purchase, typeCharge)
                            }
                        }

                        override fun onConsumeResult(
                                billingResult: BillingResult, purchaseToken: String,
                                purchase: Purchase, typeCharge: ChargeType
                        ) {
                            if (billingResult.responseCode == 0) {
                                callback?.onAcknowledgeSuccess(
                                        billingResult.responseCode, purchaseToken, purchase, typeCharge)
                            } else {
                                callback?.onAcknowledgeError(
                                        billingResult.responseCode, purchaseToken, purchase, typeCharge)
                            }
                        }

                        override fun onProductDetails(
                                billingResult: BillingResult, productDetails: List<ProductDetails>
                        ) {
                            if (billingResult.responseCode == 0) {
                                if (productDetails.isNotEmpty()) {
                                    for (productDetail in productDetails) {
                                        // Only the first product detail is used: its purchase flow
                                        // is launched one second later on the main thread with the
                                        // shared payment request as it is at that moment, and then
                                        // the loop breaks.
                                        Handler(Looper.getMainLooper()).postDelayed(
                                                {
                                                    service?.launchPurchaseFlow(
                                                            productDetail,
                                                            BillingManager.productDetails
                                                    )
                                                },
                                                1000
                                        )
                                        break
                                    }
                                    // Loaded is reported at once, before the delayed purchase flow
                                    // starts.
                                    callback?.onProductDetailsLoaded(0, "")
                                } else {
                                    // An OK result with no products is reported with
                                    // productErrorCode (-103).
                                    callback?.onProductDetailsFailed(
                                            productErrorCode,
                                            "Lỗi không lấy được thông tin gói"
                                    )
                                }
                            } else {
                                callback?.onProductDetailsFailed(
                                        billingResult.responseCode,
                                        billingResult.debugMessage
                                )
                            }
                        }

                        override fun onPurchasesUpdated(
                                billingResult: BillingResult,
                                list: List<Purchase>?
                        ) {
                            if (billingResult.responseCode != 0) {
                                callback?.onPurchaseFailed(
                                        billingResult.responseCode,
                                        billingResult.debugMessage
                                )
                                return
                            }
                            if (list.isNullOrEmpty()) {
                                // An OK update with no purchases is reported with
                                // purchaseErrorCode (-101).
                                callback?.onPurchaseFailed(
                                        purchaseErrorCode,
                                        "Lỗi mua gói không thành công"
                                )
                            } else {
                                for (purchase in list) {
                                    // The shared request's transactionId and the session user id
                                    // are both asserted non-null, so a payment request and a
                                    // signed-in session must exist before a purchase update
                                    // arrives. Each record is saved right after it is added,
                                    // because ConfirmStore persists only its in-memory list.
                                    ConfirmStore.addConfirm(
                                            context, PurchaseConfirm(
                                            purchase, productDetails
                                            ?.transactionId!!,
                                            AccountSession.getInstance()
                                                    ?.getUserIdString()!!
                                    )
                                    )
                                    ConfirmStore.saveConfirmList(context)
                                    // Updates from the store always go in as CHARGING, so an
                                    // acknowledged auto-renewing purchase reports nothing through
                                    // handlePurchaseState.
                                    chargePurchase(purchase, ChargeType.CHARGING)
                                }
                            }
                        }
                    })
        }
        // These two calls run on every connect(), even when the controller already existed.
        service?.startConnection()
        service?.connect(null)
    }

    companion object {
        /**
         * The JVM setter is renamed so it does not clash with setProductDetails below, which has
         * the same signature; the callback setter and the purchaseErrorCode getter are renamed for
         * the same reason.
         */
        @set:JvmName("assignProductDetails")
        var productDetails: PaymentRequest? = null
        @set:JvmName("assignCallback")
        var callback: BillingCallback? = null
        /**
         * Negative codes mark failures detected here rather than reported by the billing client.
         */
        val disconnectCode = -100
        @get:JvmName("purchaseErrorCodeValue")
        val purchaseErrorCode = -101
        private val serviceErrorCode = -102
        val productErrorCode = -103

        // The purchase screen's Java-style accessors of the shared values above.
        fun setProductDetails(request: PaymentRequest?) {
            productDetails = request
        }

        fun setCallback(billingCallback: BillingCallback?) {
            callback = billingCallback
        }

        fun getPurchaseErrorCode(): Int = purchaseErrorCode
    }
}
