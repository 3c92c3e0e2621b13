/*
 * Builds a POST feedback request carrying name, phone and content, sends it through ApiClient, and
 * forwards the outcome to the attached FeedbackView.
 */
package app.ui

import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import net.rentarex.BaseRequest
import net.ixtemex.HttpMethod

class FeedbackPresenter : BasePresenter<FeedbackView?>() {
    fun submitFeedback(name: String, phone: String, feedback: String) {
        // LinkedHashMap keeps insertion order, and the fields are sent as request headers.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["fullname"] = name
        params["phone"] = phone
        params["content"] = feedback

        val baseRequest = ApiClient.getInstance()!!
            .buildRequest(ApiClient.RequestType.POST_FEEDBACK)
            .setHeaders(params)
            .setResponseType(FeedbackResponseType().type)
            .setMethod(HttpMethod.POST)

        baseRequest.appendCallback(object : BaseRequest.Callback<VegaObject<Any?>> {
            override fun onStart() {}
            override fun onSuccess(response: VegaObject<Any?>?) {
                // Code 0 is success and code 101 a warning; any other code, or a null response,
                // calls no view method.
                if (response != null && response.code == 0) {
                    getView()!!.onSuccess(response.data)
                } else if (response != null && response.code == 101) {
                    getView()!!.onWarning(response.message)
                }
            }

            override fun onError(throwable: Throwable) {
                getView()!!.onError(throwable.message)
            }
        }).load()
    }

    /**
     * A TypeToken subclass captures the generic VegaObject type so the response can be parsed into
     * it.
     */
    private class FeedbackResponseType : TypeToken<VegaObject<Any?>?>()
}
