/*
 * Shows one tab of the user's comic shelf as a paged grid, loads rows through ShelfPresenter and
 * keeps them in step with NotifyEvents received from EventBus. initBinding reads the tab type,
 * builds the adapter and presenter, and starts the first load 300 ms later when online; when
 * offline it sets pendingRefresh, so a later REFRESH_FRAGMENT event runs initBinding again.
 * Presenter callbacks pass rows to showComicList and advance page, and onLoadMore asks for the
 * current page. Selection lives in each Comic's isSelected flag inside the adapter's binders.
 * openDeletePopup must run before a DELETE_BOOK event for this tab, because deleteComics sends the
 * ids it collected; removeSelectedItems then drops those rows once deletion succeeds.
 */
package app.shelf

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.ComicListAdapter
import app.comic.helper.ComicHelper
import app.comic.helper.LastUpdateStore
import network.NetworkUtils
import app.ui.binding.FragmentComicShelfBinding
import app.util.AppUtils3
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicShelf
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.`object`.UpdateMyComicEvent
import com.jalrolix.manwa.popup.PopupDelComic
import org.greenrobot.eventbus.EventBus
import api2.ApiClient
import widget.OnMoreListener

class MyComicFragment : BaseFragment(), ShelfView, OnMoreListener {
    private lateinit var binding: FragmentComicShelfBinding
    private var adapter: ComicListAdapter? = null
    private var presenter: ShelfPresenter? = null
    /**
     * Read from the "bundle tab data" argument; events that carry an idBundle or a comic type are
     * handled only when that value equals it.
     */
    private var tabType = 0

    /**
     * Next page to request, starting at 1; showFirstPage increments it for each non-empty page,
     * and refreshes reset it to 1.
     */
    private var page = 1
    /**
     * Comma-joined ids of the selected comics built by openDeletePopup; for example, selected ids
     * 5 and 9 give "5,9". It stays null until openDeletePopup first runs.
     */
    private var selectedIds: String? = null
    /**
     * The last_time of a tab 1 response; showComicList stores it through LastUpdateStore only when
     * the shelf has rows.
     */
    private var lastTime: String? = null
    /**
     * True when initBinding ran offline; the next REFRESH_FRAGMENT clears it and rebuilds the
     * fragment once.
     */
    private var pendingRefresh = false

    // ===================== Public API =====================

    fun openDeletePopup() {
        // Reset on every call so the string reflects only the current selection, not a previous
        // popup.
        selectedIds = ""
        val items = adapter!!.binders as List<*>
        if (items.isNotEmpty()) {
            for (i in items.indices) {
                val holder = items[i] as BaseViewHolder
                if (holder.data is Comic) {
                    val comic = holder.data as Comic
                    if (comic.isSelected) {
                        // The first match gives "5", and a later match gives "5,9"; binders whose
                        // data is not a Comic are skipped.
                        selectedIds = if (selectedIds!!.isEmpty()) {
                            comic.id.toString()
                        } else {
                            "$selectedIds,${comic.id}"
                        }
                    }
                }
            }
        }

        // An empty string means no comic is selected, so only a toast is shown. Otherwise the
        // popup receives the tab type under the same key that initBinding reads.
        if (selectedIds!!.isEmpty()) {
            showToast(getString(R.string.msg_comic_need_select))
        } else {
            val popup = PopupDelComic().apply {
                arguments = Bundle().apply {
                    putInt("bundle tab data", tabType)
                }
            }
            (activity as BaseActivity?)?.showPopup(popup)
        }
    }

    /** The name the bookshelf tab uses for openDeletePopup. */
    fun deleteSelected() = openDeletePopup()

    // ===================== 删除 / 处理已选项 =====================

    private fun deleteComics() {
        // Sends whatever openDeletePopup last collected; the rows themselves are removed only when
        // DELETE_BOOK_MANAGER_SUCCESS arrives for this tab.
        ShelfPresenter.deleteContent(context, selectedIds, tabType)
    }

    private fun removeSelectedItems() {
        EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.UPDATE_BUTTON_MY_COMIc))

        val items = adapter!!.binders as List<*>
        if (items.isNotEmpty()) {
            // Walks backward so that removing index i does not shift the indices still to be
            // visited; a forward walk would skip the row after each removal.
            var i = items.size - 1
            while (i >= 0) {
                val holder = items[i] as BaseViewHolder
                if (holder.data is Comic) {
                    val comic = holder.data as Comic
                    if (comic.isSelected) {
                        // The comic's local file is deleted along with its row.
                        ComicHelper.deleteFile(comic.book_path)
                        adapter!!.removeBinder(i)
                        adapter!!.notifyItemRemoved(i)
                    }
                }
                i--
            }

            // When the last row is gone, the empty view with the no-comic title is shown and
            // DELETE_ALL is posted.
            if (adapter!!.count() == 0) {
                binding.itemList.run {
                    isContentVisible = false
                    isErrorVisible = false
                    isLoadingVisible = true
                }
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.DELETE_ALL))
                val tvEmpty = binding.itemList.emptyView.findViewById<TextView>(R.id.tv_empty_title)
                tvEmpty.text = resources.getString(R.string.label_no_comic)
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    // ===================== 更新书架 =====================

    private fun updateComic(updatedComic: Comic) {
        // Finds the row with the same id, replaces it with the updated comic marked as a shelf
        // item at position 0, and scrolls to the top.
        for (i in 0 until adapter!!.count()) {
            val comic = adapter!!.getItemData(i) as Comic?
            if (comic!!.id == updatedComic.id) {
                adapter!!.removeBinder(i)
                updatedComic.typeComic = Comic.TypeComic.COMIC_SHELF
                adapter!!.insertItem(updatedComic, 0, true)
                adapter!!.notifyDataSetChanged()
                binding.itemList.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    // ===================== 列表展示 =====================

    private fun showComicList(list: List<Comic>?) {
        // Both branches append the page. The count < 31 check attaches the adapter only after the
        // first page, for example at 30 rows but not at 60. A full page of 30 or more keeps
        // load-more active and does not save lastTime.
        if (list != null && list.size >= 30) {
            if (!list.isNullOrEmpty()) {
                adapter!!.addItems(list, true)
                if (adapter!!.count() < 31) {
                    binding.itemList.adapter = adapter
                }
            }
        } else {
            if (!list.isNullOrEmpty()) {
                adapter!!.addItems(list, true)
                if (adapter!!.count() < 31) {
                    binding.itemList.adapter = adapter
                }
                // A page shorter than 30 items is the last one
                if (list.size < 30) {
                    binding.itemList.hideLoadMore()
                }
            } else {
                // A null or empty list shows the empty view with the no-comic title instead of
                // rows.
                binding.itemList.run {
                    isContentVisible = false
                    isErrorVisible = false
                    isLoadingVisible = true
                }
                val tvEmpty = binding.itemList.emptyView.findViewById<TextView>(R.id.tv_empty_title)
                tvEmpty.text = resources.getString(R.string.label_no_comic)
            }

            // Reached only after a page shorter than 30 rows, or none, so lastTime is saved once
            // paging has ended with rows present.
            if (adapter!!.count() > 0 && !AppUtils3.isBlank(lastTime)) {
                LastUpdateStore.saveLastUpdateTime(lastTime)
            }
        }
    }

    // ===================== 选中状态管理 =====================

    fun selectAll() {
        // Marks every Comic binder as selected and redraws; unselectAll below clears the same
        // flags.
        val items = adapter!!.binders as List<*>
        for (i in items.indices) {
            val holder = items[i] as BaseViewHolder
            if (holder.data is Comic) {
                (holder.data as Comic).isSelected = true
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    fun unselectAll() {
        val items = adapter!!.binders as List<*>
        for (i in items.indices) {
            val holder = items[i] as BaseViewHolder
            if (holder.data is Comic) {
                (holder.data as Comic).isSelected = false
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Counts selected comics against every binder and posts one of three events; for example, 10
     * rows with 4 selected post SELECTED_DELETE_NOT_ALL, and 10 of 10 post SELECTED_DELETE_ALL.
     */
    private fun updateDeleteButtonState() {
        val items = adapter!!.binders as List<*>
        val total = if (items.isNotEmpty()) items.size else 0
        var selectedCount = 0

        if (items.isNotEmpty()) {
            for (i in items.indices) {
                val holder = items[i] as BaseViewHolder
                if (holder.data is Comic) {
                    if ((holder.data as Comic).isSelected) {
                        selectedCount++
                    }
                }
            }
        }

        when {
            selectedCount >= total -> {
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.SELECTED_DELETE_ALL))
            }
            selectedCount > 0 -> {
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.SELECTED_DELETE_NOT_ALL))
            }
            else -> {
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.UNSELECTED_ALL))
            }
        }
    }

    // ===================== UI 层辅助 =====================

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        // The grid's column count comes from the size_item_grid integer resource.
        return GridLayoutManager(activity, resources.getInteger(R.integer.size_item_grid))
    }

    private fun scheduleLoad() {
        val fragment: BaseFragment = this
        // Waits 300 ms, then checks the network again. If it has dropped in the meantime,
        // showComicList(null) shows the empty view instead of requesting page 1.
        Handler().postDelayed({
            if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
                presenter!!.loadNextPage(tabType, page, "")
            } else {
                showComicList(null)
            }
        }, 300)
    }

    /**
     * Stops the pull-to-refresh spinner at once. When online, it resets page to 1, clears the
     * rows, reloads page 1 and posts REFRESH_MY_COMIC; when offline, the existing rows stay.
     */
    private fun refreshData(view: ViewBinding, fragment: MyComicFragment) {
        var binding = view as FragmentComicShelfBinding
        binding.refreshLayout.isRefreshing = false
        val fragmentActivity: FragmentActivity? = fragment.activity
        if (NetworkUtils.isNetworkAvailable(fragmentActivity)) {
            fragment.page = 1
            fragment.adapter!!.clearItems()
            binding.itemList.isLoadingVisible = false
            fragment.presenter!!.loadNextPage(fragment.tabType, fragment.page, "")
            EventBus.getDefault().post(
                NotifyEvent(NotifyEvent.TypeEvent.REFRESH_MY_COMIC)
            )
        }
    }

    // ===================== Lifecycle / Initialization =====================

    override fun provideBinding(): ViewBinding {
        return FragmentComicShelfBinding.inflate(layoutInflater)
    }

    override fun shouldInitViews() = true

    /**
     * The message text is ignored; only the loading indicator is hidden.
     */
    override fun showMessage(message: String) {
        hideLoading()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, onBecomeVisible runs.
        if (!hidden) onBecomeVisible()
    }

    override fun initBinding(arguments: Bundle?, viewBinding: ViewBinding) {
        super.initBinding(arguments, viewBinding)
        binding = viewBinding as FragmentComicShelfBinding

        // The tab type must be set before the first load, because every presenter request and
        // every event filter uses it.
        this.arguments?.let { tabType = it.getInt("bundle tab data") }
        adapter = ComicListAdapter()

        presenter = ShelfPresenter()
        presenter!!.attach(this)

        binding.itemList.setLayoutManager(createLayoutManager())
        binding.itemList.setOnMoreListener(this)

        MainActivity.isStartupDone = false

        // Online starts the delayed load; offline defers loading until a REFRESH_FRAGMENT event.
        if (NetworkUtils.isNetworkAvailable(context)) {
            scheduleLoad()
            pendingRefresh = false
        } else {
            pendingRefresh = true
        }

        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.setOnRefreshListener {
            // The listener passes the binding given to this initBinding call.
            refreshData(viewBinding, this)
        }
    }

    // ===================== Event Handling =====================

    override fun onNetworkEvent(event: Any?) {
        super.onNetworkEvent(event)

        if (event is NotifyEvent) {
            when (event.typeEvent) {
                NotifyEvent.TypeEvent.DELETE_BOOK -> {
                    // Delete events are shared by all tabs, so only the tab whose id matches acts
                    // on them.
                    if (event.idBundle == tabType) {
                        deleteComics()
                    }
                }
                NotifyEvent.TypeEvent.DELETE_BOOK_MANAGER_SUCCESS -> {
                    if (event.idBundle == tabType) {
                        removeSelectedItems()
                    }
                }
                NotifyEvent.TypeEvent.UNSELECTED_COMIC -> {
                    val comic = event.payLoad as Comic
                    if (comic.type == tabType) {
                        updateDeleteButtonState()
                    }
                }
                NotifyEvent.TypeEvent.NOTIFI_STATE_DELETE_BOOK -> {
                    adapter!!.notifyDataSetChanged()
                }
                NotifyEvent.TypeEvent.CLOSE_EDIT_BOOKSHELF -> {
                    unselectAll()
                }
                NotifyEvent.TypeEvent.UPDATE_BOOKSHELF -> {
                    val comic = event.payLoad as Comic
                    if (comic.type == tabType) {
                        updateComic(comic)
                    }
                }
                NotifyEvent.TypeEvent.REFRESH_FRAGMENT -> {
                    if (pendingRefresh) {
                        pendingRefresh = false
                        setContentVisible(false)
                        // Runs initialization again, which creates a new adapter and a new
                        // presenter and retries the load.
                        initBinding(arguments, binding)
                    }
                }
                else -> {}
            }
        }

        // An UpdateMyComicEvent is acted on only when the network is available.
        if (event is UpdateMyComicEvent &&
            NetworkUtils.isNetworkAvailable(activity)
        ) {
            val currentAdapter = adapter
            if (currentAdapter != null) {
                // With an empty shelf, page 1 is loaded in full. Otherwise page 1 is requested
                // through loadPreviousPage, and the existing rows are not cleared first.
                if (currentAdapter.count() == 0) {
                    page = 1
                    currentAdapter.clearItems()
                    binding.itemList.setLoadingVisible(false)
                    presenter!!.loadNextPage(tabType, page, "")
                    return
                }
            }
            presenter!!.loadPreviousPage(tabType, 1, "")
        }
    }

    // ===================== Presenter Callbacks =====================

    override fun showFirstPage(comicShelf: ComicShelf, tabType: Int) {
        // Only tab type 1 records last_time, and only when the value is non-empty.
        if (tabType == 1 && !TextUtils.isEmpty(comicShelf.last_time)) {
            lastTime = comicShelf.last_time
        }

        val list: List<Comic> = comicShelf.listComic
        if (list.isNotEmpty()) {
            for (comic in list) {
                // Incoming comics are marked as shelf items and start unselected, so a reload
                // drops any earlier selection.
                comic.typeComic = Comic.TypeComic.COMIC_SHELF
                comic.isSelected = false
            }
            // The page number is advanced before display, so the next onLoadMore asks for the
            // following page.
            page++
            showComicList(list)
        } else if (adapter!!.count() > 0) {
            // An empty later page ends paging; the shelf keeps its rows.
            binding.itemList.setNoMoreData()
        } else {
            // A first page with no rows on an empty shelf shows the no-comic empty view.
            binding.itemList.run {
                isContentVisible = false
                isErrorVisible = false
                isLoadingVisible = true
            }
            val tvEmpty = binding.itemList.emptyView.findViewById<TextView>(R.id.tv_empty_title)
            tvEmpty.text = resources.getString(R.string.label_no_comic)
        }
    }

    override fun showNextPage(result: ComicShelf, page: Int) {
        val listComic = result.listComic
        // The current first row is compared with the first row of the fresh page 1. If they
        // differ, or either list is empty, the shelf is cleared and reloaded from page 1, and the
        // page argument is not used.
        if (adapter!!.count() == 0 || listComic.isNullOrEmpty() ||
            (adapter!!.getItemData(0) as Comic).id != (listComic[0] as Comic).id) {
            // The reset mirrors refreshData: page 1 is loaded, rows are cleared, and
            // REFRESH_MY_COMIC is posted.
            this.page = 1
            adapter!!.clearItems()
            binding.itemList.setLoadingVisible(false)
            presenter!!.loadNextPage(tabType, 1, "")
            EventBus.getDefault().post(
                NotifyEvent(NotifyEvent.TypeEvent.REFRESH_MY_COMIC)
            )
        }
    }

    override fun showEmptyState() {
        showComicList(null)
    }

    override fun showRequestError(errorType: ApiClient.RequestType) {
        // Only a failed list request on an empty shelf shows the empty view; other errors leave
        // the existing rows as they are.
        if (errorType == ApiClient.RequestType.GET_LIST_USER_CONTENT && adapter!!.count() == 0) {
            showComicList(null)
        }
    }

    override fun onLoadMore(itemCount: Int, maxLastVisiblePosition: Int, maxFirstVisiblePosition: Int) {
        // An itemCount of 0 is ignored; otherwise the request uses the page value that
        // showFirstPage last advanced.
        if (itemCount > 0) {
            presenter!!.loadNextPage(tabType, page, "")
        }
    }
}
