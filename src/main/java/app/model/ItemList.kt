/*
 * Generic Gson wrapper whose items array becomes the list; Gson needs the full parameterised type
 * to build T.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemList<T> {
    @SerializedName("items")
    @Expose
    val items: List<T>? = null
}
