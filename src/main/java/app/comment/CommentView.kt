package app.comment

import com.jalrolix.manwa.model.Comment
import mvp.BaseView

/** What CommentPresenter reports to the comment list. */
interface CommentView : BaseView {
    fun onCommentsLoaded(comments: MutableList<Comment>?)

    fun onCommentAdded(comment: Comment)

    fun onCommentPosted(message: String)

    fun onLoadError(errorMessage: String)
}
