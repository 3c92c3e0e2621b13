package app.comment

/** The comment list under the name the reader's detail menu opens it by. */
typealias CommentsFragment = CommentFragment
