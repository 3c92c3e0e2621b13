/*
 * Drives a comic's detail screen, which shows the title, thumbnail, an HTML description, a chapter
 * grid, a wishlist toggle, sharing, a brightness slider and a comment-count badge. initBinding
 * reads the arguments, builds a placeholder Comic if none was passed, attaches a
 * ComicDetailPresenter and starts the comment-status and comic requests. Results come back through
 * the ComicDetailView overrides (showComic, showChapters, showTotalComments and others), which
 * rebind the views. A chapter tap passes through login, connectivity, purchase and age checks
 * before the reader opens and the activity finishes. Event-bus NotifyEvents resume those steps
 * after a purchase or warning, using the shared comic and selectedChapter fields.
 */
package app.comic.detail

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import auth.AuthApi
import chapter.ComicListAdapter
import com.fa.loader.widget.FAImageView
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.FreeHotObj
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.popup.PopupBuyChap
import com.jalrolix.manwa.popup.PopupWarning
import com.jalrolix.manwa.customview.WakaRecyclerView
import app.comment.CommentFragment
import databinding.ComicDetailBinding
import deeplink.DeepLinkShortener
import app.comic.helper.ComicHelper
import network.NetworkUtils
import app.settings2.ReaderSettings
import app.util.AnalyticsTracker as AnalyticsHelper
import app.util.AppUtils3
import app.util.NavigationHelper as Navigator
import app.util.AccountSession as SessionManager
import app.util.UiUtils as ToastUtils
import util.ViewUtils

class ComicDetailFragment : BaseFragment(), ComicDetailView, BaseActivity.Listener {
    /**
     * Item id from the arguments; when it is 0 it is taken from the passed comic, and it keys the
     * comment requests and CommentFragment.
     */
    private var itemId = 0
    private var comic: Comic? = null
    private var freeHotObject: FreeHotObj? = null
    private lateinit var presenter: ComicDetailPresenter
    /**
     * Brightness on a 0–255 scale, as applyBrightness divides it by 255; applied values never go
     * below 2.
     */
    private var currentBrightness = 0
    private lateinit var binding: ComicDetailBinding
    /**
     * Chapter last tapped in the grid; null until a tap, and read by the purchase check,
     * openReader and the SHOW_WARNING_COMIC_DONE event.
     */
    private var selectedChapter: ComicChapter? = null
    /**
     * Debounce timestamps in SystemClock.elapsedRealtime milliseconds.
     */
    private var lastChapterClickTime: Long = 0
    private var lastShareClickTime: Long = 0
    private lateinit var thumbImage: FAImageView
    private lateinit var bottomBar: RelativeLayout
    private lateinit var titleView: TextView
    private lateinit var loadingView: View
    private lateinit var badgeView: TextView
    private lateinit var chapterPanel: ConstraintLayout
    private lateinit var lockIcon: ImageView
    private lateinit var footerView: TextView
    private lateinit var hintIcon: ImageView
    private lateinit var subscribeButton: TextView
    private lateinit var brightnessButton: TextView
    private lateinit var settingsPanel: ConstraintLayout
    private lateinit var chapterNumberView: TextView
    private lateinit var descriptionIcon: ImageView
    private lateinit var sortButton: ImageView
    private lateinit var chapterList: WakaRecyclerView
    private lateinit var subscribeIcon: ImageView
    private lateinit var detailPanel: ConstraintLayout
    private lateinit var descriptionWebView: WebView
    private lateinit var brightnessView: View
    private lateinit var brightnessSeekBar: SeekBar

    private var chapterAdapter: ComicListAdapter? = null

    // Sort type passed to the chapter list requests
    private val sortOrder = 1
    /**
     * Remembers the last sort choice so refreshChapters reloads chapters in the same order.
     */
    private var sortAscending = false

    /**
     * bindViews must run before anything touches the lateinit views, and the presenter must exist
     * before loadComicInfo. Without arguments the fragment asks the activity to go back, but the
     * code below still runs with itemId 0.
     */
    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        this.binding = binding as ComicDetailBinding
        bindViews()
        presenter = ComicDetailPresenter().apply { attach(this@ComicDetailFragment) }
        val args = arguments
        if (args != null) {
            comic = args.getSerializable("bundle book intent") as Comic?
            freeHotObject =
                args.getSerializable("bundle free hot intent") as FreeHotObj?
            itemId = args.getInt("bundle item id")
        } else {
            requireActivity().onBackPressed()
        }
        // Guarantees a non-null comic for the later comic!! calls. For example, arguments holding
        // only item id 42 give a new Comic with id 42, while a passed comic with id 7 and item id
        // 0 sets itemId to 7.
        if (comic == null) {
            comic = Comic()
            comic!!.id = itemId
        } else if (itemId == 0) {
            itemId = comic!!.id
        }
        // Paired with hideLoading in showComic, showChapters and showRequestError.
        showLoading()
        bindComicInfo()
        loadComicInfo()
        setupBrightnessBar()
        setupClickListeners()
    }

    /**
     * Caches the binding's views; the field names do not always match the binding names
     * (loadingView is the header comment button, settingsPanel is the chapter-list layout).
     */
    private fun bindViews() {
        thumbImage = binding.imageThumb
        bottomBar = binding.layoutHeader.layoutBottom
        titleView = binding.layoutHeader.textTitle
        loadingView = binding.layoutHeader.buttonComment
        badgeView = binding.layoutHeader.textBadge
        chapterPanel = binding.layoutSettings.layoutPanel

        lockIcon = binding.layoutSettings.imageLock
        footerView = binding.layoutSettings.textFooter
        hintIcon = binding.layoutSettings.imageHint
        subscribeButton = binding.layoutSettings.buttonSubscribe
        brightnessButton = binding.layoutSettings.buttonBrightness
        settingsPanel = binding.layoutChapter.layoutChapterList
        chapterNumberView = binding.layoutChapter.textChapterNumber
        descriptionIcon = binding.layoutChapter.buttonDescription
        sortButton = binding.layoutChapter.buttonSort
        chapterList = binding.layoutChapter.recyclerChapter
        subscribeIcon = binding.layoutChapter.buttonSubscribe
        detailPanel = binding.layoutDetail.layoutContent
        // The cast throws ClassCastException if the layout's textDescription is not a WebView.
        descriptionWebView = binding.layoutDetail.textDescription as WebView
        brightnessView = binding.layoutSettings.layoutBrightness
        brightnessSeekBar = binding.layoutSettings.seekBarBrightness
    }

    // Setup click listeners
    private fun setupClickListeners() {
        // Header
        binding.layoutHeader.buttonBack.setOnClickListener { onBackClick() }
        // The header comment button opens the comments screen.
        binding.layoutHeader.buttonComment.setOnClickListener { onHelpClick() }
        // Tapping the thumbnail toggles the chapter panel.
        binding.imageThumb.setOnClickListener { onMenuClick() }

        binding.layoutSettings.buttonClose.setOnClickListener { onCloseMenuClick() }
        binding.layoutSettings.buttonSubscribe.setOnClickListener { onSubscribeClick() }
        binding.layoutChapter.buttonSubscribe.setOnClickListener { onFavoriteClick() }
        binding.layoutSettings.buttonBrightness.setOnClickListener { onBrightnessClick() }
        binding.layoutSettings.buttonShare.setOnClickListener { onShareClick() }
        binding.layoutChapter.buttonDescription.setOnClickListener { onShowChaptersClick() }
        binding.layoutDetail.buttonClose.setOnClickListener { onShowDetailClick() }
        binding.layoutChapter.buttonSort.setOnClickListener { onSortClick() }
    }

    // Header click handlers
    private fun onBackClick() {
        AnalyticsHelper.getTracker(activity).trackEvent(
            "Chi tiết truyện tranh",
            "Click button",
            "Close"
        )
        requireActivity().onBackPressed()
    }

    private fun onHelpClick() {
        val bundle = Bundle()
        bundle.putInt("bundle item id", itemId)
        Navigator.addFragment(activity, CommentFragment(), bundle)
    }

    /**
     * If the panel is showing, it is hidden, the bottom bar returns, and refreshChapters swaps in
     * the chapter-list overlay and reloads. Otherwise the overlay is hidden and the panel is shown
     * in place of the bottom bar.
     */
    private fun onMenuClick() {
        if (chapterPanel.visibility == View.VISIBLE) {
            hideChapterPanel()
            refreshChapters()
        } else {
            ViewUtils.hideOverlay(settingsPanel)
            showChapterPanel()
        }
    }

    /**
     * Closing the menu also reloads chapters in the current sort order.
     */
    private fun onCloseMenuClick() {
        hideBrightnessPanel()
        refreshChapters()
    }

    /**
     * Both subscribe buttons behave the same: they toggle the wishlist only for a logged-in user
     * and otherwise open the login screen.
     */
    private fun onSubscribeClick() {
        if (SessionManager.getInstance().isLoggedIn) {
            toggleWishlist()
        } else {
            AuthApi.showLogin(activity, null)
        }
    }

    private fun onFavoriteClick() {
        if (SessionManager.getInstance().isLoggedIn) {
            toggleWishlist()
        } else {
            AuthApi.showLogin(activity, null)
        }
    }

    /**
     * Only GONE counts as hidden, so a VISIBLE or INVISIBLE panel goes through
     * hideBrightnessPanel.
     */
    private fun onBrightnessClick() {
        if (brightnessView.visibility == View.GONE) {
            brightnessButton.setTextColor(resources.getColor(R.color.colorPrimary))
            brightnessButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.ic_reader_bright_on),
                null,
                null
            )
            brightnessView.visibility = View.VISIBLE
        } else {
            hideBrightnessPanel()
        }
    }

    private fun onShareClick() {
        // Ignore repeated taps within 4 seconds
        if (SystemClock.elapsedRealtime() - lastShareClickTime < 4000) {
            return
        }
        lastShareClickTime = SystemClock.elapsedRealtime()
        hideBrightnessPanel()
        // A non-blank content_detail_url is shared through DeepLinkShortener; otherwise short_link
        // is shared as plain text; if both are blank nothing happens.
        if (comic != null) {
            if (!AppUtils3.isBlank(comic!!.content_detail_url)) {
                DeepLinkShortener.share(
                    activity,
                    comic!!.content_detail_url
                )
            } else if (!AppUtils3.isBlank(comic!!.short_link)) {
                AppUtils3.shareText(
                    activity,
                    comic!!.short_link
                )
            }
        }
    }

    /**
     * Swaps the chapter-list overlay for the detail (description) panel; onShowDetailClick
     * reverses this.
     */
    private fun onShowChaptersClick() {
        ViewUtils.hideOverlay(settingsPanel)
        ViewUtils.showPanel(detailPanel)
    }

    private fun onShowDetailClick() {
        ViewUtils.hidePanel(detailPanel)
        ViewUtils.showOverlay(settingsPanel)
    }

    private fun onSortClick() {
        // toggleSortState's result picks the mode: true switches to the unsort icon and requests
        // the "asc" page, false returns to the default first-page load. The flag is kept for
        // refreshChapters.
        if (ToastUtils.toggleSortState(context, sortButton, R.drawable.ic_reader_sort)) {
            sortButton.setImageResource(R.drawable.ic_reader_unsort)
            sortAscending = true
            presenter.loadChaptersPage(activity, comic!!.id, sortOrder, "asc")
        } else {
            sortButton.setImageResource(R.drawable.ic_reader_sort)
            sortAscending = false
            presenter.loadFirstChapters(activity, comic!!.id, sortOrder)
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    override fun provideBinding(): ViewBinding {
        return ComicDetailBinding.inflate(layoutInflater)
    }

    override fun onRefresh() {}
    /**
     * Maps bus events to the purchase and reader flow; event types not listed here, and
     * non-NotifyEvent data, are ignored.
     */
    override fun onNetworkEvent(data: Any?) {
        if (data is NotifyEvent) {
            when (data.typeEvent) {
                NotifyEvent.TypeEvent.BUY_COMIC -> startReading()
                NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL -> continueReading()
                NotifyEvent.TypeEvent.SHOW_WARNING_COMIC_DONE -> {
                    // Opens the reader for selectedChapter without repeating the age check, then
                    // finishes the activity.
                    Navigator.openComicReader(context, selectedChapter)
                    requireActivity().finish()
                }
                NotifyEvent.TypeEvent.BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL -> checkLoginAndRead()
                else -> {}
            }
        }
    }

    private fun continueReading() {
        // Passes the tapped chapter, whereas startReading passes no chapter.
        presenter.buyComicOrChapter(activity, comic, selectedChapter)
    }

    private fun startReading() {
        presenter.buyComicOrChapter(activity, comic, null)
    }

    private fun checkLoginAndRead() {
        // Assumes the host activity is a BaseActivity; the cast fails otherwise.
        if ((activity as BaseActivity).isLoggedIn) {
            openReader()
        } else {
            (activity as BaseActivity).showLoginDialog()
        }
    }

    private fun checkChapterPurchase() {
        // A chapter priced in xu that is not bought gets the purchase popup, built from the
        // chapter price and its parent comic's price; anything else opens the reader. For example,
        // xu 5 with buy 0 shows the popup, while xu 5 with buy 1, or xu 0, opens the reader.
        if (selectedChapter!!.xu > 0 && selectedChapter!!.buy == 0) {
            (activity as BaseActivity).showPopup(
                PopupBuyChap.newInstance(
                    selectedChapter!!.xu,
                    selectedChapter!!.parentComic.price
                )
            )
        } else {
            openReader()
        }
    }

    //Toggle Wishlist Action
    private fun toggleWishlist() {
        // A flag of 0 means the comic is not wishlisted, so it is added; any other value removes
        // it. The result comes back through setWishlisted.
        if (comic!!.in_wistlist == 0) {
            presenter.updateWishlist(
                activity,
                "add_wishlist",
                comic!!.id.toString()
            )
        } else {
            presenter.updateWishlist(
                activity,
                "delete_wishlist",
                comic!!.id.toString()
            )
        }
    }

    // Initialize brightness bar
    private fun setupBrightnessBar() {
        // The listener is set before the saved progress. If the saved value differs from the bar's
        // current progress, setting it fires onProgressChanged, which reapplies the saved
        // brightness.
        currentBrightness = ReaderSettings.getBrightness(context)
        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updateBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        brightnessSeekBar.progress = currentBrightness
    }

    // Handle seekbar change: apply and save brightness after a 200ms delay
    private fun updateBrightness(progress: Int) {
        // Every change posts its own delayed runnable and none are cancelled, so a drag applies
        // each value in order 200 ms later. The isAdded check avoids requireActivity after the
        // fragment detaches.
        Handler().postDelayed({ if (isAdded) applyBrightness(progress) }, 200)
    }

    private fun applyBrightness(progress: Int) {
        // The value is clamped to at least 2 so the screen never goes fully dark. For example,
        // progress 0 becomes 2 (about 0.008), and progress 128 gives 128/255 ≈ 0.502.
        currentBrightness = if (progress < 2) 2 else progress
        val attributes = requireActivity().window.attributes
        attributes.screenBrightness = currentBrightness / 255.0f
        requireActivity().window.attributes = attributes
        ReaderSettings.setBrightness(currentBrightness)
    }

    private fun wrapHtml(htmlContent: String): String {
        // Wraps the description in white, justified, zero-margin styling so it reads on the
        // transparent WebView set in bindComicInfo.
        return "<html><head><style type=\"text/css\">html, body{margin: 0;margin-bottom: 1em;padding: 0;text-align:justify;color:#fff;}p{margin-top: 0;}</style></head><body>" +
                htmlContent + "</body></html>"
    }

    // Show the comment button and load its count
    private fun loadChapters() {
        // Reveals the comment button; the requested total arrives in showTotalComments and is
        // shown on the badge.
        loadingView.visibility = View.VISIBLE
        presenter.loadTotalComments(itemId)
    }

    // Show the age warning first, otherwise open the reader
    private fun openReader() {
        // With an age rating only the warning popup is shown, and the reader then opens through
        // the SHOW_WARNING_COMIC_DONE event.
        if (comic!!.age > 0) {
            showAgeWarning(selectedChapter)
        } else {
            Navigator.openComicReader(context, selectedChapter)
            requireActivity().finish()
        }
    }

    // Load comic information
    private fun loadComicInfo() {
        // The answer comes back through showCommentStatus and onChapterLoadState.
        presenter.loadCommentStatus()

        // Display chapter count
        if (comic!!.chap != null) {
            chapterNumberView.text =
                getString(R.string.label_number_chap_comic) + ": " + comic!!.chap
        }

        // Load detailed comic information (description)
        if (comic != null && (TextUtils.isEmpty(comic!!.description) || TextUtils.isEmpty(comic!!.content_detail_url))) {
            presenter.loadComic(activity, comic!!.id)
        } else if (freeHotObject != null) {
            presenter.loadComic(activity, freeHotObject!!.object_id)
        } else {
            presenter.loadComic(activity, itemId)
        }
    }

    // Hide brightness panel
    private fun hideBrightnessPanel() {
        brightnessView.visibility = View.GONE
        brightnessButton.setTextColor(resources.getColor(R.color.color_white_selector))
        brightnessButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            resources.getDrawable(R.drawable.ic_reader_bright),
            null,
            null
        )
        brightnessView.visibility = View.GONE
    }

    // Refresh chapter list
    private fun refreshChapters() {
        // Reloads using the same request as the current sort mode, so the order survives a reload.
        ViewUtils.hidePanel(chapterPanel)
        ViewUtils.showOverlay(settingsPanel)
        if (sortAscending) {
            presenter.loadChaptersPage(activity, comic!!.id, sortOrder, "asc")
        } else {
            presenter.loadFirstChapters(activity, comic!!.id, sortOrder)
        }
    }

    private fun showChapterPanel() {
        ViewUtils.showPanel(chapterPanel)
        ViewUtils.hideBar(bottomBar)
    }

    protected fun hideChapterPanel() {
        ViewUtils.hidePanel(chapterPanel)
        ViewUtils.showBar(bottomBar)
    }

    private fun showAgeWarning(chapter: ComicChapter?) {
        if (!requireActivity().isFinishing) {
            // The rating comes from the chapter's parentComic and defaults to 0; chapter!!
            // requires that a chapter has been tapped.
            val age = if (chapter!!.parentComic != null && chapter.parentComic.age > 0)
                chapter.parentComic.age else 0
            val baseActivity = activity as BaseActivity?
            if (baseActivity != null) {
                baseActivity.showPopup(PopupWarning.newInstance(age))
            }
        }
    }

    override fun showComic(comic: Comic) {
        hideLoading()
        // Replaces the placeholder comic from initBinding, then rebinds the views and the title.
        this.comic = comic
        bindComicInfo()
        updateSubscribeState()
        title =
            if (this.comic != null) this.comic!!.title else ""
    }

    // Bind comic data to UI
    private fun bindComicInfo() {
        // The lock, footer and hint are reset to hidden on every bind, and the fragment registers
        // itself as the BaseActivity listener.
        lockIcon.visibility = View.GONE
        footerView.visibility = View.GONE
        hintIcon.visibility = View.GONE
        (activity as BaseActivity).setListener(this)
        if (comic != null) {
            titleView.text = comic!!.title
            if (!TextUtils.isEmpty(comic!!.description)) {
                // A transparent background lets the white description text show over the layout
                // behind it.
                descriptionWebView.setBackgroundColor(0)
                val description: String = comic!!.description
                descriptionWebView.loadData(
                    wrapHtml(description),
                    "text/html; charset=utf-8",
                    "utf-8"
                )
                descriptionIcon.visibility = View.VISIBLE
            }
            updateSubscribeState()
            thumbImage.setPlaceholderImage2(R.drawable.bg_default_notification)
                .setErrorImage(R.drawable.bg_default_notification)
                .loadImage(comic!!.thumb)
        } else if (freeHotObject != null) {
            if (freeHotObject!!.authors != null && freeHotObject!!.authors.size > 0) {
                for (i in freeHotObject!!.authors.indices) {
                    freeHotObject!!.authors[i].name
                    freeHotObject!!.authors.size
                }
            }
            titleView.text = freeHotObject!!.object_name
            thumbImage.setPlaceholderImage2(R.drawable.bg_default_notification)
                .setErrorImage(R.drawable.bg_default_notification)
                .loadImage(freeHotObject!!.thumb)
        }
    }

    // Update subscribe button state
    private fun updateSubscribeState() {
        // The wishlist button and the chapter-bar icon are switched together from the same
        // in_wistlist flag.
        if (comic!!.in_wistlist == 0) {
            subscribeButton.text = getString(R.string.label_subcribe_comic)
            subscribeButton.setTextColor(resources.getColor(R.color.color_white_selector))
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.ic_subscribe_comic),
                null,
                null
            )
            subscribeIcon.setImageResource(R.drawable.ic_subscribe_comic)
        } else {
            subscribeButton.text = getString(R.string.label_subcribed_comic)
            subscribeButton.setTextColor(resources.getColor(R.color.colorPrimary))
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.ic_unsubsribe_comic),
                null,
                null
            )
            subscribeIcon.setImageResource(R.drawable.ic_unsubsribe_comic)
        }
    }

    override fun showBoughtItem(item: BoughtItem) {
        // Stores the returned vxu balance on the session user and broadcasts the retail purchase
        // success.
        SessionManager.getInstance().user.vxu = item.vxu
        postEvent(NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))
    }

    override fun onNetworkChanged() {}
    override fun onResume() {
        super.onResume()
        // Rebinds existing rows when the screen returns, but only if the adapter already holds
        // items.
        if (chapterAdapter != null && chapterAdapter!!.count() > 0) {
            chapterAdapter!!.notifyDataSetChanged()
        }
    }

    override fun showCommentStatus(commentCount: Int?) {
        // commentCount!! throws if the presenter delivers null.
        onChapterLoadState(commentCount!!)
    }

    override fun showTotalComments(totalcount: Int?) {
        showChapterCount(totalcount!!)
    }

    override fun showChapters(chapters: List<ComicChapter>) {
        hideLoading()
        if (isAdded) {
            if (!chapters.isEmpty()) {
                for (i in chapters.indices) {
                    // Each chapter is tagged "comic_issue" before it is handed to the adapter.
                    chapters[i].content_type = "comic_issue"
                }

                // Every call builds a new adapter and grid layout; the column count comes from the
                // size_item_grid integer resource.
                chapterAdapter = ComicListAdapter().apply {
                    addBinders(chapters, true)
                }
                chapterList.setLayoutManager(
                    GridLayoutManager(
                        getContext(),
                        resources.getInteger(R.integer.size_item_grid)
                    )
                )
                chapterList.setAdapter(chapterAdapter)
                sortButton.setVisibility(View.VISIBLE)
                if (comic!!.price > 0) {
                    comic!!.price
                } else {
                    for (i in chapters.indices) {
                        chapters[i].xu
                    }
                }
                // parentComic and parent_id are filled 300 ms later from the comic held at that
                // moment; the purchase check and the age warning read parentComic.
                Handler().postDelayed({
                    this@ComicDetailFragment.comic?.let {
                        chapters.forEach { chapter ->
                            chapter.parentComic = this@ComicDetailFragment.comic
                            chapter.parent_id = this@ComicDetailFragment.comic!!.id.toString()
                        }
                    }
                }, 300)
                chapterAdapter?.setOnItemClickListener { _: View?, position: Int ->
                    // Ignore repeated taps within 2 seconds
                    if (SystemClock.elapsedRealtime() - lastChapterClickTime < 2000) {
                        return@setOnItemClickListener
                    }
                    lastChapterClickTime = SystemClock.elapsedRealtime()
                    // position indexes the list passed to this call, which is the list the adapter
                    // was built from.
                    selectedChapter = chapters[position]
                    // The order of checks is login, then connectivity, then the purchase check.
                    if (SessionManager.getInstance().isLoggedIn) {
                        if (NetworkUtils.isConnected(activity)) {
                            checkChapterPurchase()
                        } else {
                            showToast(getString(R.string.label_not_connected))
                        }
                    } else {
                        AuthApi.showLogin(activity, null)
                    }
                }
            } else {
                // An empty result stops refreshing, disables load-more and shows the empty view.
                chapterList.setRefreshing(false)
                chapterList.setLoadMoreEnabled(false)
                chapterList.showEmptyView(true)
            }
        }
    }

    override fun showBuyResult(item: BoughtItem) {
        // Same balance update and broadcast as showBoughtItem, then continues to the reader after
        // a login check.
        SessionManager.getInstance().user.vxu = item.vxu
        postEvent(NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))

        // Sau khi mua xong → mở reader
        checkLoginAndRead()
    }

    override fun setWishlisted(isWishlisted: Boolean) {
        if (isWishlisted) {
            showToast(getString(R.string.label_add_subcribe_comic))
            // Keeps the local flag in step so the next toggleWishlist picks the opposite action,
            // and notifies other screens through UPDATE_READER_SUBSCRIBE.
            comic!!.in_wistlist = 1
        } else {
            showToast(getString(R.string.label_unlike_success))
            comic!!.in_wistlist = 0
        }
        updateSubscribeState()
        postEvent(NotifyEvent(NotifyEvent.TypeEvent.UPDATE_READER_SUBSCRIBE))
    }

    // A state of 0 shows the comment button and loads its count
    fun onChapterLoadState(state: Int) {
        // Only state 0 triggers the comment button and its count; any other value does nothing.
        if (state == 0) {
            loadChapters()
        }
    }

    override fun showRequestError(requestType: ApiClient.RequestType) {
        hideLoading()
        // Only chapter-list failures switch the grid to its empty state; other request types just
        // clear loading.
        if (requestType == ApiClient.RequestType.GET_LIST_COMIC_CHAPTER && isAdded) {
            chapterList.setRefreshing(false)
            chapterList.setLoadMoreEnabled(false)
            chapterList.showEmptyView(true)
        }
    }

    // Show the count on the badge view
    fun showChapterCount(totalCount: Int) {
        badgeView.text = totalCount.toString()
        badgeView.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        // Any message from the presenter is shown, then the user is logged out through ComicHelper
        // and the activity finishes.
        showToast(message)
        ComicHelper.logoutUser(context)
        ComicHelper.requestLogout(context)
        requireActivity().finish()
    }

    fun handleBackPress() {
        // Back steps out one level: from the chapter-list overlay to the chapter panel, from the
        // detail panel to the overlay, and otherwise it finishes the activity.
        if (settingsPanel.visibility == View.VISIBLE) {
            ViewUtils.hideOverlay(settingsPanel)
            ViewUtils.showPanel(chapterPanel)
        } else if (detailPanel.visibility == View.VISIBLE) {
            ViewUtils.hidePanel(detailPanel)
            ViewUtils.showOverlay(settingsPanel)
        } else {
            requireActivity().finish()
        }
    }
}
