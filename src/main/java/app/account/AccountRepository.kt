/*
 * Sends two account requests, a phone check and a sign-up, through the shared ApiClient builder.
 * Each is a POST with a string map and a Gson TypeToken for a VegaObject<Account> response. Each
 * request gets its own callback, which shows loading on start, hides it on success or error, and
 * forwards the response, or null on error, to the presenter's view. The callbacks cast the Context
 * to BaseActivity and force-unwrap the view, so callers must pass a BaseActivity and keep a view
 * attached until the request finishes.
 */
package app.account

import android.content.Context
import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.model.Account
import com.vn.fa.base.model.VegaObject
import request.ApiRequest
import net.ixtemex.HttpMethod
import mvp.BasePresenter
import login.AccountView

class AccountRepository : BasePresenter<AccountView>() {

    /**
     * Posts mobile to the check-phone endpoint. The result reaches AccountView.onAccountUpdated,
     * as null when the request failed.
     */
    fun checkPhoneAccount(context: Context, mobile: String) {

        val params = mutableMapOf<String, String>()
        params["mobile"] = mobile
        // obtainInstance() is force-unwrapped, so the client must be set up before this call.
        ApiClient.obtainInstance()!!.buildPath(ApiClient.RequestType.CHECK_PHONE_ACCOUNT)
            .params(params)
            .responseType(CheckPhoneTypeToken().type)
            .method(HttpMethod.POST)
            .callback(CheckPhoneCallback(context, this))
            .execute()
    }

    /**
     * Posts the credentials, sending the push token as pushnoti_id. The result reaches
     * onAccountLoaded, as null when the request failed.
     */
    fun signUp(context: Context, userName: String, passWord: String, fcm_token: String) {
        val params = mutableMapOf<String, String>()
        params["username"] = userName
        params["password"] = passWord
        params["pushnoti_id"] = fcm_token
        ApiClient.obtainInstance()!!.buildPath(ApiClient.RequestType.POST_SIGNUP)
            .params(params)
            .responseType(SignUpTypeToken().type)
            .method(HttpMethod.POST)
            .callback(SignUpCallback(context, this))
            .execute()
    }

    /**
     * A subclass of TypeToken keeps the generic arguments at runtime, so Gson can parse the nested
     * VegaObject<Account>.
     */
    class CheckPhoneTypeToken : TypeToken<VegaObject<Account>>()

    /**
     * Holds the repository, not its view, so the view is read when the response arrives rather
     * than when the request starts.
     */
    class CheckPhoneCallback(
        private val context: Context, private val repository: AccountRepository
    ) : ApiRequest.ResultCallback<VegaObject<Account>> {

        override fun onStart() {
            (context as BaseActivity).showLoading()
        }

        override fun onSuccess(response: VegaObject<Account>) {
            (context as BaseActivity).hideLoading()
            (repository.view!! as AccountView).onAccountUpdated(response)
        }

        override fun onError(error: Throwable) {
            (context as BaseActivity).hideLoading()
            (repository.view!! as AccountView).onAccountUpdated(null)
        }
    }

    class SignUpTypeToken : TypeToken<VegaObject<Account>>()

    /**
     * Same loading and error handling as CheckPhoneCallback, but it delivers to onAccountLoaded.
     */
    class SignUpCallback(
        private val context: Context, private val repository: AccountRepository
    ) : ApiRequest.ResultCallback<VegaObject<Account>> {

        override fun onStart() {
            (context as BaseActivity).showLoading()
        }
        override fun onSuccess(response: VegaObject<Account>) {
            (context as BaseActivity).hideLoading()
            (repository.view!! as AccountView).onAccountLoaded(response)
        }

        override fun onError(error: Throwable) {
            (context as BaseActivity).hideLoading()
            (repository.view!! as AccountView).onAccountLoaded(null)
        }
    }
}
