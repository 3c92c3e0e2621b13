package presenters

import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.Search
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import request.ApiRequest
import views.SearchView

/**
 * Runs the comic search (searchManwa): the keyword, the result tab ("Position") as type and one
 * page of 20. Code 0 hands the page to the view; anything else is reported as a failed request.
 */
class SearchPresenter : BasePresenter<SearchView>() {

    private class SearchTypeToken : TypeToken<VegaObject<Search>>()

    fun search(position: Int, keyword: String?, page: Int) {
        val params = LinkedHashMap<String, String>()
        params["key"] = keyword ?: ""
        params["type"] = position.toString()
        params["page_no"] = page.toString()
        params["page_size"] = "20"

        ApiClient.getInstance()
            ?.buildPath(ApiClient.RequestType.GET_SEARCH)
            ?.withParams(params)
            ?.setType(SearchTypeToken().type)
            ?.enqueue(object : ApiRequest.ResultCallback<VegaObject<Search>> {
                override fun onStart() {
                }

                override fun onSuccess(result: VegaObject<Search>?) {
                    if (result != null && result.code == 0 && result.data != null) {
                        view?.onSearchResult(result.data!!)
                    } else {
                        view?.onRequestError(ApiClient.RequestType.GET_SEARCH)
                    }
                }

                override fun onError(cause: Throwable) {
                    view?.onRequestError(ApiClient.RequestType.GET_SEARCH)
                }
            })?.start()
    }
}
