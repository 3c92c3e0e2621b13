/*
 * Drives the home screen: it binds the views, attaches a presenter and a ViewModel, and fills
 * several RecyclerView adapters as each section's data arrives through the HomeView callbacks. The
 * first load goes through presenter.loadData. Swipe refresh, a REFRESH_FRAGMENT event and
 * onRefreshResult all go through scheduleLoad, which calls loadHomeData after 200 ms to start
 * every presenter load and ViewModel fetch. The banner group and the comic-group list arrive
 * separately, and bannerGroup and awaitingBanner let the banner end up at index 2 whichever
 * arrives first. A content popup from the ViewModel is limited by a per-day display count and a
 * start/end window, and its confirm button routes by object type.
 */
package app.home2

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import api.PopupHelper
import recycler.binder.ViewBinderProvider as ViewBindable
import app.bindings.HomeFragmentBinding
import popup.terms.TermsOfYouDialog
import app.bookshelf.BookshelfFragment as ListFragment
import adapter.ComicListAdapter as ChapterAdapter
import app.model.BannerItem
import app.model.PostComment
import app.comic.helper.ComicHelper as ComicNavigator
import network.NetworkUtils
import app.ranking.RankingFragment
import api2.ApiClient
import app.util.AccountSession
import app.util.AnalyticsTracker
import app.util.NavigationHelper
import app.util.StringUtils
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
import com.jalrolix.manwa.newdetail.DetailNewsActivity
import com.jalrolix.manwa.search.SearchActivity
import com.vn.fa.base.model.VegaObject
import org.greenrobot.eventbus.EventBus
import ui.tabbed.TabFilterFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements HomeView so the presenter can push each loaded section back to this fragment, which
 * owns every adapter and the state that links the banner group to the comic list.
 */
class HomeFragment : BaseFragment(), HomeView {
    /**
     * Assigned in setupBinding; any callback that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeFragmentBinding
    /**
     * Last banner group received, already tagged BANNER; reset to null at the start of every
     * reload so a group from an earlier load is not inserted into the new list.
     */
    private var bannerGroup: ComicGroup? = null

    private var quoteAdapter: QuotePagerAdapter? = null
    private var bannerAdapter: BannerPagerAdapter? = null
    private var isLoaded = false
    private var isRefreshing = false
    /**
     * True from the start of a reload until showComicGroups runs. While it is true,
     * showBannerGroup only stores the banner for showComicGroups to insert; once it is false,
     * showBannerGroup inserts straight into the adapter.
     */
    private var awaitingBanner = false

    // ViewModel & Presenter
    private var viewModel: HomeViewModel? = null
    /**
     * Created and attached in setupBinding; every presenter!! call in this class relies on
     * setupBinding having run first.
     */
    private var presenter: HomePresenter? = null


    // Adapters
    private val comicGroupAdapter = ChapterAdapter()
    /**
     * Feeds the horizontal rvListRecent with the shelf comics.
     */
    private val shelfAdapter = ChapterAdapter()
    /**
     * Feeds the horizontal rvListCategory from the categories LiveData.
     */
    private val categoryAdapter = ChapterAdapter()
    /**
     * Feeds rcvCategory with the home groups plus the schedule placeholder; ranking uses a fresh
     * adapter on each call instead.
     */
    private val homeGroupAdapter = ChapterAdapter()

    override fun shouldShowToolbar(): Boolean = false
    override fun createBinding(): ViewBinding = HomeFragmentBinding.inflate(layoutInflater)

    /**
     * lastTabIndex lives in the companion, so one value is shared by all instances and outlives
     * recreation of the fragment.
     */
    companion object {
        private var lastTabIndex = 0
        fun getLastTabIndex() = lastTabIndex
        fun setLastTabIndex(index: Int) {
            lastTabIndex = index
        }
    }

    /**
     * Called once on setup, and again by the retry button, so every step here has to tolerate
     * running twice on the same binding.
     */
    override fun setupBinding(extras: Bundle?, binding: ViewBinding) {
        super.setupBinding(extras, binding)
        this.binding = binding as HomeFragmentBinding

        // Throws ClassCastException if the host activity is not a MainActivity.
        val homeActivity = activity as MainActivity
        homeActivity.setupHomeTab()

        // Scoped to this fragment, so the same HomeViewModel instance comes back when setupBinding
        // runs again.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        presenter = HomePresenter()
        // Attached before any load so the presenter's results reach this fragment's HomeView
        // methods.
        presenter!!.attachView(this)

        // Listeners and layout managers are set before observers are registered and before any
        // data is requested.
        setupClickListeners()
        setupRecyclerViews()
        observeViewModel()
        binding.swipeContainer.isEnabled = true
        // With nested scrolling off, these two vertical lists do not scroll on their own and move
        // with the enclosing scroll container.
        ViewCompat.setNestedScrollingEnabled(binding.rvListContent, false)
        ViewCompat.setNestedScrollingEnabled(binding.rcvCategory, false)
        // Banner height keeps a 200:360 ratio to the screen width; for a 1080 px wide screen the
        // height becomes 1080 * 200 / 360 = 600 px.
        val metrics = DisplayMetrics()
        (context as BaseActivity?)!!.windowManager.defaultDisplay
            .getMetrics(metrics)
        val width = metrics.widthPixels
        // The height is written onto the view's existing params object; it is not passed back
        // through setLayoutParams.
        var layoutParams = binding.bannerGroupLayout.layoutParams
        layoutParams =
            layoutParams as LinearLayout.LayoutParams
        layoutParams.height = (width.toFloat() * 200 / 360).toInt()

        binding.swipeContainer.setOnRefreshListener { onSwipeRefresh() }

        // Offline, the no-network layout is shown and nothing is requested. Online, the loading
        // indicator is shown and the presenter's first load starts.
        if (activity != null) {
            if (!NetworkUtils.isConnected(activity)) {
                binding.layoutNoNetwork.visibility = View.VISIBLE
            } else {
                (activity as BaseActivity?)!!.showLoading()
                presenter!!.loadData(activity)
            }
        }
        // Retry runs setupBinding again with the same extras and binding, so listeners, observers
        // and the first load are all set up again. It then hides the no-network views and posts
        // CHECK_AUTO_LOGIN.
        retryButton!!.setOnClickListener {
            if (NetworkUtils.isConnected(activity)) {
                if (!TextUtils.isEmpty(title)) {
                    (activity as BaseActivity?)!!.updateTitle(title)
                }
                setupBinding(extras, binding)
                this@HomeFragment.binding.layoutNoNetwork.visibility = View.GONE
                showNoNetwork(false)
                EventBus.getDefault()
                    .post(NotifyEvent(NotifyEvent.TypeEvent.CHECK_AUTO_LOGIN))
            } else {
                showToast(getString(R.string.label_not_connected))
            }
        }
        // The !! throws a NullPointerException if there is no session or isVip is null. VIP users
        // see the header logo, everyone else the VIP badge.
        if (AccountSession.getInstance()?.isVip!!)
            binding.btnVip.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_logo_header
                )
            ) else binding.btnVip.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_vip_new
            )
        )
    }

    /**
     * All handlers read activity at click time and cast it with !!, so a click after detach
     * throws.
     */
    private fun setupClickListeners() {

        binding.imgMenu.setOnClickListener {
            (activity as MainActivity?)!!.updateDrawerMenu()
            (activity as MainActivity?)!!.openDrawer()
        }
        // Switches to tab two, then refreshes each ListFragment that is visible at that moment;
        // fragments that only become visible later are not refreshed here.
        binding.tvRecentAll.setOnClickListener {

            (activity as MainActivity?)!!.showTabTwo()
            val fragmentManager: FragmentManager =
                requireActivity().supportFragmentManager
            val fragments: MutableList<Fragment> =
                fragmentManager.fragments
            for (fragment in fragments) {
                if (fragment != null && fragment.isVisible && fragment is ListFragment) {
                    fragment.refresh()
                }
            }
        }
        binding.icSearch.setOnClickListener {
            val intent = Intent(
                activity,
                SearchActivity::class.java
            )
            // The new screen enters from the right while this one stays in place with alway_stand.
            val options =
                ActivityOptions.makeCustomAnimation(
                    activity,
                    R.anim.enter_from_right,
                    R.anim.alway_stand
                )
            startActivity(intent, options.toBundle())
        }

        // For a VIP the click does nothing; anyone else, including a user with no session, is sent
        // to the purchase screen.
        binding.btnVip.setOnClickListener {
            if (AccountSession.getInstance() != null && AccountSession.getInstance()?.isVip!!) {
                return@setOnClickListener
            }
            startActivity(
                PurchaseVipActivity.createIntent(
                    requireActivity()
                )
            )

        }
    }

    /**
     * rvListRanking is left out because showRanking gives it a horizontal three-row grid each time
     * it runs.
     */
    private fun setupRecyclerViews() {
        binding.rvListContent.layoutManager = LinearLayoutManager(activity)
        binding.rcvCategory.layoutManager = LinearLayoutManager(activity)
        binding.rvListRecent.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvListCategory.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
    }

    /**
     * Observers are removed first because the retry path calls setupBinding again; without this,
     * each emission would be handled once for every registration.
     */
    private fun observeViewModel() {
        viewModel!!.getCategories().removeObservers(this)
        viewModel!!.getQuotes().removeObservers(this)
        viewModel!!.getContentPopup().removeObservers(this)
        // A null emission leaves the list as it was. Otherwise the adapter is refilled and its
        // click handler reads the list captured in this emission.
        viewModel!!.getCategories().observe(this) { categories ->
            if (categories != null) {
                binding.rvListCategory.visibility = View.VISIBLE
                categoryAdapter.clear()
                categoryAdapter.setItems(categories, true)
                // Sends the category's name and id to TabFilterFragment under the "bundle name
                // type" and "bundle id type" keys; a null id throws at the !!.
                categoryAdapter.setOnItemClickListener { view, position: Int ->
                    val bundleCategory = Bundle()
                    bundleCategory.putString(
                        "bundle name type",
                        categories[position].getName()
                    )
                    bundleCategory.putInt(
                        "bundle id type",
                        categories[position].id!!
                    )
                    NavigationHelper.openFragment(activity, TabFilterFragment(), bundleCategory)
                }
                binding.rvListCategory.adapter = categoryAdapter
            }
        }

        // Each emission builds a new pager adapter; the cast throws if the emitted list is not an
        // ArrayList.
        viewModel!!.getQuotes().observe(this) { quotes ->
            quoteAdapter = QuotePagerAdapter(activity, quotes as ArrayList<PostComment>)
            binding.viewPager.adapter = quoteAdapter
        }

        // Observe Content Popup LiveData; the popup is limited by the display count saved for today
        viewModel!!.getContentPopup().observe(this) { contentPopup ->
            val mTimeDisPlay = PopupHelper.getDisplayInfo(activity)
            // The stored record's name holds the last display time. If it falls on today, the
            // popup is shown only while the stored count is above 0, and count - 1 is passed on.
            // For another day, or with no record, the count restarts at viewTurn - 1. For example,
            // a stored 2 today shows the popup and passes 1, while a stored 0 shows nothing.
            if (mTimeDisPlay != null && mTimeDisPlay.name != null && mTimeDisPlay.name.isNotEmpty()) {
                // If the stored time fails to parse, the ParseException is caught and no popup is
                // shown for this emission.
                val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                try {
                    val date = sdf.parse(mTimeDisPlay.name)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val calNow = Calendar.getInstance()
                    calNow.time = Date()
                    // Same-day means equal year and day-of-year in the default time zone, so the
                    // count resets when the local date changes.
                    if (calendar[Calendar.YEAR] == calNow[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == calNow[Calendar.DAY_OF_YEAR]) {
                        if (mTimeDisPlay.count > 0) {
                            showPopupAfterDelay(contentPopup, mTimeDisPlay.count - 1)
                        }
                    } else {
                        showPopupAfterDelay(contentPopup, contentPopup.viewTurn - 1)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                showPopupAfterDelay(contentPopup, contentPopup.viewTurn - 1)
            }
        }
    }

    /**
     * Only hides the loading indicator; the endpoint argument is not used.
     */
    override fun onConnectionChanged(apiEndpoint: ApiClient.RequestType) {
        if (activity != null) {
            (activity as BaseActivity?)!!.hideLoading()
        }
    }

    /**
     * Any error replaces the screen with the no-network layout, and the retry button is the way
     * back from it.
     */
    override fun onError(error: String?) {
        if (activity != null) {
            (activity as BaseActivity?)!!.hideLoading()
            showToast(getString(R.string.label_error_network))
            binding.layoutNoNetwork.visibility = View.VISIBLE
        }
    }

    /**
     * The result is not inspected; any result schedules a full reload.
     */
    override fun onRefreshResult(result: VegaObject<*>) {
        scheduleLoad()
    }

    /**
     * A null or empty list leaves the banner area as it was. Any exception thrown while wiring the
     * pager is caught and printed.
     */
    override fun showBanner(listBanner: List<ComicGroup>?) {
        try {
            if (listBanner != null && !listBanner.isEmpty()) {
                binding.bannerGroupLayout.visibility = View.VISIBLE
                bannerAdapter =
                    BannerPagerAdapter(
                        activity,
                        listBanner
                    )
                // Margin between pages, in pixels.
                binding.homeFeaturePager.pageMargin = 10
                if (binding.homeFeaturePager != null) {
                    binding.homeFeaturePager.adapter = bannerAdapter
                    binding.homeIndicator.setViewPager(
                        binding.homeFeaturePager
                    )
                    // The indicator gets the banner count as its page count.
                    binding.homeIndicator.setRealPages(listBanner.size)
                    binding.homeFeaturePager.startAutoScroll()
                }
                // Visibility is only turned on here, never back off.
                if (listBanner.size > 1) {
                    binding.homeIndicator.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Groups with is_hot == 1 become TYPE_HOT and all others HOME_COLLECTION. A schedule
     * placeholder is then inserted at index 1, so [A, B, C] becomes [A, schedule, B, C]. The
     * loading indicator is hidden even when the list is null or empty.
     */
    override fun showHomeGroups(listGroup: List<ComicGroup>?) {
        if (!listGroup.isNullOrEmpty()) {
            homeGroupAdapter.clear()
            val size = listGroup.size
            for (i in 0 until size) {
                val group = listGroup[i]
                if (group != null && group.is_hot == 1) {
                    listGroup[i]?.typeGroup = ComicGroup.TypeGroup.TYPE_HOT
                } else {
                    listGroup[i]?.typeGroup = ComicGroup.TypeGroup.HOME_COLLECTION
                }
            }
            val scheduleGroup = ComicGroup()
            scheduleGroup.typeGroup = ComicGroup.TypeGroup.TYPE_SCHEDULE
            (listGroup as ArrayList<ComicGroup>).add(1, scheduleGroup)
            // Each element must implement ViewBindable, or the cast throws.
            val listGenericGroup: List<ViewBindable> = listGroup.map { it as ViewBindable }
            homeGroupAdapter.setItems(listGenericGroup, true)
            binding.rcvCategory.adapter = homeGroupAdapter
        }
        if (activity != null) {
            (activity as BaseActivity?)!!.hideLoading()
        }
    }

    /**
     * This handles the case where the comic list arrived first. If that list has been set
     * (awaitingBanner false) and holds at least two items, the banner's viewBinder is inserted at
     * position 2 and the whole list is redrawn.
     */
    override fun showBannerGroup(banner: ComicGroup?) {
        banner?.typeGroup = ComicGroup.TypeGroup.BANNER
        bannerGroup = banner
        if (banner != null && comicGroupAdapter.getDataCount() >= 2 && !awaitingBanner) {
            comicGroupAdapter.addItem(bannerGroup!!.viewBinder, 2)
            comicGroupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null shelf or list leaves the section as it was, and an empty list still shows it. Only
     * the LOGOUT event hides these views again.
     */
    override fun showShelf(shelf: ComicShelf?) {
        if (shelf?.listComic != null) {
            binding.rvListRecent.visibility = View.VISIBLE
            binding.rlRecent.visibility = View.VISIBLE
            shelfAdapter.clear()
            // Every shelf comic is drawn with the COMIC_HOT layout.
            for (comic in shelf.listComic) {
                comic.typeComic = Comic.TypeComic.COMIC_HOT
            }

            shelfAdapter.setItems(shelf.listComic, true)
            binding.rvListRecent.adapter = shelfAdapter
        }
    }

    /**
     * Each comic is tagged COMIC_RANKING_HOME. With a horizontal GridLayoutManager the span count
     * is the number of rows, so 9 comics form 3 columns of 3.
     */
    override fun showRanking(listRanking: List<Comic>?) {
        if (!listRanking.isNullOrEmpty()) {
            for (comic in listRanking) {
                if (comic != null) {
                    comic.typeComic = Comic.TypeComic.COMIC_RANKING_HOME
                }
            }
            binding.rvListRanking.layoutManager = GridLayoutManager(
                activity, 3, LinearLayoutManager.HORIZONTAL, false
            )
            binding.rvListRanking.label = getString(R.string.label_ranking)
            val adapter = ChapterAdapter()
            adapter.setItems(
                listRanking, true
            )
            binding.rvListRanking.adapter = adapter
            // Opens RankingFragment with only the ranking label under "bundle name type"; no id is
            // passed.
            binding.rvListRanking.setOnClickCategoryListener { view: View ->
                val bundleRanking = Bundle()
                bundleRanking.putString("bundle name type", getString(R.string.label_ranking))
                NavigationHelper.openFragment(
                    activity,
                    RankingFragment(),
                    bundleRanking
                )
            }
        }
    }

    /**
     * awaitingBanner is cleared here so a banner group that arrives later is inserted by
     * showBannerGroup instead of being held.
     */
    override fun showComicGroups(comicGroups: List<ComicGroup>?) {
        comicGroupAdapter.clear()
        awaitingBanner = false
        // The banner group is shown as the third item of the list
        if (bannerGroup != null && comicGroups != null && comicGroups.size >= 2) {
            // Only a banner with a non-empty image_url is inserted at this point, whereas
            // showBannerGroup inserts without that check. The cast mutates the caller's list.
            if (!StringUtils.isEmpty(bannerGroup!!.image_url)) {
                (comicGroups as ArrayList<ComicGroup>).add(2, bannerGroup!!)
            }
        }
        // A null or empty list leaves the adapter cleared and does not reassign it.
        if (!comicGroups.isNullOrEmpty()) {
            comicGroupAdapter.setItems(comicGroups, true)
            binding.rvListContent.adapter = comicGroupAdapter
        }
        if (activity != null) {
            (activity as BaseActivity?)!!.hideLoading()
        }
    }

    override fun showQuote(quote: QuoteObj) {

    }

    @Suppress("DEPRECATION")
    fun showPopupAfterDelay(contentPopup: BannerItem, count: Int) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDate = Calendar.getInstance().time
        try {
            val dateStart = sdf.parse(contentPopup.startAt)
            val dateTo = sdf.parse(contentPopup.endAt)
            // Both bounds are exclusive, so a current time exactly equal to startAt or endAt hides
            // the popup.
            val displayPopup =
                currentDate.after(dateStart) && dateTo.after(currentDate)

            // Returning here also skips saving the count, so the same-day budget is not used up.
            if (!displayPopup) {
                return
            }
        } catch (e: ParseException) {
            // A date that fails to parse does not block the popup; execution falls through and the
            // popup is shown.
            e.printStackTrace()
        }
        // The count is saved before showing, and is saved even if the host is not a MainActivity
        // and the safe call skips showPopup.
        PopupHelper.saveDisplayCount(count, activity)
        val program = PopupProgram.newInstance(contentPopup.content)
        program.setCallback(PopupClickListener(program, contentPopup))
        (activity as MainActivity?)?.showPopup(program)
    }

    /**
     * The greeting is refreshed on every resume; it assumes getInstance() is non-null.
     */
    override fun onResume() {
        if (AccountSession.getInstance().isLoggedIn) {
            binding.tvRecent.text =
                getString(R.string.label_hello_user) + " " + AccountSession.getInstance().displayName
        } else {
            binding.tvRecent.text = getString(R.string.label_guest)
        }
        super.onResume()
    }

    /**
     * Dispatches on typeEvent; events that are not NotifyEvent only reach the superclass.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is NotifyEvent) {
            if (event.typeEvent == NotifyEvent.TypeEvent.LOGIN_SUCCESS) {
                binding.tvRecent.text =
                    getString(R.string.label_hello_user) + " " + AccountSession.getInstance().displayName
                // The shelf depends on the account, so it is reloaded after login.
                presenter!!.loadShelf()
                if (AccountSession.getInstance()?.isVip!!) {
                    binding.btnVip.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_logo_header
                        )
                    )
                } else {
                    binding.btnVip.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_vip_new
                        )
                    )
                }
                // The terms dialog opens only when the account asks for policy confirmation and
                // the static shown flag is still false. The flag is set before the dialog is
                // built, so later logins in the same process skip it.
                val showPolicy =
                    AccountSession.getInstance()?.account?.showConfirmPolicy == 1
                if (showPolicy && !TermsOfYouDialog.hasDialogShown()) {
                    TermsOfYouDialog.setDialogShown(true)
                    // Six Terms are built from content1 to content6; the first three pass true as
                    // the third argument and the last three pass false.
                    val listTerms: MutableList<Terms> = ArrayList()
                    listTerms.add(
                        Terms(
                            AccountSession.getInstance()?.account?.rulesPolicy?.content1,
                            false,
                            true
                        )
                    )
                    listTerms.add(
                        Terms(
                            AccountSession.getInstance()?.account?.rulesPolicy?.content2,
                            false,
                            true
                        )
                    )
                    listTerms.add(
                        Terms(
                            AccountSession.getInstance()?.account?.rulesPolicy?.content3,
                            false,
                            true
                        )
                    )
                    listTerms.add(
                        Terms(
                            AccountSession.getInstance()?.account?.rulesPolicy?.content4,
                            false,
                            false
                        )
                    )
                    listTerms.add(
                        Terms(
                            AccountSession.getInstance()?.account?.rulesPolicy?.content5,
                            false,
                            false
                        )
                    )
                    listTerms.add(
                        Terms(
                            AccountSession.getInstance()?.account?.rulesPolicy?.content6,
                            false,
                            false
                        )
                    )

                    val termsOfYouDialog = TermsOfYouDialog(
                        this@HomeFragment.requireContext(),
                        listTerms
                    )
                    termsOfYouDialog.show()
                }

            } else if (event.typeEvent == NotifyEvent.TypeEvent.DETECT_HIDE_NUMBER) {
                // The !! throws if the event carries no message; an empty message leaves the text
                // unchanged.
                val hpNumber: String = event.message!!
                if (!StringUtils.isEmpty(hpNumber)) {
                    binding.tvRecent.text = hpNumber
                }
            } else if (event.typeEvent == NotifyEvent.TypeEvent.LOGOUT) {
                // Logout clears the greeting, hides the shelf section and resets the VIP icon
                // without reloading anything.
                binding.tvRecent.text = getString(R.string.label_guest)
                binding.rvListRecent.visibility = View.GONE
                binding.rlRecent.visibility = View.GONE
                binding.btnVip.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_vip_new))
            } else if (event.typeEvent == NotifyEvent.TypeEvent.REFRESH_FRAGMENT) {
                // The no-network layout is hidden before the reload so the refreshed sections
                // show.
                binding.layoutNoNetwork.visibility = View.GONE
                scheduleLoad()
            } else if (event.typeEvent == NotifyEvent.TypeEvent.UPDATE_ACCOUNT) {
                // Only the VIP icon is updated for this event.
                if (AccountSession.getInstance()?.isVip!!) {
                    binding.btnVip.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_logo_header
                        )
                    )
                } else {
                    binding.btnVip.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_vip_new
                        )
                    )
                }
            }
        }
    }

    /**
     * The spinner is stopped at once instead of after loading. The banner state is reset here and
     * again in loadHomeData, and nothing is loaded while offline.
     */
    private fun onSwipeRefresh() {
        binding.swipeContainer.isRefreshing = false
        isRefreshing = false
        awaitingBanner = true
        bannerGroup = null
        if (NetworkUtils.isConnected(context)) {
            scheduleLoad()
        }
    }

    private fun scheduleLoad() {
        // The no-argument Handler posts to the current thread's Looper. The call is not tied to
        // the lifecycle, which is why loadHomeData checks activity.
        Handler().postDelayed({ loadHomeData() }, 200)
    }

    /**
     * The banner state is reset before any request so that showComicGroups and showBannerGroup can
     * coordinate. Then seven presenter loads and three ViewModel fetches are started, and their
     * results return in any order.
     */
    private fun loadHomeData() {
        if (activity != null) {
            awaitingBanner = true
            bannerGroup = null
            presenter!!.loadBanners()
            presenter!!.loadHomeGroups()
            presenter!!.loadShelf()
            presenter!!.loadComicGroups()
            presenter!!.loadBannerGroup()
            presenter!!.loadRanking()
            presenter!!.loadQuote()
            viewModel!!.fetchCategories(1, 20)
            viewModel!!.fetchQuotes(1, 5)
            viewModel!!.fetchContentPopup()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Cleared when the view is destroyed.
        isLoaded = false
        super.onDestroyView()
    }



    /**
     * Cancel only dismisses the popup. Confirm dismisses it and then routes on objectType,
     * compared case-insensitively, and any exception thrown while routing is caught and printed.
     */
    private inner class PopupClickListener internal constructor(
        private val program: PopupProgram,
        private val contentPopup: BannerItem
    ) :
        PopupProgram.ActionCallback {
        override fun onCancel() {
            program.dismiss()
        }

        override fun onConfirm() {
            program.dismiss()
            try {
                // An empty objectType only dismisses the popup.
                if (StringUtils.isEmpty(contentPopup.objectType)) return
                if (contentPopup.objectType.equals("comic", true)) {
                    // A comic needs a logged-in user; otherwise ComicLoginCallback opens it after
                    // a successful login.
                    if ((activity as BaseActivity?)!!.isLoggedIn()) {
                        ComicNavigator.openComicDetail(
                            activity,
                            contentPopup.objectId.toString()
                        )
                    } else {
                        (activity as BaseActivity?)!!
                            .setLoginCallback(ComicLoginCallback(this@HomeFragment, contentPopup))
                        (activity as BaseActivity?)!!.showLogin()
                    }
                } else if (contentPopup.objectType.equals("chap", true)) {
                    // Chapters also need a login; when logged in, an analytics event is sent and
                    // the chapter is opened from objectId and parentId.
                    if ((activity as BaseActivity?)!!.isLoggedIn()) {
                        AnalyticsTracker.getInstance(activity)
                            .sendEvent(
                                "S\u00e1ch c\u1ee7a b\u1ea1n",
                                "Click Action",
                                "Ch\u1ecdn s\u00e1ch"
                            )
                        ComicNavigator.openChapter(
                            activity,
                            contentPopup.objectId.toString(),
                            contentPopup.parentId.toString()
                        )
                    } else {
                        (activity as BaseActivity?)!!
                            .setLoginCallback(ChapterLoginCallback(this@HomeFragment, contentPopup))
                        (activity as BaseActivity?)!!.showLogin()
                    }
                } else if (contentPopup.objectType.equals("category", true)) {
                    // Categories need no login; a missing name is sent as an empty string.
                    val bundleCategory = Bundle()
                    bundleCategory.putString(
                        "bundle name type",
                        if (!StringUtils.isEmpty(contentPopup.name)) contentPopup.name else ""
                    )
                    bundleCategory.putInt(
                        "bundle id type",
                        contentPopup.objectId
                    )
                    NavigationHelper.openFragment(activity, TabFilterFragment(), bundleCategory)
                } else if (contentPopup.objectType.equals("link", true)) {
                    // An empty link does nothing.
                    if (!StringUtils.isEmpty(contentPopup.link)) {
                        ComicNavigator.openLink(activity, contentPopup.link)
                    }
                } else if (contentPopup.objectType.equals("news", true)) {
                    // The item id is nested in a Bundle that is itself stored under the "bundle"
                    // extra.
                    val bundle = Bundle()
                    bundle.putString(
                        "bundle item id",
                        contentPopup.objectId.toString()
                    )
                    val intent =
                        Intent(context, DetailNewsActivity::class.java)
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                } else if (contentPopup.objectType.equals("register", true)) {

                    // A VIP user stays put; anyone else is sent to the purchase screen.
                    if (AccountSession.getInstance() != null && AccountSession.getInstance()?.isVip!!) return
                    startActivity(
                        PurchaseVipActivity.createIntent(
                            requireActivity()
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the fragment and reads fragment.activity only when login succeeds; cancelling login
     * does nothing.
     */
    private class ComicLoginCallback(
        private val fragment: HomeFragment,
        private val contentPopup: BannerItem
    ) : BaseActivity.ActivityCallback {
        override fun onLoginSuccess() {
            ComicNavigator.openComicDetail(
                fragment.activity,
                contentPopup.objectId.toString()
            )
        }

        override fun onLoginCancel() {}
    }

    /**
     * Opens the chapter from objectId and parentId after login, as the direct path in onConfirm
     * does; cancelling login does nothing.
     */
    private class ChapterLoginCallback(
        private val fragment: HomeFragment,
        private val contentPopup: BannerItem
    ) : BaseActivity.ActivityCallback {
        override fun onLoginSuccess() {
            ComicNavigator.openChapter(
                fragment.activity,
                contentPopup.objectId.toString(),
                contentPopup.parentId.toString()
            )
        }

        override fun onLoginCancel() {}
    }
}
