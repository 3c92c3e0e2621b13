/*
 * Keeps pending purchase confirmations as a JSON list in the default shared preferences and sends
 * confirmations to the server. confirmList is the in-memory copy: loadConfirmList replaces it from
 * storage, addConfirm appends to it, and saveConfirmList writes it back. An add must therefore be
 * saved before the next load, or it is lost.
 */
package app.billing

import android.content.Context
import android.preference.PreferenceManager
import api.ApiClient
import api.Endpoints
import com.android.billingclient.api.Purchase
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object ConfirmStore {
    internal var confirmList = ArrayList<PurchaseConfirm>()
        private set
    private val disposables = CompositeDisposable()
    fun addConfirm(context: Context, purchaseConfirm: PurchaseConfirm) {
        val list = loadConfirmList(context)
        list.add(purchaseConfirm)
    }

    fun saveConfirmList(context: Context) {
        val saveConfirmListType = GsonBuilder().create()
        val type = ConfirmListSaveType().type
        // apply() commits the edit asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().putString("saveConfirmError", saveConfirmListType.toJson(confirmList, type)).apply()
    }

    fun loadConfirmList(context: Context): ArrayList<PurchaseConfirm> {
        val saveConfirmListType = GsonBuilder().create()
        val type = ConfirmListLoadType().type
        confirmList = ArrayList()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val confirmItems = sharedPreferences.getString("saveConfirmError", null)
        // With nothing stored yet, the list starts empty; otherwise the stored JSON is decoded and
        // asserted non-null.
        confirmList =
            if (confirmItems == null) ArrayList() else saveConfirmListType.fromJson<ArrayList<PurchaseConfirm>>(confirmItems, type)!!
        return confirmList
    }

    fun confirmPayment(
        context: Context, transactionId: String,
        purchase: Purchase, taskConfirmPaymentCallback: ConfirmPaymentCallback
    ) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["transaction_id"] = transactionId
        params["purchase_token"] = purchase.purchaseToken
        val api = ApiClient.factory.apiService()
        val route = Endpoints.getParams("confirmPaymentSuccess")!!
        // The request runs on an io thread, and its result is delivered to ConfirmPaymentObserver
        // on the main thread; the subscription is held in disposables.
        disposables.add(
            api
                .confirmPaymentSuccess(route, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConfirmPaymentObserver(taskConfirmPaymentCallback, context, purchase))
        )
    }
}
