/*
 * Shows one comic's detail screen: the cover, the title, an HTML description, the subscribe state
 * and a grid of chapters. A chapter tap leads to a purchase popup, an age warning or the reader.
 * onViewCreated reads the comic, free-hot object and item id from the arguments, binds the views
 * and attaches a ComicDetailPresenter, then asks it for details. The presenter answers through the
 * ComicDetailView callbacks, such as onComicLoaded, onChaptersLoaded, onError and
 * onSubscribeChanged. The comic and selectedChapter fields are shared between those callbacks, the
 * click listeners and onEvent, which reacts to NotifyEvents posted elsewhere. Screen brightness
 * follows a seek bar and is stored in BrightnessPrefs.
 */
package app.reader

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import app.adapter.ChapterAdapter
import databinding.ComicDetailBinding as FragmentDetailComicBinding
import app.browser.Browser
import app.comment.CommentsFragment
import app.comic.helper.ComicHelper as ComicNavigator
import network.NetworkUtils
import app.prefs.BrightnessPrefs
import app.util.AccountSession
import app.util.AnalyticsTracker
import app.util.NavigationHelper
import app.util.StringUtils
import app.util.UiUtils
import app.util.ViewAnimations
import com.fa.loader.widget.FAImageView
import com.jalrolix.manwa.R
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.`object`.NotifyEvent.TypeEvent
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.FreeHotObj
import com.jalrolix.manwa.popup.PopupBuyChap
import com.jalrolix.manwa.popup.PopupWarning
import com.jalrolix.manwa.customview.WakaRecyclerView
import auth.AuthApi as AuthCallbacks

/**
 * Registers itself as the host BaseActivity's ActivityCallback inside bindComicInfo, so the
 * fragment must be attached to a BaseActivity.
 */
class ComicDetailFragment : BaseFragment(), 
        ComicDetailView, BaseActivity.ActivityCallback {
    /**
     * Created and attached in onViewCreated; every later use goes through !!, so no presenter call
     * may run before that.
     */
    private var presenter: ComicDetailPresenter? = null
    private lateinit var binding: FragmentDetailComicBinding
    private var comic: Comic? = null
    private var freeHotObj: FreeHotObj? = null
    /**
     * Zero means no id was passed, because Bundle.getInt returns 0 for a missing key.
     * onViewCreated then takes the id from the comic, or builds a Comic around the id when only
     * the id was passed.
     */
    private var itemId = 0
    private var chapterAdapter: ChapterAdapter? = null
    private var comicTitle: String? = null
    /**
     * Set by the chapter click listener. openChapter, confirmBuyChapter, openReader and the
     * SHOW_WARNING_COMIC_DONE branch all read it after such a tap.
     */
    private var selectedChapter: ComicChapter? = null
    /**
     * The seek bar's progress value. scheduleBrightness raises it to at least 2 before dividing by
     * 255 for the window.
     */
    private var brightness = 0

    /**
     * elapsedRealtime of the last accepted tap on the read-online button; taps within 4000 ms of
     * it are dropped.
     */
    private var lastReaderClickTime: Long = 0
    /**
     * elapsedRealtime of the last accepted chapter tap; taps within 2000 ms of it are dropped.
     */
    private var lastChapterClickTime: Long = 0

    /**
     * Every chapter request from this screen asks for page 1.
     */
    private val startPage = 1
    override fun createBinding(): ViewBinding {
        return FragmentDetailComicBinding.inflate(layoutInflater)
    }

    override fun onLoadingStarted() {}
    override fun onLoadingFinished() {}

    /**
     * Hides loading for any failed request, but touches the chapter list only for chapter-list
     * failures. The isAdded check avoids using views after the fragment has left its activity.
     */
    override fun onError(errorType: ApiClient.RequestType) {
        hideLoading()
        if (errorType == ApiClient.RequestType.GET_LIST_COMIC_CHAPTER && isAdded) {
            chapterList.setRefreshing(false)
            chapterList.setLoadMoreEnabled(false)
            chapterList.showEmptyView(true)
        }
    }

    /**
     * Shows the message, clears the stored session, signals the logout and closes the host
     * activity.
     */
    override fun onSessionExpired(message: String) {
        showToast(message)
        ComicNavigator.clearSession(context)
        ComicNavigator.notifyLoggedOut(context)
        requireActivity().finish()
    }

    /**
     * Copies the new vxu balance from the purchase result into the shared account, then broadcasts
     * the retail-purchase success event.
     */
    override fun onBoughtSuccess(boughtItem: BoughtItem) {
        AccountSession.getInstance().getAccount().setVxu(boughtItem.vxu)
        postEvent(NotifyEvent(TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))
    }

    /**
     * Does the same as onBoughtSuccess, then continues straight to reading selectedChapter through
     * the login check.
     */
    override fun onBuyChapterSuccess(boughtItem: BoughtItem) {
        AccountSession.getInstance().getAccount().setVxu(boughtItem.vxu)
        postEvent(NotifyEvent(TypeEvent.BUY_COMIC_CHAPTER_RETAIL_SUCCESS))
        checkLoginAndRead()
    }

    override fun shouldKeepScreenOn(): Boolean {
        return true
    }

    override fun isFullScreenRequired(): Boolean {
        return false
    }

    /**
     * View references are lateinit and assigned in bindViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thumbImage: FAImageView
    private lateinit var menuLayout: RelativeLayout
    private lateinit var titleText: TextView
    private lateinit var loadingView: View
    private lateinit var pageCountText: TextView
    private lateinit var menuPanel: ConstraintLayout
    private lateinit var prevIcon: ImageView
    private lateinit var nextText: TextView
    private lateinit var closeIcon: ImageView
    private lateinit var subscribeText: TextView
    private lateinit var brightnessPanel: View
    private lateinit var brightnessText: TextView
    private lateinit var chapterPanel: ConstraintLayout
    private lateinit var chapterCountText: TextView
    private lateinit var descriptionIcon: ImageView
    private lateinit var subscribeIcon: ImageView
    private lateinit var sortIcon: ImageView
    private lateinit var chapterList: WakaRecyclerView
    private lateinit var optionsPanel: ConstraintLayout
    private lateinit var contentWebView: WebView
    private lateinit var brightnessSeekBar: SeekBar

    override fun onViewCreated(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.onViewCreated(savedInstanceState, binding)
        // The binding must be cast and the views bound before any step below touches a view.
        this.binding = binding as FragmentDetailComicBinding
        bindViews()
        presenter = ComicDetailPresenter()
        presenter!!.attachView(this)
        val arg = arguments
        if (arg != null) {
            // A missing key leaves comic or freeHotObj null and itemId 0; the fallbacks below
            // handle those cases.
            comic = arg.getSerializable("bundle book intent") as Comic?
            freeHotObj = arg.getSerializable("bundle free hot intent") as FreeHotObj?
            itemId = arg.getInt("bundle item id")
        } else {
            requireActivity().onBackPressed()
        }
        // After this block comic is never null. Example: with only an item id of 42, comic becomes
        // a new Comic with id 42. With a comic of id 42 and no item id, itemId becomes 42.
        if (comic == null) {
            comic = Comic()
            comic!!.setId(itemId)
        } else if (itemId == 0) {
            itemId = comic!!.getId()
        }
        // Loading stays visible until onComicLoaded, onChaptersLoaded or onError hides it.
        showLoading()
        bindComicInfo()
        loadComicDetail()
        // Runs before the click listeners are bound, so the saved brightness is set up before any
        // user input.
        initBrightnessBar()
        bindClickListeners()
    }

    /**
     * Forwards the loaded page to onLoadResult, where a result of 0 triggers a chapter count
     * reload.
     */
    override fun onPageLoaded(page: Int) {
        onLoadResult(page)
    }

    override fun onPageCountChanged(page: Int) {
        setPageCount(page)
    }

    /**
     * Slides the bottom menu down and the header up; showMenuPanel reverses both.
     */
    protected fun hideMenu() {
        ViewAnimations.slideOutToBottom(menuPanel)
        ViewAnimations.slideOutToTop(menuLayout)
    }

    /**
     * Back press steps out one layer at a time: the chapter panel goes back to the menu, the
     * description goes back to the chapter panel, and only then does the activity close. The
     * chapter panel is checked first.
     */
    fun onBackPressedInReader() {
        if (chapterPanel.getVisibility() == View.VISIBLE) {
            ViewAnimations.fadeOut(chapterPanel)
            ViewAnimations.slideInFromBottom(menuPanel)
        } else if (optionsPanel.getVisibility() == View.VISIBLE) {
            ViewAnimations.slideOutToBottom(optionsPanel)
            ViewAnimations.fadeIn(chapterPanel)
        } else {
            requireActivity().finish()
        }
    }

    /**
     * The listener is attached before setProgress, so a saved value that differs from the bar's
     * current progress also goes through scheduleBrightness and is applied to the window.
     */
    private fun initBrightnessBar() {
        brightness = BrightnessPrefs.getBrightness(getContext())
        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this@ComicDetailFragment.scheduleBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        brightnessSeekBar.setProgress(brightness)
    }

    /**
     * Wraps the description in a page with no margins except 1em at the bottom, justified white
     * text and paragraphs with no top margin. The white text relies on the transparent WebView
     * background set in bindComicInfo.
     */
    private fun wrapHtml(content: String): String {
        return "<html><head>" +
                "<style type=\"text/css\">html, body{margin: 0;margin-bottom: 1em;padding: 0;" +
                "text-align:justify;color:#fff;" + "}" + "p{margin-top: 0;}</style></head>" +
                "<body>" + content + "</body></html>"
    }

    /**
     * Shows loadingView and asks the presenter for the count belonging to itemId.
     */
    private fun loadChapters() {
        loadingView.setVisibility(View.VISIBLE)
        presenter!!.loadCount(itemId)
    }

    fun onLoadResult(result: Int) {
        // Any nonzero result is ignored.
        if (result == 0) {
            loadChapters()
        }
    }

    /**
     * Handles purchase and warning outcomes posted as NotifyEvents. BUY_COMIC buys the whole comic
     * with a null chapter. BUY_COMIC_CHAPTER_RETAIL buys selectedChapter. SHOW_WARNING_COMIC_DONE
     * opens the reader and closes the activity. BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL goes through
     * the login check. Every other type is ignored.
     */
    override fun onEvent(notifyEvent: Any?) {
        if (notifyEvent is NotifyEvent) {
            val event = notifyEvent as NotifyEvent
            when (event.typeEvent) {
                TypeEvent.BUY_COMIC -> openComic()
                TypeEvent.BUY_COMIC_CHAPTER_RETAIL -> openChapter()
                TypeEvent.SHOW_WARNING_COMIC_DONE -> {
                    NavigationHelper.openComicReader(getContext(), selectedChapter)
                    requireActivity().finish()
                }
                TypeEvent.BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL -> checkLoginAndRead()
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val adapter = chapterAdapter
        // Redraws the existing rows on return; skipped until onChaptersLoaded has built an adapter
        // with data.
        if (adapter != null && adapter.getDataCount() > 0) {
            chapterAdapter!!.notifyDataSetChanged()
        }
    }

    private fun openChapter() {
        presenter!!.buyComic(getActivity(), comic, selectedChapter)
    }

    private fun openComic() {
        presenter!!.buyComic(getActivity(), comic, null)
    }

    private fun checkLoginAndRead() {
        // Uses the host activity's login state; the !! throws if the fragment is detached.
        if ((getActivity() as BaseActivity?)!!.isLoggedIn()) {
            openReader()
        } else {
            (getActivity() as BaseActivity?)!!.showLogin()
        }
    }

    private fun openReader() {
        // A positive age on the comic shows the warning first; the SHOW_WARNING_COMIC_DONE branch
        // in onEvent performs the same open-and-finish step as the else branch.
        if (comic!!.getAge() > 0) {
            showAgeWarning(selectedChapter)
        } else {
            NavigationHelper.openComicReader(getContext(), selectedChapter)
            requireActivity().finish()
        }
    }

    private fun confirmBuyChapter() {
        // Shows the buy popup only for a priced chapter that is not yet bought. Example: xu 5 and
        // buy 0 show the popup; xu 5 and buy 1, or xu 0, go straight to openReader. The popup
        // reads the parent comic linked in onChaptersLoaded.
        if (selectedChapter!!.getXu() > 0 && selectedChapter!!.getBuy() == 0) {
            (getActivity() as BaseActivity?)!!.showPopup(
                    PopupBuyChap.newInstance(selectedChapter!!.getXu(), selectedChapter!!.getParentComic().getPrice()))
        } else {
            openReader()
        }
    }

    private fun toggleWishlist() {
        // Sends "add_wishlist" when the local flag is 0, otherwise "delete_wishlist". The flag
        // itself changes only when onSubscribeChanged reports the outcome.
        if (comic!!.getIn_wistlist() == 0) {
            presenter!!.updateWishlist(getActivity(), "add_wishlist", comic!!.getId().toString())
        } else {
            presenter!!.updateWishlist(getActivity(), "delete_wishlist", comic!!.getId().toString())
        }
    }

    /**
     * Sets the local wishlist flag to 1 or 0 to match the result, refreshes both subscribe widgets
     * and tells other screens through UPDATE_READER_SUBSCRIBE.
     */
    override fun onSubscribeChanged(isSubscribe: Boolean) {
        if (isSubscribe) {
            showToast(getString(R.string.label_add_subcribe_comic))
            comic!!.setIn_wistlist(1)
        } else {
            showToast(getString(R.string.label_unlike_success))
            comic!!.setIn_wistlist(0)
        }
        updateSubscribeState()
        postEvent(NotifyEvent(TypeEvent.UPDATE_READER_SUBSCRIBE))
    }

    private fun loadComicDetail() {
        presenter!!.start()
        // Shows the chapter count label only when the comic carries a chapter value.
        if (comic!!.getChap() != null) {
            chapterCountText!!.setText(getString(R.string.label_number_chap_comic) + ": " + comic!!.getChap())
        }
        // Because comic is non-null here, the comic's id is used whenever its description or
        // detail URL is missing. The free-hot object's id is used only when both are present and a
        // free-hot object exists; otherwise itemId is used.
        if (comic != null && (TextUtils.isEmpty(comic!!.getDescription()) || TextUtils.isEmpty(comic!!.getContent_detail_url()))) {
            presenter!!.getComicDetail(getActivity(), comic!!.getId())
        } else if (freeHotObj != null) {
            presenter!!.getComicDetail(getActivity(), freeHotObj!!.getObject_id())
        } else {
            presenter!!.getComicDetail(getActivity(), itemId)
        }
    }

    private fun bindComicInfo() {
        // The prev, next and close controls are hidden on this screen and never shown again in
        // this fragment.
        prevIcon.setVisibility(View.GONE)
        nextText.setVisibility(View.GONE)
        closeIcon.setVisibility(View.GONE)
        (getActivity() as BaseActivity?)!!.setActivityCallback(this)
        if (comic != null) {
            titleText.setText(comic!!.getTitle())
            if (!TextUtils.isEmpty(comic!!.getDescription())) {
                // Color 0 is fully transparent, letting the white text from wrapHtml show over the
                // layout behind the WebView.
                contentWebView.setBackgroundColor(0)
                contentWebView.loadData(wrapHtml(comic!!.getDescription()), "text/html; charset=utf-8", "utf-8")
                descriptionIcon.setVisibility(View.VISIBLE)
            }
            updateSubscribeState()
            thumbImage
                    .setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(comic!!.getThumb())
        } else if (freeHotObj != null) {
            if (freeHotObj!!.getAuthors() != null && freeHotObj!!.getAuthors().size > 0) {
                var authors = ""
                for (i in freeHotObj!!.getAuthors().indices) {
                    authors += freeHotObj!!.getAuthors().get(i).getName()
                    if (i < freeHotObj!!.getAuthors().size - 1) {
                        authors += " - "
                    }
                }
            }
            titleText.setText(freeHotObj!!.getObject_name())
            thumbImage
                    .setPlaceholderImage2(R.drawable.bg_default_notification)
                    .setFailureImage2(R.drawable.bg_default_notification)
                    .loadImage(freeHotObj!!.getThumb())
        }
    }

    /**
     * A flag of 0 shows the subscribe label, white selector color and subscribe icon. Any other
     * value shows the subscribed label, primary color and unsubscribe icon on both widgets.
     */
    private fun updateSubscribeState() {
        if (comic!!.getIn_wistlist() == 0) {
            subscribeText.setText(getString(R.string.label_subcribe_comic))
            subscribeText.setTextColor(resources.getColor(R.color.color_white_selector))
            subscribeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    resources.getDrawable(R.drawable.ic_subscribe_comic),
                    null, null)
            subscribeIcon.setImageResource(R.drawable.ic_subscribe_comic)
        } else {
            subscribeText.setText(getString(R.string.label_subcribed_comic))
            subscribeText.setTextColor(resources.getColor(R.color.colorPrimary))
            subscribeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    resources.getDrawable(R.drawable.ic_unsubsribe_comic),
                    null, null)
            subscribeIcon.setImageResource(R.drawable.ic_unsubsribe_comic)
        }
    }

    /**
     * Replaces the comic with the loaded one and rebinds every field from it; comicTitle falls
     * back to an empty string.
     */
    override fun onComicLoaded(comic: Comic) {
        hideLoading()
        this.comic = comic
        bindComicInfo()
        updateSubscribeState()
        comicTitle = if (this.comic != null) this.comic!!.getTitle() else ""
    }

    /**
     * The isAdded check skips all view work if the fragment left its activity while the request
     * ran. Each call builds a new adapter and layout manager, so a sort toggle replaces the whole
     * list.
     */
    override fun onChaptersLoaded(comicList: List<ComicChapter>) {
        hideLoading()
        if (isAdded) {
            if (comicList.size > 0) {
                for (i in comicList.indices) {
                    comicList.get(i).setContent_type("comic_issue")
                }
                chapterAdapter = ChapterAdapter()
                chapterAdapter!!.setData(comicList, true)
                // The grid's column count comes from the size_item_grid integer resource.
                chapterList.setLayoutManager(GridLayoutManager(context, resources.getInteger(R.integer.size_item_grid)))
                chapterList.setAdapter(chapterAdapter)
                sortIcon.setVisibility(View.VISIBLE)
                if (comic!!.getPrice() > 0) {
                    comic!!.getPrice()
                } else {
                    for (i in comicList.indices) {
                        comicList.get(i).getXu()
                    }
                }
                // Link each chapter to its comic before any chapter can be tapped
                run {
                    val _comic = comic
                    if (_comic != null) {
                        for (i in comicList.indices) {
                            comicList.get(i).setParentComic(_comic)
                            comicList.get(i).setParent_id(_comic.getId().toString())
                        }
                    }
                }
                // Example of the debounce: an accepted tap at 10000 ms followed by one at 11500 ms
                // gives 1500 < 2000, so the second tap is ignored. An accepted tap records the
                // time and the chapter. It then needs both a login and a network connection before
                // confirmBuyChapter runs.
                chapterAdapter!!.setOnItemClickListener { view, pos ->
                    if (SystemClock.elapsedRealtime() - lastChapterClickTime < 2000) {
                        return@setOnItemClickListener
                    }
                    lastChapterClickTime = SystemClock.elapsedRealtime()
                    selectedChapter = comicList.get(pos)
                    if (AccountSession.getInstance().isLoggedIn()) {
                        if (NetworkUtils.isConnected(getActivity())) {
                            confirmBuyChapter()
                        } else {
                            showToast(getString(R.string.label_not_connected))
                        }
                    } else {
                        AuthCallbacks.showLogin(getActivity(), null)
                    }
                }
            } else {
                // An empty result hides the progress and error views and shows the empty view.
                chapterList.setProgressVisible(false)
                chapterList.setErrorVisible(false)
                chapterList.showEmptyView(true)
            }
        }
    }

    /**
     * Shows the count in the header and makes the text visible.
     */
    fun setPageCount(pageCount: Int) {
        pageCountText!!.setText(pageCount.toString())
        pageCountText!!.setVisibility(View.VISIBLE)
    }

    private fun bindViews() {
        thumbImage = binding.ivBackground
        menuLayout = binding.header.rlHeader
        titleText = binding.header.tvTitle
        loadingView = binding.header.btnComment
        pageCountText = binding.header.tvCount
        menuPanel = binding.menu.clMenu
        prevIcon = binding.menu.ivPrev
        nextText = binding.menu.tvNext
        closeIcon = binding.menu.ivClose
        subscribeText = binding.menu.tvSubscribe
        brightnessText = binding.menu.tvBrightness
        chapterPanel = binding.chapter.clChapter
        chapterCountText = binding.chapter.tvChapterCount
        descriptionIcon = binding.chapter.ivDescription
        subscribeIcon = binding.chapter.ivSubscribe
        sortIcon = binding.chapter.ivSort
        chapterList = binding.chapter.rvChapter
        optionsPanel = binding.description.clDescription
        // The description WebView needs an explicit cast from the binding.
        contentWebView = binding.description.webDescription as WebView
        brightnessPanel = binding.menu.layoutBrightness
        brightnessSeekBar = binding.menu.seekBarBrightness
    }

    /**
     * Each progress change posts its own Runnable 200 ms later, and none is cancelled, so a drag
     * applies every value in order. Values below 2 become 2. Example: progress 2 gives 2/255 ≈
     * 0.008, and 128 gives about 0.502. The value is saved after it is applied. The isAdded check
     * drops updates that arrive after the fragment has detached.
     */
    private fun scheduleBrightness(progress: Int) {
        Handler().postDelayed(java.lang.Runnable {
            if (!isAdded) return@Runnable
            brightness = if (progress < 2) 2 else progress
            val layoutParams: WindowManager.LayoutParams = requireActivity().getWindow().getAttributes()
            layoutParams.screenBrightness = brightness / 255.0f
            requireActivity().getWindow().setAttributes(layoutParams)
            BrightnessPrefs.saveBrightness(brightness)
        }, 200)
    }

    private fun bindClickListeners() {
        binding.header.btnClose.setOnClickListener(View.OnClickListener { v: View ->
            AnalyticsTracker.getInstance(getActivity()).sendEvent("Chi ti\u1EBFt truy\u1EC7n tranh", "Click button", "Close")
            requireActivity().onBackPressed()
        })
        // Opens the comments screen for itemId.
        binding.header.btnComment.setOnClickListener(View.OnClickListener { v: View ->
            val bundle = Bundle()
            bundle.putInt("bundle item id", itemId)
            NavigationHelper.addFragment(getActivity(), CommentsFragment(), bundle)
        })
        // A tap on the cover toggles between two states. With the menu visible, it hides the menu
        // and header, shows the chapter panel and reloads the chapters. Otherwise it hides the
        // chapter panel and shows the menu.
        binding.ivBackground.setOnClickListener(View.OnClickListener { v: View ->
            if (menuPanel!!.getVisibility() == View.VISIBLE) {
                hideMenu()
                hideMenuAndLoadChapters()
            } else {
                ViewAnimations.fadeOut(chapterPanel)
                showMenuPanel()
            }
        })
        // A tap outside the menu closes the brightness panel and takes the same path back to the
        // chapter panel.
        binding.menu.viewOutside.setOnClickListener({ v: View ->
            hideBrightnessPanel()
            hideMenuAndLoadChapters()
        })
        // The menu's subscribe text and the chapter panel's subscribe icon share this flow; a
        // logged-out user gets the login screen instead.
        binding.menu.tvSubscribe.setOnClickListener({ v: View ->
            if (AccountSession.getInstance().isLoggedIn()) {
                toggleWishlist()
            } else {
                AuthCallbacks.showLogin(getActivity(), null)
            }
        })
        binding.chapter.ivSubscribe.setOnClickListener({ v: View ->
            if (AccountSession.getInstance().isLoggedIn()) {
                toggleWishlist()
            } else {
                AuthCallbacks.showLogin(getActivity(), null)
            }
        })
        // Toggles the brightness panel; opening it highlights the label with the primary color and
        // the "on" icon.
        binding.menu.tvBrightness.setOnClickListener({ v: View ->
            if (brightnessPanel!!.getVisibility() == View.GONE) {
                brightnessText.setTextColor(resources.getColor(R.color.colorPrimary))
                brightnessText.setCompoundDrawablesWithIntrinsicBounds(null,
                        resources.getDrawable(R.drawable.ic_reader_bright_on),
                        null, null)
                brightnessPanel.setVisibility(View.VISIBLE)
            } else {
                hideBrightnessPanel()
            }
        })
        binding.menu.tvReadOnline.setOnClickListener(View.OnClickListener { v: View ->
            if (SystemClock.elapsedRealtime() - lastReaderClickTime < 4000) {
                return@OnClickListener
            }
            lastReaderClickTime = SystemClock.elapsedRealtime()
            hideBrightnessPanel()
            if (comic == null) {
                return@OnClickListener
            }
            // Prefers the comic's detail URL in the in-app browser, falls back to its short link
            // and does nothing when both are empty.
            if (!StringUtils.isEmpty(comic!!.getContent_detail_url())) {
                Browser.open(getActivity(), comic!!.getContent_detail_url())
            } else {
                if (!StringUtils.isEmpty(comic!!.getShort_link())) {
                    StringUtils.openLink(getActivity(), comic!!.getShort_link())
                }
            }
        })
        binding.chapter.ivDescription.setOnClickListener({ v: View ->
            ViewAnimations.fadeOut(chapterPanel)
            ViewAnimations.slideInFromBottom(optionsPanel)
        })
        binding.description.ivCloseDescription.setOnClickListener({ v: View ->
            ViewAnimations.slideOutToBottom(optionsPanel)
            ViewAnimations.fadeIn(chapterPanel)
        })
        binding.chapter.ivSort.setOnClickListener(View.OnClickListener { v: View? ->
            if (UiUtils.isSameDrawable(getContext(), sortIcon, R.drawable.ic_reader_sort)) {
                sortIcon.setImageResource(R.drawable.ic_reader_unsort)
                presenter!!.getChaptersOrdered(getActivity(), comic!!.getId(), startPage, "asc")
            } else {
                sortIcon.setImageResource(R.drawable.ic_reader_sort)
                presenter!!.getChapters(getActivity(), comic!!.getId(), startPage)
            }
        })
    }

    /**
     * Resets the brightness label to white with the plain icon and hides the panel.
     */
    private fun hideBrightnessPanel() {
        brightnessPanel!!.setVisibility(View.GONE)
        brightnessText.setTextColor(resources.getColor(R.color.color_white_selector))
        brightnessText.setCompoundDrawablesWithIntrinsicBounds(null,
                resources.getDrawable(R.drawable.ic_reader_bright),
                null, null)
        brightnessPanel.setVisibility(View.GONE)
    }

    /**
     * Reloads chapters in the order the sort icon shows: the unsort drawable means ascending was
     * last chosen, so the order survives menu toggles.
     */
    private fun hideMenuAndLoadChapters() {
        ViewAnimations.slideOutToBottom(menuPanel)
        ViewAnimations.fadeIn(chapterPanel)
        if (UiUtils.isSameDrawable(getContext(), sortIcon, R.drawable.ic_reader_unsort)) {
            presenter!!.getChaptersOrdered(getActivity(), comic!!.getId(), startPage, "asc")
        } else {
            presenter!!.getChapters(getActivity(), comic!!.getId(), startPage)
        }
    }

    private fun showMenuPanel() {
        ViewAnimations.slideInFromBottom(menuPanel)
        ViewAnimations.slideInFromTop(menuLayout)
    }

    private fun showAgeWarning(selectedChapter: ComicChapter?) {
        // Does nothing when the activity is already finishing.
        if (requireActivity().isFinishing()) return
        var warningAge = 0
        val parent: Comic? = selectedChapter!!.getParentComic()
        var age = 0
        // The age comes from the chapter's parent comic and stays 0 when there is no parent or its
        // age is not positive.
        if (parent != null && parent.getAge() > 0) {
            age = parent.getAge()
        }
        warningAge = age
        val activity: BaseActivity? = getActivity() as BaseActivity?
        if (activity != null) {
            activity.showPopup(PopupWarning.newInstance(warningAge))
        }
    }
}
