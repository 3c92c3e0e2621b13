/*
 * Holds the data for one comic's detail screen as four LiveData streams: the comic itself, a
 * recommended group, the result of a wishlist change and the chapter list. Each load or update
 * method follows the same path. It builds headers for its endpoint path with
 * Endpoints.buildHeaders, calls the ApiClient service and subscribes on the IO scheduler. It then
 * posts data only when the response has code 0 and non-null data, so a failed or rejected request
 * leaves the stream's last value in place. Every subscription goes into one CompositeDisposable,
 * which is cleared when the ViewModel is cleared.
 */
package com.jalrolix.manwa.information_comic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import api.Endpoints
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ComicGroup
import app.network.ResponseSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AlvoRiaViewModel : ViewModel() {

    private val comic: MutableLiveData<Comic> = MutableLiveData()
    private val comicGroup : MutableLiveData<ComicGroup> = MutableLiveData()
    private val wishlistResult : MutableLiveData<Any> = MutableLiveData()
    private val chapters : MutableLiveData<List<ComicChapter>> = MutableLiveData();
    /**
     * The getters return the MutableLiveData instances themselves. The screen observes the same
     * objects this class posts to, and callers can also write to them.
     */
    fun getComic(): MutableLiveData<Comic> {
        return comic
    }
    fun getComicGroup(): MutableLiveData<ComicGroup> {
        return comicGroup
    }
    fun getWishlistResult(): MutableLiveData<Any> {
        return wishlistResult
    }
    fun getChapters(): MutableLiveData<List<ComicChapter>> {
        return chapters
    }
    /**
     * Each request's subscription is added here, so onCleared can dispose all in-flight calls at
     * once.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing before super.onCleared means a response that arrives after the owner is gone
        // reaches no onSuccess and posts nothing.
        disposables.clear()
        super.onCleared()
    }

    fun loadComic( id : Int) {
        disposables.add(ApiClient.getApiService().detailComic(
            Endpoints.buildHeaders(Endpoints.detailComicPath)!!,
            id
        ).subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<Comic>>() {
                override fun onSuccess(res: ApiResponse<Comic>) {
                    // postValue is needed because there is no observeOn, so this callback runs on
                    // an IO thread, where setValue would throw.
                    if (res.code == 0 && res.data != null){
                       comic.postValue(res.data)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        )
    }

    fun loadComicGroup( id : Int) {
        disposables.add(ApiClient.getApiService().getRecommendBook(
            Endpoints.buildHeaders(Endpoints.recommendBookPath)!!,
            id
        ).subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<ComicGroup>>() {
                override fun onSuccess(res: ApiResponse<ComicGroup>) {
                    if (res.code == 0 && res.data != null){
                        comicGroup.postValue(res.data)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        )
    }
    fun updateWishlist( action : String , item_id : String) {

        // The action is compared case-sensitively. Only exactly "delete_wishlist" sends "0"; any
        // other value, such as "add_wishlist" or an empty string, sends "1".
        var like = "1"

        if (action.equals("delete_wishlist")){
            like = "0"
        }

        disposables.add(ApiClient.getApiService().likeWishlist(
            Endpoints.buildHeaders(Endpoints.likeWishlistPath)!!,
            item_id  , like
        ).subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<Any>>() {
                override fun onSuccess(res: ApiResponse<Any>) {
                    if (res.code == 0 && res.data != null){
                        wishlistResult.postValue(res.data)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        )
    }

    fun loadChapters( id : Int  , sort : String) {
        // One request with the fixed arguments "1" and "500" plus the caller's sort. No follow-up
        // call is made, and each successful response replaces the whole posted list.
        disposables.add(ApiClient.getApiService().listComicChapters(
            Endpoints.buildHeaders(Endpoints.listComicChapterPath)!!,
            id  , sort , "1"  ,"500"
        ).subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<List<ComicChapter>>>() {
                override fun onSuccess(res: ApiResponse<List<ComicChapter>>) {
                    if (res.code == 0 && res.data != null){
                       chapters.postValue(res.data)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        )
    }

}
