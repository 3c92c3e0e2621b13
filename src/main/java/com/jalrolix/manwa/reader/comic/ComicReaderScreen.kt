/*
 * Runs a full-screen comic reader that shows a chapter's pages in a zoomable vertical list, either
 * as downloaded image files or as bitmaps rendered from a PDF. Opening or switching a chapter goes
 * through loadChapter and bindChapterContent, which ask DownloadLinkPresenter for the chapter's
 * links. showDownloadLink then fills the shared imageLinks list and adapter and starts a
 * one-page-at-a-time download chain through loadImage and onPageDownloaded. Scrolling tracks which
 * chapter is on screen, asks the server for its previous and next neighbours, and in auto-next
 * mode appends the following chapter when the bottom is reached. Paid chapters go through the buy
 * presenter's bought check before loading, and several server calls share the same response-code
 * handling for exit and session timeout.
 */
package com.jalrolix.manwa.reader.comic

import adapter.ChapterAdapter
import analytics.Analytics
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import api.PopupHelper
import api2.ApiClient
import app.model.SpoilerContent
import app.util.AccountSession
import app.util.AppPreferences
import app.util.DefaultPrefs
import app.util.StringUtils
import app.util.UiUtils
import app.util.ViewAnimations
import auth.AuthApi as AuthCallbacks
import chapter.ChapterSpoilFragment
import chapter.DownloadLinkPresenter
import chapter.DownloadLinkView
import com.bumptech.glide.Glide
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.customview.ZoomRecyleView
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity
import com.jalrolix.manwa.model.BookObj
import com.jalrolix.manwa.model.BoughtChapter
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ComicGroup
import com.jalrolix.manwa.model.ImageChapLink
import com.jalrolix.manwa.model.ImageLink
import com.jalrolix.manwa.model.LoadingLoadMore
import com.jalrolix.manwa.model.RelateComicObj
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.popup.PopupBuyRetail
import com.jalrolix.manwa.reader.WakaReaderScreen
import com.jalrolix.manwa.reader.viewmodel.ComicReaderViewModel
import com.jalrolix.manwa.spoil.sample.PdfViewModel
import com.vn.fa.base.model.VegaObject
import com.jalrolix.manwa.customview.WakaRecyclerView
import common.BrightnessPrefs
import common.LoginSuggestPopup
import databinding.ComicReaderBinding
import dialog.VipPopup
import item.ViewBindable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.downloader.PRDownloader
import network.NetworkUtils
import request.ApiRequest
import app.util.FileUtils
import java.io.File

/**
 * Views live in nullable fields assigned in bindViews, and most methods dereference them with !!,
 * so those methods depend on bindViews having run first.
 */
class ComicReaderScreen : WakaReaderScreen<BookObj>(), DownloadLinkView {

    private var watermarkView: ConstraintLayout? = null
    private var tapArea: FrameLayout? = null
    private var readerContainer: RelativeLayout? = null
    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var settingsIcon: ImageView? = null
    private var pageCountView: TextView? = null
    private var bottomPanel: ConstraintLayout? = null
    private var prevChapterButton: ImageView? = null
    /**
     * Readable from outside, but only this class assigns it; it shows the title of the chapter
     * currently on screen.
     */
    var chapterTitleView: TextView? = null
        private set
    private var nextChapterButton: ImageView? = null
    private var subscribeButton: TextView? = null
    private var toggleControlsView: TextView? = null
    private var menuPanel: ConstraintLayout? = null
    private var chapterNumberView: TextView? = null
    private var menuToggleButton: ImageView? = null
    private var sortButton: ImageView? = null
    private var chapterList: WakaRecyclerView? = null
    private var subscribePanel: ConstraintLayout? = null
    private var messageView: TextView? = null
    private var subscribeIcon: ImageView? = null
    private var bottomMenu: ConstraintLayout? = null
    private var descriptionView: TextView? = null
    private var brightView: View? = null
    private var brightnessBar: SeekBar? = null
    private var progressBar: ProgressBar? = null
    private var loadingOverlay: FrameLayout? = null
    private var pageLabel: TextView? = null
    /**
     * The page list; its adapter is imageAdapter, set once through the adapterAttached guard.
     */
    var zoomRecycler: ZoomRecyleView? = null
        private set
    private var autoNextToggle: ToggleButton? = null
    private var chapterButton: TextView? = null
    private var shareButton: TextView? = null
    private var thumbView: ImageView? = null

    /**
     * Comic that owns the chapters; replaced by fresh server data in fetchComicDetail and
     * onComicDetail, and many methods dereference it with !!.
     */
    private var comic: Comic? = null
    /**
     * Chapter picked for opening or buying; loadChapter clears it to null, and onResume only
     * refreshes while it is non-null.
     */
    private var selectedChapter: ComicChapter? = null
    /**
     * Chapter whose page is on screen; the scroll listener switches it whenever the last visible
     * page belongs to a different chapter.
     */
    private var readingChapter: ComicChapter? = null
    /**
     * Neighbours of readingChapter, filled by setNeighbourChapter; null means there is no chapter
     * on that side.
     */
    private var prevChapter: ComicChapter? = null
    private var nextChapter: ComicChapter? = null
    /**
     * Chapter a pending PDF download belongs to, read when the rendered pages are appended in
     * loadImageBitmap.
     */
    private var pdfChapter: ComicChapter? = null

    /**
     * Adapter of the chapter menu grid, rebuilt on every showChapterList call; null until the
     * first list arrives.
     */
    private var chapterAdapter: ChapterAdapter? = null

    private var brightnessLevel: Int = 0
    private var presenter: DownloadLinkPresenter? = null
    /**
     * Every page link appended across all chapters loaded in this run, kept in the same order as
     * imageAdapter, so that chapterPositions and loadImage can derive adapter positions from its
     * size.
     */
    private val imageLinks = ArrayList<ImageLink>()
    private val imageAdapter = ChapterAdapter()

    /**
     * Page number sent with the first image-link request; loadChapter resets it to 1.
     */
    private var pageNo = 1
    /**
     * Set when the user removes the comic from the wishlist here, so onDestroy can notify other
     * screens.
     */
    private var unsubscribed = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards attaching imageAdapter to the recycler only once.
     */
    private var adapterAttached = false
    private val loadingItems = ArrayList<LoadingLoadMore>()

    /**
     * Maps a chapter id to the adapter position of that chapter's first page. Next or previous
     * navigation scrolls to it instead of reloading, and loadChapter clears it.
     */
    private val chapterPositions = HashMap<Int, Int>()

    /**
     * Newest chapter of the comic (first result of a descending one-item query); reaching its
     * pages ends auto-next and triggers the related-comics row.
     */
    private var latestChapter: ComicChapter? = null
    /**
     * Recommendations for the end of the list; starts empty rather than null, and
     * loadRecommendations may replace it with the server list.
     */
    private var relatedComics: List<Comic>? = ArrayList()

    /**
     * Applies the slider value after 200 ms. Values below 2 become 2, and the result is divided by
     * 255 for the window's 0..1 brightness; for example progress 128 gives about 0.502. The
     * clamped value is also stored in BrightnessPrefs.
     */
    private fun scheduleBrightnessChange(newBrightness: Int) {
        Handler().postDelayed({
            brightnessLevel = if (newBrightness < 2) 2 else newBrightness
            val layoutParams = window.attributes
            layoutParams.screenBrightness = brightnessLevel / 255.0f
            window.attributes = layoutParams
            BrightnessPrefs.saveBrightness(brightnessLevel)
        }, 200)
    }

    /**
     * Fills the description panel from HTML, shows the info button, copies a non-empty message,
     * and shows the watermark only when isShow_watermark returns 1.
     */
    private fun showComicInfo() {
        descriptionView!!.setBackgroundColor(0)
        descriptionView?.text = Html.fromHtml(comic!!.description)
        menuToggleButton!!.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(comic!!.message)) {
            messageView!!.text = comic!!.message
        }
        watermarkView!!.visibility = if (comic!!.isShow_watermark() == 1) View.VISIBLE else View.GONE
    }

    /**
     * Wires every button. The auto-next choice is stored per user id only when logged in; guests
     * fall back to the default in initData.
     */
    private fun bindClickListeners() {
        autoNextToggle?.setOnClickListener {
            if (autoNextToggle!!.isChecked) {
                autoNextEnabled = true
                if (AccountSession.getInstance().isLoggedIn) {
                    AppPreferences.getInstance(this@ComicReaderScreen)
                        .putBoolean2(
                            "mode auto next" + AccountSession.getInstance()
                                .getUserIdString(), true
                        )
                }
            } else {
                autoNextEnabled = false
                if (AccountSession.getInstance().isLoggedIn) {
                    AppPreferences.getInstance(this@ComicReaderScreen)
                        .putBoolean2(
                            "mode auto next" + AccountSession.getInstance()
                                .getUserIdString(), false
                        )
                }
            }
        }

        // An empty listener so taps on the guide content do not pass through to the views beneath
        // it.
        binding.layoutContent.layoutGuideContent.setOnClickListener { }
        binding.layoutContent.btnChapterList.setOnClickListener {
            showChapterMenu()
            ViewAnimations.slideInFromTop(readerContainer)
            binding.layoutContent.layoutGuide.visibility = View.GONE
        }

        // In trailer mode back closes the reader outright instead of first unwinding the menus as
        // onBackPressed does.
        backButton?.setOnClickListener {
            if (!isTrailer) {
                onBackPressed()
            } else {
                finishReader()
            }
        }
        // The chapter menu is opened only with a connection, because its list comes from the
        // server.
        chapterButton?.setOnClickListener {
            if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                resetPanels()
                updateSubscribeVisibility()
                showChapterMenu()
            } else {
                Toast.makeText(
                    this@ComicReaderScreen,
                    resources.getString(R.string.label_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Both chapter buttons share one 2-second debounce
        nextChapterButton?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            goToNextChapter()
        }
        // Shares lastClickTime with the next button, so either button blocks both for 2 seconds.
        prevChapterButton?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            goToPreviousChapter()
        }
        // Guests are asked to log in first; after a successful login the comic detail is fetched
        // with isSubsribe true, which then adds the comic to the wishlist.
        subscribeButton?.setOnClickListener {
            if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                if (AccountSession.getInstance().isLoggedIn) {
                    toggleWishlist()
                } else {
                    AuthCallbacks.showLoginDialog(this@ComicReaderScreen) { isSuccess, _ ->
                        if (isSuccess) {
                            fetchComicDetail(this@ComicReaderScreen, comic, true)
                        }
                    }
                }
            } else {
                UiUtils.showToast(
                    this@ComicReaderScreen,
                    getString(R.string.label_not_connected)
                )
            }
        }
        // Menu-panel copy of the bottom bar subscribe action, with the same login and connection
        // handling.
        subscribeIcon?.setOnClickListener {
            if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                if (AccountSession.getInstance().isLoggedIn) {
                    toggleWishlist()
                } else {
                    AuthCallbacks.showLoginDialog(this@ComicReaderScreen) { isSuccess, _ ->
                        if (isSuccess) {
                            fetchComicDetail(this@ComicReaderScreen, comic, true)
                        }
                    }
                }
            } else {
                UiUtils.showToast(
                    this@ComicReaderScreen,
                    getString(R.string.label_not_connected)
                )
            }
        }
        // Swaps the bottom bar between the brightness slider and the normal controls; resetPanels
        // restores the controls.
        toggleControlsView?.setOnClickListener {
            if (brightView != null && brightView!!.visibility == View.GONE) {
                prevChapterButton?.visibility = View.GONE
                chapterTitleView?.visibility = View.GONE
                nextChapterButton?.visibility = View.GONE
                brightView?.visibility = View.VISIBLE
                toggleControlsView?.visibility = View.GONE
                subscribeButton?.visibility = View.GONE
                chapterButton?.visibility = View.GONE
                shareButton?.visibility = View.GONE
            } else {
                resetPanels()
            }
        }
        // Debounced for 4 seconds. Sharing needs the current imageChapLink; the short link is used
        // when present, otherwise a fixed address. shareReturned makes the next onResume skip its
        // refresh.
        shareButton?.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastShareClickTime < 4000) {
                return@setOnClickListener
            }
            lastShareClickTime = SystemClock.elapsedRealtime()
            resetPanels()
            if (imageChapLink != null) {
                if (!StringUtils.isEmpty(imageChapLink!!.shortLink)) {
                    StringUtils.shareText(this@ComicReaderScreen, imageChapLink!!.shortLink)
                } else {
                    StringUtils.shareText(this@ComicReaderScreen, "https://comic-reader.example")
                }
                shareReturned = true
            }
        }
        // The info button and the description close button swap the chapter menu and the
        // description panel.
        menuToggleButton?.setOnClickListener {
            ViewAnimations.slideOutToRight(menuPanel)
            ViewAnimations.slideInFromBottom(bottomMenu)
        }
        binding.layoutDescription.btnClose.setOnClickListener {
            ViewAnimations.slideOutToBottom(bottomMenu)
            ViewAnimations.slideInFromRight(menuPanel)
        }
        // The sort icon on screen records the current order. From the sort icon it switches to
        // ascending, otherwise to descending, then reloads the chapter list and stores the choice.
        sortButton?.setOnClickListener {
            if (UiUtils.isSameDrawable(
                    this@ComicReaderScreen,
                    sortButton,
                    R.drawable.ic_reader_sort
                )
            ) {
                sortButton!!.setImageResource(R.drawable.ic_reader_unsort)
                refreshSortState("asc")
                BrightnessPrefs.saveSortType("asc")
            } else {
                sortButton!!.setImageResource(R.drawable.ic_reader_sort)
                refreshSortState("desc")
                BrightnessPrefs.saveSortType("desc")
            }
        }
    }

    /**
     * Called once when the reader nears the end of the latest chapter. It remembers the last page
     * link and its position so the spoiler observer in observeViewModel can put text on that page.
     * It then asks the view model to load for the reading chapter and appends one RelateComicObj
     * row holding the recommendations, each tagged as a reader related comic.
     */
    private fun appendRelatedComics() {
        if (imageAdapter.getItem(imageAdapter.getDataCount() - 1) is ImageLink) {
            lastImageLink = imageAdapter.getItem(imageAdapter.getDataCount() - 1) as ImageLink
        }
        lastPosition = imageAdapter.getDataCount() - 1
        readerViewModel!!.loadComicDetail(readingChapter!!.id)
        if (relatedComics != null) {
            for (comic in relatedComics!!) {
                comic.setTypeComic(Comic.TypeComic.COMIC_RELATE_READER)
            }
        }
        val list = ArrayList<ViewBindable>()
        list.add(RelateComicObj(relatedComics))
        imageAdapter.appendData(list)
    }

    /**
     * Buys only selectedChapter; requestBuyComic passes null to buy the whole comic.
     */
    private fun requestBuyChapter() {
        buyPresenter!!.buyComic(this@ComicReaderScreen, comic, selectedChapter)
    }

    private fun requestBuyComic() {
        buyPresenter!!.buyComic(this@ComicReaderScreen, comic, null)
    }

    /**
     * Runs after a retail purchase succeeds, so selectedChapter must still hold the bought
     * chapter.
     */
    private fun reloadCurrentChapter() {
        loadChapter(selectedChapter)
    }

    /**
     * A chapter already in the list is reached by scrolling to its first page from
     * chapterPositions. Otherwise it is fetched: chapters with xu 0 load at once (counting a login
     * suggestion), others go to checkBoughtChapter, whose answer arrives in onCheckBoughtChapter.
     */
    private fun goToNextChapter() {
        if (nextChapter != null) {
            if (chapterPositions.containsKey(nextChapter!!.id)) {
                // Copies the keys and looks the id up again, so in the end this reads
                // chapterPositions for the next chapter's id.
                val list = ArrayList(chapterPositions.keys)
                val index = list.indexOf(nextChapter!!.id)
                val position = chapterPositions[list[index]]!!
                layoutManager!!.scrollToPosition(position)
            } else if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                selectedChapter = nextChapter
                if (nextChapter!!.xu == 0) {
                    showLoginSuggest()
                    loadChapter(nextChapter)
                } else {
                    buyPresenter!!.checkBoughtChapter(
                        this@ComicReaderScreen,
                        comic!!.id,
                        nextChapter
                    )
                }
            } else {
                Toast.makeText(
                    this@ComicReaderScreen,
                    resources.getString(R.string.label_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Mirror of goToNextChapter for prevChapter.
     */
    private fun goToPreviousChapter() {
        if (prevChapter != null) {
            if (chapterPositions.containsKey(prevChapter!!.id)) {
                val list = ArrayList(chapterPositions.keys)
                val index = list.indexOf(prevChapter!!.id)
                val position = chapterPositions[list[index]]!!
                layoutManager!!.scrollToPosition(position)
            } else if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                selectedChapter = prevChapter
                if (prevChapter!!.xu == 0) {
                    showLoginSuggest()
                    loadChapter(prevChapter)
                } else {
                    buyPresenter!!.checkBoughtChapter(
                        this@ComicReaderScreen,
                        comic!!.id,
                        prevChapter
                    )
                }
            } else {
                Toast.makeText(
                    this@ComicReaderScreen,
                    resources.getString(R.string.label_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * For guests only. A stored counter rises by one per call, and once it is above 3 the login
     * popup shows and the counter returns to 0. Starting from a stored 0, calls one to four raise
     * it to 4, and the fifth call shows the popup.
     */
    private fun showLoginSuggest() {
        if (!AccountSession.getInstance().isLoggedIn) {
            var numberLoginSuggest =
                DefaultPrefs.getInt(
                    this@ComicReaderScreen,
                    "KEY_NUMBER_SUGGEST_LOGIN"
                )
            if (numberLoginSuggest > 3) {
                val buyComicPopup = LoginSuggestPopup(this@ComicReaderScreen)
                buyComicPopup.setListener(object : LoginSuggestPopup.OnLoginClickListener {
                    override fun onLoginClick() {
                        AuthCallbacks.openLogin(this@ComicReaderScreen, null, true)
                    }
                })
                buyComicPopup.show()
                DefaultPrefs.putInt(
                    this@ComicReaderScreen,
                    "KEY_NUMBER_SUGGEST_LOGIN",
                    0
                )
            } else {
                numberLoginSuggest++
                DefaultPrefs.putInt(
                    this@ComicReaderScreen,
                    "KEY_NUMBER_SUGGEST_LOGIN",
                    numberLoginSuggest
                )
            }
        }
    }

    /**
     * Switches the icon of one button to its end-of-range version when there is no neighbour on
     * that side.
     */
    private fun updateNavIcons(isNextButton: Boolean) {
        if (isNextButton) {
            if (nextChapter != null) {
                nextChapterButton!!.setImageResource(R.drawable.ic_next_chap)
            } else {
                nextChapterButton!!.setImageResource(R.drawable.ic_next_chap_max)
            }
        } else {
            if (prevChapter != null) {
                prevChapterButton!!.setImageResource(R.drawable.ic_previous_chap)
            } else {
                prevChapterButton!!.setImageResource(R.drawable.ic_previous_chap_min)
            }
        }
    }

    /**
     * Chooses add or delete from the comic's wishlist flag; 0 means not in the wishlist.
     */
    private fun toggleWishlist() {
        if (comic!!.in_wistlist == 0) {
            requestWishlistUpdate("add_wishlist", comic!!.idString)
        } else {
            requestWishlistUpdate("delete_wishlist", comic!!.idString)
        }
    }

    /**
     * Stops all queued page downloads before the base class cleanup.
     */
    private fun releaseResources() {
        PRDownloader.cancelAll()
        cleanUp()
    }

    /**
     * Full reset for opening a chapter in place of the current list. It shows the loading overlay
     * and disables navigation until showDownloadLink enables it again. It clears paging, page
     * links, chapter positions and the pending buy and share state, and cancels downloads. It then
     * rebuilds the screen through bindChapterContent. The chapter must be non-null.
     */
    private fun loadChapter(chapter: ComicChapter?) {
        loadingOverlay!!.visibility = View.VISIBLE
        nextChapterButton!!.isEnabled = false
        prevChapterButton!!.isEnabled = false
        readingChapter = chapter
        comic!!.setCurrentComicChapter(readingChapter!!.id)
        comic!!.setChapter_name(readingChapter!!.title)
        comic!!.setChapter_id(readingChapter!!.id)
        scrollOffset = 0
        pageNo = 1
        imageLinks.clear()
        chapterNeedBuy = null
        isTrailer = false
        shareReturned = false
        selectedChapter = null
        PRDownloader.cancelAll()
        if (chapterAdapter != null) {
            chapterAdapter!!.notifyDataSetChanged()
        }
        loadingMore = false
        listEnd = false
        chapterPositions.clear()
        bindChapterContent()
    }

    /**
     * Downloads the page at pos of a batch, then returns. The callback continues with pos + 1
     * through onPageDownloaded, so the pages of a batch download one after another, and the chain
     * stops once pos reaches the batch size. The adapter position is totalSize - list.size + pos;
     * with 22 links in total and a 10-link batch, pos 0 is position 12.
     */
    private fun loadImage(
        list: List<ImageLink>,
        chapInfoBox: ComicChapter,
        pos: Int,
        totalSize: Int
    ) {
        if (pos >= list.size) return
        binding.layoutContent.progressPdf.visibility = View.GONE
        val currentPos = totalSize - list.size + pos
        val fullOfListSize = list.size
        StringBuilder().append(pos).append("  ,currentPos:").append(currentPos)
            .append(" , listSize:").append(fullOfListSize).append("  , totalsize:").append(totalSize)
        // A page without a link ends the chain here.
        val imageLink = list[pos].link ?: return
        // The file name is the text after the last slash of the link, and the file goes into a
        // folder named after the chapter id inside the image directory.
        val imageName = imageLink.substring(imageLink.lastIndexOf("/") + 1)
        val requestCallback = getImageFileName(chapInfoBox, imageName)
        val entrySet =
            FileUtils.getImageDir(this@ComicReaderScreen) + chapInfoBox.id + "/"
        // Downloads the image into the chapter's folder; the callback continues with the next one
        PRDownloader.download(imageLink, entrySet, requestCallback)
            .build().setOnStartOrResumeListener { }.setOnPauseListener { }.setOnCancelListener { }.setOnProgressListener { }
            .start(ImageDownloadCallback(totalSize, list, pos, this@ComicReaderScreen, chapInfoBox, entrySet, requestCallback))
    }

    /**
     * In trailer mode there is no reading chapter, so the title is left alone.
     */
    private fun refreshChapterTitle() {
        if (!isTrailer) {
            chapterTitleView!!.text = readingChapter!!.title
        }
    }

    /**
     * Hides the brightness slider and shows every normal bottom-bar control again.
     */
    private fun resetPanels() {
        brightView!!.visibility = View.GONE
        prevChapterButton!!.visibility = View.VISIBLE
        chapterTitleView!!.visibility = View.VISIBLE
        nextChapterButton!!.visibility = View.VISIBLE
        chapterButton!!.visibility = View.VISIBLE
        subscribeButton!!.visibility = View.VISIBLE
        toggleControlsView!!.visibility = View.VISIBLE
        shareButton!!.visibility = View.VISIBLE
    }

    /**
     * Sends like 0 for delete_wishlist and 1 for anything else; the result goes to
     * WishlistCallback with the action name.
     */
    private fun requestWishlistUpdate(action: String, comicId: String) {
        val api =
            if (action == "delete_wishlist") ApiClient.RequestType.GET_ADD_WISHLIST else ApiClient.RequestType.GET_ADD_WISHLIST
        val likeFlag = if (action == "delete_wishlist") "0" else "1"
        val map = LinkedHashMap<String, String>()
        map["id"] = comicId
        map["like"] = likeFlag
        val request = ApiClient.getInstance()?.request(api)?.params(map)?.setShowLoading(false)
        val resultCall = request?.setType(WishlistTypeToken().getType())
        val requestStarted =
            resultCall?.setCallback(WishlistCallback(action, this@ComicReaderScreen))
        requestStarted?.execute()
    }

    /**
     * Clears the book and image caches before closing; runs when a server reply carries code 107
     * or on GET_DOWNLOAD_FROM_OLD_ACCOUNT.
     */
    private fun exitReader() {
        FileUtils.clearBookCache(this)
        FileUtils.clearImageCache(this@ComicReaderScreen)
        finishReader()
    }

    /**
     * Prepares each chapter with its content type and parent, and, when isOpenPopupBuy is set,
     * swaps selectedChapter for the matching fresh object. It then builds a new grid adapter. A
     * tap slides the panels away and acts after 600 ms, once the animation has run. In select mode
     * it opens or buy-checks the chapter; otherwise it only switches readingChapter and rebinds.
     */
    private fun showChapterList(
        chapters: List<ComicChapter>?,
        isSelectChapter: Boolean,
        isOpenPopupBuy: Boolean
    ) {
        for (index in chapters!!.indices) {
            chapters[index].setContent_type("comic_issue")
            chapters[index].parentComic = comic
            chapters[index].parent_id = comic!!.id.toString()
            if (isOpenPopupBuy && selectedChapter != null && selectedChapter!!.id == chapters[index].id) {
                selectedChapter = chapters[index]
            }
        }
        chapterAdapter = ChapterAdapter()
        chapterAdapter!!.addData(chapters, true)
        chapterList!!.setLayoutManager(
            GridLayoutManager(
                this@ComicReaderScreen,
                resources.getInteger(R.integer.size_item_grid)
            )
        )
        chapterList!!.setAdapter(chapterAdapter)
        sortButton!!.visibility = View.VISIBLE
        chapterAdapter!!.setOnItemClickListener { _, position ->
            ViewAnimations.slideOutToRight(menuPanel)
            ViewAnimations.slideOutToTop(readerContainer)
            Handler().postDelayed({
                if (isSelectChapter) {
                    if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                        val chapter = chapters[position]
                        selectedChapter = chapter
                        chapter!!.parentComic = comic
                        selectedChapter!!.parent_id = comic!!.getIdString()
                        if (selectedChapter!!.xu == 0) {
                            showLoginSuggest()
                            loadChapter(selectedChapter)
                        } else {
                            buyPresenter!!.checkBoughtChapter(
                                this@ComicReaderScreen,
                                comic!!.id,
                                selectedChapter
                            )
                        }
                    } else {
                        UiUtils.showToast(
                            this@ComicReaderScreen,
                            getString(R.string.label_not_connected)
                        )
                    }
                } else {
                    readingChapter = chapters[position]
                    bindChapterContent()
                }
            }, 600)
        }

        // With isOpenPopupBuy, a pending selectedChapter is opened or buy-checked right away by
        // the same xu rule as a tap.
        if (isOpenPopupBuy && selectedChapter != null) {
            if (selectedChapter!!.xu == 0) {
                showLoginSuggest()
                loadChapter(selectedChapter)
            } else {
                buyPresenter!!.checkBoughtChapter(
                    this@ComicReaderScreen,
                    comic!!.id,
                    selectedChapter
                )
            }
        }
    }

    /**
     * Moves the slider to the stored value; the slider listener then applies it to the window.
     */
    private fun loadBrightness() {
        brightnessLevel = BrightnessPrefs.getBrightness(this@ComicReaderScreen)
        brightnessBar!!.progress = brightnessLevel
    }

    /**
     * Shows the top bar with the bottom bar when a chapter is open; with no chapter it opens the
     * chapter menu in place of the bottom bar.
     */
    private fun showStartPanels() {
        if (readingChapter != null) {
            ViewAnimations.slideInFromBottom(bottomPanel)
            ViewAnimations.slideInFromTop(readerContainer)
        } else {
            ViewAnimations.slideInFromTop(readerContainer)
            ViewAnimations.slideOutToBottom(bottomPanel)
            ViewAnimations.slideInFromRight(menuPanel)
        }
    }

    /**
     * Passes the chapter to the retail purchase popup under the "bundle extra data" key.
     */
    private fun showBuyRetailPopup(chapter: ComicChapter?) {
        val buyRetailPopup = PopupBuyRetail()
        val args = Bundle()
        args.putSerializable("bundle extra data", chapter)
        buyRetailPopup.setArguments(args)
        showPopup(buyRetailPopup)
    }

    private fun initBrightness() {
        loadBrightness()
    }

    /**
     * The subscribe prompt is hidden when the comic is already in the wishlist or isDone.
     */
    private fun updateSubscribeVisibility() {
        if (comic!!.in_wistlist == 1 || comic!!.isDone) {
            subscribePanel!!.visibility = View.GONE
        } else {
            subscribePanel!!.visibility = View.VISIBLE
        }
    }

    /**
     * Main setup of a chapter view. It fills the header, and shows the description or fetches the
     * comic detail when it is empty. With a connection it requests image links for readingChapter
     * at pageNo; in trailer mode it shows the cover and fetches the latest chapter with its list
     * instead. It also loads recommendations and asks for both neighbours. After 500 ms it runs
     * the buy check for any chapterNeedBuy handed in, so that check starts after the rest of the
     * setup.
     */
    private fun bindChapterContent() {
        if (comic != null) {
            titleView!!.text = comic!!.title
            if (comic!!.chap != null) {
                val chapNo = getString(R.string.label_number_chap_comic)
                chapterNumberView!!.text = chapNo + ": " + comic!!.chap
            }
            if (TextUtils.isEmpty(comic!!.description)) {
                buyPresenter!!.getComicDetail(this@ComicReaderScreen, comic!!.id)
            } else {
                showComicInfo()
            }
            if (!isTrailer) {
                comic!!.setCurrentComicChapter(readingChapter!!.id)
            }
            updateSubscribeButton()
            // Offline, no image links are requested, so the loading overlay set by loadChapter
            // stays up.
            if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                if (!isTrailer) {
                    thumbView!!.visibility = View.GONE
                    presenter!!.getImageLink(
                        this@ComicReaderScreen,
                        readingChapter!!,
                        pageNo
                    )
                    fetchLatestChapter(false)
                } else {
                    ViewAnimations.slideOutToRight(menuPanel)
                    ViewAnimations.slideOutToTop(readerContainer)
                    thumbView!!.visibility = View.VISIBLE
                    Glide.with(this@ComicReaderScreen).load(comic!!.thumb).into(thumbView!!)
                    fetchLatestChapter(true)
                }
            }
            loadRecommendations()
            refreshChapterTitle()
            val application = MangaApplication.getInstance()
            if (application!!.isTabletDevice()) {
                setupTabletLayout()
            }
            BrightnessPrefs.setNeedRefresh(false)
            if (!isTrailer) {
                fetchLatestChapterInfo(readingChapter)
                fetchFirstChapterInfo(readingChapter)
            }
            Handler().postDelayed({
                val chapter = chapterNeedBuy
                if (chapter != null) {
                    selectedChapter = chapter
                    buyPresenter!!.checkBoughtChapter(
                        this@ComicReaderScreen,
                        comic!!.id,
                        selectedChapter
                    )
                }
            }, 500)
        } else {
            // A missing comic closes the reader with an error toast.
            closeOnError()
            Toast.makeText(this, "openError: commic null", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets the text, colour and top icon of the subscribe button and the menu icon from the
     * wishlist flag: 0 shows subscribe, anything else shows subscribed.
     */
    private fun updateSubscribeButton() {
        if (comic!!.in_wistlist == 0) {
            subscribeButton!!.text = getString(R.string.label_subcribe_comic)
            subscribeButton!!.setTextColor(
                resources.getColor(R.color.color_white_selector)
            )
            subscribeButton!!.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.ic_subscribe_comic),
                null,
                null
            )
            subscribeIcon!!.setImageResource(R.drawable.ic_subscribe_comic)
        } else {
            subscribeButton!!.text = getString(R.string.label_subcribed_comic)
            subscribeButton!!.setTextColor(
                resources.getColor(R.color.colorPrimary)
            )
            subscribeButton!!.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.ic_unsubsribe_comic),
                null,
                null
            )
            subscribeIcon!!.setImageResource(R.drawable.ic_unsubsribe_comic)
        }
    }

    /**
     * The listener is attached before the stored brightness is loaded, so setting the stored
     * progress also applies it to the window.
     */
    private fun setupSeekBar() {
        brightnessBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                scheduleBrightnessChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        initBrightness()
    }

    /**
     * Refreshes the comic from the server. When isSubsribe is true it then adds the comic to the
     * wishlist, otherwise it only redraws the button. A null context does nothing, errors are
     * ignored, and a null currentComic throws.
     */
    private fun fetchComicDetail(context: Context?, currentComic: Comic?, isSubsribe: Boolean) {
        if (context == null) {
            return
        }
        val map = LinkedHashMap<String, String>()
        map["id"] = currentComic!!.getIdString().toString()
        val request = ApiClient.getInstance()
        request!!.request(ApiClient.RequestType.GET_DETAIL_COMIC)
            .params(map).setShowLoading(false).setType(ComicDetailTypeToken().getType())
            .setCallback(object : ApiRequest.ResultCallback<VegaObject<Comic>> {
                override fun onSuccess(comicDetailResponseVegaObject: VegaObject<Comic>?) {
                    if (comicDetailResponseVegaObject?.data != null) {
                        comic = comicDetailResponseVegaObject.data
                        if (isSubsribe) {
                            requestWishlistUpdate(
                                "add_wishlist",
                                comic!!.idString
                            )
                        } else {
                            updateSubscribeButton()
                        }
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onStart() {}
            }).execute()
    }

    /**
     * Renders every page of the PDF at its own size as an ARGB_8888 bitmap on the IO dispatcher.
     * If the renderer cannot open the file, the result is an empty list. Back on the main thread
     * each bitmap becomes a local ImageLink for pdfChapter, whose first-page position is recorded
     * the same way as for image chapters.
     */
    private fun loadImageBitmap(file: File) {
        CoroutineScope(Dispatchers.Main).launch {
            // Renders every page of the downloaded PDF into a bitmap off the main thread
            val list = withContext(Dispatchers.IO) {
                val pages = ArrayList<Bitmap>()
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val renderer = try {
                    PdfRenderer(descriptor)
                } catch (e: Exception) {
                    descriptor.close()
                    return@withContext pages
                }
                try {
                    for (index in 0 until renderer.pageCount) {
                        val page = renderer.openPage(index)
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        page.close()
                        pages.add(bitmap)
                    }
                } finally {
                    // Renderer and descriptor are closed in finally, so they are released even
                    // when a page fails to render.
                    renderer.close()
                    descriptor.close()
                }
                pages
            }
            val pageLinks = ArrayList<ViewBindable>()
            for (i in list.indices) {
                val imageLink = ImageLink()
                imageLink.comicChapter = pdfChapter
                imageLink.setLinkImageLocal(list[i])
                imageLinks.add(imageLink)
                pageLinks.add(imageLink)
            }
            chapterPositions[pdfChapter!!.id] = imageLinks.size - pageLinks.size
            imageAdapter.appendData(pageLinks)
            // The adapter is attached only while it holds fewer than 501 items and was not
            // attached before.
            if (imageAdapter.getDataCount() < 501 && !adapterAttached) {
                zoomRecycler!!.adapter = imageAdapter
                adapterAttached = true
            }
            binding.layoutContent.progressPdf.visibility = View.GONE
        }
    }

    /**
     * Handles taps on the pages. An open chapter menu closes back to the bottom bar, or to nothing
     * when no chapter is open. An open description returns to the menu. Otherwise the bottom bar
     * is shown or hidden.
     */
    protected fun toggleMenu() {
        if (menuPanel!!.visibility == View.VISIBLE) {
            if (readingChapter != null) {
                ViewAnimations.slideOutToRight(menuPanel)
                ViewAnimations.slideInFromBottom(bottomPanel)
            } else {
                ViewAnimations.slideOutToRight(menuPanel)
                ViewAnimations.slideOutToTop(readerContainer)
            }
        } else {
            if (bottomMenu!!.visibility == View.VISIBLE) {
                ViewAnimations.slideOutToBottom(bottomMenu)
                ViewAnimations.slideInFromRight(menuPanel)
            } else {
                if (bottomPanel!!.visibility != View.VISIBLE) {
                    showStartPanels()
                } else {
                    hideBottomBar()
                }
            }
        }
    }

    /**
     * Opens the chapter menu; the first time, with no list yet, the saved sort is applied after
     * 200 ms, which also loads the list.
     */
    private fun showChapterMenu() {
        ViewAnimations.slideOutToBottom(bottomPanel)
        ViewAnimations.slideInFromRight(menuPanel)
        if (chapterAdapter == null) {
            Handler().postDelayed({ applySavedSort() }, 200)
        }
    }

    /**
     * Sets the sort icon from the stored order and reloads the list in that order; the stored
     * value must not be null.
     */
    private fun applySavedSort() {
        val sortType = BrightnessPrefs.getSortType()
        if (sortType.equals("asc", true)) {
            sortButton!!.setImageResource(R.drawable.ic_reader_unsort)
        } else {
            sortButton!!.setImageResource(R.drawable.ic_reader_sort)
        }
        refreshSortState(sortType!!)
    }

    /**
     * Loads page 1 of up to 500 chapters in the given order into the menu in select mode. Code 107
     * shows the server message and leaves the reader, codes 100 and 101 post a session timeout,
     * and network errors are ignored.
     */
    private fun refreshSortState(sortType: String) {
        val params = LinkedHashMap<String, String>()
        params["id"] = comic!!.idString
        params["sort"] = sortType
        params["page_no"] = "1"
        params["page_size"] = "500"
        ApiClient.getInstance()!!.request(ApiClient.RequestType.GET_LIST_COMIC_CHAPTER)
            .params(params).setShowLoading(false).setType(ChapterListTypeToken().getType())
            .setCallback(object : ApiRequest.ResultCallback<VegaObject<List<ComicChapter>>> {
                override fun onSuccess(comicChapterArrayResponseVegaObject: VegaObject<List<ComicChapter>>?) {
                    if (comicChapterArrayResponseVegaObject?.data != null) {
                        showChapterList(comicChapterArrayResponseVegaObject.data, true, false)
                    } else if (comicChapterArrayResponseVegaObject != null && comicChapterArrayResponseVegaObject.code == 107) {
                        UiUtils.showToast(
                            this@ComicReaderScreen,
                            comicChapterArrayResponseVegaObject.message
                        )
                        exitReader()
                    } else if (comicChapterArrayResponseVegaObject != null && comicChapterArrayResponseVegaObject.code == 101
                        || comicChapterArrayResponseVegaObject != null && comicChapterArrayResponseVegaObject.code == 100
                    ) {
                        UiUtils.showToast(
                            this@ComicReaderScreen,
                            getString(R.string.label_session_time_out)
                        )
                        postEvent(NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT))
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onStart() {}
            }).execute()
    }

    /**
     * Called with the wishlist result; it updates the local flag and button, and records removals
     * for onDestroy.
     */
    fun setSubscribed(subscribed: Boolean) {
        if (subscribed) {
            showMessage(getString(R.string.label_add_subcribe_comic))
            comic!!.in_wistlist = 1
            unsubscribed = false
        } else {
            showMessage(getString(R.string.label_unlike_success))
            comic!!.in_wistlist = 0
            unsubscribed = true
        }
        updateSubscribeButton()
    }

    /**
     * Auto-next mode: when on, reaching the bottom appends the next chapter and swipes do not
     * change chapter.
     */
    private var autoNextEnabled = true

    /**
     * True while the next chapter is being appended by auto-next; showDownloadLink then keeps the
     * current pages instead of clearing them, and clears the flag.
     */
    private var suppressLoading = false

    /**
     * Set after a share, so the next onResume skips its refresh.
     */
    private var shareReturned = false

    /**
     * loadingMore stops the related-comics row from being appended twice; listEnd is true while
     * the latest chapter is on screen and blocks auto-next.
     */
    private var loadingMore = false
    private var listEnd = false
    private var lastImageLink: ImageLink? = null
    private var lastClickTime: Long = 0
    private var lastShareClickTime: Long = 0
    private var layoutManager: LinearLayoutManager? = null
    private var lastPosition = 0
    private var imageChapLink: ImageChapLink? = null
    /**
     * Last vertical scroll delta; only a downward delta above 0 lets auto-next fire.
     */
    private var scrollDy = 0
    private var scrollOffset = 0
    private var loadedImageCount = 0

    /**
     * Asks for one chapter in descending order and keeps it as latestChapter. In trailer mode it
     * also shows that result in the menu with isOpenPopupBuy set. The error codes are handled as
     * in refreshSortState.
     */
    private fun fetchLatestChapter(isShowList: Boolean) {
        val map = LinkedHashMap<String, String>()
        map["id"] = comic!!.idString
        map["sort"] = "desc"
        map["page_no"] = "1"
        map["page_size"] = "1"
        val request = ApiClient.getInstance()!!.request(ApiClient.RequestType.GET_LIST_COMIC_CHAPTER).params(
            map
        ).setShowLoading(
            false
        )
        val call = request.setType(LatestChapterTypeToken().getType())
        val requestStarted =
            call.setCallback(object : ApiRequest.ResultCallback<VegaObject<List<ComicChapter>>> {
                override fun onSuccess(latestChapterListResponse: VegaObject<List<ComicChapter>>?) {
                    if (latestChapterListResponse?.data != null) {
                        latestChapter = latestChapterListResponse.data!![0]
                        if (isShowList) {
                            showChapterList(
                                latestChapterListResponse.data,
                                true,
                                true
                            )
                        }
                    } else if (latestChapterListResponse != null && latestChapterListResponse.code == 107) {
                        UiUtils.showToast(
                            this@ComicReaderScreen,
                            latestChapterListResponse.message
                        )
                        exitReader()
                    } else if (latestChapterListResponse != null && latestChapterListResponse.code == 101
                        || latestChapterListResponse != null && latestChapterListResponse.code == 100
                    ) {
                        UiUtils.showToast(
                            this@ComicReaderScreen,
                            getString(R.string.label_session_time_out)
                        )
                        postEvent(NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT))
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onStart() {}
            })
        requestStarted.execute()
    }

    /**
     * Requests the neighbour with isForward false, which setNeighbourChapter stores as
     * prevChapter.
     */
    private fun fetchLatestChapterInfo(currentChapter: ComicChapter?) {
        fetchChapterInfo(currentChapter, false)
    }

    /**
     * Gate for auto-next: true while a chapter's links are pending. The scroll listener fires only
     * when it is false, showDownloadLink resets it, and it starts true so nothing is appended
     * before the first chapter arrives.
     */
    private var canLoadNext = true

    /**
     * Fetches the next chapter's first page of links for appending when it has xu 0, otherwise
     * buy-checks it. Any exception, such as a missing nextChapter, resets both flags so scrolling
     * can try again.
     */
    private fun loadNextChapterImages() {
        try {
            if (NetworkUtils.isConnected(this@ComicReaderScreen)) {
                if (nextChapter!!.xu == 0) {
                    thumbView!!.visibility = View.GONE
                    presenter!!.getImageLink(
                        this@ComicReaderScreen,
                        nextChapter!!,
                        1
                    )
                } else {
                    buyPresenter!!.checkBoughtChapter(
                        this@ComicReaderScreen,
                        comic!!.id,
                        nextChapter
                    )
                }
            } else {
                Toast.makeText(
                    this@ComicReaderScreen,
                    resources.getString(R.string.label_not_connected_network),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            canLoadNext = false
            suppressLoading = false
        }
    }

    /**
     * Asks for one chapter next to the given one by chapter number: ascending for the following
     * chapter, descending for the one before. The comic id comes from the loaded comic, or from
     * the chapter's parent id when there is none. A null chapter sends nothing.
     */
    private fun fetchChapterInfo(currentChapter: ComicChapter?, isForward: Boolean) {
        if (currentChapter == null) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params["id"] =
            if (comic == null) currentChapter.getParent_id() else comic!!.getIdString()
        params["page_no"] = "1"
        params["page_size"] = "1"
        params["sort"] = if (isForward) "asc" else "desc"
        params["current_chapter_no"] = currentChapter.getChapter_no().toString()
        val request = ApiClient.getInstance()
        request!!.request(ApiClient.RequestType.GET_LIST_COMIC_CHAPTER).params(params).setShowLoading(false)
            .setType(ChapterPositionTypeToken().getType())
            .setCallback(ChapterFetchCallback(isForward, this@ComicReaderScreen))
            .execute()
    }

    /**
     * Requests the neighbour with isForward true, which setNeighbourChapter stores as nextChapter.
     */
    private fun fetchFirstChapterInfo(currentChapter: ComicChapter?) {
        fetchChapterInfo(currentChapter, true)
    }

    /**
     * Reloads up to 500 chapters in the stored order with isOpenPopupBuy set, so a pending
     * selectedChapter is opened or buy-checked again after onResume.
     */
    private fun loadChapterListFromServer() {
        val sortType = BrightnessPrefs.getSortType()
        val map = LinkedHashMap<String, String?>()
        map["id"] = comic!!.getIdString()
        map["sort"] = sortType
        map["page_no"] = "1"
        map["page_size"] = "500"
        val request = ApiClient.getInstance()!!.request(ApiClient.RequestType.GET_LIST_COMIC_CHAPTER).params(
            map
        ).setShowLoading(false)
        val call = request.setType(ChapterReloadTypeToken().getType())
        call.setCallback(object : ApiRequest.ResultCallback<VegaObject<List<ComicChapter>>> {
            override fun onSuccess(value: VegaObject<List<ComicChapter>>?) {
                if (value?.data != null) {
                    showChapterList(value.data, true, true)
                } else if (value != null && value.code == 107) {
                    UiUtils.showToast(this@ComicReaderScreen, value.message)
                    exitReader()
                } else if (value != null && value.code == 101 || value != null && value.code == 100) {
                    UiUtils.showToast(
                        this@ComicReaderScreen,
                        getString(R.string.label_session_time_out)
                    )
                    postEvent(NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT))
                }
            }

            override fun onError(t: Throwable) {}
            override fun onStart() {}
        }).execute()
    }

    /**
     * Stores the related comics for the end of the list, with the same error-code handling as the
     * chapter requests.
     */
    private fun loadRecommendations() {
        val map = LinkedHashMap<String, String>()
        map["content_id"] = comic!!.getIdString()
        val request = ApiClient.getInstance()
        request!!.request(ApiClient.RequestType.GET_RECOMMENDBOOK)
            .params(map)
            .setShowLoading(false)
            .setType(RecommendTypeToken().getType())
            .setCallback(object : ApiRequest.ResultCallback<VegaObject<ComicGroup>> {
                override fun onSuccess(comicRecommendationResponseVegaObject: VegaObject<ComicGroup>?) {
                    if (comicRecommendationResponseVegaObject?.data != null) {
                        relatedComics =
                            comicRecommendationResponseVegaObject.data?.list
                    } else if (comicRecommendationResponseVegaObject != null && comicRecommendationResponseVegaObject.code == 107) {
                        UiUtils.showToast(
                            this@ComicReaderScreen,
                            comicRecommendationResponseVegaObject.message
                        )
                        exitReader()
                    } else if (comicRecommendationResponseVegaObject != null && comicRecommendationResponseVegaObject.code == 101
                        || comicRecommendationResponseVegaObject != null && comicRecommendationResponseVegaObject.code == 100
                    ) {
                        UiUtils.showToast(
                            this@ComicReaderScreen,
                            getString(R.string.label_session_time_out)
                        )
                        postEvent(NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT))
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onStart() {}
            }).execute()
    }

    /**
     * The spoiler observer writes onto lastImageLink and redraws lastPosition, so it depends on
     * appendRelatedComics having set them. The report observer opens a dialog; when it is
     * dismissed without the listener setting the shared flag, a report with fixed values is
     * submitted. A new PDF file is rendered into pages. A free chapter opened by a guest counts
     * one login suggestion.
     */
    private fun observeViewModel() {
        readerViewModel!!.getChapterSpoil().observe(this) { spoiler: SpoilerContent ->
            lastImageLink!!.setTextNextChapter(spoiler.spoilName)
            lastImageLink!!.setShowNextChapter(true)
            imageAdapter.notifyItemChanged(lastPosition)
            chapterSpoil = spoiler
            spoilShown = true
        }
        readerViewModel!!.getMessage().observe(this) { }
        readerViewModel!!.getReport().observe(this) {
            // One-element array so ReportListener and the dismiss listener can share a flag that
            // both can change.
            val isVisible = booleanArrayOf(false)
            val bottomSheetDialog = ReportDialog(this@ComicReaderScreen)
            bottomSheetDialog.setListener(
                ReportListener(
                    this@ComicReaderScreen,
                    isVisible,
                    bottomSheetDialog
                )
            )
            bottomSheetDialog.setOnDismissListener {
                if (!isVisible[0]) {
                    readerViewModel!!.submitReport(0, "", 0, 3)
                }
            }
            bottomSheetDialog.show()
        }
        pdfViewModel!!.getPdfUri().observe(this) { fileUri ->
            binding.layoutContent.progressPdf.visibility = View.VISIBLE
            loadImageBitmap(
                File(fileUri.path)
            )
        }
        if (readingChapter?.xu == 0 && !AccountSession.getInstance().isLoggedIn) {
            showLoginSuggest()
        }
    }

    private var readerViewModel: ComicReaderViewModel? = null
    private var pdfViewModel: PdfViewModel? = null

    /**
     * Inflates the layout whose parts bindViews reads.
     */
    override fun createBinding(): ViewBinding {
        return ComicReaderBinding.inflate(layoutInflater)
    }

    /**
     * Runs the base close first, then stops downloads and cleans up.
     */
    override fun finishReader() {
        super.finishReader()
        releaseResources()
    }

    override fun bindViews() {
        watermarkView = binding.layoutWatermark.viewWatermark
        tapArea = binding.frameTap
        readerContainer = binding.layoutTopBar.layoutTop
        backButton = binding.layoutTopBar.btnBack
        titleView = binding.layoutTopBar.tvTitle
        settingsIcon = binding.layoutTopBar.btnSetting
        pageCountView = binding.layoutTopBar.tvPageCount
        bottomPanel = binding.layoutBottomBar.layoutBottom
        prevChapterButton = binding.layoutBottomBar.btnPrevChap
        chapterTitleView = binding.layoutBottomBar.tvChapterTitle
        nextChapterButton = binding.layoutBottomBar.btnNextChap
        subscribeButton = binding.layoutBottomBar.tvSubscribe
        toggleControlsView = binding.layoutBottomBar.tvBrightness
        menuPanel = binding.layoutMenu.layoutMenu
        chapterNumberView = binding.layoutMenu.tvChapterNumber
        menuToggleButton = binding.layoutMenu.btnInfo
        sortButton = binding.layoutMenu.btnSort
        chapterList = binding.layoutMenu.rvChapters
        subscribePanel = binding.layoutMenu.layoutSubscribe
        messageView = binding.layoutMenu.tvMessage
        subscribeIcon = binding.layoutMenu.btnSubscribe
        bottomMenu = binding.layoutDescription.layoutDescription
        descriptionView = binding.layoutDescription.tvDescription
        brightView = binding.layoutBottomBar.layoutBright
        brightnessBar = binding.layoutBottomBar.seekBarBright
        progressBar = binding.progressLoading
        loadingOverlay = binding.frameLoading
        pageLabel = binding.layoutContent.tvPage
        zoomRecycler = binding.rvImages
        autoNextToggle = binding.layoutBottomBar.toggleAutoNext
        chapterButton = binding.layoutBottomBar.tvChapterList
        shareButton = binding.layoutBottomBar.tvShare
        thumbView = binding.imgThumb
    }

    /**
     * Reacts to the presenter's request type: a finished download hides the overlay and reports
     * success, GET_DOWNLOAD_FROM_OLD_ACCOUNT leaves the reader, and a link request shows the
     * overlay and disables chapter navigation.
     */
    override fun showDownloadStatus(requestType: ApiClient.RequestType) {
        if (requestType == ApiClient.RequestType.GET_DOWNLOAD) {
            loadingOverlay!!.visibility = View.GONE
            hideBottomBar()
            val title = readingChapter!!.title
            showDownloadSuccess(title, comic!!.title)
        } else if (requestType == ApiClient.RequestType.GET_DOWNLOAD_FROM_OLD_ACCOUNT) {
            exitReader()
        } else if (requestType == ApiClient.RequestType.GET_DOWNLOAD_FROM_NOT_BUY) {
        } else if (requestType == ApiClient.RequestType.GET_LINKDOWNLOADIMAGE) {
            loadingOverlay!!.visibility = View.VISIBLE
            nextChapterButton!!.isEnabled = false
            prevChapterButton!!.isEnabled = false
        }
    }

    /**
     * Creates the presenter, then takes the chapter and its parent comic from bookObj, or the
     * trailer comic in trailer mode. It restores the per-user auto-next choice, which defaults to
     * true, binds the first chapter, and installs tap, swipe and scroll handling. The layout
     * manager is created here because the scroll listener and navigation read it.
     */
    override fun initData() {
        super.initData()
        hideBottomBar()
        val presenter = DownloadLinkPresenter()
        this.presenter = presenter
        presenter.attachView(this)
        layoutManager = LinearLayoutManager(this)
        if (!isTrailer) {
            val chapter = bookObj as ComicChapter?
            readingChapter = chapter
            comic = chapter!!.parentComic
        } else {
            comic = trailerComic
        }
        autoNextEnabled = if (AccountSession.getInstance().isLoggedIn) {
            AppPreferences.getInstance(this)
                .getBoolean(
                    "mode auto next" + AccountSession.getInstance()
                        .getUserIdString(), true
                )
        } else {
            true
        }
        autoNextToggle!!.isChecked = autoNextEnabled
        zoomRecycler!!.layoutManager = layoutManager
        setupSeekBar()
        bindChapterContent()
        tapArea!!.setOnClickListener { toggleMenu() }
        zoomRecycler!!.setOnTapClickListener { _, _ -> toggleMenu() }
        // Swipes change chapter only when auto-next is off.
        zoomRecycler!!.setOnSwipeClickListener(object : ZoomRecyleView.OnSwipeClickListener {
            override fun onSwipeNext() {
                if (!autoNextEnabled) {
                    goToNextChapter()
                }
            }

            override fun onSwipePrevious() {
                if (!autoNextEnabled) {
                    goToPreviousChapter()
                }
            }
        })

        // Page taps open the menus only while the guide overlay is hidden.
        binding.layoutContent.viewTap.setOnClickListener {
            if (binding.layoutContent.layoutGuide.visibility != View.VISIBLE) {
                toggleMenu()
            }
        }
        zoomRecycler!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reaching the bottom in auto-next mode loads the next chapter
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(
                        1
                    ) && !canLoadNext && !listEnd && autoNextEnabled && scrollDy > 0
                ) {
                    canLoadNext = true
                    suppressLoading = true
                    loadNextChapterImages()
                }
            }

            // Follows the last visible item. When it is a page of another chapter, that chapter
            // becomes readingChapter and its neighbours, title and menu highlight are refreshed.
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDy = dy
                var firstVisiblePosition =
                    layoutManager!!.findLastVisibleItemPosition()
                if (firstVisiblePosition >= 0 || imageAdapter.getDataCount() > 0) {
                    val adapterImage = imageAdapter.getDataCount()
                    StringBuilder().append(firstVisiblePosition).append(" ,adapterImage:").append(adapterImage)
                    if (imageAdapter.getItem(firstVisiblePosition) is ImageLink) {
                        val image =
                            imageAdapter.getItem(firstVisiblePosition) as ImageLink
                        val chapterNo = image.comicChapter.title
                        StringBuilder().append(firstVisiblePosition).append(" ,chapterNo:").append(chapterNo)
                        if (image.comicChapter.id != readingChapter!!.id) {
                            readingChapter = image.comicChapter
                            fetchLatestChapterInfo(readingChapter)
                            fetchFirstChapterInfo(readingChapter)
                            chapterTitleView!!.text = readingChapter?.title
                            comic!!.setCurrentComicChapter(readingChapter?.id!!)
                            if (chapterAdapter != null) {
                                chapterAdapter!!.notifyDataSetChanged()
                            }
                        }
                        // Once the latest chapter is on screen, the related-comics row is appended
                        // near the end. With more than 6 items this happens when the last visible
                        // position plus 3 equals the count (for example position 17 of 20); with
                        // fewer, when the last item is visible.
                        if (latestChapter != null) {
                            if (image.comicChapter.id == latestChapter!!.id) {
                                listEnd = true
                                if (!loadingMore && !relatedComics!!.isEmpty()) {
                                    if (imageAdapter.getDataCount() > 6) {
                                        firstVisiblePosition += 3
                                        if (firstVisiblePosition
                                            == imageAdapter.getDataCount()
                                        ) {
                                            appendRelatedComics()
                                            loadingMore = true
                                        }
                                    } else {
                                        if (firstVisiblePosition + 1
                                            == imageAdapter.getDataCount()
                                        ) {
                                            appendRelatedComics()
                                            loadingMore = true
                                        }
                                    }
                                }
                            } else {
                                listEnd = false
                            }
                        }
                    }
                }
            }
        })
        // After the connection comes back, both neighbours are requested again 400 ms later.
        setNetworkListener {
            Handler().postDelayed({
                fetchFirstChapterInfo(readingChapter)
                fetchLatestChapterInfo(readingChapter)
            }, 400)
        }
    }

    /**
     * Stores the new balance, tells other screens, and reloads the chapter list.
     */
    override fun onBuyComicSuccess(item: BoughtItem?) {
        if (item != null) {
            AccountSession.getInstance().account.vxu = item.vxu
            postEvent(NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))
        }
        applySavedSort()
    }

    private var chapterSpoil: SpoilerContent? = null
    private var spoilShown = false
    private var spoilFragmentShown = false

    /**
     * Handles app-wide events. UPDATE_BUNDLE_COMIC swaps in a new chapter or trailer from the
     * bundle and reloads it. SHOW_POPUP_SPOIL logs and opens the spoiler fragment, which needs
     * chapterSpoil to be set. The purchase events buy or reload, and DISMISS_POPUP toggles the
     * menu.
     */
    override fun onEvent(data: Any?) {
        super.onEvent(data)
        if (data is NotifyEvent) {
            when (data.getTypeEvent()) {
                NotifyEvent.TypeEvent.UPDATE_BUNDLE_COMIC -> {
                    val intent = data.getPayLoad() as Bundle
                    bookObj = intent.getSerializable("bundle book intent") as ComicChapter?
                    isTrailer = intent.getBoolean("bundle show trailer")
                    trailerComic = intent.getSerializable("bundle comic trailer") as Comic?
                    chapterNeedBuy = intent.getSerializable("bundle chapter need buy") as ComicChapter?
                    if (!isTrailer) {
                        val chapter = bookObj as ComicChapter?
                        readingChapter = chapter
                        comic = chapter!!.parentComic
                    } else {
                        comic = trailerComic
                    }
                    applySavedSort()
                    loadChapter(readingChapter)
                }

                NotifyEvent.TypeEvent.SHOW_POPUP_SPOIL -> {
                    val analytics =
                        Analytics.getInstance(this@ComicReaderScreen)
                    analytics?.logViewTrailer(
                        comic!!.title,
                        comic!!.id.toString(),
                        chapterSpoil!!.spoilName, "Android"
                    )
                    // Marks that the spoiler was opened, so onDestroy does not log it as
                    // dismissed.
                    spoilFragmentShown = true
                    val spoilFragment: Fragment =
                        ChapterSpoilFragment()
                    val args = Bundle()
                    args.putSerializable("BUNDLE_CHAPTER_SPOIL", chapterSpoil)
                    spoilFragment.setArguments(args)
                    supportFragmentManager.beginTransaction().add(
                        R.id.frameContainer,
                        spoilFragment
                    ).addToBackStack(null).commit()
                }

                NotifyEvent.TypeEvent.BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL -> reloadCurrentChapter()
                NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL -> requestBuyChapter()
                NotifyEvent.TypeEvent.BUY_COMIC -> requestBuyComic()
                NotifyEvent.TypeEvent.DISMISS_POPUP -> toggleMenu()
                else -> {}
            }
        }
    }

    /**
     * Replaces the comic with the fetched detail but keeps an existing chapter-count label. The
     * current chapter is set on the new object, because it is a different instance.
     */
    override fun onComicDetail(detail: Comic?) {
        if (detail != null) {
            if (comic!!.chap == null) {
                chapterNumberView!!.text = getString(R.string.label_number_chap_comic) + ": " + detail.chap
            }
            comic = detail
            readingChapter?.let { detail.setCurrentComicChapter(it.id) }
            updateSubscribeButton()
            if (!TextUtils.isEmpty(detail.description)) {
                showComicInfo()
            }
        }
    }

    /**
     * After a chapter purchase it updates the balance, refreshes the list and opens
     * selectedChapter; the chapter must still be selected.
     */
    override fun onBuyChapterSuccess(item: BoughtItem?) {
        if (item != null) {
            AccountSession.getInstance().account.vxu = item.vxu
            postEvent(NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))
        }
        applySavedSort()
        loadChapter(selectedChapter)
    }

    /**
     * Sets up the view models and observers and, for logged-in users, a countdown that calls
     * fetchStatus when it ends. The remaining seconds are stored by PopupHelper, so a later
     * initView continues from the stored value. A missing or zero value starts over at 900
     * seconds, which is 900000 ms.
     */
    override fun initView(extra: Bundle?, binding: ViewBinding) {
        super.initView(extra, binding)
        supportActionBar?.hide()
        loadingItems.add(LoadingLoadMore())
        readerViewModel = ViewModelProvider(this).get(ComicReaderViewModel::class.java)
        val model = ViewModelProvider(this).get(PdfViewModel::class.java)
        pdfViewModel = model
        model.setCacheDir(applicationContext.cacheDir)
        observeViewModel()
        if (AccountSession.getInstance().isLoggedIn) {
            if (PopupHelper.getTimePopup(this)!!.value != null) {
                if (PopupHelper.getTimePopup(this)!!.value == 0) {
                    PopupHelper.saveTimePopup(900, this)
                }
            } else {
                PopupHelper.saveTimePopup(900, this)
            }
            val millisInFuture = PopupHelper.getTimePopup(this)!!.value!!.toLong() * 1000L
            countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onFinish() {
                    readerViewModel!!.fetchStatus()
                    PopupHelper.saveTimePopup(0, this@ComicReaderScreen)
                }

                // Each tick lowers the stored seconds by one; onFinish stores 0, so the next start
                // resets to 900.
                override fun onTick(millisUntilFinished: Long) {
                    PopupHelper.saveTimePopup(
                        PopupHelper.getTimePopup(this@ComicReaderScreen)!!.value!! - 1,
                        this@ComicReaderScreen
                    )
                    val time = PopupHelper.getTimePopup(this@ComicReaderScreen)!!.value!! - 1
                    StringBuilder().append("onTick: ").append(time)
                }
            }.start()
        }
        bindClickListeners()
    }

    /**
     * Does nothing unless the bottom bar is showing; an open brightness slider is closed first so
     * the controls come back next time.
     */
    protected fun hideBottomBar() {
        if (bottomPanel != null && bottomPanel!!.visibility == View.VISIBLE) {
            if (brightView!!.visibility == View.VISIBLE) {
                resetPanels()
            }
            ViewAnimations.slideOutToBottom(bottomPanel)
            ViewAnimations.slideOutToTop(readerContainer)
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Acts on the bought check. is_read 0 shows login, VIP or retail purchase and clears the
     * auto-next flags so scrolling can retry. is_read 1 appends the chapter during auto-next or
     * loads it in place otherwise. is_read 2 shows the VIP popup.
     */
    override fun onCheckBoughtChapter(boughtChapter: BoughtChapter, chapterSelect: ComicChapter) {
        if (boughtChapter.getIs_read() == 0) {
            if (boughtChapter.getType() == 0) {
                if (!AccountSession.getInstance().isLoggedIn) {
                    AuthCallbacks.showLoginDialog(this) { _, _ -> }
                } else {
                    val defaultPopupBox = VipPopup(this)
                    defaultPopupBox.setListener(object : VipPopup.OnConfirmListener {
                        override fun onConfirm() {
                            startActivity(
                                PurchaseVipActivity.newIntent(
                                    this@ComicReaderScreen
                                )
                            )
                        }
                    })
                    defaultPopupBox.show()
                }
            } else {
                showBuyRetailPopup(chapterSelect)
            }
            suppressLoading = false
            canLoadNext = false
        } else if (boughtChapter.getIs_read() == 1) {
            if (autoNextEnabled && suppressLoading) {
                thumbView!!.visibility = View.GONE
                presenter!!.getImageLink(
                    this@ComicReaderScreen,
                    chapterSelect,
                    1
                )
            } else {
                loadChapter(chapterSelect)
            }
        } else if (boughtChapter.getIs_read() == 2) {
            val defaultPopupBox = VipPopup(this)
            defaultPopupBox.setListener(object : VipPopup.OnConfirmListener {
                override fun onConfirm() {
                    startActivity(
                        PurchaseVipActivity.newIntent(
                            this@ComicReaderScreen
                        )
                    )
                }
            })
            defaultPopupBox.show()
        }
    }

    /**
     * Closes the open panel layer by layer and leaves the reader only when neither the chapter
     * menu nor the description is open.
     */
    override fun onBackPressed() {
        if (menuPanel!!.visibility == View.VISIBLE) {
            if (readingChapter != null) {
                ViewAnimations.slideOutToRight(menuPanel)
                ViewAnimations.slideInFromBottom(bottomPanel)
            } else {
                ViewAnimations.slideOutToRight(menuPanel)
                ViewAnimations.slideOutToTop(readerContainer)
            }
        } else {
            if (bottomMenu!!.visibility == View.VISIBLE) {
                ViewAnimations.slideOutToBottom(bottomMenu)
                ViewAnimations.slideInFromRight(menuPanel)
            } else {
                finishReader()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE is set before super.onCreate, so the window is already protected when
        // content appears; Android then blocks screenshots and hides the content in the
        // recent-apps view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
    }

    /**
     * Stops downloads, reports a removed subscription, and sets readerDestroyed so late download
     * callbacks stop the chain. A spoiler shown but never opened is logged as dismissed, and the
     * countdown is cancelled.
     */
    override fun onDestroy() {
        releaseResources()
        if (unsubscribed) {
            postEvent(
                NotifyEvent(
                    NotifyEvent.TypeEvent.UPDATE_READER_SUBSCRIBE,
                    comic
                )
            )
        }
        readerDestroyed = true
        if (spoilShown && !spoilFragmentShown) {
            val analytics =
                Analytics.getInstance(this@ComicReaderScreen)
            analytics?.logDismissTrailer(
                comic!!.title,
                comic!!.id.toString(),
                chapterSpoil!!.spoilName, "Android"
            )
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }

    /**
     * Sends the current comic to the bookshelf each time the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        postEvent(
            NotifyEvent(
                NotifyEvent.TypeEvent.UPDATE_BOOKSHELF,
                comic
            )
        )
    }

    /**
     * While a chapter selection is pending, a logged-in return refreshes the cache, the comic and,
     * after 500 ms, the chapter list, which re-runs the buy check. A return from sharing only
     * clears its flag.
     */
    override fun onResume() {
        super.onResume()
        if (selectedChapter != null) {
            if (!shareReturned) {
                if (AccountSession.getInstance().isLoggedIn) {
                    FileUtils.refreshCache(this@ComicReaderScreen)
                    fetchComicDetail(this@ComicReaderScreen, comic, false)
                    Handler().postDelayed({ loadChapterListFromServer() }, 500)
                }
            } else {
                shareReturned = false
            }
        }
    }

    /**
     * Receives a chapter's links. A normal load clears the pages, while an auto-next append keeps
     * them. A PDF link starts the PDF download and stops here. Otherwise page links are built as
     * base url, slash, item and ".data" (base/3 → base/3.data), appended, their first position
     * recorded, and the download chain started at 0. canLoadNext is reset on every path.
     */
    override fun showDownloadLink(
        chapLink: ImageChapLink?,
        chapInfoBox: ComicChapter?
    ) {
        imageChapLink = chapLink
        if (suppressLoading) {
            suppressLoading = false
        } else {
            imageAdapter.clearData()
            loadingOverlay!!.visibility = View.GONE
        }
        fetchLatestChapterInfo(chapInfoBox)
        fetchFirstChapterInfo(chapInfoBox)
        nextChapterButton!!.isEnabled = true
        prevChapterButton!!.isEnabled = true
        val pdfLink: String? = chapLink?.pdfLink
        if (pdfLink != null && pdfLink.length > 0) {
            pdfChapter = chapInfoBox
            binding.layoutContent.progressPdf.visibility = View.VISIBLE
            pdfViewModel!!.setPdfUrl(chapLink.pdfLink)
            pdfViewModel!!.downloadPdf()
            StringBuilder()
                .append("loadImageLink: ").append(chapLink.pdfLink)
            canLoadNext = false
            return
        }
        // With neither a PDF nor a page list, a notice is shown and loading stops.
        if (chapLink?.list == null) {
            binding.layoutContent.progressPdf.visibility = View.GONE
            Toast.makeText(this, "Dữ liệu đang được cập nhật", Toast.LENGTH_LONG)
                .show()
            canLoadNext = false
            return
        }
        val images = ArrayList<ImageLink>()
        for (i in chapLink.list.indices) {
            val chapLinkImage = ImageLink()
            chapLinkImage.link =
                chapLink.url + "/" + chapLink.list[i].toString() + ".data"
            chapLinkImage.comicChapter = chapInfoBox
            imageLinks.add(chapLinkImage)
            images.add(chapLinkImage)
        }
        // Taken after the append: if 12 pages were loaded and 10 arrive, imageLinks holds 22 and
        // the chapter starts at 22 - 10 = 12.
        chapterPositions[chapInfoBox?.id!!] = imageLinks.size - images.size
        imageAdapter.addData(images, true)
        if (imageAdapter.getDataCount() < 501 && !adapterAttached) {
            zoomRecycler!!.adapter = imageAdapter
            adapterAttached = true
        }
        loadImage(images, chapInfoBox!!, 0, imageLinks.size)
        canLoadNext = false
    }

    /** Next (isForward) or previous chapter found by ChapterFetchCallback; null when there is none. */
    internal fun setNeighbourChapter(isForward: Boolean, chapter: ComicChapter?) {
        chapter?.parentComic = comic
        if (isForward) nextChapter = chapter else prevChapter = chapter
        updateNavIcons(isForward)
    }

    /** A page of the batch is stored (ImageDownloadCallback): redraw it and fetch the next one. */
    internal fun onPageDownloaded(list: List<ImageLink>, chapter: ComicChapter, pos: Int, totalSize: Int) {
        // Stops the chain once the screen has been destroyed; otherwise the finished page is
        // redrawn at the same position loadImage computed.
        if (readerDestroyed) return
        imageAdapter.notifyItemChanged(totalSize - list.size + pos)
        loadImage(list, chapter, pos + 1, totalSize)
    }

    /**
     * Lets other code replace the view that resetPanels and hideBottomBar treat as the brightness
     * panel.
     */
    fun setVBrightReader(brightView: View?) {
        this.brightView = brightView
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
