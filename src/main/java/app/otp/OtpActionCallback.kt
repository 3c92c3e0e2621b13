package app.otp

/**
 * Outcome of OTP verification, passed to verifyOtp by the dialog.
 */
interface OtpActionCallback {
    fun onSubmit()
    fun onMessage(message: String)
}
