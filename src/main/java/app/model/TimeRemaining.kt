/*
 * Gson-mapped response with one time_remain value, null when the key is missing.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimeRemaining {
    @SerializedName("time_remain")
    @Expose
    val timeRemain: Int? = null
}
