/*
 * Loads the app config and the signed-in account for the main screen, and posts each to LiveData.
 * loadConfig runs on the computation scheduler, while loadAccountInfo runs on io and observes on
 * the main thread. Both subscriptions are kept in one CompositeDisposable that onCleared empties.
 * getAccount, accountLiveData, reloadAccount and loadUserInfo are aliases of accountInfo and
 * loadAccountInfo.
 */
package com.jalrolix.manwa.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import api.Endpoints
import app.model.ShowRequirement
import app.network.ResponseSubscriber
import com.jalrolix.manwa.model.Account
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class MainViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    val configResult = MutableLiveData<ShowRequirement>()
    val accountInfo = MutableLiveData<Account>()
    val errorMessage = MutableLiveData<String?>()

    fun loadConfig() {
        val header = Endpoints.buildHeaders(Endpoints.checkInfoVersionPath)!!

        disposables.add(ApiClient.factory.getApiService().checkInfoVersion(header)
            .subscribeOn(Schedulers.computation())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<ShowRequirement>>() {
                override fun onSuccess(t: ApiResponse<ShowRequirement>) {
                    // Only code 0 with data posts. Any other code, or a thrown error, leaves
                    // configResult unchanged and posts nothing to errorMessage.
                    if (t.code == 0) {
                        if (t.data != null) configResult.postValue(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }))
    }

    // The names the account tab uses for accountInfo and loadAccountInfo.
    fun getAccount() = accountInfo

    fun reloadAccount(context: Context) = loadAccountInfo(context)

    val accountLiveData get() = accountInfo

    fun loadUserInfo(context: Context) = loadAccountInfo(context)

    fun loadAccountInfo(context: Context) {
        // The request is sent with an empty parameter map.
        val params = mutableMapOf<String, String>()
        val header = Endpoints.buildHeaders("info")!!

        disposables.add(
            ApiClient.factory.getApiService().getUserInfo(header, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<Account>>() {
                    override fun onSuccess(t: ApiResponse<Account>) {
                        if (t.code == 0) {
                            // Unlike loadConfig, code 0 posts data even when it is null, so
                            // observers must accept a null Account.
                            accountInfo.postValue(t.data)
                        } else {
                            // Server rejections post their message and thrown errors post the
                            // exception's message, both to errorMessage, which can therefore
                            // receive null.
                            errorMessage.postValue(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        errorMessage.postValue(e.message)
                    }
                })
        )
    }

}
