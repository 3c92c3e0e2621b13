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
     * The subclass keeps the full generic type at runtime so the response can be parsed as a list
     * of History.
     */
    private class HistoryTypeToken : TypeToken<VegaObject<List<History>>>()

    fun loadHistory(context: Context?, pageNumber: Int) {
        /**
         * LinkedHashMap sends the parameters in insertion order.
         */
        val paramsMap = LinkedHashMap<String, String?>()
        paramsMap["page_no"] = pageNumber.toString()
        /**
         * HistoryFragment treats a page with fewer than 30 items as the last page.
         */
        paramsMap["page_size"] = "30"

        val listener = object : ApiRequest.ResultCallback<VegaObject<List<History>>> {
            override fun onStart() {

            }

            override fun onSuccess(r: VegaObject<List<History>>?) {
                // Codes: 0 is success, 101 is a load error, 100 is a failure, and any other code
                // or a missing body reports a failure.
                if (r != null && r.code == 0) {
                    if (r.data != null) {
                        view?.showHistory(r.data)
                    } else {
                        view?.showHistory(null)
                    }
                } else if (r != null && r.code == 101) {
                    view?.onLoadError(r.message)
                } else if (r != null && r.code == 100) {
                    view?.onLoadFailed(r.message)
                } else if (r != null && !StringUtils.isEmpty(r.message)) {
                    view?.onLoadFailed(r.message)
                } else {
                    view?.onLoadFailed(r?.message)
                }
            }

            override fun onError(cause: Throwable) {
                view?.onLoadFailed(cause.message)

            }
        }

        ApiClient.getInstance()
            ?.buildPath(ApiClient.RequestType.GET_HISTORY)
            ?.withParams(paramsMap)
            ?.withType<ApiRequest.ResultCallback<VegaObject<List<History>>>>(HistoryTypeToken().type)
            ?.enqueue(listener)?.start()

    }


    companion object {

    }
}
