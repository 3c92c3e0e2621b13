/*
 * Gson model that holds the single token string read from a response.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthToken {

    @Expose
    @SerializedName("token")
    var token: String? = null
        private set
}
