/*
 * Serializable Gson model for spoiler content, holding a name, an integer image-type code, a list
 * of image URLs and a video URL. A missing typeImg reads as 0, and the other fields read as null.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SpoilerContent : Serializable {

    @Expose
    @SerializedName("spoil_name")
    var spoilName: String? = null
        private set

    @Expose
    @SerializedName("type_img")
    var typeImg: Int = 0
        private set

    @Expose
    @SerializedName("arr_image")
    var arrImage: List<String>? = null
        private set

    @Expose
    @SerializedName("video_url")
    var videoUrl: String? = null
        private set
}
