/*
 * Shows a paged, load-more list of posts that it fetches through the view model, and reacts to
 * item events. initBinding stores the binding, creates the view model, requests page 1 and then
 * registers the observers. The posts observer advances the page counter, appends each page to the
 * adapter and attaches the adapter on the first non-empty page. A like flips isLike locally and
 * sends it to the view model, and the count is adjusted when likeChanged reports back; a
 * logged-out user is asked to log in first. Refresh and reloadPosts reset the counter and clear
 * the adapter before requesting page 1.
 */
package app.imagelist

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import analytics.Analytics as AnalyticsLogger
import app.comic.helper.ComicHelper
import app.model.PostItem
import app.ui.binding.FragmentSpoilBinding
import app.util.NavigationHelper as Navigator
import app.util.AccountSession as SessionManager
import auth.AuthApi
import com.google.gson.Gson
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.search.SearchActivity
import com.jalrolix.manwa.spoil.viewmodel.SpoilViewModel
import adapter.ComicListAdapter
import recycler.binder.ViewBinderProvider
import schedule.ScheduleFragment
import widget.OnMoreListener

class SpoilFragment : BaseFragment(), OnMoreListener {

    /**
     * This is the next page to request. It starts at 1 and is incremented by the posts observer on
     * every emission.
     */
    private var page = 1
    private lateinit var viewModel: SpoilViewModel
    /**
     * Stays false until the first non-empty page arrives, and guards the one-time setup of the
     * layout manager, the load-more listener, the adapter and the scroll to top. onRefresh resets
     * it, so that setup runs again.
     */
    private var loaded = false
    private val adapter = ComicListAdapter()
    private lateinit var binding: FragmentSpoilBinding

    /**
     * Flips isLike on the adapter item at idBundle before sending it, and any value other than 0
     * becomes 0. onLogin calls this to retry the like after a successful login.
     */
    private fun likePost(notifyEvent: NotifyEvent) {
        val item = adapter.getItem(notifyEvent.idBundle) as PostItem
        if (item.isLike == 0) {
            item.isLike = 1
        } else {
            item.isLike = 0
        }
        viewModel.toggleLike(item.id, item.isLike, notifyEvent.idBundle)
    }

    private fun observeViewModel() {
        viewModel.posts.observe(this) {
            // The counter is incremented before the empty check, so an empty result also moves it:
            // if page 3 comes back empty, page becomes 4.
            page += 1
            if (it.isNotEmpty()) {
                // copy each post through a JSON round trip
                val data = mutableListOf<PostItem>()
                for (item in it) {
                    data.add(Gson().fromJson(Gson().toJson(item), PostItem::class.java))
                }
                // The cast to List<ViewBinderProvider> is unchecked at runtime, so it holds only
                // if PostItem is such a provider.
                adapter.addItems(data as List<ViewBinderProvider>, true)
                adapter.setOnItemClickListener { _, _ -> }
                if (!loaded) {
                    binding.postList.setLayoutManager(LinearLayoutManager(activity))
                    binding.postList.setOnMoreListener(this)
                    binding.postList.setAdapter(adapter)
                }
                if (!loaded) {
                    // Posted so that the scroll runs after the list has taken the first page.
                    binding.postList.post { binding.postList.recyclerView.smoothScrollToPosition(0) }
                }
                loaded = true

            } else {
                // An empty page stops the load-more indicators, although page has still advanced.
                binding.postList.setLoadingMore(false)
                binding.postList.setMoreProgressVisible(false)
            }

            // Hides the refresh layout while the adapter has no items, for example when a refresh
            // cleared it and page 1 came back empty.
            if (adapter.items.isEmpty()) {
                binding.refreshLayout.visibility = View.GONE
            } else {
                binding.refreshLayout.visibility = View.VISIBLE
            }
        }
        // An error only stops the load-more indicators. page is not advanced, so the next
        // load-more asks for the same page again.
        viewModel.errorMessage.observe(this) {
            binding.postList.setLoadingMore(false)
            binding.postList.setMoreProgressVisible(false)
        }
        // it.first is used as the adapter position. The count follows the already-flipped isLike:
        // a value of 1 adds one and logs the like, and any other value subtracts one.
        viewModel.likeChanged.observe(this) {
            val post = adapter.getItem(it.first) as PostItem
            if (post.isLike == 1) {
                post.like = post.like + 1
                AnalyticsLogger.getInstance(activity)!!.logLikeSpoil(post.id.toString(), post.nickname, "Android")
            } else {
                post.like = post.like - 1
            }
            adapter.notifyItemChanged(it.first)
        }
        // Unlike likeChanged, this leaves the like count unchanged and only logs and redraws the
        // row.
        viewModel.likeSynced.observe(this) {
            val post = adapter.getItem(it.first) as PostItem
            if (post.isLike == 1) {
                AnalyticsLogger.getInstance(activity)!!.logLikeSpoil(post.id.toString(), post.nickname, "Android")
            }
            adapter.notifyItemChanged(it.first)
        }
    }

    /**
     * Unlike onRefresh, this leaves loaded as it is, so the list setup and the scroll to top do
     * not run again.
     */
    fun reloadPosts() {
        page = 1
        adapter.clear()
        viewModel.loadPosts(page)
    }

    /**
     * Requests the current page only when the list already holds items. The counter is advanced by
     * the posts observer, not here.
     */
    override fun onLoadMore(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        if (overallItemsCount > 0) {
            viewModel.loadPosts(page)
        }
    }

    private fun setupViews() {
        viewModel = ViewModelProvider(this).get(SpoilViewModel::class.java)
        viewModel.loadPosts(page)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.searchLayout.setOnClickListener { view -> openSearch(view) }
        binding.menuImage.setOnClickListener { view -> onMainButtonClick(view) }
    }

    private fun onRefresh() {
        page = 1
        adapter.clear()
        viewModel.loadPosts(page)
        // The refresh indicator is cleared at once rather than when the data arrives.
        binding.refreshLayout.isRefreshing = false
        loaded = false
    }

    private fun openSearch(view: View) {
        val intent = Intent(activity, SearchActivity::class.java)
        val options = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.enter_from_right,
            R.anim.alway_stand
        )
        startActivity(intent, options.toBundle())
    }

    private fun onMainButtonClick(view: View) {
        (activity as MainActivity?)?.loadCategories()
        (activity as MainActivity?)?.openDrawer()
    }

    override fun provideBinding() = FragmentSpoilBinding.inflate(layoutInflater)

    /**
     * Dispatches on the event type and ignores payloads that are not a NotifyEvent. For every type
     * except VIEW_SPOIL_IMAGE, idBundle is used as the adapter position of the post.
     */
    override fun onNetworkEvent(payload: Any?) {
        super.onNetworkEvent(payload)
        (payload as? NotifyEvent)
            ?.also {
                if (it.typeEvent == NotifyEvent.TypeEvent.VIEW_SPOIL_IMAGE) {
                    // The payload must be a Bundle that holds the post under this key, and the
                    // same bundle becomes the arguments of the replacing fragment.
                    val bundle = it.payLoad as Bundle
                    val item = bundle.getSerializable("BUNDLE_POSITION_SPOIL") as PostItem?
                    AnalyticsLogger.getInstance(activity)!!.logViewSpoilImage(item!!.id.toString(), item.nickname, "Android")
                    Navigator.replaceFragment(activity, SpoilerFragment(), bundle)
                } else if (it.typeEvent == NotifyEvent.TypeEvent.LIKE_SPOIL) {
                    // A logged-in user toggles directly, in the same way as likePost. Anyone else
                    // goes through onLogin, which repeats the toggle after a successful login.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        val item = adapter.getItem(it.idBundle) as PostItem
                        if (item.isLike == 0) {
                            item.isLike = 1
                        } else {
                            item.isLike = 0
                        }
                        viewModel.toggleLike(item.id, item.isLike, it.idBundle)
                    } else {
                        onLogin(it)
                    }
                } else if (it.typeEvent == NotifyEvent.TypeEvent.SHOW_COMIC_DETAIL) {
                    val item = adapter.getItem(it.idBundle) as PostItem
                    AnalyticsLogger.getInstance(activity)!!.logOpenComic(item.id.toString(), item.nickname, item.comicTitle, "Android")
                    ComicHelper.openComicFromNotification(activity, item.comicIssueId.toString(), item.comicId.toString())
                } else if (it.typeEvent == NotifyEvent.TypeEvent.SHOW_COMIC_FROM_SCHEDULE) {
                    val item = adapter.getItem(it.idBundle) as PostItem
                    AnalyticsLogger.getInstance(activity)!!.logOpenComic(item.id.toString(), item.nickname, item.comicTitle, "Android")
                    // Same as SHOW_COMIC_DETAIL, but uses the schedule chapter and schedule comic
                    // ids.
                    ComicHelper.openComicFromNotification(activity, item.scheduleChapterId.toString(), item.scheduleComicId.toString())
                } else if (it.typeEvent == NotifyEvent.TypeEvent.SHOW_SCHEDULE) {
                    val item = adapter.getItem(it.idBundle) as PostItem
                    val bundle = Bundle()
                    // The schedule fragment receives the post's scheduleDay under DAY_SCHEDULE.
                    bundle.putString("DAY_SCHEDULE", item.scheduleDay)
                    Navigator.addFragment(activity, ScheduleFragment(), bundle)
                } else if (it.typeEvent == NotifyEvent.TypeEvent.SHOW_DETAIL_COMIC_FROM_SCHEDULE) {
                    val item = adapter.getItem(it.idBundle) as PostItem
                    startActivity(AlvoRiaActivity.newIntent(activity, item.comicId))
                }
            }
    }

    // asks the user to log in and retries the like once login succeeded
    private fun onLogin(event: NotifyEvent) {
        AuthApi.requestLogin(activity) { success, _ ->
            if (success) {
                // likePost runs 1000 ms later through a Handler bound to the looper of the thread
                // that runs this callback.
                Handler().postDelayed({
                    likePost(event)
                }, 1000)
            }
        }
    }

    override fun initBinding(bundle: Bundle?, binding: ViewBinding) {
        super.initBinding(bundle, binding)
        // binding must be assigned before setupViews and observeViewModel, because both read it.
        // setupViews also creates viewModel, which observeViewModel needs, so their order matters.
        this.binding = binding as FragmentSpoilBinding
        setupViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
    }
}
