/*
 * Bookshelf screen with two tabs, where a horizontal tab strip and a ViewPager are kept in step.
 * Clicking an unselected tab moves the pager. The pager's PageChangeListener then moves the
 * selected flag in the tab list, redraws both affected rows and clears any selection in the page
 * being left. NotifyEvent messages from the pages switch the toolbar's select-all and delete
 * icons.
 */
package follow

import adapter.ComicListAdapter
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.customview.CenterLayoutManager
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.TabFilter
import com.jalrolix.manwa.`object`.NotifyEvent
import app.ui.binding.ComicFollowBinding

class FollowFragment: BaseFragment() {
    private lateinit var tabAdapter: ComicListAdapter
    private lateinit var pagerAdapter: ComicTabAdapter
    /**
     * Holds the page being shown, and is read as the page being left at the next switch. It stays
     * null until the delayed assignment in initBinding.
     */
    private var currentFragment: Fragment? = null
    /**
     * Index of the tab that lost its selected flag in the last page change, kept so that row is
     * redrawn too.
     */
    private var selectedPosition: Int = 0
    private lateinit var binding: ComicFollowBinding

    override fun provideBinding(): ViewBinding {
        return ComicFollowBinding.inflate(layoutInflater)
    }

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        // Assigned before updateTitle runs below, which reads binding; a lateinit read before
        // this line would throw.
        this.binding = binding as ComicFollowBinding
        super.initBinding(savedInstanceState, binding)
        updateTitle()
        val tabList = ArrayList<TabFilter>()
        // The click handler and the page listener both index this list. The first tab starts
        // selected to match pager page 0.
        tabList.add(TabFilter("0", "THUÊ BAO", true))
        tabList.add(TabFilter("1", "BÁN LẺ", false))
        tabAdapter = ComicListAdapter()
        tabAdapter.setItems(tabList, true)
        val centerLayoutManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        this.binding.listTab.layoutManager = centerLayoutManager
        this.binding.listTab.adapter = tabAdapter
        // Clicking the already selected tab does nothing. For any other tab only the pager is
        // moved, and the flags are updated in onPageSelected.
        tabAdapter.setOnItemClickListener { _, position ->
            val tabFilter = tabList[position]
            if(!tabFilter.isSelected){
                this.binding.pagerTab.currentItem = position
                centerLayoutManager.scrollToPosition(position)
            }
        }
        pagerAdapter = ComicTabAdapter(childFragmentManager)
        this.binding.pagerTab.adapter = pagerAdapter
        this.binding.pagerTab.addOnPageChangeListener(PageChangeListener(tabList, binding, centerLayoutManager))
        // For 200 ms currentFragment stays null, so page switches in that window skip the
        // clearSelection step.
        Handler().postDelayed({
            currentFragment = pagerAdapter.getFragmentAt(0)
        }, 200)
    }

    override fun onNetworkEvent(event: Any?) {
        super.onNetworkEvent(event)
        // Selecting all highlights both icons, a partial selection only enables delete, and
        // clearing or refreshing resets both to their idle icons.
        if (event is NotifyEvent) {
            when (event.typeEvent) {
                NotifyEvent.TypeEvent.SELECTED_UNFOLLOW_ALL -> {
                    binding.toolbarEdit.ivSelectAll.setImageResource(R.drawable.ic_setting_select_all)
                    binding.toolbarEdit.ivDelete.setImageResource(R.drawable.ic_setting_delete)

                }

                NotifyEvent.TypeEvent.SELECTED_UNFOLLOW_NOT_ALL -> {
                    binding.toolbarEdit.ivSelectAll.setImageResource(R.drawable.ic_setting_choise)
                    binding.toolbarEdit.ivDelete.setImageResource(R.drawable.ic_setting_delete)
                }

                NotifyEvent.TypeEvent.UNSELECTED_UNFOLLOW_ALL, NotifyEvent.TypeEvent.UPDATE_BUTTON_FOLLOW, NotifyEvent.TypeEvent.REFRESH_FOLLOW_COMIC -> {
                    binding.toolbarEdit.ivSelectAll.setImageResource(R.drawable.ic_setting_choise)
                    binding.toolbarEdit.ivDelete.setImageResource(R.drawable.ic_setting_delete_default)
                }

                else -> {}
            }
        }
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    override fun updateTitle() {
        val title = getString(R.string.label_bookshelf)
        binding.toolbarEdit.tvTitle.text = title
    }

    /**
     * Declared inner so it can update the fragment's tabAdapter, selectedPosition, currentFragment
     * and pagerAdapter.
     */
    inner class PageChangeListener(private val list: List<TabFilter>, private val binding: ViewBinding, private val layoutManager: RecyclerView.LayoutManager) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Moves the selected flag from the old tab to the tab at position. selectedPosition keeps the
         * old index so both rows are redrawn.
         */
        override fun onPageSelected(position: Int) {
            val tabFilter = list[position]
            if (!tabFilter.isSelected) {
                // For example, going from page 0 to 1, index 0 is found selected, so
                // selectedPosition becomes 0 and its flag is cleared. Tab 1 is then flagged, and
                // rows 1 and 0 are redrawn 100 ms later.
                for (index in list.indices) {
                    if (list[index].isSelected) {
                        selectedPosition = index
                        list[index].isSelected = false
                    }
                }
                tabFilter.isSelected = true
                Handler().postDelayed({
                    tabAdapter.notifyItemChanged(position)
                    tabAdapter.notifyItemChanged(selectedPosition)
                    layoutManager.scrollToPosition(position)
                },100)

            }

            // Runs only after startup is done and a previous page is known. It casts that page to
            // FollowComicFragment, clears its selection and resets the toolbar to the idle icons
            // also used for UNSELECTED_UNFOLLOW_ALL.
            if (currentFragment != null && MainActivity.isStartupDone) {
                (currentFragment as FollowComicFragment).clearSelection()
                (binding as ComicFollowBinding).toolbarEdit.ivSelectAll.setImageResource(R.drawable.ic_setting_choise)
                (binding as ComicFollowBinding).toolbarEdit.ivDelete.setImageResource(R.drawable.ic_setting_delete_default)
            }
            // Updated last, so the clearSelection above applies to the page being left rather than
            // the new one.
            currentFragment = pagerAdapter.getFragmentAt(position)
        }

    }
}
