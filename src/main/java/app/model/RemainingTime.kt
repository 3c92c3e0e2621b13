/*
 * Gson model that reads the time_remain value, which is null when the key is missing.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemainingTime {
    @Expose
    @SerializedName("time_remain")
    var remainingTime: Int? = null
        private set
}
