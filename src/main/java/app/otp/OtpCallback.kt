package app.otp

/**
 * Outcome of an OTP request; each method is handled per dialog step.
 */
interface OtpCallback {
    fun onSuccess(responseOtp: Any)
    fun onError(message: String)
    fun onBlocked(message: String)

    /** The names OtpManager reports a request outcome by. */
    fun onResult(result: Any?) = onSuccess(result!!)
    fun onWarning(message: String?) = onBlocked(message!!)
}
