package app.otp

/** The dialog's name for the OTP service. */
typealias OtpRepository = OtpManager
