/*
 * Holds one purchase awaiting server confirmation, with its transaction and account ids, for Gson
 * storage.
 */
package billing

import com.android.billingclient.api.Purchase

class PurchaseConfirm(
    private var purchase: Purchase?,
    private var transactionId: String,
    private var accountId: String
) {

    fun getPurchase(): Purchase? {
        return purchase
    }

}
