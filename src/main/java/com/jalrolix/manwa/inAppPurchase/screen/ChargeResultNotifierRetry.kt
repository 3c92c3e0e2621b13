/*
 * Reports a payment confirmation result in the same way as ChargeResultNotifier. The loading
 * dialog is closed first, then one PaymentEvent is posted to the default EventBus with the
 * selected product. The codes are the same: 0 for success, 1 for failure, 2 for not modified and 3
 * for already confirmed. Subscribers therefore cannot tell from the event which of the two
 * callbacks sent it.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import billing.ConfirmCallback
import com.google.gson.JsonObject
import entity.PaymentResponse
import events.PaymentEvent
import org.greenrobot.eventbus.EventBus

class ChargeResultNotifierRetry(private val activity: PurchaseVipActivity) : ConfirmCallback {
    override fun onSuccess(paymentResponse: PaymentResponse) {
        activity.loadingDialog?.dismiss()
        EventBus.getDefault().post(
            PaymentEvent(
                0, paymentResponse,
                activity.selectedProduct, null)
        )
    }

    override fun onFailure(s: String) {
        activity.loadingDialog?.dismiss()
        EventBus.getDefault().post(
            PaymentEvent(
                1, null,
                activity.selectedProduct, null)
        )
    }

    /**
     * Only code 3 carries the current package JSON; the other codes pass null in that slot.
     */
    override fun onAlreadyConfirmed(currentPackage: JsonObject) {
        activity.loadingDialog?.dismiss()
        EventBus.getDefault().post(
            PaymentEvent(3, null,
                activity.selectedProduct, currentPackage)
        )
    }

    override fun onNotModified() {
        activity.loadingDialog?.dismiss()
        EventBus.getDefault().post(
            PaymentEvent(
                2, null,
                activity.selectedProduct, null)
        )
    }
}
