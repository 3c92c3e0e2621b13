/*
 * Runs the forgot-password flow. sendOtp asks the server for an OTP and posts the returned
 * AuthToken, verifyOtp checks a code against a token, and resetPassword sets a new password using
 * a token. Each call subscribes on the computation scheduler without observeOn, so every callback
 * posts from a background thread through postValue. All subscriptions sit in one
 * CompositeDisposable that onCleared empties. The alias getters return the same LiveData objects,
 * so an observer of either name sees the same values.
 */
package com.jalrolix.manwa.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import api.ApiClient
import api.ApiResponse
import api.Endpoints
import app.model.AuthToken
import app.model.RemainingTime
import app.network.ResponseSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ForgotPassViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val otpSentResult = MutableLiveData<AuthToken>()
    val otpErrorMessage = MutableLiveData<String?>()

    val verifyOtpResult = MutableLiveData<Any>()
    val verifyOtpErrorCode = MutableLiveData<Int>()

    val otpRetryInfo = MutableLiveData<RemainingTime>()

    val resetPassResult = MutableLiveData<Any>()
    val resetPassError = MutableLiveData<Any>()

    /** The same results under the names app.forgotpass reads. */
    val otpResult get() = otpSentResult
    val errorMessage get() = otpErrorMessage
    val errorCode get() = verifyOtpErrorCode
    /**
     * verifyResponse is the retry-timer stream filled by the code-105 branch of verifyOtp, not a
     * success stream.
     */
    val verifyResponse get() = otpRetryInfo
    val resetSuccess get() = resetPassResult
    val resetError get() = resetPassError
    fun requestOtp(phone: String) = sendOtp(phone)

    fun resetPassword(token: String, new_pass: String) {

        val header = Endpoints.buildHeaders(Endpoints.changePasswordTokenPath)!!

        disposables.add(ApiClient.factory.getApiService().changePasswordToken(header, token, new_pass)
                .subscribeOn(Schedulers.computation())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<Any>>() {
                    override fun onSuccess(t: ApiResponse<Any>) {
                        if (t.code == 0) {
                            // A code of 0 with null data posts nothing to either stream.
                            if (t.data != null) resetPassResult.postValue(t.data)
                        } else {
                            resetPassError.postValue(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        resetPassError.postValue(e.message)
                    }
                }))
    }

    fun sendOtp(phone: String) {

        val header = Endpoints.buildHeaders(Endpoints.requestOtpPath)!!

        // The third argument is fixed to "forget_password" on every call.
        disposables.add(ApiClient.factory.getApiService().requestOtp(header, phone, "forget_password")
                .subscribeOn(Schedulers.computation())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<AuthToken>>() {
                    override fun onSuccess(t: ApiResponse<AuthToken>) {
                        if (t.code == 0) {
                            if (t.data != null) otpSentResult.postValue(t.data)
                        } else {
                            otpErrorMessage.postValue(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failure is reported with the thrown error's own message.
                        otpErrorMessage.postValue(e.message)
                    }
                }))
    }

    fun verifyOtp(token: String, otp: String) {

        val header = Endpoints.buildHeaders(Endpoints.requestOtpPath)!!

        disposables.add(ApiClient.factory.getApiService().verifyOtp(header, token, otp)
                .subscribeOn(Schedulers.computation())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<Any>>() {
                    override fun onSuccess(t: ApiResponse<Any>) {
                        if (t.code == 0) {
                            if (t.data != null) verifyOtpResult.postValue(t.data)
                        } else if (t.code == 105) {
                            val remainingTime = Gson().fromJson(t.data.toString(), RemainingTime::class.java)
                            otpRetryInfo.postValue(remainingTime)
                        } else {
                            // Every other non-zero code, such as 104, posts only the numeric code;
                            // no message reaches observers.
                            verifyOtpErrorCode.postValue(t.code)
                        }
                    }

                    // A thrown error posts to no stream, so observers receive nothing for it.
                    override fun onError(e: Throwable) {

                    }
                }))
    }

    /**
     * Clearing disposes pending requests, so none of them posts after the ViewModel is destroyed.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
