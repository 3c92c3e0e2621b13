/*
 * Shows a paged feed of posts in a list that asks for more pages on scroll, and reacts to events
 * for those posts: likes, image viewing, comic and schedule navigation. setupViews creates the
 * view model and requests page 1, then observeViewModel subscribes to posts, errors and like
 * results. onPostsLoaded copies each batch into the adapter and wires the list on the first batch
 * after creation or a refresh. Like toggles flip a post's isLike locally before asking the view
 * model, and the like results update counts and redraw that row.
 */
package app.spoil

import analytics.Analytics
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import auth.AuthApi as AuthCallbacks
import app.comic.helper.ComicHelper as ComicNavigator
import adapter.ComicListAdapter as ChapterAdapter
import recycler.binder.ViewBinderProvider
import schedule.ScheduleFragment
import app.util.AccountSession
import app.util.NavigationHelper
import widget.OnMoreListener as OnLoadMoreListener
import com.google.gson.Gson
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import app.ui.binding.FragmentSpoilBinding
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity
import com.jalrolix.manwa.main.MainActivity
import app.model.IntPair
import app.model.PostItem as PostSpoil
import app.imagelist.SpoilerFragment as ComicDetailPresenter
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.search.SearchActivity
import com.jalrolix.manwa.spoil.viewmodel.SpoilViewModel

class SpoilFragment : BaseFragment(), OnLoadMoreListener {

    private lateinit var binding: FragmentSpoilBinding
    /**
     * One adapter instance is kept for the fragment's life; refresh and reloadPosts empty it with
     * clear().
     */
    private val adapter = ChapterAdapter()
    private var spoilViewModel: SpoilViewModel? = null
    /**
     * The next page to request. It starts at 1, goes up on every delivered batch, and is set back
     * to 1 by onRefresh and reloadPosts.
     */
    private var page = 1
    /**
     * Records whether the list has been wired to the adapter since creation or the last onRefresh.
     */
    private var postsLoaded = false

    /**
     * setupViews must run before observeViewModel, because it assigns spoilViewModel and the
     * observers dereference it with !!.
     */
    override fun setupBinding(bundle: Bundle?, viewBinding: ViewBinding) {
        super.setupBinding(bundle, viewBinding)
        binding = viewBinding as FragmentSpoilBinding
        setupViews()
        observeViewModel()
    }

    override fun createBinding(): ViewBinding {
        return FragmentSpoilBinding.inflate(layoutInflater)
    }

    /**
     * Runs after the login prompt; a failed login does nothing, and code is not used. On success
     * the toggle runs 1000 ms later.
     */
    private fun confirmLike(event: NotifyEvent, success: Boolean, code: Int) {
        if (!success) return
        Handler().postDelayed({ toggleLike(event) }, 1000)
    }

    /**
     * idBundle is the adapter position. isLike flips 0 to 1, and any other value becomes 0; for
     * example, isLike 1 becomes 0 and likePost(id, 0, position) is sent.
     */
    private fun toggleLike(event: NotifyEvent) {
        val post = adapter.getItem(event.idBundle) as PostSpoil
        if (post.isLike == 0) post.isLike = 1 else post.isLike = 0
        spoilViewModel!!.likePost(post.id, post.isLike, event.idBundle)
    }

    private fun observeViewModel() {
        // The observers are tied to this fragment's lifecycle.
        spoilViewModel!!.getPosts().observe(this) { list: List<PostSpoil> -> onPostsLoaded(list) }
        spoilViewModel!!.getLoadError().observe(this) { message: String -> onLoadError(message) }
        // Both like results carry the adapter position in first: getLikeChanged goes to
        // onLikeAdded, getLikeSynced to onLikeRemoved.
        spoilViewModel!!.getLikeChanged().observe(this) { p: IntPair -> onLikeAdded(p) }
        spoilViewModel!!.getLikeSynced().observe(this) { p: IntPair -> onLikeRemoved(p) }
    }

    private fun onPostsLoaded(posts: List<PostSpoil>) {
        // The page advances before the emptiness check, so an empty batch still moves the counter.
        page++
        if (posts.isNotEmpty()) {
            // each post is copied through Gson before it goes to the adapter
            val list = ArrayList<PostSpoil>()
            for (post in posts) {
                // A Gson round trip builds new post objects, so the like edits made here change
                // the adapter's copies, not the objects in the delivered list.
                val gson = Gson()
                val json = gson.toJson(post)
                val copy = gson.fromJson(json, PostSpoil::class.java)
                list.add(copy)
            }
            adapter.addItems(list as List<ViewBinderProvider>, true)
            // The click listener is set again on each non-empty batch, and onPostItemClick does
            // nothing.
            adapter.setOnItemClickListener { view: View, position: Int -> onPostItemClick(view, position) }
            // Layout manager, load-more listener and adapter are set only for the first batch
            // after creation or a refresh.
            if (!postsLoaded) {
                binding.postList.setLayoutManager(LinearLayoutManager(activity))
                binding.postList.setOnMoreListener(this)
                binding.postList.setAdapter(adapter)
            }
            if (!postsLoaded) {
                // post defers the scroll until the list has handled its pending layout.
                binding.postList.post { scrollToTop() }
            }
            postsLoaded = true
        } else {
            // An empty batch ends paging: the spinner stops and load-more stays off until
            // onRefresh turns it back on.
            binding.postList.showMoreProgress(false)
            binding.postList.setLoadMoreEnabled(false)
        }
        // The swipe container is hidden whenever the adapter holds no items, for example when the
        // first page comes back empty.
        if (adapter.getItems().size == 0) {
            binding.swipeRefresh.visibility = View.GONE
        } else {
            binding.swipeRefresh.visibility = View.VISIBLE
        }
    }

    private fun onPostItemClick(view: View, position: Int) {}

    private fun scrollToTop() {
        binding.postList.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * The message is ignored; an error stops paging the same way an empty batch does.
     */
    private fun onLoadError(message: String) {
        binding.postList.showMoreProgress(false)
        binding.postList.setLoadMoreEnabled(false)
    }

    /**
     * isLike was already flipped before the request, so it tells which way to adjust the count.
     * Example: like 5 with isLike 1 becomes 6 and a like is logged; with isLike 0 it becomes 4.
     */
    private fun onLikeAdded(p: IntPair) {
        val post = adapter.getItem(p.first) as PostSpoil
        if (post.isLike == 1) {
            post.like++
            Analytics.getInstance(activity)!!.logLikePost(post.id.toString(), post.nickname, "Android")
        } else {
            post.like--
        }
        adapter.notifyItemChanged(p.first)
    }

    /**
     * The count is left unchanged; a like is logged only when isLike is 1, then the row is
     * redrawn.
     */
    private fun onLikeRemoved(p: IntPair) {
        val post = adapter.getItem(p.first) as PostSpoil
        if (post.isLike == 1) {
            Analytics.getInstance(activity)!!.logLikePost(post.id.toString(), post.nickname, "Android")
        }
        adapter.notifyItemChanged(p.first)
    }

    private fun setupViews() {
        // The view model is scoped to this fragment.
        spoilViewModel = ViewModelProvider(this).get(SpoilViewModel::class.java)
        spoilViewModel!!.loadPosts(page)
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        binding.searchButton.setOnClickListener { view: View -> openSearch(view) }
        binding.menuButton.setOnClickListener { view: View -> openMainMenu(view) }
    }

    /**
     * The refresh spinner is cleared at once, without waiting for the result. postsLoaded is reset
     * so the next batch rewires the list and scrolls to the top.
     */
    private fun onRefresh() {
        page = 1
        adapter.clear()
        spoilViewModel!!.loadPosts(page)
        binding.postList.setLoadMoreEnabled(true)
        binding.swipeRefresh.isRefreshing = false
        postsLoaded = false
    }

    private fun openSearch(view: View) {
        val intent = Intent(activity, SearchActivity::class.java)
        val option = ActivityOptions.makeCustomAnimation(activity, R.anim.enter_from_right, R.anim.alway_stand)
        startActivity(intent, option.toBundle())
    }

    /**
     * If the activity is null, both calls are skipped.
     */
    private fun openMainMenu(view: View) {
        (activity as MainActivity?)?.setupCategoryList()
        (activity as MainActivity?)?.openDrawer()
    }

    /**
     * No request is made while the list is empty; page already holds the next page number.
     */
    override fun onLoadMore(itemCount: Int, numberBefore: Int, numbersAfter: Int) {
        if (itemCount > 0) {
            spoilViewModel!!.loadPosts(page)
        }
    }

    override fun onNotifyEvent(value: Any?) {
        super.onNotifyEvent(value)
        // The base class handles every value first; anything other than a NotifyEvent stops here.
        if (value !is NotifyEvent) return
        when (value.typeEvent) {
            NotifyEvent.TypeEvent.VIEW_SPOIL_IMAGE -> {
                val bundle = value.payLoad as Bundle
                // The post is read from the event bundle, and that same bundle is passed on to the
                // new fragment.
                val post = bundle.getSerializable("BUNDLE_POSITION_SPOIL") as PostSpoil?
                val analytics = Analytics.getInstance(activity)!!
                analytics.logViewImage(post!!.id.toString(), post.nickname, "Android")
                NavigationHelper.replaceFragment(activity, ComicDetailPresenter(), bundle)
            }
            NotifyEvent.TypeEvent.LIKE_SPOIL -> {
                // A logged-in user toggles at once; otherwise the login prompt runs first, and
                // confirmLike toggles after a successful login.
                if (AccountSession.getInstance().isLoggedIn) {
                    val post = adapter.getItem(value.idBundle) as PostSpoil
                    if (post.isLike == 0) post.isLike = 1 else post.isLike = 0
                    spoilViewModel!!.likePost(post.id, post.isLike, value.idBundle)
                } else {
                    AuthCallbacks.requireLogin(activity, AuthCallbacks.AuthResultCallback { success: Boolean, code: Int -> confirmLike(value, success, code) })
                }
            }
            // This case and the next differ only in the ids passed: comicIssueId and comicId here,
            // scheduleChapterId and scheduleComicId below.
            NotifyEvent.TypeEvent.SHOW_COMIC_DETAIL -> {
                val post = adapter.getItem(value.idBundle) as PostSpoil
                val analytics = Analytics.getInstance(activity)!!
                analytics.logReadBookDiscover(post.id.toString(), post.nickname, post.comicTitle, "Android")
                ComicNavigator.openChapter(activity, post.comicIssueId.toString(), post.comicId.toString())
            }
            NotifyEvent.TypeEvent.SHOW_COMIC_FROM_SCHEDULE -> {
                val post = adapter.getItem(value.idBundle) as PostSpoil
                val analytics = Analytics.getInstance(activity)!!
                analytics.logReadBookDiscover(post.id.toString(), post.nickname, post.comicTitle, "Android")
                ComicNavigator.openChapter(activity, post.scheduleChapterId.toString(), post.scheduleComicId.toString())
            }
            NotifyEvent.TypeEvent.SHOW_SCHEDULE -> {
                val post = adapter.getItem(value.idBundle) as PostSpoil
                val bundle = Bundle()
                // The post's scheduleDay is passed under "DAY_SCHEDULE", and the schedule screen
                // is added rather than replacing this one.
                bundle.putString("DAY_SCHEDULE", post.scheduleDay)
                NavigationHelper.addFragment(activity, ScheduleFragment(), bundle)
            }
            NotifyEvent.TypeEvent.SHOW_DETAIL_COMIC_FROM_SCHEDULE -> {
                val post = adapter.getItem(value.idBundle) as PostSpoil
                startActivity(AlvoRiaActivity.newIntent(activity, post.comicId))
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Unlike onRefresh, this leaves load-more and postsLoaded as they are. If paging had ended it
     * stays off, and the next batch neither rewires the list nor scrolls to the top.
     */
    fun reloadPosts() {
        page = 1
        adapter.clear()
        spoilViewModel!!.loadPosts(page)
    }
}
