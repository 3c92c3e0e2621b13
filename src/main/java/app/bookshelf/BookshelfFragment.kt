/*
 * Shows a two-page shelf: a horizontal tab strip fed by a two-entry TabFilter list, kept in step
 * with a ViewPager whose pages come from the pager adapter. A tab click moves the pager, and the
 * page listener then moves the isSelected flag, redraws the old and new tab rows and records the
 * shown page in currentPageFragment. Toolbar buttons switch between normal and edit mode through
 * MainActivity's static flags. In edit mode, select-all and delete act on currentPageFragment cast
 * to MyComicDetailFragment, and incoming NotifyEvents set the two toolbar icons, whose drawables
 * double as the select-all state.
 */
package app.bookshelf

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.shelf.MyComicFragment as MyComicDetailFragment
import app.shelf.ShelfPagerAdapter as BookPagerAdapter
import app.ui.binding.MyComicBinding
import com.jalrolix.manwa.`object`.UpdateMyComicEvent
import adapter.ComicListAdapter as ChapterAdapter
import network.NetworkUtils
import app.util.UiUtils
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.customview.CenterLayoutManager
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.TabFilter
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.search.SearchActivity
import org.greenrobot.eventbus.EventBus

class BookshelfFragment : BaseFragment() {

    private lateinit var filterAdapter: ChapterAdapter
    private lateinit var pagerAdapter: BookPagerAdapter
    private lateinit var binding: MyComicBinding
    /**
     * Stays null until showFirstFragment or onPageSelected sets it, and every toolbar action that
     * uses it checks for null first.
     */
    private var currentPageFragment: androidx.fragment.app.Fragment? = null
    /**
     * Index of the tab that was selected before the latest page change, written in onPageSelected
     * and read by notifyTabChanged to redraw that old row. It starts at 0, matching the entry
     * created selected.
     */
    private var selectedTab = 0

    override fun createBinding(): ViewBinding = MyComicBinding.inflate(layoutInflater)

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        binding as MyComicBinding
        // Assigned before refreshTitle runs just below, because refreshTitle reads this lateinit
        // field and would throw if it were still unset.
        this.binding = binding
        super.setupBinding(savedInstanceState, binding)
        refreshTitle()
        
        // Setup click listeners
        setupClickListeners()
        
        // One shared list serves the tab adapter, the click handler and the page listener. Its
        // index is also the pager page index, and only index 0 starts selected because the pager
        // opens on page 0.
        val tabList = arrayListOf(
            TabFilter("0", "THU\u00ca BAO", true),
            TabFilter("1", "B\u00c1N L\u1eba", false)
        )

        filterAdapter = ChapterAdapter()
        filterAdapter.setData(tabList, true)
        val centerLayoutManager = CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.listTab.layoutManager = centerLayoutManager
        binding.listTab.adapter = filterAdapter
        // The clicked row's position is used directly as the pager page index.
        filterAdapter.setOnItemClickListener { v, position ->
            onTabClick(tabList, binding, centerLayoutManager, v, position)
        }

        pagerAdapter = BookPagerAdapter(childFragmentManager)
        binding.pagerTab.adapter = pagerAdapter
        // The listener gets this fragment so it can write selectedTab and currentPageFragment and
        // reach both adapters.
        binding.pagerTab.addOnPageChangeListener(TabPageListener(tabList, this@BookshelfFragment, binding, centerLayoutManager))

        val interval: Long = 200
        // onPageSelected is not called for the starting page, so the page shown is recorded here
        // after 200 ms. Until then currentPageFragment is null, and the delete and select-all buttons
        // do nothing.
        Handler().postDelayed({ showFirstFragment() }, interval)
    }

    override fun isRefreshable(): Boolean {
        return false
    }

    /**
     * Called from setupBinding once binding is set. The toolbar title is copied from the string
     * resource.
     */
    override fun refreshTitle() {
        title = getString(R.string.label_bookshelf)
        binding.layoutToolbarEdit.tvTitle.text = title
    }

    private fun onTabClick(
        tabList: ArrayList<TabFilter>, binding: MyComicBinding,
        layoutManager: RecyclerView.LayoutManager, v: View, position: Int
    ) {
        // A click on the already selected tab does nothing. Otherwise, changing currentItem makes
        // the pager call onPageSelected, which moves the flags, so this method never touches them
        // itself.
        if (!tabList[position].isSelected) {
            binding.pagerTab.currentItem = position
            layoutManager.scrollToPosition(position)
        }
    }

    private class TabPageListener(
        private val tabList: List<TabFilter>,
        private val fragment: BookshelfFragment,
        private val binding: MyComicBinding,
        private val layoutManager: RecyclerView.LayoutManager
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Runs for swipes and also for currentItem changes made by onTabClick, showTopList and
         * showTopFavorites.
         */
        override fun onPageSelected(position: Int) {
            val filterChapter = tabList[position]
            if (!filterChapter.isSelected) {
                // Clears every selected flag and records its index. Example: going from page 0 to
                // page 1 sets selectedTab to 0, clears tabList[0] and then sets tabList[1], so
                // rows 1 and 0 are redrawn.
                for (i in tabList.indices) {
                    if (tabList[i].isSelected) {
                        fragment.selectedTab = i
                        tabList[i].isSelected = false
                    }
                }
                // The row redraw is posted to run 100 ms later rather than at once.
                filterChapter.isSelected = true
                // Refresh the tab list after a short delay
                Handler().postDelayed(
                    { notifyTabChanged(fragment, position, layoutManager) }, 100)
            }
            // The flags are set only while edit mode is open. Leaving a page in edit mode clears
            // its selection and resets both toolbar icons. This must run before currentPageFragment
            // is replaced below, because it acts on the page being left.
            if (fragment.currentPageFragment != null && MainActivity.isResumedFlag) {
                // The cast requires every pager page to be a MyComicDetailFragment, or it throws
                // ClassCastException.
                val myComicDetailFragment = fragment.currentPageFragment as MyComicDetailFragment?
                myComicDetailFragment!!.unselectAll()
                // Both icons return to the nothing-selected pair: the plain select icon and the
                // default delete icon.
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_choise)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete_default)
            }
            // currentPageFragment always follows the page that is currently shown, so the toolbar
            // actions apply to that page.
            fragment.currentPageFragment = fragment.pagerAdapter.getFragmentAt(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}

        private fun notifyTabChanged(
            fragment: BookshelfFragment,
            position: Int,
            layoutManager: RecyclerView.LayoutManager
        ) {
            // Redraws the newly selected row and the previously selected one so both show their
            // new flag, then scrolls the strip to the new tab.
            fragment.filterAdapter.notifyItemChanged(position)
            fragment.filterAdapter.notifyItemChanged(fragment.selectedTab)
            layoutManager.scrollToPosition(position)
        }
    }

    /**
     * Maps each event to an icon pair. SELECTED_DELETE_ALL shows select-all with the active delete
     * icon, SELECTED_DELETE_NOT_ALL shows the plain select icon with the active delete icon, and
     * the last group resets both. toggleSelectAll reads btnSelectAll's drawable, so these icons
     * decide its next action.
     */
    override fun onEventReceived(event: Any?) {
        super.onEventReceived(event)
        if (event is NotifyEvent) {
            if (event.typeEvent === NotifyEvent.TypeEvent.SELECTED_DELETE_ALL) {
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_select_all)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete)
            } else if (event.typeEvent === NotifyEvent.TypeEvent.SELECTED_DELETE_NOT_ALL) {
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_choise)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete)
            } else if (event.typeEvent === NotifyEvent.TypeEvent.DELETE_BOOK_MANAGER_SUCCESS) {
                // Only the select icon changes here, and the delete icon keeps whatever it showed
                // before.
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_choise)
            } else if (event.typeEvent === NotifyEvent.TypeEvent.UNSELECTED_ALL || event.typeEvent === NotifyEvent.TypeEvent.DELETE_ALL
                || event.typeEvent === NotifyEvent.TypeEvent.UPDATE_BUTTON_MY_COMIc || event.typeEvent === NotifyEvent.TypeEvent.REFRESH_MY_COMIC) {
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_choise)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete_default)
            }
        }
    }

    /** Tab 2 of the main pager was opened: the shelf pages reload. */
    fun refreshList() {
        // Posted on the default EventBus, so every subscriber registered for UpdateMyComicEvent
        // receives it.
        EventBus.getDefault().post(UpdateMyComicEvent())
    }

    /** Home's "Xem tất cả" calls this right after MainActivity.showTabTwo, which has already reloaded the shelf. */
    fun refresh() {}

    /** Push types 22 and 23 open the first and the second shelf page. */
    fun showTopList() {
        // Going through currentItem triggers onPageSelected, so the tab flags and
        // currentPageFragment follow the new page.
        binding.pagerTab.currentItem = 0
    }

    fun showTopFavorites() {
        binding.pagerTab.currentItem = 1
    }

    private fun showFirstFragment() {
        // Reads the pager's current item, which is 0 unless a tab click or
        // showTopList/showTopFavorites changed it during the delay.
        currentPageFragment = pagerAdapter.getFragmentAt(binding.pagerTab.currentItem)
    }

    private fun setupClickListeners() {
        binding.layoutToolbarEdit.btnSearch.setOnClickListener { openSearch(it) }
        binding.layoutToolbarEdit.btnEdit.setOnClickListener { onDeleteClick(it) }
        binding.layoutToolbarEdit.btnDelete.setOnClickListener { deleteSelectedItems(it) }
        binding.layoutToolbarEdit.btnClose.setOnClickListener { exitEditMode(it) }
        binding.layoutToolbarEdit.btnSelectAll.setOnClickListener { toggleSelectAll(it) }
        binding.layoutToolbarEdit.btnSelectAllAlt.setOnClickListener { toggleSelectAllAlt(it) }
    }

    /**
     * Search opens with a custom animation in which the new screen enters from the right.
     */
    private fun openSearch(view: View?) {
        val intent = Intent(activity, SearchActivity::class.java)
        startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.enter_from_right, R.anim.alway_stand).toBundle())
    }

    /**
     * Edit mode opens only while the fragment has an activity and the network is connected, and
     * otherwise a toast is shown. The static isResumedFlag set here is what makes onPageSelected
     * clear a page's selection when leaving it.
     */
    private fun onDeleteClick(view: View?) {
        if (activity != null) {
            if (NetworkUtils.isConnected(activity)) {
                binding.layoutToolbarEdit.layoutEditMode.visibility = View.VISIBLE
                binding.layoutToolbarEdit.layoutNormalMode.visibility = View.GONE
                MainActivity.isResumedFlag = true
                MainActivity.isVisibleFlag = true
                sendEvent(NotifyEvent(NotifyEvent.TypeEvent.NOTIFI_STATE_DELETE_BOOK))
            } else {
                Toast.makeText(activity, resources.getString(R.string.label_not_connected), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Deletion is handed to the page currently shown, and nothing happens while no page is
     * recorded.
     */
    private fun deleteSelectedItems(view: View?) {
        if (currentPageFragment != null) {
            val myComicDetailFragment = currentPageFragment as MyComicDetailFragment?
            myComicDetailFragment!!.deleteSelected()
        }
    }

    /**
     * Reverses onDeleteClick by restoring normal mode, clearing both static flags and posting
     * CLOSE_EDIT_BOOKSHELF straight to the default EventBus. The icons are reset only once a page
     * is recorded.
     */
    private fun exitEditMode(view: View?) {
        binding.layoutToolbarEdit.layoutNormalMode.visibility = View.VISIBLE
        binding.layoutToolbarEdit.layoutEditMode.visibility = View.GONE
        MainActivity.isResumedFlag = false
        MainActivity.isVisibleFlag = false
        EventBus.getDefault().post(NotifyEvent(NotifyEvent.TypeEvent.CLOSE_EDIT_BOOKSHELF))
        if (currentPageFragment != null) {
            binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_choise)
            binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete_default)
        }
    }

    /**
     * The select icon doubles as the state. If it shows ic_setting_choise, nothing is
     * all-selected, so the page selects all and the icons switch to select-all with the active
     * delete icon. Any other drawable means all are selected, so the page unselects all and both
     * icons reset.
     */
    private fun toggleSelectAll(view: View?) {
        if (currentPageFragment != null) {
            if (UiUtils.isSameDrawable(
                    activity,
                    binding.layoutToolbarEdit.btnSelectAll,
                    R.drawable.ic_setting_choise
                )
            ) {
                val myComicDetailFragment = currentPageFragment as MyComicDetailFragment
                myComicDetailFragment.selectAll()
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_select_all)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete)
            } else {
                val myComicDetailFragment = currentPageFragment as MyComicDetailFragment
                myComicDetailFragment.unselectAll()
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_choise)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete_default)
            }
        }
    }

    /**
     * Follows the same steps as toggleSelectAll. It reads and updates btnSelectAll and btnDelete,
     * so the two select buttons share one icon state.
     */
    private fun toggleSelectAllAlt(view: View?) {
        if (currentPageFragment != null) {
            if (UiUtils.isSameDrawable(
                    activity,
                    binding.layoutToolbarEdit.btnSelectAll,
                    R.drawable.ic_setting_choise
                )
            ) {
                val myComicDetailFragment = currentPageFragment as MyComicDetailFragment
                myComicDetailFragment.selectAll()
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_select_all)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete)
            } else {
                val myComicDetailFragment = currentPageFragment as MyComicDetailFragment
                myComicDetailFragment.unselectAll()
                binding.layoutToolbarEdit.btnSelectAll.setImageResource(R.drawable.ic_setting_choise)
                binding.layoutToolbarEdit.btnDelete.setImageResource(R.drawable.ic_setting_delete_default)
            }
        }
    }
}
