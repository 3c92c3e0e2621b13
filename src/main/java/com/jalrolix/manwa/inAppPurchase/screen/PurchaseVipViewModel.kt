package com.jalrolix.manwa.inAppPurchase.screen

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiProvider
import api.ApiResponse
import api.Endpoints
import disposables.DisposableBag
import model.PackageInfo
import model.Transaction
import observers.ApiObserver
import schedulers.RxSchedulers

/**
 * ViewModel for the VIP purchase screen.
 *
 * Loads packages from the API and creates orders.
 */
class PurchaseVipViewModel : ViewModel() {

    private val disposables = DisposableBag()

    private val _packages = MutableLiveData<PackageInfo>()
    val packages: MutableLiveData<PackageInfo> get() = _packages

    private val _listError = MutableLiveData<String>()
    val listError: MutableLiveData<String> get() = _listError

    private val _orderResult = MutableLiveData<Transaction>()
    val orderResult: MutableLiveData<Transaction> get() = _orderResult

    private val _orderResponse = MutableLiveData<ApiResponse<Transaction>>()
    val orderResponse: MutableLiveData<ApiResponse<Transaction>> get() = _orderResponse

    private val _orderError = MutableLiveData<String>()
    val orderError: MutableLiveData<String> get() = _orderError

    // ----------------------------------------------------------------------
    // Load packages
    // ----------------------------------------------------------------------
    fun loadPackages(context: Context) {
        // The `!!` throws before any request is made if no parameters exist for "getListPackage".
        val ds = ApiProvider.factory.getApiService()
            .getPackages(Endpoints.getRequestParams("getListPackage")!!)
            .observeOn(RxSchedulers.main())
            .subscribeWith(object : ApiObserver<ApiResponse<PackageInfo>>() {

                // A code of 0 means success. Any other code sends the server message to listError,
                // which is also where transport failures go, so observers get both kinds in one
                // stream.
                override fun onSuccess(t: ApiResponse<PackageInfo>) {
                    if (t.code == 0) {
                        _packages.l(t.data)
                    } else {
                        _listError.l(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    _listError.l(e.message)
                }
            })

        disposables.add(ds)
    }

    // ----------------------------------------------------------------------
    // Create order
    // ----------------------------------------------------------------------
    fun createOrder(context: Context, contentId: String, confirmDuplicate: String) {

        val param = mutableMapOf<String, String>().apply {
            this["content_id"] = contentId
            this["confirm_duplicate"] = confirmDuplicate
        }

        // Each call adds a new subscription and never cancels the earlier ones, so with
        // overlapping orders the last result to arrive is the one observers see.
        val ds = ApiProvider.factory.getApiService()
            .initOrder(Endpoints.getRequestParams("initOrder")!!, param)
            .observeOn(RxSchedulers.main())
            .subscribeWith(object : ApiObserver<ApiResponse<Transaction>>() {

                // On a non-zero code the whole response is posted, code and message included, to
                // orderResponse rather than orderError. orderError gets only transport failures.
                override fun onSuccess(t: ApiResponse<Transaction>) {
                    if (t.code == 0) {
                        _orderResult.l(t.data)
                    } else {
                        _orderResponse.l(t)
                    }
                }

                override fun onError(e: Throwable) {
                    _orderError.l(e.message)
                }
            })

        disposables.add(ds)
    }
}
