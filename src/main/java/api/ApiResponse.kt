package api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Envelope for every response. Gson fills the fields by reflection, so the private setters don't
 * block parsing. Read-only to callers, so an ApiResponse<Int> also serves as an ApiResponse<Int?>.
 */
open class ApiResponse<out T> {
    @Expose
    @SerializedName("code")
    @get:JvmName("code")
    var code: Int = 0
        private set

    @Expose
    @SerializedName("data")
    @get:JvmName("data")
    var data: @UnsafeVariance T? = null
        private set

    @Expose
    @SerializedName("message")
    @get:JvmName("message")
    var message: String? = null
        private set

    /**
     * The Java-style getters and the name value, as callers read the fields.
     */
    fun getCode(): Int = code
    fun getData(): T? = data
    fun getMessage(): String? = message
    val value: T? get() = data
}
