/*
 * Receives DownloadLinkPresenter's result: the fetched links with their chapter, or a status
 * naming which case occurred.
 */
package chapter

import api2.ApiClient
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ImageChapLink
import mvp.BaseView

interface DownloadLinkView : BaseView {

    fun showDownloadLink(imageChapLink: ImageChapLink?, comicChapter: ComicChapter?)

    fun showDownloadStatus(endPoint: ApiClient.RequestType)
}
