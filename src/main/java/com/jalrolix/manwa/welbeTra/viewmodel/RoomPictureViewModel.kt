/*
 * Loads room and picture data from the API service and exposes each result through its own
 * LiveData. Each request method builds headers for its endpoint path, calls the service and posts
 * the response data to the matching LiveData only when that data is non-null. Error handlers are
 * empty, so a failed call leaves the last value in place and notifies no one. All subscriptions
 * share one CompositeDisposable cleared in onCleared, and the paged calls fix the page size at 20.
 */
package com.jalrolix.manwa.welbeTra.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import api.Endpoints
import app.model.GenericItems
import app.model.PaintEntry
import app.model.MyPictureItem as PictureItem
import app.model.PictureList
import app.model.RoomPictureItem
import app.network.ResponseSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

class RoomPictureViewModel : ViewModel() {
    /**
     * Shared by all five request methods; clearing it in onCleared disposes pending calls, so no
     * value is posted after the ViewModel is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    private val rooms = MutableLiveData<PictureList>()
    private val roomPictures = MutableLiveData<GenericItems<RoomPictureItem>>()
    private val userPictures = MutableLiveData<GenericItems<PictureItem>>()
    private val deleteResult = MutableLiveData<Any>()
    private val roomInfo = MutableLiveData<PaintEntry>()

    fun loadRoomInfo(id: Int) {
        // The !! assumes buildHeaders returns non-null for this path; a null result throws before
        // any request is made.
        val headers = Endpoints.buildHeaders(Endpoints.getDetailPaintPath())!!
        compositeDisposable.add(ApiClient.instance.getApiService().detailPaint(headers, id)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<PaintEntry>>() {
                override fun onSuccess(t: ApiResponse<PaintEntry>) {
                    // A response with null data posts nothing, so roomInfo observers keep their
                    // previous value.
                    t.data?.let {
                        getRoomInfo().postValue(it)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }))
    }

    /**
     * Getters return the MutableLiveData itself, so callers can both observe it and post to it.
     */
    fun getRooms(): MutableLiveData<PictureList> {
        return rooms
    }

    fun getRoomInfo(): MutableLiveData<PaintEntry> {
        return roomInfo
    }

    fun getUserPictures(): MutableLiveData<GenericItems<PictureItem>> {
        return userPictures
    }

    /**
     * page and userId are passed with a fixed size of 20; for example, loadUserPictures(u, 2)
     * requests page 2 of 20 items for u.
     */
    fun loadUserPictures(userId: String, page: Int) {
        val headers = Endpoints.buildHeaders(Endpoints.getGetUserPaintsPath())!!
        compositeDisposable.add(ApiClient.instance.getApiService().getUserPaints(headers, page, 20, userId)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<GenericItems<PictureItem>>>() {
                override fun onSuccess(t: ApiResponse<GenericItems<PictureItem>>) {
                    t.data?.let {
                        getUserPictures().postValue(it)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }))
    }

    /**
     * Same flow as loadUserPictures without a user id; results go to rooms.
     */
    fun loadRooms(page: Int) {
        val headers = Endpoints.buildHeaders(Endpoints.getGetPaintsPath())!!
        compositeDisposable.add(ApiClient.instance.getApiService().getPaints(headers, page, 20)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<PictureList>>() {
                override fun onSuccess(t: ApiResponse<PictureList>) {
                    t.data?.let {
                        getRooms().postValue(it)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }))
    }

    fun getDeleteResult(): MutableLiveData<Any> {
        return deleteResult
    }

    fun getRoomPictures(): MutableLiveData<GenericItems<RoomPictureItem>> {
        return roomPictures
    }

    /**
     * Uses the same header path as loadUserPictures but calls getUserPaintList without a user id,
     * and posts to roomPictures.
     */
    fun loadPictures(page: Int) {
        val headers = Endpoints.buildHeaders(Endpoints.getGetUserPaintsPath())!!
        compositeDisposable.add(ApiClient.instance.getApiService().getUserPaintList(headers, page, 20)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<GenericItems<RoomPictureItem>>>() {
                override fun onSuccess(t: ApiResponse<GenericItems<RoomPictureItem>>) {
                    t.data?.let {
                        getRoomPictures().postValue(it)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }))
    }

    /**
     * Posts any non-null response data to deleteResult; observers receive that raw value, typed
     * Any, and nothing when the data is null or the call fails.
     */
    fun deletePicture(id: String) {
        val headers = Endpoints.buildHeaders(Endpoints.getLikeUserPaintPath())!!
        compositeDisposable.add(ApiClient.instance.getApiService().likeUserPaint(headers, id)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<Any>>() {
                override fun onSuccess(t: ApiResponse<Any>) {
                    t.data?.let {
                        getDeleteResult().postValue(it)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }))
    }
}
