/*
 * Receives the server's answer to a payment confirmation: paid, pending, not modified or failed.
 */
package app.billing

import com.google.gson.JsonObject
import packagemodel.PackageSubscription

interface ConfirmPaymentCallback {
    fun onPaid(json: JsonObject)
    fun onPending(packageSubscription: PackageSubscription)
    fun onNotModified()
    fun onFailure(message: String)
}
