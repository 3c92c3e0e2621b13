/*
 * Adds deliverResult, which ApiRequestBuilder calls with the success flag, message, parsed list
 * and raw response.
 */
package app.request;

import java.util.ArrayList;

import api3.ApiResponse;

public interface ListResultCallback<T> extends ErrorHandler {
    void deliverResult(boolean isSuccess,
                       String msg,
                       ArrayList<T> list,
                       ApiResponse apiResponse);
}
