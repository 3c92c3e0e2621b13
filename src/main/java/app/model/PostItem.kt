/*
 * Gson model for one feed post, combining author fields (nickname, avatar, time), text and media
 * (an image list and a video URL), an optional linked comic chapter, optional schedule details and
 * the like state. Each post is also a recycler row that builds a PostViewHolder for itself. Only
 * like and isLike can be changed after parsing, because every other property has a private setter
 * and gets its value only when Gson writes the field.
 */
package app.model

import recycler.binder.ViewBinderProvider as ViewBindable
import recycler.binder.ViewBinder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalrolix.manwa.viewHolder.PostViewHolder
import java.io.Serializable

class PostItem : Serializable, ViewBindable {

    /**
     * This integer type code reads as 0 when absent, and no branching on it happens here.
     */
    @Expose
    @SerializedName("type")
    var type: Int = 0
        private set

    @Expose
    @SerializedName("id")
    var id: Int = 0
        private set

    @Expose
    @SerializedName("nickname")
    var nickname: String? = null
        private set

    @Expose
    @SerializedName("time")
    var time: String? = null
        private set

    @Expose
    @SerializedName("avatar")
    var avatar: String? = null
        private set

    @Expose
    @SerializedName("content")
    var content: String? = null
        private set

    @Expose
    @SerializedName("arr_image")
    var arrImage: List<String>? = null
        private set

    @Expose
    @SerializedName("video_url")
    var videoUrl: String? = null
        private set

    @Expose
    @SerializedName("comic_id")
    var comicId: Int = 0
        private set

    /**
     * This id is nullable, unlike comicId, so a missing chapter id stays null while a missing
     * comicId reads as 0.
     */
    @Expose
    @SerializedName("comic_issue_id")
    var comicIssueId: Int? = null
        private set

    @Expose
    @SerializedName("comic_thumb")
    var comicThumb: String? = null
        private set

    @Expose
    @SerializedName("comic_chapter")
    var comicChapter: String? = null
        private set

    @Expose
    @SerializedName("comic_title")
    var comicTitle: String? = null
        private set

    /**
     * The schedule_* fields together with isSchedule describe an optional schedule attachment, and
     * they stay null or 0 when the JSON omits them.
     */
    @Expose
    @SerializedName("schedule_image")
    var scheduleImage: String? = null
        private set

    @Expose
    @SerializedName("schedule_day")
    var scheduleDay: String? = null
        private set

    @Expose
    @SerializedName("schedule_title")
    var scheduleTitle: String? = null
        private set

    @Expose
    @SerializedName("schedule_comic_name")
    var scheduleComicName: String? = null
        private set

    @Expose
    @SerializedName("schedule_comic_id")
    var scheduleComicId: Int? = null
        private set

    @Expose
    @SerializedName("schedule_chapter_id")
    var scheduleChapterId: Int? = null
        private set

    /**
     * The public setter lets the like count be updated locally together with isLike, without
     * parsing the post again.
     */
    @Expose
    @SerializedName("like")
    var like: Int = 0

    /**
     * Kotlin names the setter of an is-prefixed property setLike, and this annotation makes its
     * JVM name setIsLike instead. The liked state is stored as an Int flag, not a Boolean.
     */
    @Expose
    @SerializedName("is_like")
    @set:JvmName("setIsLike")
    var isLike: Int = 0

    @Expose
    @SerializedName("is_schedule")
    var isSchedule: Int = 0
        private set

    @Expose
    @SerializedName("type_img")
    var typeImg: Int = 0
        private set

    /**
     * Each call creates a new PostViewHolder bound to this post.
     */
    override fun getViewBinder(): ViewBinder<*> {
        return PostViewHolder(this)
    }
}
