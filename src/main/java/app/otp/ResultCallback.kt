/*
 * Callback contract delivering a nullable result, error message or warning message.
 */
package app.otp

interface ResultCallback {
    fun onResult(result: Any?)
    fun onError(message: String?)
    fun onWarning(message: String?)
}
