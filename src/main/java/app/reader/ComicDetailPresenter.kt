package app.reader

import android.content.Context
import api2.ApiClient
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import mvp.BasePresenter

/**
 * The comic detail requests under this screen's names; the work is app.comic.detail's presenter
 * (configComment, getTotalComment, detailComic, listComicChapter, buyContent, likeWishlist), its
 * answers passed on to this screen's ComicDetailView.
 */
class ComicDetailPresenter : BasePresenter<ComicDetailView>() {
    private val requests = app.comic.detail.ComicDetailPresenter().also {
        it.attachView(object : app.comic.detail.ComicDetailView {
            override fun showRequestError(requestType: ApiClient.RequestType) {
                view?.onError(requestType)
            }

            override fun showMessage(message: String) {
                view?.onSessionExpired(message)
            }

            override fun showBoughtItem(boughtItem: BoughtItem) {
                view?.onBoughtSuccess(boughtItem)
            }

            override fun showBuyResult(boughtItem: BoughtItem?) {
                // null: the purchase did not go through, nothing was bought
                if (boughtItem != null) view?.onBuyChapterSuccess(boughtItem)
            }

            override fun showCommentStatus(status: Int?) {
                view?.onPageLoaded(status ?: 0)
            }

            override fun showTotalComments(total: Int?) {
                view?.onPageCountChanged(total ?: 0)
            }

            override fun showComic(comic: Comic) {
                view?.onComicLoaded(comic)
            }

            override fun showChapters(list: List<ComicChapter>) {
                view?.onChaptersLoaded(list)
            }

            override fun setWishlisted(wishlisted: Boolean) {
                view?.onSubscribeChanged(wishlisted)
            }
        })
    }

    /** Loads whether comments are on. */
    fun start() = requests.loadCommentStatus()

    fun loadCount(comicId: Int) = requests.loadTotalComments(comicId)

    fun getComicDetail(context: Context?, comicId: Int) = requests.loadComic(context, comicId)

    fun getChapters(context: Context?, comicId: Int, page: Int) = requests.loadFirstChapters(context, comicId, page)

    fun getChaptersOrdered(context: Context?, comicId: Int, page: Int, sort: String) =
        requests.loadChaptersPage(context, comicId, page, sort)

    /** Buys the chapter, or the whole comic when chapter is null. */
    fun buyComic(context: Context?, comic: Comic?, chapter: ComicChapter?) =
        requests.buyComicOrChapter(context, comic, chapter)

    fun updateWishlist(context: Context?, action: String, id: String) = requests.updateWishlist(context, action, id)
}
