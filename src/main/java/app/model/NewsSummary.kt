/*
 * Gson model for one news list entry, holding a title, a thumbnail, a creation time, an id, a
 * category and a view count.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewsSummary {

    @Expose
    @SerializedName("news_name")
    var newsName: String? = null
        private set

    @Expose
    @SerializedName("thumb")
    var thumb: String? = null
        private set

    @Expose
    @SerializedName("created_time")
    var createdTime: String? = null
        private set

    /**
     * Unlike the other properties, this one has no Gson annotations and a public setter, so
     * callers can change it after parsing.
     */
    var readCount: Int = 0

    @Expose
    @SerializedName("news_id")
    var newsId: Long? = 0L
        private set

    /**
     * This property is private and has no accessor, so it can be reached only by reflection.
     */
    @Expose
    @SerializedName("category_id")
    private var categoryId: Int? = 0

    @Expose
    @SerializedName("num_view")
    var numView: Int? = 0
        private set
}
