/*
 * Requests the download image links for one comic chapter and reports the outcome to the attached
 * DownloadLinkView. loadDownloadLink builds the parameters and sends an uncached
 * GET_LINKDOWNLOADIMAGE call. The callback either passes the data and chapter to showDownloadLink
 * or reports a RequestType through showDownloadStatus, so a view must be attached when it fires.
 */
package chapter

import android.content.Context
import api2.ApiClient
import app.util.UiUtils
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ImageChapLink
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import request.ApiRequest

class DownloadLinkPresenter : BasePresenter<DownloadLinkView>() {

    /**
     * The TypeToken subclass keeps the full generic type, so the response parses as
     * VegaObject<ImageChapLink>.
     */
    class DownloadLinkType : TypeToken<VegaObject<ImageChapLink>>()

    fun loadDownloadLink(context: Context?, comicChapter: ComicChapter, page: Int) {

        val id = comicChapter.parent_id

        /**
         * For chapter id 12 and page 3 the body is id=parent_id, id_chap=12, page_no=3,
         * page_size=500, in that insertion order.
         */
        val body = LinkedHashMap<String, String>()
        body["id"] = id
        body["id_chap"] = "${comicChapter.id}"
        body["page_no"] = "$page"
        body["page_size"] = "500"

        ApiClient.getInstance()!!
            .buildPath(ApiClient.RequestType.GET_LINKDOWNLOADIMAGE)
            .params(body)
            .cache(false)
            .type(DownloadLinkType().type)
            .callback(object : ApiRequest.ResultCallback<VegaObject<ImageChapLink>> {
                override fun onSuccess(response: VegaObject<ImageChapLink>?) {

                    // Any non-null data counts as success whatever the code. Otherwise, code 107
                    // also toasts the server message. A null response, or any code other than 107
                    // and 102, falls through to GET_DOWNLOAD.
                    if (response?.data != null) {
                        view!!.showDownloadLink(response.data, comicChapter)

                    } else {
                        if (response?.code == 107) {
                            UiUtils.showToast(context, response.message)
                            view!!.showDownloadStatus(
                                ApiClient.RequestType.GET_DOWNLOAD_FROM_OLD_ACCOUNT
                            )
                        } else if (response?.code == 102) {
                            view!!.showDownloadStatus(
                                ApiClient.RequestType.GET_DOWNLOAD_FROM_NOT_BUY
                            )
                        } else {
                            view!!.showDownloadStatus(
                                ApiClient.RequestType.GET_DOWNLOAD
                            )

                        }
                    }
                }

                override fun onError(t: Throwable) {
                    // A failed request reports the request's own endpoint, and shows a toast only
                    // when the throwable has a message.
                    view!!.showDownloadStatus(ApiClient.RequestType.GET_LINKDOWNLOADIMAGE)
                    if (t.message != null) {
                        UiUtils.showToast(
                            context, t.message
                        )
                    }
                }

                override fun onStart() {

                }
            }).execute()
    }

    /** The reader's name for loadDownloadLink. */
    fun getImageLink(context: Context?, comicChapter: ComicChapter, page: Int) =
        loadDownloadLink(context, comicChapter, page)
}
