/*
 * Turns the server's reply to a payment confirmation into one ConfirmPaymentCallback call, and on
 * a code-0 reply drops the matching purchase record from ConfirmStore. Code 304 maps to
 * onNotModified; other codes and transport errors map to onFailure.
 */
package app.billing

import android.content.Context
import api.ApiResponse
import com.android.billingclient.api.Purchase
import app.network.ResponseSubscriber
import packagemodel.PackageSubscription

internal class ConfirmPaymentObserver(
    private val callback: ConfirmPaymentCallback, private val context: Context, private val purchase: Purchase
) :
    ResponseSubscriber<ApiResponse<PackageSubscription>>() {
    override fun onSuccess(t: ApiResponse<PackageSubscription>) {
        if (t.code == 0) {
            val packageSubscription = t.data
            if (packageSubscription != null) {
                val jsonObject = packageSubscription.packageJson
                if (jsonObject != null) {
                    val statusElement = jsonObject["status"]
                    // Only a status of 4 in the package JSON counts as paid; a missing status or
                    // missing JSON means pending.
                    if (statusElement != null && statusElement.asInt == 4) {
                        callback.onPaid(jsonObject)
                    } else {
                        callback.onPending(packageSubscription)
                    }
                } else {
                    callback.onPending(packageSubscription)
                }
            } else {
                callback.onFailure(t.message!!)
            }

            // tim purchase da confirm trong confirmList va loai bo
            for (confirmIndex in ConfirmStore.loadConfirmList(context).indices) {
                if (ConfirmStore.loadConfirmList(context)[confirmIndex].purchase == null) {
                } else if (ConfirmStore.loadConfirmList(context)[confirmIndex]
                        .purchase!!.orderId == purchase.orderId
                ) {
                    ConfirmStore.confirmList.removeAt(confirmIndex)
                    ConfirmStore.saveConfirmList(context)
                    break
                }
            }
        } else if (t.code == 304) {
            callback.onNotModified()
        } else {
            callback.onFailure(t.message!!)
        }
    }

    override fun onError(e: Throwable) {
        callback.onFailure(e.message!!)
    }
}
