/*
 * Gson-mapped comment whose author and content are null when the JSON omits them.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommentItem : Serializable {
    @SerializedName("author")
    @Expose
    val author: String? = null

    @SerializedName("content")
    @Expose
    val content: String? = null
}
