/*
 * Builds the home screen from two data sources: a presenter that reports back through the HomeView
 * callbacks, and a view model whose live data fills the category strip, the quote pager and a
 * timed popup. initBinding wires the buttons and pull-to-refresh, sizes the slideshow and starts a
 * network check. loadHomeData then fires every loader after a short delay, and it runs again on
 * refresh, on reload requests and on REFRESH_FRAGMENT events. showBanner and showGroupList share
 * bannerGroup and isListLoaded, so a banner row ends up near the top of the content list whichever
 * of the two arrives first. Event-bus notifications keep the login label, the VIP icon and the
 * recent shelf in step with the account.
 */
package app.home

import adapter.ComicListAdapter
import ui.tabbed.TabFilterFragment as AgreementFragment
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.PopupHelper as ApiHelper
import app.comic.helper.ComicHelper
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.customview.QuotePagerAdapter
import com.jalrolix.manwa.home.viewmodel.HomeViewModel
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicGroup
import com.jalrolix.manwa.model.ComicShelf
import com.jalrolix.manwa.model.QuoteObj
import com.jalrolix.manwa.model.Terms
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.popup.PopupProgram
import com.jalrolix.manwa.search.SearchActivity
import com.vn.fa.base.model.VegaObject
import app.ui.binding.FragmentHomeBinding
import app.bookshelf.BookshelfFragment as ComicDetailFragment
import org.greenrobot.eventbus.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.model.BannerItem as Banner
import app.model.PostComment
import network.NetworkUtils
import app.ranking.RankingFragment
import api2.ApiClient.RequestType
import app.terms.TermsOfYouDialog
import app.util.AnalyticsTracker as Analytics
import app.util.AppUtils3
import app.util.NavigationHelper as Navigator
import app.util.AccountSession as SessionManager
import app.home2.BannerPagerAdapter
import androidx.viewbinding.ViewBinding as LayoutBinding

class HomeFragment : BaseFragment(), HomeView {

    private var isDataLoaded: Boolean = false
    private var presenter: HomePresenter? = null
    private lateinit var binding: FragmentHomeBinding
    /**
     * Last banner passed to showBanner, kept so showGroupList can splice it in; pull-to-refresh
     * clears it so a stale banner is not reused.
     */
    private var bannerGroup: ComicGroup? = null
    private var quoteAdapter: QuotePagerAdapter? = null
    private var bannerPagerAdapter: BannerPagerAdapter? = null
    private var isLoading = false
    /**
     * Set to true by pull-to-refresh and back to false by showGroupList. While it is true,
     * showBanner only stores the banner instead of inserting it into the old rows still in
     * groupAdapter.
     */
    private var isListLoaded = false
    private lateinit var viewModel: HomeViewModel
    
    // Adapters
    private val groupAdapter = ComicListAdapter()
    /**
     * Backs rvListCollection and is filled by showGroups.
     */
    private val scheduleAdapter = ComicListAdapter()
    /**
     * Backs the horizontal recent list and is filled by showComicShelf.
     */
    private val comicShelfAdapter = ComicListAdapter()
    /**
     * Backs the horizontal category strip and is filled by the sections live data.
     */
    private val categoryAdapter = ComicListAdapter()

    override fun provideBinding(): LayoutBinding = FragmentHomeBinding.inflate(layoutInflater)

    override fun shouldInitViews(): Boolean = false

    /**
     * Order matters here. The binding field is assigned before setupClickListeners and
     * setupRecyclerViews read it, and the view model exists before observeViewModel subscribes to
     * it.
     */
    override fun initBinding(savedInstanceState: Bundle?, binding: LayoutBinding) {
        super.initBinding(savedInstanceState, binding)
        val homeBinding = binding as FragmentHomeBinding
        this.binding = homeBinding
        (activity as MainActivity).hideToolbar()

        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        presenter = HomePresenter()
        // Attaching the view lets the presenter call the show and error methods below.
        presenter!!.attachView(this)

        // Setup UI
        setupClickListeners()
        setupRecyclerViews()
        observeViewModel()

        homeBinding.swipeContainer.isEnabled = true
        // Nested scrolling is turned off on both vertical lists, so they do not run nested
        // scrolling themselves.
        homeBinding.rvListContent.isNestedScrollingEnabled = false
        homeBinding.rvListCollection.isNestedScrollingEnabled = false

        // Set slider height
        val metrics = DisplayMetrics()
        // The context is cast to BaseActivity, so hosting this fragment in any other activity
        // throws ClassCastException.
        val displayActivity = context as BaseActivity
        displayActivity.windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val params = homeBinding.rlSlideShow.layoutParams as LinearLayout.LayoutParams
        // Keeps the slideshow at a 200:360 ratio of the screen width. For example, a 1080 px wide
        // screen gives (200 × 1080 / 360) = 600 px.
        params.height = (200f * width / 360).toInt()

        // Swipe to refresh
        homeBinding.swipeContainer.setOnRefreshListener {
            // The spinner is hidden at once. The lists are refilled only when the loaders deliver
            // their results.
            homeBinding.swipeContainer.isRefreshing = false
            isLoading = false
            // Together with clearing bannerGroup, this stops a new banner from being inserted into
            // the old list before showGroupList replaces it.
            isListLoaded = true
            bannerGroup = null
            // When offline, the refresh does nothing and the current content stays on screen.
            if (NetworkUtils.isConnected(context)) {
                loadHomeData()
            }
        }

        // Check network
        if (activity != null) {
            if (NetworkUtils.isConnected(activity)) {
                (activity as BaseActivity).showLoading()
                // The loading indicator shown here is hidden again by onDataLoaded, onError,
                // showGroups or showGroupList.
                presenter!!.checkNetwork(activity)
            } else {
                homeBinding.layoutNoNetwork.visibility = View.VISIBLE
            }
        }

        // Retry button
        getRetryView()!!.setOnClickListener {
            if (NetworkUtils.isConnected(activity)) {
                if (!TextUtils.isEmpty(title)) {
                    (activity as BaseActivity).setScreenName(title)
                }
                // Retry runs the network check again with the existing presenter.
                (activity as BaseActivity).showLoading()
                presenter!!.checkNetwork(activity)
                homeBinding.layoutNoNetwork.visibility = View.GONE
                // After the check is restarted, other listeners get a CHECK_AUTO_LOGIN
                // notification through the event bus.
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.CHECK_AUTO_LOGIN))
            } else {
                showToast(getString(R.string.label_not_connected))
            }
        }

        // Update VIP button
        if (SessionManager.getInstance()?.isVip()!!) {
            // VIP accounts see the header logo and all other accounts see the VIP offer icon. The
            // same choice is repeated for LOGIN_SUCCESS and UPDATE_ACCOUNT events.
            homeBinding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_logo_header))
        } else {
            homeBinding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_vip_new))
        }
    }

    private fun setupClickListeners() {
        binding.imgMenu.setOnClickListener {
            (activity as MainActivity).loadCategories()
            (activity as MainActivity).openDrawer()
        }

        // Switches to the second tab and calls refresh on each visible top-level fragment of type
        // ComicDetailFragment in the activity.
        binding.tvRecentAll.setOnClickListener {
            (activity as MainActivity).showTab2()
            for (tab in requireActivity().supportFragmentManager.fragments) {
                if (tab != null && tab.isVisible() && tab is ComicDetailFragment) {
                    (tab as ComicDetailFragment).refresh()
                }
            }
        }

        binding.icSearch.setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java)
            // The new screen slides in from the right while the current one stays still.
            val options = ActivityOptions.makeCustomAnimation(activity, R.anim.enter_from_right, R.anim.alway_stand)
            startActivity(intent, options.toBundle())
        }

        binding.btnVip.setOnClickListener {
            // Tapping the VIP button does nothing for VIP accounts; everyone else goes to the
            // purchase screen.
            if (SessionManager.getInstance() != null && SessionManager.getInstance()?.isVip()!!) return@setOnClickListener
            val intent = PurchaseVipActivity.newIntent(requireActivity())
            startActivity(intent)
        }
    }

    /**
     * The ranking list is absent here because showRanking gives it its own grid layout manager on
     * every call.
     */
    fun setupRecyclerViews() {
        binding.rvListContent.layoutManager = LinearLayoutManager(activity)
        binding.rvListCollection.layoutManager = LinearLayoutManager(activity)
        binding.rvListRecent.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvCategory.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onDataLoaded(requestType: RequestType) {
        if (activity == null) return
        (activity as BaseActivity).hideLoading()
    }

    /**
     * Any presenter error shows the no-network panel, whose retry button runs the network check
     * again.
     */
    override fun onError(message: String) {
        if (activity == null) return
        (activity as BaseActivity).hideLoading()
        showToast(getString(R.string.label_error_network))
        binding.layoutNoNetwork.visibility = View.VISIBLE
    }

    /**
     * A new pager adapter is built on every call. Null or empty input leaves the slideshow as it
     * is. The indicator is made visible only when there are two or more banners. Exceptions are
     * printed, so a failure part way through can leave the slideshow shown without its adapter.
     */
    override fun showBanners(banners: List<ComicGroup>?) {
        try {
            if (!banners.isNullOrEmpty()) {
                binding.rlSlideShow.visibility = View.VISIBLE
                bannerPagerAdapter = BannerPagerAdapter(activity, banners)
                binding.homeFeatureLayout.setPageMargin(10)
                if (binding.homeFeatureLayout != null) {
                    binding.homeFeatureLayout.adapter = bannerPagerAdapter
                    binding.homeIndicator.setViewPager(binding.homeFeatureLayout)
                    binding.homeIndicator.setRealPages(banners.size)
                    binding.homeFeatureLayout.startAutoScroll()
                }
                if (banners.size > 1) {
                    binding.homeIndicator.visibility = View.VISIBLE
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Tags each group and inserts a schedule placeholder at index 1, so [A, B, C] becomes [A,
     * schedule, B, C]. The caller's list is changed in place and must be an ArrayList, or the cast
     * throws.
     */
    override fun showGroups(groups: List<ComicGroup>?) {
        if (!groups.isNullOrEmpty()) {
            scheduleAdapter.clearItems()
            val size = groups.size
            for (i in 0 until size) {
                val group = groups[i]
                // Only is_hot == 1 gives the hot layout. Any other value, or a null entry, falls
                // to the collection layout.
                if (group?.is_hot == 1) {
                    group?.typeGroup = ComicGroup.TypeGroup.TYPE_HOT
                } else {
                    group?.typeGroup = ComicGroup.TypeGroup.HOME_COLLECTION
                }
            }
            val scheduleGroup = ComicGroup().apply {
                typeGroup = ComicGroup.TypeGroup.TYPE_SCHEDULE
            }
            (groups as ArrayList<ComicGroup>).add(1, scheduleGroup)

            // Use adapter to add items and set to recyclerview
            scheduleAdapter.addItems(groups, true)
            binding.rvListCollection.adapter = scheduleAdapter
        }
        // Loading is hidden even when the list is null or empty.
        if (activity != null) (activity as BaseActivity).hideLoading()
    }

    override fun showGroupList(result: List<ComicGroup>?) {
        groupAdapter.clearItems()
        // Clearing the flag lets any banner that arrives later go straight into the adapter
        // through showBanner.
        isListLoaded = false
        // A banner that arrived before this list is spliced in as the third row. A shorter list
        // gets it at its end.
        val rows = result?.toMutableList()
        // The rows are a copy, so the caller's list is untouched. A stored banner with a blank
        // image_url is never spliced in.
        if (rows != null && bannerGroup != null && !AppUtils3.isBlank(bannerGroup!!.image_url)) {
            rows.add(minOf(2, rows.size), bannerGroup!!)
        }
        if (!rows.isNullOrEmpty()) {
            groupAdapter.addItems(rows, true)
            binding.rvListContent.adapter = groupAdapter
        }
        if (activity != null) (activity as BaseActivity).hideLoading()
    }

    override fun showRanking(result: List<Comic>?) {
        // Null or empty input keeps whatever ranking is already shown.
        if (result.isNullOrEmpty()) return
        
        for (rankItem in result) {
            rankItem?.typeComic = Comic.TypeComic.COMIC_RANKING_HOME
        }
        
        // A horizontal grid with 3 rows fills one column of three before moving right, so 9 comics
        // make 3 columns.
        binding.rvListRanking.layoutManager = GridLayoutManager(activity, 3, LinearLayoutManager.HORIZONTAL, false)
        binding.rvListRanking.setLabel(getString(R.string.label_ranking))
        
        val rankingAdapter = ComicListAdapter()
        rankingAdapter.addItems(result, true)
        binding.rvListRanking.adapter = rankingAdapter
        binding.rvListRanking.setOnClickCategoryListener {
            val args = Bundle()
            // The same bundle key is used when a category is opened from the strip or from the
            // popup.
            args.putString("bundle name type", getString(R.string.label_ranking))
            Navigator.addFragment(activity, RankingFragment(), args)
        }
    }

    /**
     * A null shelf or list leaves the recent section as it is. An empty list still makes the
     * section visible, with no items.
     */
    override fun showComicShelf(result: ComicShelf?) {
        val comics = result?.listComic
        if (comics != null) {
            binding.rvListRecent.visibility = View.VISIBLE
            binding.rlRecent.visibility = View.VISIBLE
            comicShelfAdapter.clearItems()
            for (comic in comics) {
                comic.typeComic = Comic.TypeComic.COMIC_HOT
            }
            comicShelfAdapter.addItems(comics, true)
            binding.rvListRecent.adapter = comicShelfAdapter
        }
    }

    /**
     * The BANNER type is set before the group is stored, so showGroupList adds it with that type.
     * It is inserted at position 2 only when the adapter already has rows and no refresh is
     * waiting for a new list.
     */
    override fun showBanner(result: ComicGroup?) {
        result?.typeGroup = ComicGroup.TypeGroup.BANNER
        bannerGroup = result
        if (groupAdapter.count() > 0 && !isListLoaded) {
            groupAdapter.insertBinder(result!!.viewBinder, 2)
            // The whole list is redrawn because the binder is inserted directly rather than
            // through an item-range update.
            groupAdapter.notifyDataSetChanged()
        }
    }

    override fun showQuote(quoteObj: QuoteObj?) {}

    /**
     * The loaders run 200 ms later, and the callback checks again that the fragment is still
     * attached. Each result comes back through the matching show method or live data, in whatever
     * order the requests finish.
     */
    private fun loadHomeData() {
        // Handler() with no arguments uses the calling thread's looper, which is the main thread
        // in every caller here.
        Handler().postDelayed({
            if (activity == null) return@postDelayed
            presenter!!.loadSlide()
            presenter!!.loadQuotes()
            presenter!!.loadUserContent()
            presenter!!.loadViewest()
            presenter!!.loadHomeCollection()
            presenter!!.loadBanner()
            presenter!!.loadHomeManwa()
            viewModel.loadSections(1, 20)
            viewModel.loadQuotes(1, 5)
            viewModel.loadDetail()
        }, 200)
    }

    fun observeViewModel() {
        // Null section results are ignored. Click handlers index into the list captured when it
        // arrived, and each section must have a non-null id.
        viewModel.getSectionsLiveData().observe(this, Observer { result ->
            if (result != null) {
                binding.rcvCategory.visibility = View.VISIBLE
                categoryAdapter.clearItems()
                categoryAdapter.addItems(result, true)
                categoryAdapter.setOnItemClickListener { _, pos ->
                    val args = Bundle()
                    args.putString("bundle name type", result[pos].name)
                    args.putInt("bundle id type", result[pos].id!!)
                    Navigator.addFragment(activity, AgreementFragment(), args)
                }
                binding.rcvCategory.adapter = categoryAdapter
            }
        })

        viewModel.getQuotesLiveData().observe(this, Observer { result ->
            quoteAdapter = QuotePagerAdapter(activity, result as ArrayList<PostComment>)
            binding.viewPager.adapter = quoteAdapter
            binding.cirPager.setViewPager(binding.viewPager)
        })

        // Decides which turn to pass to showContentPopup, using the record read by
        // fetchNamedCount. With no record, or a record dated another day, it starts from viewTurn
        // − 1. On the same day it shows only while count > 0 and passes count − 1. For example,
        // with viewTurn 3 and the stored count equal to the turn passed to updateCount, a new day
        // passes 2, then a later same-day read passes 1, then a count of 0 shows nothing.
        viewModel.getDetailLiveData().observe(this, Observer { result ->
            val namedCount = ApiHelper.fetchNamedCount(activity)
            if (namedCount != null && namedCount.text != null && !namedCount.text.isEmpty()) {
                // This pattern uses hh while showContentPopup uses HH. Only the year and day of
                // year are compared afterwards.
                val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                try {
                    val lastDate = sdf.parse(namedCount.text)

                    val calLastDate = Calendar.getInstance()
                    calLastDate.time = lastDate
                    val calCurrentDate = Calendar.getInstance()
                    calCurrentDate.time = Date()

                    // "Same day" here means the same calendar year and day of year in the device's
                    // default time zone.
                    if (calLastDate.get(Calendar.YEAR) == calCurrentDate.get(Calendar.YEAR)
                        && calLastDate.get(Calendar.DAY_OF_YEAR) == calCurrentDate.get(Calendar.DAY_OF_YEAR)
                    ) {
                        if (namedCount.count > 0) {
                            showContentPopup(result, namedCount.count - 1)
                        }
                    } else {
                        // On a different day the turns start again from the popup's viewTurn.
                        showContentPopup(result, result.viewTurn - 1)
                    }
                } catch (e: ParseException) {
                    // If the stored text cannot be parsed, no popup is shown.
                    e.printStackTrace()
                }
            } else {
                showContentPopup(result, result.viewTurn - 1)
            }
        })
    }

    /**
     * The popup is shown only strictly between startAt and endAt. If either date fails to parse,
     * the window check is skipped and the popup is shown anyway. The turn is recorded before the
     * popup appears, and confirm routes by objectType, ignoring case.
     */
    fun showContentPopup(contentPopup: Banner, turn: Int) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDate = Calendar.getInstance().time
        try {
            val fromDate = sdf.parse(contentPopup.startAt)
            val toDate = sdf.parse(contentPopup.endAt)
            // A time exactly equal to startAt or endAt counts as outside the window.
            if (!currentDate.after(fromDate) || !toDate.after(currentDate)) {
                return
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        ApiHelper.updateCount(turn, activity)
        val popupProgram = PopupProgram.newInstance(contentPopup.imageUrl)
        popupProgram.setCallback(object : PopupProgram.ActionCallback {
            override fun onCancel() {
                popupProgram.dismiss()
            }

            override fun onConfirm() {
                popupProgram.dismiss()
                try {
                    if (!AppUtils3.isBlank(contentPopup.objectType)) {
                        // A logged-in user opens the comic at once. Otherwise the same action is
                        // stored as a login callback and the login screen is shown, so the comic
                        // opens only after login is confirmed.
                        if (contentPopup.objectType.equals("comic", true)) {
                            if ((activity as BaseActivity).isLoggedIn()) {
                                ComicHelper.loadComicDetailByIdIfConnected(activity, contentPopup.objectId.toString())
                            } else {
                                (activity as BaseActivity).setLoginCallback(object : BaseActivity.LoginCallback {
                                    override fun onConfirm() {
                                        ComicHelper.loadComicDetailByIdIfConnected(activity, contentPopup.objectId.toString())
                                    }

                                    override fun onCancel() {
                                    }
                                })
                                (activity as BaseActivity).showLogin()
                            }
                        } else if (contentPopup.objectType.equals("chap", true)) {
                            // The analytics event is logged only when the user is already logged
                            // in; the path through login skips it.
                            if ((activity as BaseActivity).isLoggedIn()) {
                                Analytics.getInstance(activity).logEvent("Sách của bạn", "Click Action", "Chọn sách")
                                ComicHelper.openComicFromNotification(activity, contentPopup.objectId.toString(), contentPopup.parentId.toString())
                            } else {
                                (activity as BaseActivity).setLoginCallback(object : BaseActivity.LoginCallback {
                                    override fun onConfirm() {
                                        ComicHelper.openComicFromNotification(activity, contentPopup.objectId.toString(), contentPopup.parentId.toString())
                                    }

                                    override fun onCancel() {
                                    }
                                })
                                (activity as BaseActivity).showLogin()
                            }
                        } else if (contentPopup.objectType.equals("category", true)) {
                            val args = Bundle()
                            // A blank popup name is passed as an empty string so the category
                            // screen still gets a name key.
                            args.putString("bundle name type", if (!AppUtils3.isBlank(contentPopup.name)) contentPopup.name else "")
                            args.putInt("bundle id type", contentPopup.objectId)
                            Navigator.addFragment(activity, AgreementFragment(), args)
                        } else if (contentPopup.objectType.equals("link", true)) {
                            // A blank link is ignored. An objectType other than these four values
                            // does nothing apart from closing the popup.
                            if (!AppUtils3.isBlank(contentPopup.link)) {
                                ComicHelper.openExternalUrl(activity, contentPopup.link)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        (activity as MainActivity?)?.showPopup(popupProgram)
    }

    /**
     * The greeting is set before super.onResume, reading the session's login state and user name.
     */
    override fun onResume() {
        val isLoggedIn = SessionManager.getInstance().isLoggedIn()
        if (isLoggedIn) {
            binding.tvMenuLogin.text = getString(R.string.label_hello_user) + " " + SessionManager.getInstance().userName()
        } else {
            binding.tvMenuLogin.text = getString(R.string.label_guest)
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onReloadRequested(vegaResponse: VegaObject<*>) {
        loadHomeData()
    }

    override fun onDestroyView() {
        isDataLoaded = false
        super.onDestroyView()
    }

    /**
     * The base class handles the event first. Then this fragment reacts only to NotifyEvent types;
     * other event objects are ignored.
     */
    override fun onNetworkEvent(event: Any?) {
        super.onNetworkEvent(event)
        if (event is NotifyEvent) {
            val typeEvent = event.typeEvent
            if (typeEvent == NotifyEvent.TypeEvent.LOGIN_SUCCESS) {
                binding.tvMenuLogin.text = getString(R.string.label_hello_user) + " " + SessionManager.getInstance().userName()
                // After login, user content is requested again so the recent shelf reflects the
                // new account.
                presenter!!.loadUserContent()

                if (SessionManager.getInstance()?.isVip()!!) {
                    binding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_logo_header))
                } else {
                    binding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_vip_new))
                }

                // The accepted flag is set before the dialog is shown, so a later LOGIN_SUCCESS
                // that finds isAccepted true skips it. The dialog gets six terms built from
                // content1 to content6, the first three with a third argument of true and the last
                // three with false.
                if (SessionManager.getInstance()?.account?.showConfirmPolicy == 1 && !TermsOfYouDialog.isAccepted()) {
                    TermsOfYouDialog.setAccepted(true)
                    val termsList = ArrayList<Terms>()
                    termsList.add(Terms(SessionManager.getInstance()?.account?.rulesPolicy?.content1, false, true))
                    termsList.add(Terms(SessionManager.getInstance()?.account?.rulesPolicy?.content2, false, true))
                    termsList.add(Terms(SessionManager.getInstance()?.account?.rulesPolicy?.content3, false, true))
                    termsList.add(Terms(SessionManager.getInstance()?.account?.rulesPolicy?.content4, false, false))
                    termsList.add(Terms(SessionManager.getInstance()?.account?.rulesPolicy?.content5, false, false))
                    termsList.add(Terms(SessionManager.getInstance()?.account?.rulesPolicy?.content6, false, false))
                    TermsOfYouDialog(requireContext(), termsList).show()
                }
            } else if (typeEvent == NotifyEvent.TypeEvent.DETECT_HIDE_NUMBER) {
                // The event must carry a message, or the !! throws. A blank value keeps the
                // current label.
                val phone = event.message!!
                if (!AppUtils3.isBlank(phone)) {
                    binding.tvMenuLogin.text = phone
                }
            } else if (typeEvent == NotifyEvent.TypeEvent.LOGOUT) {
                // Logging out resets the label and VIP icon, and hides the recent shelf until
                // showComicShelf fills it again.
                binding.tvMenuLogin.text = getString(R.string.label_guest)
                binding.rvListRecent.visibility = View.GONE
                binding.rlRecent.visibility = View.GONE
                binding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_vip_new))
            } else if (typeEvent == NotifyEvent.TypeEvent.REFRESH_FRAGMENT) {
                // Hides the no-network panel and reloads every section.
                binding.layoutNoNetwork.visibility = View.GONE
                loadHomeData()
            } else if (typeEvent == NotifyEvent.TypeEvent.UPDATE_ACCOUNT) {
                if (SessionManager.getInstance()?.isVip()!!) {
                    binding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_logo_header))
                } else {
                    binding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_vip_new))
                }
            }
        }
    }
}
