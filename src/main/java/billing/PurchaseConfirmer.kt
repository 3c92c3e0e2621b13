/*
 * Keeps the purchases that await server confirmation in shared preferences and sends confirm
 * requests to the server. addPendingConfirm records a purchase in memory and savePendingConfirms
 * writes it out. sendConfirm posts the request, and ConfirmObserver turns the reply into a
 * ConfirmCallback call. On a code 0 reply the observer also drops the matching stored purchase.
 * Every load replaces the in-memory list with the stored one, so changes that were not saved are
 * lost.
 */
package billing

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import api.ApiProvider
import app.network.ResponseSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import api.ApiResponse
import api.Endpoints
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import packagemodel.PackageSubscription as UserPackage

object PurchaseConfirmer {
    private val compositeDisposable = CompositeDisposable()

    // Purchases awaiting server confirmation, persisted in shared preferences
    private var pendingConfirms = ArrayList<PurchaseConfirm>()

    /**
     * Adds to the freshly loaded list only. The entry reaches storage at the next
     * savePendingConfirms, and it is lost if loadPendingConfirms runs first.
     */
    fun addPendingConfirm(context: Context, purchaseConfirm: PurchaseConfirm) {
        loadPendingConfirms(context).add(purchaseConfirm)
    }

    /**
     * Reads the JSON list stored under saveConfirmError and replaces pendingConfirms with it; a
     * missing key gives an empty list. The field itself is returned, so changes a caller makes to
     * it are what savePendingConfirms writes.
     */
    fun loadPendingConfirms(context: Context): ArrayList<PurchaseConfirm> {
        val gson: Gson = GsonBuilder().create()
        val type: Type = PendingConfirmListToken().type
        pendingConfirms = ArrayList()
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        val json: String? =
            sharedPreferences.getString("saveConfirmError", null)
        pendingConfirms = if (json == null) {
            ArrayList()
        } else {
            gson.fromJson<ArrayList<PurchaseConfirm>>(json, type)
        }
        return pendingConfirms
    }

    internal class PendingConfirmListToken : TypeToken<ArrayList<PurchaseConfirm?>?>() {}
    internal class SavedConfirmListToken : TypeToken<ArrayList<PurchaseConfirm?>?>() {}
    /**
     * Overwrites the stored JSON with the current in-memory list; apply writes asynchronously.
     */
    fun savePendingConfirms(context: Context) {
        val gson: Gson = GsonBuilder().create()
        val type: Type = SavedConfirmListToken().type
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putString("saveConfirmError", gson.toJson(pendingConfirms, type))
            .apply()
    }

    /**
     * Posts the transaction id and purchase token off the main thread and hands the reply to
     * ConfirmObserver on the main thread.
     */
    fun sendConfirm(
        context: Context,
        transactionId: String,
        purchase: Purchase,
        callback: ConfirmCallback
    ) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["transaction_id"] = transactionId
        params["purchase_token"] = purchase.purchaseToken

        compositeDisposable.add(
            ApiProvider.getApiService()
                .confirmPaymentSuccess(Endpoints.getParams("confirmPaymentSuccess")!!, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConfirmObserver(callback, context, purchase))
        )
    }

    /**
     * Makes exactly one ConfirmCallback call for each reply, and for code 0 removes the confirmed
     * purchase from storage.
     */
    internal class ConfirmObserver(
        private val callback: ConfirmCallback,
        private val context: Context,
        private val purchase: Purchase
    ) : ResponseSubscriber<ApiResponse<UserPackage>>() {
        override fun onSuccess(t: ApiResponse<UserPackage>) {
            // Code 0 with package status 4 is treated as already confirmed, other data as success,
            // and missing data as failure. Code 304 and any other code keep the stored entry.
            if (t.getCode() == 0) {
                if (t.getData() != null) {
                    if (t.getData()!!.packageJson != null) {
                        val packageData: JsonObject? =
                            t.getData()!!.packageJson
                        val statusElement: JsonElement? = packageData!!["status"]
                        // Example: packageJson {"status": 4} is passed whole to
                        // onAlreadyConfirmed, and the return skips onSuccess and the removal
                        // further down.
                        if (statusElement != null && statusElement.getAsInt() == 4) {
                            callback.onAlreadyConfirmed(t.getData()!!.packageJson!!)
                            // The confirmed purchase no longer needs to be kept
                            val size: Int = loadPendingConfirms(context).size
                            // Each loadPendingConfirms call rereads storage and replaces
                            // pendingConfirms, so removeAt acts on the list loaded last. Only the
                            // first entry with the same order id is removed.
                            for (i in 0 until size) {
                                if (loadPendingConfirms(context)[i].getPurchase() != null) {
                                    val mPurchase: Purchase? =
                                        loadPendingConfirms(context)[i].getPurchase()
                                    if (mPurchase?.orderId == purchase.orderId) {
                                        pendingConfirms.removeAt(i)
                                        savePendingConfirms(context)
                                        break
                                    }
                                }
                            }
                            return
                        }
                    }
                    callback.onSuccess(t.getData()!!)
                } else {
                    callback.onFailure(t.getMessage()!!)
                }
                // The same removal runs after onSuccess and after onFailure for missing data, so
                // every code 0 reply drops the matching entry.
                val size: Int = loadPendingConfirms(context).size
                for (i in 0 until size) {
                    if (loadPendingConfirms(context)[i].getPurchase() != null) {
                        val mPurchase: Purchase? =
                            loadPendingConfirms(context)[i].getPurchase()
                        if (mPurchase?.orderId == purchase.orderId) {
                            pendingConfirms.removeAt(i)
                            savePendingConfirms(context)
                            break
                        }
                    }
                }
            } else if (t.getCode() == 304) {
                callback.onNotModified()
            } else {
                callback.onFailure(t.getMessage()!!)
            }
        }

        /**
         * Network and parsing errors become onFailure with the throwable's message, and the stored
         * entry is kept.
         */
        override fun onError(e: Throwable) {
            callback.onFailure(e.message!!)
        }
    }
}
