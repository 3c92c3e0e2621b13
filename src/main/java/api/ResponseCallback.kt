/*
 * Receives the parsed envelope on success or the failure otherwise.
 */
package api

interface ResponseCallback<T> {

    fun handleSuccess(response: ApiResponse<T>)
    fun handleError(error: Throwable)
}
