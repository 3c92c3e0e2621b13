/*
 * Fetches a page of comments and posts new ones through ApiClient, reporting to the attached
 * CommentView. Loading sends id, page_no and a page_size of 30, and on code 0 passes the data list
 * on. Any other outcome goes to onLoadError. Posting reports the server's message or the
 * exception's message through onCommentPosted on both paths. On code 0 it also builds a local
 * Comment so the list can show it without reloading.
 */
package app.comment

import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.Comment
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import net.ixtemex.HttpMethod
import request.ApiRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Comments of a comic: listComment pages of 30 (id, page_no, page_size), insertComment posts one
 * (id, content). A posted comment is shown at once at the top with the user's name and avatar.
 */
class CommentPresenter : BasePresenter<CommentView>() {

    private class CommentListType : TypeToken<VegaObject<MutableList<Comment>>>()
    private class PostType : TypeToken<VegaObject<Any>>()

    fun loadComments(itemId: Int, page: Int) {
        val params = LinkedHashMap<String, String>()
        params["id"] = itemId.toString()
        params["page_no"] = page.toString()
        params["page_size"] = "30"
        ApiClient.getInstance()!!.buildPath(ApiClient.RequestType.GET_LIST_COMMENT)
            .params(params)
            .type(CommentListType().type)
            .callback(object : ApiRequest.ResultCallback<VegaObject<MutableList<Comment>>> {
                override fun onSuccess(response: VegaObject<MutableList<Comment>>?) {
                    // A code-0 reply can still carry null data, which is passed to
                    // onCommentsLoaded as it is.
                    if (response != null && response.code == 0) {
                        view?.onCommentsLoaded(response.data)
                    } else {
                        view?.onLoadError(response?.message ?: "")
                    }
                }

                override fun onError(t: Throwable) {
                    view?.onLoadError(t.message ?: "")
                }

                override fun onStart() {}
            }).execute()
    }

    fun postComment(itemId: Int, userName: String?, avatarUrl: String?, content: String) {
        val params = LinkedHashMap<String, String>()
        params["id"] = itemId.toString()
        params["content"] = content
        ApiClient.getInstance()!!.buildPath(ApiClient.RequestType.POST_COMMENT)
            .params(params)
            .method(HttpMethod.POST)
            .type(PostType().type)
            .callback(object : ApiRequest.ResultCallback<VegaObject<Any>> {
                override fun onSuccess(response: VegaObject<Any>?) {
                    // Called before the code check, so the message shows for an accepted post and
                    // for a rejected one alike; an empty string is passed when the server sent
                    // none.
                    view?.onCommentPosted(response?.message ?: "")
                    if (response != null && response.code == 0) {
                        // The timestamp comes from the device clock in the default locale and time
                        // zone, formatted as yyyy-MM-dd HH:mm:ss with a 24-hour hour. It is not a
                        // time the server returned.
                        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                        view?.onCommentAdded(Comment(avatarUrl, userName, now, content))
                    }
                }

                override fun onError(t: Throwable) {
                    // A network failure goes to onCommentPosted, not onLoadError, and adds no
                    // comment.
                    view?.onCommentPosted(t.message ?: "")
                }

                override fun onStart() {}
            }).execute()
    }
}
