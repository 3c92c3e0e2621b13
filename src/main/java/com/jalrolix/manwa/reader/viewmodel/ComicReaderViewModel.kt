/*
 * Runs three network requests for the comic reader and publishes their outcomes through LiveData:
 * one value stream and one error stream per request. Each call builds headers from Endpoints,
 * subscribes on a new thread, and adds the subscription to one CompositeDisposable that onCleared
 * disposes. Results are posted with postValue because nothing in the chain moves delivery to the
 * main thread. For the spoiler and rating requests, success means code 0 with non-null data; any
 * other reply or thrown error posts a possibly null message to the error stream.
 */
package com.jalrolix.manwa.reader.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import api.ApiResponse
import api.Endpoints
import app.network.ResponseSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.SpoilerContent

class ComicReaderViewModel : ViewModel() {
    /**
     * detail* belong to loadComic, object* to submitComment, and intLiveData with errorLiveData to
     * loadCount. Each stream is written only by its own request.
     */
    val detailLiveData = MutableLiveData<SpoilerContent>()
    val detailErrorLiveData = MutableLiveData<String?>()
    val objectLiveData = MutableLiveData<Any?>()
    val objectErrorLiveData = MutableLiveData<String?>()
    val intLiveData = MutableLiveData<Int?>()
    val errorLiveData = MutableLiveData<String?>()
    private val disposables = CompositeDisposable()

    /**
     * Posts to intLiveData only when code is 0 and data is exactly 0. Non-null, non-zero data
     * posts nothing at all, so observers see no change. Null data or a non-zero code goes to
     * errorLiveData.
     */
    fun loadCount() {
        // In all three requests, the !! on the headers throws in the caller, before any
        // subscription exists, if buildRequestHeaders returns null. onError is never reached in
        // that case.
        disposables.add(
                ApiProvider.apiService()
                    .checkPopupRate(Endpoints.buildRequestHeaders(Endpoints.getCheckPopupRatePath())!!)
                    .subscribeOn(Schedulers.newThread())
                    .subscribeWith(object :
                        ResponseSubscriber<ApiResponse<Int>>() {
                        override fun onSuccess(data: ApiResponse<Int>) {
                            if (data.code == 0) {
                                if (data.data == null) {
                                    errorLiveData.postValue(data.message)
                                } else {
                                    if (data.data != null && data.data == 0) {
                                        intLiveData.postValue(data.data)
                                    }
                                }
                            } else {
                                errorLiveData.postValue(data.message)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            errorLiveData.postValue(throwable.message)
                        }
                    }))
    }

    /**
     * content is passed unchanged as the second argument of getSpoilPost. The reply's
     * SpoilerContent goes to detailLiveData, and every failure goes to detailErrorLiveData.
     */
    fun loadComic(content: Int) {
        disposables.add(
                ApiProvider.apiService()
                        .getSpoilPost(
                                Endpoints.buildRequestHeaders(Endpoints.getSpoilPostPath())!!,
                                content
                        )
                        .subscribeOn(Schedulers.newThread())
                        .subscribeWith(object : ResponseSubscriber<ApiResponse<SpoilerContent>>() {
                            override fun onSuccess(data: ApiResponse<SpoilerContent>) {
                                if (data.code == 0) {
                                    if (data.data == null) {
                                        detailErrorLiveData.postValue(data.message)
                                    } else {
                                        detailLiveData.postValue(data.data)
                                    }
                                } else {
                                    detailErrorLiveData.postValue(data.message)
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                detailErrorLiveData.postValue(throwable.message)
                            }
                        })
        )

    }

    /**
     * Forwards the four values to rateApp in this order. A code-0 reply with null data counts as a
     * failure, so an accepted rating whose response carries no data is reported through
     * objectErrorLiveData.
     */
    fun submitComment(rating: Int, content: String, type: Int, feedbackType: Int) {
        disposables.add(ApiProvider.apiService()
                .rateApp(Endpoints.buildRequestHeaders(Endpoints.rateAppPath)!!, rating, content, type, feedbackType)
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<Any>>() {
                    override fun onSuccess(data: ApiResponse<Any>) {
                        if (data.code == 0) {
                            if (data.data == null) {
                                objectErrorLiveData.postValue(data.message)
                            } else {
                                objectLiveData.postValue(data.data)
                            }
                        } else {
                            objectErrorLiveData.postValue(data.message)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        objectErrorLiveData.postValue(throwable.message)
                    }
                }))
    }

    // The reader's names for the requests and results above.

    /** The next chapter's spoiler (getSpoilPost). */
    fun getChapterSpoil(): MutableLiveData<SpoilerContent> = detailLiveData

    /** The answer to a submitted rating. */
    fun getMessage(): MutableLiveData<Any?> = objectLiveData

    /** Set (to 0) when the rating popup is due. */
    fun getReport(): MutableLiveData<Int?> = intLiveData

    fun loadComicDetail(chapterId: Int) = loadComic(chapterId)

    fun fetchStatus() = loadCount()

    fun submitReport(rating: Int, content: String, type: Int, feedbackType: Int) =
        submitComment(rating, content, type, feedbackType)

    /**
     * Disposing cancels requests still in flight so their subscribers stop posting. Anything added
     * to the CompositeDisposable afterwards is disposed immediately.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
