/*
 * Requests one page of news summaries for a category and publishes the outcome through two
 * LiveData fields: the list on success, a message on failure. loadFlashDeals reads the pre-login
 * account, signs the request and subscribes on the IO scheduler, so results are delivered with
 * postValue from a background thread. Every subscription goes into one CompositeDisposable that
 * onCleared empties.
 */
package com.jalrolix.manwa.review

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import api.ApiSubscriber
import app.device.DeviceUtils
import app.model.NewsSummary
import app.util.AccountSession
import app.util.StringUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BrivaTroViewModel : ViewModel() {
    private val flashDeals = MutableLiveData<List<NewsSummary>>()
    private val errorMessage = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun loadFlashDeals(context: Context, page: Int, typeReview: String) {
        val prelogin = AccountSession.getPreLogin()
        // Inside run, token and user come from the pre-login object; the secure code is built from
        // the same account, category, page, size, device id and os values that go into params.
        prelogin.run {
            val secureCode =
                StringUtils.createSecureCode(token, user, typeReview, page.toString(), "10", DeviceUtils.getDeviceId(context), "android")
            val params = LinkedHashMap<String, Any>()
            params["account"] = user
            params["category_id"] = typeReview
            params["page_no"] = page.toString()
            // Page size is fixed at 10 and must match the "10" passed to createSecureCode above.
            params["page_size"] = "10"
            params["id"] = DeviceUtils.getDeviceId(context)
            params["os"] = "android"
            params["order"] = "0"
            params["item_id"] = "0"
            params["secure_code"] = secureCode
            params["app_version"] = StringUtils.getAppVersion(context)

            compositeDisposable.add(ApiClient.instance.getApiService().listNewsByCategory(params)
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiSubscriber<List<NewsSummary>>() {
                    override fun handleSuccess(t: ApiResponse<List<NewsSummary>>) {
                        // Only code 0 publishes the list; any other code publishes the server's
                        // message instead.
                        if (t.code == 0) {
                            getFlashDeals().postValue(t.data)
                        } else {
                            getErrorMessage().postValue(t.message)
                        }
                    }

                    override fun handleError(e: Throwable) {
                        e.printStackTrace()
                        // Failures reaching handleError post an empty message, so errorMessage
                        // observers still fire, but without text.
                        getErrorMessage().postValue("")
                    }
                })
            )
        }
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getFlashDeals(): MutableLiveData<List<NewsSummary>> {
        return flashDeals
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
