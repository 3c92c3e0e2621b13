/*
 * Requests one page of comics for a category and tab and routes the outcome to the attached
 * ComicGridView. loadComics and loadHotComics differ only in the request type. Both go through
 * load, which builds the same four parameters and a list TypeToken and then starts the request
 * with execute.
 */
package ui.tabbed

import android.content.Context
import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.Comic
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import request.ApiRequest

/**
 * Pages of the comics of one type (category id) and tab ("type": 0 subscription, 1 retail), 20 a
 * page: listComicCategory, or listContent for the hot list of the type.
 */
class ComicGridPresenter : BasePresenter<ComicGridView>() {

    private class ComicListType : TypeToken<VegaObject<List<Comic>>>()

    fun loadComics(context: Context?, typeId: Int, tab: Int, page: Int) {
        load(ApiClient.RequestType.GET_COMIC_CATEGORY, typeId, tab, page)
    }

    fun loadHotComics(context: Context?, typeId: Int, tab: Int, page: Int) {
        load(ApiClient.RequestType.GET_LIST_COMIC_TYPE, typeId, tab, page)
    }

    private fun load(requestType: ApiClient.RequestType, typeId: Int, tab: Int, page: Int) {
        val params = LinkedHashMap<String, String>()
        params["id"] = typeId.toString()
        params["type"] = tab.toString()
        params["page_no"] = page.toString()
        params["page_size"] = "20"
        ApiClient.getInstance()!!.buildPath(requestType)
            .params(params)
            .type(ComicListType().type)
            .callback(object : ApiRequest.ResultCallback<VegaObject<List<Comic>>> {
                override fun onSuccess(response: VegaObject<List<Comic>>?) {
                    // Returns early when the view has been detached, so a late response is
                    // dropped.
                    val view = view ?: return
                    // Code 0 shows the list, which may be null, and codes 100 and 101 go to
                    // onCompleted with the message. Any other code, or a null response, goes to
                    // showError with the message, or with an empty string when there is none.
                    when (response?.code) {
                        0 -> view.showComics(response.data)
                        100, 101 -> view.onCompleted(response.message ?: "")
                        else -> view.showError(response?.message ?: "")
                    }
                }

                override fun onError(t: Throwable) {
                    // Transport failures also go to showError, using the exception's message,
                    // which is empty when the exception has none.
                    view?.showError(t.message ?: "")
                }

                override fun onStart() {}
            }).execute()
    }
}
