/*
 * Reports each result of a payment confirmation as one PaymentEvent on the default EventBus, after
 * closing the activity's loading dialog. The first argument is the outcome code: 0 for success
 * with the response, 1 for failure, 2 for not modified and 3 for already confirmed with the
 * current package JSON. Every event carries the activity's currently selected product.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import billing.ConfirmCallback
import com.google.gson.JsonObject
import entity.PaymentResponse
import events.PaymentEvent
import org.greenrobot.eventbus.EventBus

class ChargeResultNotifier(private val activity: PurchaseVipActivity) : ConfirmCallback {
    override fun onSuccess(paymentResponse: PaymentResponse) {
        activity.loadingDialog?.dismiss()
        EventBus.getDefault().post(
            PaymentEvent(
                0, paymentResponse,
                activity.selectedProduct, null)
        )
    }

    override fun onFailure(s: String) {
        // The failure text s is dropped, so subscribers only see code 1.
        activity.loadingDialog?.dismiss()
        EventBus.getDefault().post(
            PaymentEvent(
                1, null,
                activity.selectedProduct, null)
        )
    }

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
