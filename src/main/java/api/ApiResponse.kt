package api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Envelope for every response. Gson fills the fields by reflection, so the private setters don't
 * block parsing.
 */
open class ApiResponse<T> {
    @Expose
    @SerializedName("code")
    var code: Int = 0
        private set

    @Expose
    @SerializedName("data")
    var data: T? = null
        private set

    @Expose
    @SerializedName("message")
    var message: String? = null
        private set
}
