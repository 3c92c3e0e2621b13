/*
 * Gson model for the full record of one news article: title, share link, body content, table of
 * contents, creation time and view count. All of these are nullable strings that stay null when
 * their key is absent. The class is Serializable, so a parsed article can be stored or passed
 * whole.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewsDetail : Serializable {

    @Expose
    @SerializedName("news_name")
    var newsName: String? = null
        private set

    @Expose
    @SerializedName("share_link")
    var shareLink: String? = null
        private set

    @Expose
    @SerializedName("content")
    var content: String? = null
        private set

    @Expose
    @SerializedName("toc")
    var toc: String? = null
        private set

    @Expose
    @SerializedName("created_time")
    var createdTime: String? = null
        private set

    /**
     * The view count arrives as a string, not a number.
     */
    @Expose
    @SerializedName("view")
    var view: String? = null
        private set
}
