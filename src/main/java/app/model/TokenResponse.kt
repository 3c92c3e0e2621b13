/*
 * Gson-mapped response carrying one token string, null when the JSON has none.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenResponse {
    @SerializedName("token")
    @Expose
    val token: String? = null
}
