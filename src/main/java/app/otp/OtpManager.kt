/*
 * Sends the phone-verification OTP requests and reports their outcome to callbacks. requestOtp and
 * verifyOtp each build a form map tagged with type "verify_phone" and attach headers for their
 * endpoint. Each call runs on the io scheduler and delivers its result on the main thread through
 * an observer that maps the response code to a callback method. Every subscription is added to the
 * one CompositeDisposable the manager owns.
 */
package app.otp

import android.content.Context
import api.ApiProvider
import api.ApiResponse
import api.Endpoints
import app.network.ResponseSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OtpManager {
    private val client = CompositeDisposable()

    class GetOtpObserver(private val callback: OtpCallback) : ResponseSubscriber<ApiResponse<Any>>() {

        override fun onSuccess(t: ApiResponse<Any>) {
            // 0 carries the result, 513 is reported apart from other failure codes
            when (t.code) {
                0 -> {
                    // data and message are asserted non-null, so a response lacking the field for
                    // its code throws instead of calling back.
                    callback.onResult(t.data!!)
                }
                513 -> {
                    callback.onWarning(t.message!!)
                }
                else -> {
                    callback.onError(t.message!!)
                }
            }
        }


        // Transport or parsing failures reach the same onError as failing codes, with toString
        // used when the exception has no message.
        override fun onError(e: Throwable) {
            callback.onError(e.message ?: e.toString())
        }
    }

    /**
     * Unlike GetOtpObserver, only code 0 counts as success, and no data is passed on.
     */
    class SendOtpObserver(private val callback: OtpVerifyCallback) : ResponseSubscriber<ApiResponse<Any>>() {

        override fun onSuccess(t: ApiResponse<Any>) {
            if (t.code == 0) {
                callback.onSuccess()
            } else {
                callback.onError(t.message!!)
            }
        }


        override fun onError(e: Throwable) {
            callback.onError(e.message ?: e.toString())
        }
    }

    fun requestOtp(context: Context, mobile: String, getOtpCallback: OtpCallback) {
        val jsonObject = mutableMapOf<String, Any>()
        jsonObject["mobile"] = mobile
        jsonObject["type"] = "verify_phone"
        // getHeaders is asserted non-null; the "getOTP" key selects this endpoint's headers.
        val getOtp = ApiProvider.factory.getApiService().getOtp(
            Endpoints.instance.getHeaders("getOTP")!!,
            jsonObject as MutableMap<String, String>
        )
        // Adding the subscription to client keeps it under the manager's CompositeDisposable.
        client.add(getOtp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(GetOtpObserver(getOtpCallback)))
    }

    fun verifyOtp(context: Context, otpCode: String, sendOtpCallback: OtpVerifyCallback) {
        val jsonObject = mutableMapOf<String, Any>()
        jsonObject["otp_code"] = otpCode
        jsonObject["type"] = "verify_phone"
        val sendOtp = ApiProvider.factory.getApiService().sendOtp(
            Endpoints.instance.getHeaders("sendOTP")!!,
            jsonObject as MutableMap<String, String>
        )
        client.add(sendOtp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(SendOtpObserver(sendOtpCallback)))
    }
}
