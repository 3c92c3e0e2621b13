/*
 * Runs two independent request chains on the io scheduler and reports their results through four
 * LiveData fields that the screen observes; the getters hand out the mutable objects themselves.
 * Both requests share loading and message, so with both in flight the first to finish sets loading
 * to false while the other still runs. Every subscription goes into one CompositeDisposable,
 * cleared in onCleared.
 */
package com.jalrolix.manwa.newdetail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import app.model.NewsDetail
import app.model.NewsSummary
import app.network.ResponseSubscriber
import app.util.AccountSession
import app.util.StringUtils
import app.device.DeviceUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One news article (v2/detailNews by news_id) and the news list of a category
 * (v2/listNewsByCategory, 10 a page, the same parameters as the flash-deal list). Code 0 posts
 * the data; any other code or a failure posts the message. loading is true while a request runs.
 */
class DetailNewsModel : ViewModel() {
    private val newsDetail = MutableLiveData<NewsDetail>()
    private val relatedNews = MutableLiveData<MutableList<NewsSummary>>()
    private val message = MutableLiveData<String?>()
    private val loading = MutableLiveData<Boolean>()
    private val compositeDisposable = CompositeDisposable()

    fun getNewsDetail(): MutableLiveData<NewsDetail> = newsDetail
    fun getRelatedNews(): MutableLiveData<MutableList<NewsSummary>> = relatedNews
    fun getMessage(): MutableLiveData<String?> = message
    fun getLoading(): MutableLiveData<Boolean> = loading

    fun loadNewsDetail(context: Context, newsId: String) {
        val params = LinkedHashMap<String, Any>()
        params["news_id"] = newsId
        // No observeOn follows, so the callbacks run off the main thread and must use postValue;
        // postValue also delivers only the latest of several quick posts.
        loading.postValue(true)
        compositeDisposable.add(ApiClient.instance.getApiService().fetchDetailNews(params)
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<NewsDetail>>() {
                override fun onSuccess(t: ApiResponse<NewsDetail>) {
                    loading.postValue(false)
                    // Code 0 with null data is treated as a failure and posts the response
                    // message, which may itself be null.
                    if (t.code == 0 && t.data != null) {
                        newsDetail.postValue(t.data)
                    } else {
                        message.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    loading.postValue(false)
                    message.postValue(e.message)
                }
            })
        )
    }

    fun loadRelatedNews(context: Context, page: Int, categoryId: String) {
        val prelogin = AccountSession.getPreLogin()
        // The hash inputs repeat values sent below, so changing page_size or the device id in one
        // place alone makes the two disagree.
        val secureCode = StringUtils.createSecureCode(
            prelogin.token, prelogin.user, categoryId, page.toString(), "10",
            DeviceUtils.getDeviceId(context), "android"
        )
        val params = LinkedHashMap<String, Any>()
        params["account"] = prelogin.user
        params["category_id"] = categoryId
        params["page_no"] = page.toString()
        params["page_size"] = "10"
        params["id"] = DeviceUtils.getDeviceId(context)
        params["os"] = "android"
        params["order"] = "0"
        params["item_id"] = "0"
        params["secure_code"] = secureCode
        params["app_version"] = StringUtils.getAppVersion(context)
        loading.postValue(true)
        compositeDisposable.add(ApiClient.instance.getApiService().listNewsByCategory(params)
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<List<NewsSummary>>>() {
                override fun onSuccess(t: ApiResponse<List<NewsSummary>>) {
                    loading.postValue(false)
                    if (t.code == 0) {
                        // Unlike the detail request, code 0 without data yields an empty list, so
                        // an observer sees an empty page rather than a message.
                        relatedNews.postValue(t.data?.toMutableList() ?: mutableListOf())
                    } else {
                        message.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    loading.postValue(false)
                    message.postValue(e.message)
                }
            })
        )
    }

    override fun onCleared() {
        // Drops the pending requests so their callbacks no longer post to this model once its
        // screen is gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}
