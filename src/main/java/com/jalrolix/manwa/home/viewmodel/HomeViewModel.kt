/*
 * Loads three pieces of home-screen data from the API and exposes each through its own LiveData.
 * Each load method builds request headers for its endpoint path and subscribes on the io
 * scheduler. It posts the response value only when the code is 0 and the value is non-null. All
 * subscriptions share one CompositeDisposable, which is cleared in onCleared so that in-flight
 * requests end with the ViewModel.
 */
package com.jalrolix.manwa.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiProvider
import api.ApiResponse
import api.Endpoints
import app.model.BannerItem as Banner
import app.model.CategoryHomeItem
import app.model.PostComment as CommentItem
import app.network.ResponseSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private val sectionsLiveData = MutableLiveData<List<CategoryHomeItem>>()
    private val quotesLiveData = MutableLiveData<List<CommentItem>>()
    private val detailLiveData = MutableLiveData<Banner>()

    fun getDetailLiveData() = detailLiveData
    fun getSectionsLiveData() = sectionsLiveData
    fun getQuotesLiveData() = quotesLiveData

    // The names the home screen (app.home2) uses for the same data and loaders.
    fun getCategories() = sectionsLiveData
    fun getQuotes() = quotesLiveData
    fun getContentPopup() = detailLiveData
    /**
     * These forward unchanged to the load methods, so both sets of names fill the same LiveData.
     */
    fun fetchCategories(page: Int, limit: Int) = loadSections(page, limit)
    fun fetchQuotes(page: Int, limit: Int) = loadQuotes(page, limit)
    fun fetchContentPopup() = loadDetail()

    /**
     * Every call adds a new request and never cancels the previous one. A page replaces the list
     * rather than appending to it, so after fetchQuotes(1, 10) and then loadQuotes(2, 10), the
     * list shows whichever response arrives last.
     */
    fun loadQuotes(page: Int, limit: Int) {
        // The !! means a null result from Endpoints.buildRequestHeaders throws before any request
        // is sent.
        disposables.add(
            ApiProvider.getApiService()
                .getQuotes(
                    Endpoints.buildRequestHeaders(
                        Endpoints.getListQuotesPath()
                    )!!, page, limit
                )
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<List<CommentItem>>>() {
                    override fun onSuccess(t: ApiResponse<List<CommentItem>>) {
                        if (t.code == 0 && t.value != null)
                            // postValue is used because no observeOn is applied, so this callback
                            // runs on an io thread, where setValue is not allowed.
                            quotesLiveData.postValue(t.value!!)
                    }

                    // Failures post nothing, so observers keep their previous value and get no
                    // signal.
                    override fun onError(e: Throwable) {

                    }
                })
        )

    }

    /**
     * Takes no paging arguments. A code other than 0 or a null value leaves the previous banner in
     * place.
     */
    fun loadDetail() {
        disposables.add(
            ApiProvider.getApiService()
                .getPopup(Endpoints.buildRequestHeaders(Endpoints.getPopupPath())!!)
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<Banner>>() {
                    override fun onSuccess(t: ApiResponse<Banner>) {
                        if (t.code == 0 && t.value != null)
                            detailLiveData.postValue(t.value!!)
                    }

                    override fun onError(e: Throwable) {

                    }
                })
        )
    }

    /**
     * Follows the same flow as loadQuotes against the category list path, passing page and limit
     * straight to listCategories.
     */
    fun loadSections(page: Int, limit: Int) {
        disposables.add(
            ApiProvider.getApiService()
                .listCategories(Endpoints.buildRequestHeaders(Endpoints.getListCategoryPath())!!,page, limit)
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<List<CategoryHomeItem>>>() {
                    override fun onSuccess(t: ApiResponse<List<CategoryHomeItem>>) {
                        if (t.code == 0 && t.value != null)
                            sectionsLiveData.postValue(t.value!!)
                    }

                    override fun onError(e: Throwable) {

                    }
                })
        )
    }




}
