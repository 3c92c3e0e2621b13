/*
 * Keeps the Discover feed's network results for the screen. Each request goes through ApiClient on
 * an io thread, and its answer is moved to the main thread and written into one of four private
 * MutableLiveData fields. The screen observes those fields through either of two sets of read-only
 * accessors. Every subscription is kept in one CompositeDisposable until the ViewModel is cleared.
 */
package com.jalrolix.manwa.spoil.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import api.Endpoints
import app.model.IntPair
import app.model.PostItem
import app.network.ResponseSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The Discover feed: pages of posts and the like toggle. A page with code 0 goes to posts (empty
 * when the server sends none); any other code or a failure goes to loadError. A like answered
 * with code 0 goes to likeChanged, any other answer to likeSynced, both with the row position.
 */
class SpoilViewModel : ViewModel() {
    /**
     * Holds each request started by loadPosts and likePost, so onCleared can dispose any still in
     * flight and no callback writes to LiveData after the screen is gone.
     */
    private val disposables = CompositeDisposable()

    private val postsData = MutableLiveData<List<PostItem>>()
    private val loadErrorData = MutableLiveData<String>()
    private val likeChangedData = MutableLiveData<IntPair>()
    private val likeSyncedData = MutableLiveData<IntPair>()

    fun getPosts(): LiveData<List<PostItem>> = postsData
    fun getLoadError(): LiveData<String> = loadErrorData
    fun getLikeChanged(): LiveData<IntPair> = likeChangedData
    fun getLikeSynced(): LiveData<IntPair> = likeSyncedData

    // The same data under the names the image-list feed reads.
    @get:JvmName("postsLiveData")
    val posts: LiveData<List<PostItem>> get() = postsData
    @get:JvmName("errorMessageLiveData")
    val errorMessage: LiveData<String> get() = loadErrorData
    @get:JvmName("likeChangedLiveData")
    val likeChanged: LiveData<IntPair> get() = likeChangedData
    @get:JvmName("likeSyncedLiveData")
    val likeSynced: LiveData<IntPair> get() = likeSyncedData

    /**
     * Sends PAGE_SIZE with the page number, so loadPosts(3) asks for page 3 with 10 posts per
     * page. Nothing cancels an earlier call, so overlapping requests each post their own result.
     */
    fun loadPosts(page: Int) {
        val headers = Endpoints.buildHeaders(Endpoints.getListPostPath())
        disposables.add(
            ApiClient.getApiService().getListPost(headers, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<List<PostItem>>>() {
                    override fun onSuccess(t: ApiResponse<List<PostItem>>) {
                        if (t.code == 0) {
                            // postValue defers delivery even on the main thread; if two pages land
                            // before observers run, only the later list reaches them.
                            postsData.postValue(t.data ?: emptyList())
                        } else {
                            // A null message becomes an empty string, so observers are still told
                            // of the failure.
                            loadErrorData.postValue(t.message ?: "")
                        }
                    }

                    override fun onError(e: Throwable) {
                        loadErrorData.postValue(e.message ?: "")
                    }
                })
        )
    }

    /**
     * position is not sent to the server; it is only echoed back in the IntPair so the screen can
     * find the row it changed.
     */
    fun likePost(id: Int, isLike: Int, position: Int) {
        val headers = Endpoints.buildHeaders("likePost")
        disposables.add(
            ApiClient.getApiService().likePost(headers, id, isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<String>>() {
                    override fun onSuccess(t: ApiResponse<String>) {
                        if (t.code == 0) {
                            likeChangedData.postValue(IntPair(position))
                        } else {
                            // A non-zero code still reports the row, but through likeSynced, so
                            // the screen can tell the two outcomes apart.
                            likeSyncedData.postValue(IntPair(position))
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        )
    }

    fun toggleLike(id: Int, isLike: Int, position: Int) = likePost(id, isLike, position)

    override fun onCleared() {
        // Disposes every pending request while leaving the container itself usable.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
