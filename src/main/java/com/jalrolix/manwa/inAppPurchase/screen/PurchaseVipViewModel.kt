/*
 * Fetches the VIP package catalog and places purchase orders through the shared API service,
 * turning each reply into LiveData updates for the screen. Both requests follow one path: request
 * parameters come from Endpoints, replies are delivered on the Android main thread, and the
 * response code then decides the outcome, with 0 meaning success. Successful payloads, server
 * refusals and failed requests go to separate LiveData fields, so observers can tell them apart.
 * Every subscription is kept in one CompositeDisposable, which is cleared when the ViewModel goes
 * away.
 */
package com.jalrolix.manwa.inAppPurchase.screen

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiProvider
import api.ApiResponse
import api.Endpoints
import androidx.lifecycle.LiveData
import packagemodel.PackageCatalog
import packagemodel.PurchaseInfo
import app.network.ResponseSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * ViewModel for the VIP purchase screen.
 *
 * Loads packages from the API and creates orders.
 */
class PurchaseVipViewModel : ViewModel() {

    /**
     * Holds every in-flight request so onCleared can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    private val _packages = MutableLiveData<PackageCatalog>()
    val packages: MutableLiveData<PackageCatalog> get() = _packages

    /**
     * Receives both the server message for a nonzero code and the Throwable message for a failed
     * catalog request.
     */
    private val _listError = MutableLiveData<String>()
    val listError: MutableLiveData<String> get() = _listError

    private val _orderResult = MutableLiveData<PurchaseInfo>()
    val orderResult: MutableLiveData<PurchaseInfo> get() = _orderResult

    /**
     * Keeps the whole response for refused orders, not just its message, so the code and any data
     * stay available.
     */
    private val _orderResponse = MutableLiveData<ApiResponse<PurchaseInfo>>()
    val orderResponse: MutableLiveData<ApiResponse<PurchaseInfo>> get() = _orderResponse

    private val _orderError = MutableLiveData<String>()
    val orderError: MutableLiveData<String> get() = _orderError

    /** Starts the screen's work: the package catalog is loaded. */
    fun attach(context: Context) {
        loadPackages(context)
    }

    /** Orders the package (contentId); confirmDuplicate "1" confirms buying again. */
    fun purchase(context: Context, contentId: String, confirmDuplicate: String) {
        createOrder(context, contentId, confirmDuplicate)
    }

    fun packageCatalogLiveData(): LiveData<PackageCatalog> = packages

    fun purchaseInfoLiveData(): LiveData<PurchaseInfo> = orderResult

    /** Orders the server refused (code and message, sometimes data). */
    fun apiErrorLiveData(): LiveData<ApiResponse<PurchaseInfo>> = orderResponse

    // ----------------------------------------------------------------------
    // Load packages
    // ----------------------------------------------------------------------
    fun loadPackages(context: Context) {
        val ds = ApiProvider.factory.getApiService()
            .getPackages(Endpoints.getRequestParams("getListPackage")!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<PackageCatalog>>() {

                override fun onSuccess(t: ApiResponse<PackageCatalog>) {
                    // A code of 0 is the only success; any other code posts t.message to the list
                    // error instead of a catalog.
                    if (t.code == 0) {
                        _packages.postValue(t.data)
                    } else {
                        _listError.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    _listError.postValue(e.message)
                }
            })

        disposables.add(ds)
    }

    // ----------------------------------------------------------------------
    // Create order
    // ----------------------------------------------------------------------
    fun createOrder(context: Context, contentId: String, confirmDuplicate: String) {

        // The order request sends the package id and the duplicate-confirmation flag under these
        // two keys.
        val param = mutableMapOf<String, String>().apply {
            this["content_id"] = contentId
            this["confirm_duplicate"] = confirmDuplicate
        }

        val ds = ApiProvider.factory.getApiService()
            .initOrder(Endpoints.getRequestParams("initOrder")!!, param)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<PurchaseInfo>>() {

                override fun onSuccess(t: ApiResponse<PurchaseInfo>) {
                    if (t.code == 0) {
                        // postValue hands the value to the main thread later, so if two replies
                        // arrive before it runs, observers see only the latest one.
                        _orderResult.postValue(t.data)
                    } else {
                        _orderResponse.postValue(t)
                    }
                }

                // A request that fails outright lands here, kept apart from the server refusals in
                // orderResponse.
                override fun onError(e: Throwable) {
                    _orderError.postValue(e.message)
                }
            })

        disposables.add(ds)
    }

    override fun onCleared() {
        // clear disposes all pending subscriptions, so callbacks for cancelled requests no longer
        // post values.
        disposables.clear()
        super.onCleared()
    }
}
