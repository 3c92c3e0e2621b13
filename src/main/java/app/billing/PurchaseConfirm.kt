/*
 * Persisted record pairing a purchase with its transaction and account ids.
 */
package app.billing

import com.android.billingclient.api.Purchase

class PurchaseConfirm(val purchase: Purchase?, private val transactionId: String, private val accountId: String)
