package app.otp

/** OtpManager's name for the verification callback. */
typealias OtpVerifyCallback = OtpActionCallback
