/*
 * Requests one page of history from the API client and turns the response into a call on the
 * attached HistoryView.
 */
package history

import android.content.Context
import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.History
import com.vn.fa.base.model.VegaObject
import app.util.StringUtils
import mvp.BasePresenter
import request.ApiRequest

class HistoryPresenter : BasePresenter<HistoryView>() {

    /**
     * Subclassing TypeToken keeps the generic VegaObject<List<History>> type at runtime, so Gson
     * can parse the nested list.
     */
    private class HistoryTypeToken : TypeToken<VegaObject<List<History>>>()

    fun loadHistory(context: Context?, pageNumber: Int) {
        val paramsMap = LinkedHashMap<String, String?>()
        paramsMap["page_no"] = pageNumber.toString()
        /**
         * The page size is fixed at 30, and HistoryFragment compares page sizes against 30 to find
         * the last page.
         */
        paramsMap["page_size"] = "30"

        val listener = object : ApiRequest.ResultCallback<VegaObject<List<History>>> {
            override fun onStart() {

            }

            override fun onSuccess(response: VegaObject<List<History>>?) {
                // Codes: 0 is success, 101 is a load error, 100 is a failure, and any other code
                // or a missing body reports a failure.
                if (response != null && response.code == 0) {
                    if (response.data != null) {
                        view?.showHistory(response.data)
                    } else {
                        // A success without data is passed on as null, which the fragment handles
                        // like an empty page.
                        view?.showHistory(null)
                    }
                } else if (response != null && response.code == 101) {
                    view?.onLoadError(response.message)
                } else if (response != null && response.code == 100) {
                    view?.onLoadFailed(response.message)
                } else if (response != null && !StringUtils.isEmpty(response.message)) {
                    view?.onLoadFailed(response.message)
                } else {
                    view?.onLoadFailed(response?.message)
                }
            }

            override fun onError(cause: Throwable) {
                // Transport errors surface as failures carrying the throwable's message, which may
                // be null.
                view?.onLoadFailed(cause.message)

            }
        }

        /**
         * Each step is a safe call, so if no client instance is available, nothing is sent and the
         * view gets no callback.
         */
        ApiClient.getInstance()
            ?.buildPath(ApiClient.RequestType.GET_HISTORY)
            ?.withParams(paramsMap)
            ?.withType<ApiRequest.ResultCallback<VegaObject<List<History>>>>(HistoryTypeToken().type)
            ?.enqueue(listener)?.start()

    }


    companion object {

    }
}
