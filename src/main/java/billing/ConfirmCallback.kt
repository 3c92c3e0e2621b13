/*
 * Reports how a server confirmation of a purchase turned out, as chosen by PurchaseConfirmer's
 * observer.
 */
package billing

import com.google.gson.JsonObject
import packagemodel.PackageSubscription as UserPackage

interface ConfirmCallback {
    fun onSuccess(userPackage: UserPackage)
    fun onFailure(message: String)
    fun onAlreadyConfirmed(transactionId: JsonObject)
    fun onNotModified()
}
