package app.billing

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.r_2

class BillingController(
    private val activity: Activity,
    private val listener: BillingListener
) {
    /**
     * Null until startConnection runs; calls made while it is null are dropped without notice.
     */
    private var billingClient: d_2? = null
    private var connected = false

    companion object {
        // Shared across instances: forward only the first purchases update after a connection start.
        private var refreshPending = false
    }

    fun consumePurchase(purchase: Purchase, chargeType: BillingManager.ChargeType) {
        val params = a_2.b()
            .b(purchase.d())
            .a()

        billingClient?.a(params) { billingResult ->
            listener.onPurchaseResult(billingResult, purchase, chargeType)
        }
    }

    fun acknowledgePurchase(purchase: Purchase, chargeType: BillingManager.ChargeType) {
        val params = j_2.b()
            .b(purchase.d())
            .a()

        billingClient?.b(params) { billingResult, token ->
            listener.onConsumeResult(billingResult, token, purchase, chargeType)
        }
    }

    fun startConnection() {
        // Set before the client exists so its first purchases update is forwarded. Because it is
        // shared, any instance re-arms it.
        refreshPending = true
        endConnection()
        billingClient = d_2.f(activity)
            .b(n_2.c().b().a())
            .c { billingResult, purchases ->
                if (refreshPending) {
                    listener.onPurchasesUpdated(billingResult, purchases)
                    refreshPending = false
                }
            }.a()
    }

    fun endConnection() {
        billingClient?.let {
            // When d() is false the client is kept here, and startConnection replaces the
            // reference anyway.
            if (it.d()) {
                it.c()
                billingClient = null
            }
        }
    }

    /**
     * connected changes only through connect's callbacks. Each call made while disconnected starts
     * another connect with its own runnable.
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
                r_2.b_2.a().b(productId).c(productType).a()
            )
            val params = r_2.a().b(productList).a()
            billingClient?.g(params) { billingResult, productDetailsList ->
                listener.onProductDetails(billingResult, productDetailsList.a())
            }
        }
    }

    fun launchPurchaseFlow(productDetails: o_2, paymentRequest: PaymentRequest?) {
        runWhenConnected {
            // Uses the first non-empty token from e(). It stays empty when e() is null or holds
            // only empty tokens. For example, tokens "", "t1", "t2" give "t1".
            var offerToken = ""
            if (productDetails.e() != null) {
                val tokenCount = productDetails.e()?.size ?: 0
                for (i in 0 until tokenCount) {
                    val token = productDetails.e()?.get(i)?.a() ?: ""
                    if (token.isNotEmpty()) {
                        offerToken = token
                        break
                    }
                }
            }
            val productDetailsParams = h_2.b_2.a()
                .c(productDetails)
                .b(offerToken)
                .a()
            val productList = listOf(productDetailsParams)

            val billingParamsBuilder = h_2.a().b(productList)

            val accountIdentifier = paymentRequest?.accountIdentifier
            // The profile is attached only for a non-null, non-empty account identifier.
            if (accountIdentifier?.isNotEmpty() == true) {
                val profileBuilder = h_2.c_2.a()
                    .b(accountIdentifier)
                    .d(6)
                billingParamsBuilder.c(profileBuilder.a())
            }
            val billingParams = billingParamsBuilder.a()
            billingClient?.e(activity, billingParams)
        }
    }

    fun connect(onConnected: Runnable?) {
        billingClient?.h(
            object : g_2 {
                override fun c(billingResult: i_2) {
                    // Only a result code of 0 marks the client connected, but onConnected still
                    // runs for any result.
                    setConnected(billingResult.c() == 0)
                    listener.onConnected(billingResult)
                    onConnected?.run()
                }

                override fun d() {
                    // Cleared so the next runWhenConnected reconnects.
                    setConnected(false)
                    listener.onDisconnected()
                }
            })
    }

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }
}
