/*
 * Each call builds the request headers for its own endpoint path, sends the id body and the
 * picture part on the io scheduler, and switches back to the main thread to set a LiveData. The
 * two uploads share errorLiveData, so an observer cannot tell from it which one failed. Repeated
 * calls are not deduplicated; each adds another subscription to disposables.
 */
package com.jalrolix.manwa.paint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import api.Endpoints
import app.model.EmptyResponse
import app.model.ShortLinkHolder
import app.network.ResponseSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads a finished painting. fetchPaint saves it as a new painting of the template (paint_id;
 * the answer carries the painting's short link, posted to paintLiveData); fetchPaintList saves it
 * over the user's painting (user_paint_id; posted to paintListLiveData). Failures post to
 * errorLiveData.
 */
class PaintViewModel : ViewModel() {
    val paintLiveData = MutableLiveData<ShortLinkHolder?>()
    val paintListLiveData = MutableLiveData<EmptyResponse?>()
    val errorLiveData = MutableLiveData<String?>()
    private val disposables = CompositeDisposable()

    fun fetchPaint(paintId: RequestBody, picture: MultipartBody.Part) {
        disposables.add(
            ApiClient.getApiService()
                .createUserPaint(Endpoints.buildHeaders(Endpoints.getCreateUserPaintPath()), paintId, picture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<ShortLinkHolder>>() {
                    override fun onSuccess(t: ApiResponse<ShortLinkHolder>) {
                        // observeOn(mainThread) above is what allows assigning value directly;
                        // without it this setter would throw off the main thread. Code 0 with null
                        // data still lands here as null, hence the nullable type.
                        if (t.code == 0) paintLiveData.value = t.data else errorLiveData.value = t.message
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = e.message
                    }
                })
        )
    }

    fun fetchPaintList(userPaintId: RequestBody, picture: MultipartBody.Part) {
        disposables.add(
            ApiClient.getApiService()
                .updateUserPaint(Endpoints.buildHeaders(Endpoints.getUpdateUserPaintPath()), userPaintId, picture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<EmptyResponse>>() {
                    override fun onSuccess(t: ApiResponse<EmptyResponse>) {
                        // Success carries no content, so the emitted EmptyResponse, possibly null,
                        // only signals that the update finished.
                        if (t.code == 0) paintListLiveData.value = t.data else errorLiveData.value = t.message
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = e.message
                    }
                })
        )
    }

    override fun onCleared() {
        // Disposes the pending uploads so no LiveData is set after the model is cleared.
        disposables.clear()
    }
}
