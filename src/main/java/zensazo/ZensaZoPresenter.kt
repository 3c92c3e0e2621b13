/*
 * Fetches the image download links for one chapter page and reports the outcome to the attached
 * DownloadChapterView. The query values are sent through setHeaders, with page size fixed at 500
 * and retry turned off. A success that carries data calls onImageLinksLoaded. Otherwise the
 * response code chooses which error type the view receives, and some paths also show a toast.
 */
package zensazo

import android.content.Context
import api2.ApiClient
import app.ui.presenter.BasePresenter
import app.util.UiUtils as ToastUtils
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ImageChapLink
import com.vn.fa.base.model.VegaObject
import net.rentarex.BaseRequest

class ZensaZoPresenter : BasePresenter<DownloadChapterView>() {

    fun loadDownloadLinks(context: Context?, comicChapter: ComicChapter, page: Int) {
        val comicId = comicChapter.parent_id
        val params = LinkedHashMap<String, String>().apply {
            // The id entry is the chapter's parent_id, while id_chap carries the chapter's own id.
            put("id", comicId)
            put("id_chap", comicChapter.id.toString())
            put("page_no", page.toString())
            put("page_size", "500")
        }
        // Throws if ApiClient.obtain() returns null. The callbacks also use view!!, so a view must
        // still be attached when the response arrives.
        ApiClient.obtain()!!.buildRequest(ApiClient.RequestType.GET_LINKDOWNLOADIMAGE)
            .setHeaders(params)
            .setRetry(false).setResponseType(object : TypeToken<VegaObject<ImageChapLink>>() {}.type)
            .appendCallback(object : BaseRequest.Callback<VegaObject<ImageChapLink>?> {
                override fun onStart() {}

                override fun onSuccess(response: VegaObject<ImageChapLink>?) {
                    // Data is checked before the code, so a response that has data counts as
                    // success whatever its code. Code 107 toasts the server message and reports
                    // the old-account error, and 102 reports the not-bought error. Anything else,
                    // including a null response, reports GET_DOWNLOAD.
                    if (response != null && response.data != null) {
                        view!!.onImageLinksLoaded(response.data!!, comicChapter)
                    }
                    else if (response != null && response.code == 107 /*download from old account*/) {
                        ToastUtils.show(context, response.message)
                        view!!.showError(ApiClient.RequestType.GET_DOWNLOAD_FROM_OLD_ACCOUNT)
                    }
                    else if (response != null && response.code == 102 /*error code User not buy*/) {
                        view!!.showError(ApiClient.RequestType.GET_DOWNLOAD_FROM_NOT_BUY)
                    } else {
                        view!!.showError(ApiClient.RequestType.GET_DOWNLOAD)
                    }
                }

                override fun onError(error: Throwable) {
                    // A transport failure reports GET_LINKDOWNLOADIMAGE, which differs from the
                    // GET_DOWNLOAD used for unrecognised responses. The error message is toasted
                    // only when one exists.
                    view!!.showError(ApiClient.RequestType.GET_LINKDOWNLOADIMAGE)
                    if (error.message != null) {
                        ToastUtils.show(context, error.message)
                    }
                }
            }).load()
    }
}
