/*
 * Loads the coin packages and the coin balance and submits scratch cards, all through one generic
 * request helper. The helper builds the ApiClient call with its TypeToken and drops the response
 * when no view is attached. It reports a null response as an error of that request type, and codes
 * 100 or 101 as SESSSION_TIME_OUT. Anything else goes to the caller's onOk block, which then
 * decides by code.
 */
package app.buypackage

import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Card
import com.jalrolix.manwa.model.Xu
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import request.ApiRequest

/**
 * Coin top-up by scratch card: listPackage (the coin packages), vxu (the balance) and charge
 * (telco, serial, pin). Codes 100 / 101 end the session.
 */
class BuyPackagePresenter : BasePresenter<BuyPackageView>() {

    /**
     * Subclassing keeps VegaObject's type argument available at runtime; token.type passes it to
     * the request for parsing.
     */
    private class PackageListType : TypeToken<VegaObject<List<Xu>>>()
    private class CoinType : TypeToken<VegaObject<Int>>()
    private class ChargeType : TypeToken<VegaObject<BoughtItem>>()

    private fun <T> request(
        type: ApiClient.RequestType, params: Map<String, String>, token: TypeToken<VegaObject<T>>,
        onOk: (VegaObject<T>) -> Unit
    ) {
        ApiClient.getInstance()!!.buildPath(type)
            .params(params)
            .type(token.type)
            .callback(object : ApiRequest.ResultCallback<VegaObject<T>> {
                override fun onSuccess(response: VegaObject<T>?) {
                    // Checked once per response: if the presenter has no view at that moment,
                    // nothing is reported, errors included.
                    val view = view ?: return
                    when {
                        response == null -> view.onError(type, "")
                        response.code == 100 || response.code == 101 ->
                            view.onError(ApiClient.RequestType.SESSSION_TIME_OUT, response.message ?: "")
                        else -> onOk(response)
                    }
                }

                override fun onError(t: Throwable) {
                    view?.onError(type, t.message ?: "")
                }

                override fun onStart() {}
            }).execute()
    }

    fun loadPackages() {
        request(ApiClient.RequestType.GET_LIST_PACKAGE, emptyMap(), PackageListType()) {
            if (it.code == 0) view?.onPackageListLoaded(it.data ?: emptyList())
            else view?.onError(ApiClient.RequestType.GET_LIST_PACKAGE, it.message ?: "")
        }
    }

    fun loadBalance() {
        request(ApiClient.RequestType.GET_MY_COIN, emptyMap(), CoinType()) {
            // A code-0 reply with null data is treated as an error, unlike loadPackages, which
            // turns null data into an empty list.
            if (it.code == 0 && it.data != null) view?.onVxuUpdated(it.data!!)
            else view?.onError(ApiClient.RequestType.GET_MY_COIN, it.message ?: "")
        }
    }

    fun payByCard(card: Card?) {
        val params = LinkedHashMap<String, String>()
        // A null card, or a null field, sends an empty string for that parameter instead of
        // leaving it out. The LinkedHashMap keeps telco, serial and pin in insertion order.
        params["telco"] = card?.telco ?: ""
        params["serial"] = card?.serial ?: ""
        params["pin"] = card?.pin ?: ""
        request(ApiClient.RequestType.GET_CHARGE, params, ChargeType()) {
            // Codes 100 and 101 never reach this block; any code other than 0 or 1 is reported as
            // a GET_CHARGE error with the server's message.
            when (it.code) {
                0 -> view?.onPackageByCardResult(it.data, it.message ?: "")
                1 -> view?.onPackageCardWaiting(it.data, it.message ?: "")
                else -> view?.onError(ApiClient.RequestType.GET_CHARGE, it.message ?: "")
            }
        }
    }
}
