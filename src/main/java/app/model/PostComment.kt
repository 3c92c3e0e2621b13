/*
 * Serializable Gson model for one comment, holding the author name and the text, each null when
 * missing from the JSON.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PostComment : Serializable {

    @Expose
    @SerializedName("author")
    var author: String? = null
        private set

    @Expose
    @SerializedName("content")
    var content: String? = null
        private set
}
