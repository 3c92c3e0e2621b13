package app.otp

/**
 * Outcome of an OTP request; each method is handled per dialog step.
 */
interface OtpCallback {
    fun onSuccess(responseOtp: Any)
    fun onError(message: String)
    fun onBlocked(message: String)
}
