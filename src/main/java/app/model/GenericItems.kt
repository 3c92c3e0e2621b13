/*
 * Gson wrapper that reads the "items" array as a list of T.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenericItems<T> {
    @Expose
    @SerializedName("items")
    var items: List<T>? = null
        private set
}
