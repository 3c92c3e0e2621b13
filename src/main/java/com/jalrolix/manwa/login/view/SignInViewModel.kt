/*
 * Runs the sign-in, social login and phone OTP account-creation requests for the login screens,
 * and reports each outcome through LiveData fields that the screens observe. Each request method
 * builds a parameter map or a signed multipart form, then subscribes to the matching ApiClient
 * call on a background scheduler. Every subscription goes into one CompositeDisposable, which
 * onCleared empties. Outcomes are delivered with postValue, so they reach observers on the main
 * thread.
 */
package com.jalrolix.manwa.login.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api.ApiResponse
import api.ApiSubscriber
import api.Endpoints
import app.device.DeviceUtils
import app.model.EmptyDto
import app.network.ResponseSubscriber
import app.util.AccountSession
import app.util.StringUtils
import com.jalrolix.manwa.model.Account
import okhttp3.MultipartBody
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SignInViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * socialLoginResult gets the whole response only when code is 0 and data is non-null.
     * socialLoginError gets non-zero responses that carry data, or null when the request itself
     * fails.
     */
    val socialLoginResult = MutableLiveData<ApiResponse<Account>>()
    val socialLoginError = MutableLiveData<ApiResponse<Account>>()

    /**
     * These three split the outcomes of signIn: accepted with data, rejected by the server with
     * its message, or a thrown error with the exception's message.
     */
    val signInResult = MutableLiveData<ApiResponse<Account>>()
    val signInError = MutableLiveData<String>()
    val signInFailure = MutableLiveData<String>()

    val otpError = MutableLiveData<String>()
    val otpResult = MutableLiveData<EmptyDto>()

    val verifyResult = MutableLiveData<ApiResponse<Account>>()
    val verifyError = MutableLiveData<String>()

    /** The same results under the names the other login screens read. */
    val errorMessage get() = signInError
    val exceptionMessage get() = signInFailure
    fun registerResult() = otpResult
    /**
     * The property errorMessage returns signInError, while the function errorMessage() returns
     * otpError. They share a name but are separate streams.
     */
    fun errorMessage() = otpError
    /**
     * register sends the same OTP request as requestOtp, so its outcome lands in otpResult or
     * otpError.
     */
    fun register(context: Context, phoneNumber: String) = requestOtp(context, phoneNumber)

    fun loginSocial(context: Context, type: String, accessToken: String, refreshToken: String, notificationId: String) {
        val params = mapOf(
            "type" to type,
            "access_token" to accessToken,
            "refresh_token" to refreshToken,
            "pushnoti_id" to notificationId
        )

        // The !! throws a NullPointerException on the caller's thread if buildHeaders returns
        // null, before any request is made.
        val header = Endpoints.buildHeaders("loginSocial")!!

        disposables.add(ApiClient.factory.getApiService().loginSocial(header, params).subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseSubscriber<ApiResponse<Account>>() {
                override fun onSuccess(t: ApiResponse<Account>) {
                    // A response with null data posts nothing under either code, so the screen
                    // gets no callback in that case.
                    if (t.code == 0) {
                        if (t.data != null) {
                            socialLoginResult.postValue(t)
                        }
                    } else {
                        if (t.data != null) {
                            socialLoginError.postValue(t)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Null stands for a failed request; the screen shows the common error.
                    socialLoginError.postValue(null)
                }
            })
        )
    }

    fun requestOtp(context: Context, phoneNumber: String) {

        val sharedPreLogin = AccountSession.getPreLogin()

        // secure_code is computed from the pre-login token and the submitted fields
        val secretKey = sharedPreLogin.token
        // The signed values are the account, phone number, device id and "android": the same
        // values, in the same order, as the form parts below.
        val paramsSign = arrayOf(sharedPreLogin.user, phoneNumber, DeviceUtils.getDeviceId(context), "android")
        val secureCode = StringUtils.secureCode(secretKey, paramsSign)

        val account = sharedPreLogin.user

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("account", account)
            .addFormDataPart("phone_number", phoneNumber)
            .addFormDataPart("id", DeviceUtils.getDeviceId(context))
            .addFormDataPart("os", "android")
            .addFormDataPart("secure_code", secureCode.ifEmpty { "" })
            .build()

        disposables.add(ApiClient.factory.getApiService().sendOtpCreateAccount(body).subscribeOn(Schedulers.io())
            .subscribeWith(object : ApiSubscriber<EmptyDto>() {
                // Code 0 posts the data, which may be null. Any other code posts the server's
                // message to otpError.
                override fun handleSuccess(t: ApiResponse<EmptyDto>) {
                    if (t.code == 0) {
                        otpResult.postValue(t.data)
                    } else {
                        otpError.postValue(t.message)
                    }
                }

                // Transport or parsing failures also land in otpError as the exception's message,
                // which can be null.
                override fun handleError(e: Throwable) {
                    e.printStackTrace()
                    otpError.postValue(e.message)
                }
            })
        )
    }

    fun verifyOtp(context: Context, phoneNumber: String, passWord: String, otpValue: String) {

        val sharedPreLogin = AccountSession.getPreLogin()

        // secure_code is computed from the pre-login token and the submitted fields
        val secretKey = sharedPreLogin.token
        // This signed array adds password and otp between phone number and device id, matching the
        // order of the form parts.
        val paramsSign = arrayOf(sharedPreLogin.user, phoneNumber, passWord, otpValue, DeviceUtils.getDeviceId(context), "android")
        val secureCode = StringUtils.secureCode(secretKey, paramsSign)

        val account = sharedPreLogin.user

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("account", account)
            .addFormDataPart("phone_number", phoneNumber)
            .addFormDataPart("password", passWord)
            .addFormDataPart("otp", otpValue)
            .addFormDataPart("id", DeviceUtils.getDeviceId(context))
            .addFormDataPart("os", "android")
            .addFormDataPart("secure_code", secureCode.ifEmpty { "" })
            .build()


        disposables.add(ApiClient.factory.getApiService().confirmOtpCreateAccount(body).subscribeOn(Schedulers.io())
            .subscribeWith(object : ApiSubscriber<Account>() {
                // Unlike requestOtp, success here posts the whole response, so observers read the
                // Account from its data.
                override fun handleSuccess(t: ApiResponse<Account>) {
                    if (t.code == 0) {
                        verifyResult.postValue(t)
                    } else {
                        verifyError.postValue(t.message)
                    }
                }

                override fun handleError(e: Throwable) {
                    e.printStackTrace()
                    verifyError.postValue(e.message)
                }
            })
        )
    }

    fun signIn(context: Context, userName: String, passWord: String, fcm_token: String) {

        val params = mapOf(
                "username" to userName,
                "password" to passWord.trim { it <= ' ' },
                "pushnoti_id" to fcm_token
        )

        val header = Endpoints.buildHeaders("signin")!!

        // Only this chain observes on the main thread, so its callbacks run there.
        disposables.add(ApiClient.factory.getApiService().signIn(header, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseSubscriber<ApiResponse<Account>>() {
                    override fun onSuccess(t: ApiResponse<Account>) {
                        if (t.code == 0) {
                            if (t.data != null) {
                                signInResult.postValue(t)
                            }
                        } else {
                            signInError.postValue(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        signInFailure.postValue(e.message)
                    }
                })
        )
    }

}
