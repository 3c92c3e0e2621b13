/*
 * Callbacks the presenter uses to deliver a chapter's loaded image links, or an error request
 * type.
 */
package zensazo

import api2.ApiClient
import app.ui.presenter.BaseView
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ImageChapLink

interface DownloadChapterView : BaseView {
    fun showError(requestType: ApiClient.RequestType)
    fun onImageLinksLoaded(chapLink: ImageChapLink, comicChapter: ComicChapter)
}
