package app.otp

/**
 * Outcome of OTP verification, passed to verifyOtp by the dialog.
 */
interface OtpActionCallback {
    fun onSubmit()
    fun onMessage(message: String)

    /** The names OtpManager reports a verification outcome by. */
    fun onSuccess() = onSubmit()
    fun onError(message: String) = onMessage(message)
}
