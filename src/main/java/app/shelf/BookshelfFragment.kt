/*
 * Runs the bookshelf screen: a header with search, edit, delete, cancel and select-all controls
 * sits above a horizontal tab strip and a ViewPager of child pages. initBinding builds two tabs,
 * links the tab list and the pager in both directions, and wires the header listeners. The tabs'
 * isSelected flags are kept in step with the pager's current page. currentFragment tracks the
 * shown page and receives the select-all, unselect-all and delete-popup calls; it stays null until
 * the delayed startup task or a page change sets it. Header icons change in response to button
 * clicks and to NotifyEvent messages that arrive through onNetworkEvent.
 */
package app.shelf

import adapter.ComicListAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.customview.CenterLayoutManager
import com.jalrolix.manwa.main.MainActivity
import com.jalrolix.manwa.model.TabFilter
import com.jalrolix.manwa.`object`.NotifyEvent
import com.jalrolix.manwa.`object`.NotifyEvent.TypeEvent
import com.jalrolix.manwa.search.SearchActivity
import app.ui.binding.MyComicBinding
import network.NetworkUtils
import org.greenrobot.eventbus.EventBus
import app.util.UiUtils as ToastUtils
import app.shelf.MyComicFragment as MyComicDetailFragment

class BookshelfFragment : BaseFragment() {
    /**
     * Assigned in initBinding; updateTitle and the delayed startup task read it without a null
     * check, so they must run after that assignment.
     */
    private lateinit var binding: MyComicBinding
    private var pagerAdapter: ShelfPagerAdapter? = null
    private var tabAdapter: ComicListAdapter? = null
    /**
     * Holds the index of the tab that was selected before the latest page change, so that both the
     * old row and the new row can be redrawn.
     */
    private var selectedIndex: Int = 0
    /**
     * Cast to MyComicDetailFragment at each use, so a non-null page of any other type would throw
     * ClassCastException.
     */
    private var currentFragment: Fragment? = null

    private fun bindClickListeners() {
        binding?.header?.btnSearch?.setOnClickListener {
            // The search screen opens with a custom animation: it enters from the right while this
            // screen uses the alway_stand animation.
            startActivity(Intent(activity, SearchActivity::class.java), ActivityOptions.makeCustomAnimation(activity, R.anim.enter_from_right, R.anim.alway_stand).toBundle())
        }

        binding?.header?.btnEdit?.setOnClickListener {
            if (activity != null) {
                // Edit mode opens only with a connection; otherwise a label_not_connected toast
                // appears and the header stays in its normal layout.
                if (NetworkUtils.isConnected(activity)) {
                    binding?.header?.layoutEdit?.visibility = View.VISIBLE
                    binding?.header?.layoutNormal?.visibility = View.GONE
                    // Setting both MainActivity flags to true marks edit mode. onPageSelected
                    // reads isStartupDone to clear selections, and cancel sets both flags back to
                    // false.
                    MainActivity.isStartupDone = true
                    MainActivity.isWelcomeShown = true
                    // Entering edit mode is announced with NOTIFI_STATE_DELETE_BOOK; cancel posts
                    // CLOSE_EDIT_BOOKSHELF as its counterpart.
                    postEvent(NotifyEvent(TypeEvent.NOTIFI_STATE_DELETE_BOOK))
                } else {
                    Toast.makeText(activity, resources.getString(R.string.label_not_connected), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Forwards to the shown page's openDeletePopup; while currentFragment is null the safe
        // call does nothing.
        binding?.header?.btnDelete?.setOnClickListener { (currentFragment as MyComicDetailFragment?)?.openDeletePopup() }

        binding?.header?.btnCancel?.setOnClickListener {
            binding?.header?.layoutNormal?.visibility = View.VISIBLE
            binding?.header?.layoutEdit?.visibility = View.GONE
            MainActivity.isStartupDone = false
            MainActivity.isWelcomeShown = false
            // Cancel posts straight to the default EventBus rather than through postEvent.
            EventBus.getDefault().post(NotifyEvent(TypeEvent.CLOSE_EDIT_BOOKSHELF))
            if (currentFragment != null) {
                binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_choise)
                binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete_default)
            }
        }

        binding?.header?.btnSelectAll?.setOnClickListener {
            if (currentFragment != null) {
                // The select-all icon also serves as the toggle state. While it shows
                // ic_setting_choise, a click selects all items and switches to the select-all and
                // active delete icons. Otherwise the click unselects all items and restores the
                // default icons.
                if (ToastUtils.isShowingDrawable(activity, binding?.header?.btnSelectAll, R.drawable.ic_setting_choise)) {
                    (currentFragment as MyComicDetailFragment?)?.selectAll()
                    binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_select_all)
                    binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete)
                } else {
                    (currentFragment as MyComicDetailFragment?)?.unselectAll()
                    binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_choise)
                    binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete_default)
                }
            }
        }

        // The label beside the select-all icon toggles the same state as the icon.
        binding?.header?.tvSelectAll?.setOnClickListener {
            if (currentFragment != null) {
                if (ToastUtils.isShowingDrawable(activity, binding?.header?.btnSelectAll, R.drawable.ic_setting_choise)) {
                    (currentFragment as MyComicDetailFragment?)?.selectAll()
                    binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_select_all)
                    binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete)
                } else {
                    (currentFragment as MyComicDetailFragment?)?.unselectAll()
                    binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_choise)
                    binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete_default)
                }
            }
        }
    }

    /**
     * Keeps the header icons in line with the selection state reported by events. For example,
     * SELECTED_DELETE_NOT_ALL leaves select-all on ic_setting_choise but makes the delete icon
     * active.
     */
    override fun onNetworkEvent(event: Any?) {
        super.onNetworkEvent(event)
        if (event is NotifyEvent) {
            when {
                event.typeEvent == TypeEvent.SELECTED_DELETE_ALL -> {
                    binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_select_all)
                    binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete)
                }
                event.typeEvent == TypeEvent.SELECTED_DELETE_NOT_ALL -> {
                    binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_choise)
                    binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete)
                }
                // Only the select-all icon resets here; the delete icon keeps its last image.
                event.typeEvent == TypeEvent.DELETE_BOOK_MANAGER_SUCCESS -> binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_choise)
                // Each of these four event types returns both icons to their defaults.
                event.typeEvent == TypeEvent.UNSELECTED_ALL || event.typeEvent == TypeEvent.DELETE_ALL
                    || event.typeEvent == TypeEvent.UPDATE_BUTTON_MY_COMIc || event.typeEvent == TypeEvent.REFRESH_MY_COMIC -> {
                    binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_choise)
                    binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete_default)
                }
            }
        }
    }

    override fun provideBinding(): ViewBinding {
        return MyComicBinding.inflate(layoutInflater)
    }

    override fun shouldInitViews(): Boolean {
        return false
    }

    override fun initBinding(savedInstanceState: Bundle?, viewBinding: ViewBinding) {
        // Assigned before super.initBinding, updateTitle and the listener wiring, because all of
        // these read the lateinit field.
        binding = viewBinding as MyComicBinding
        super.initBinding(savedInstanceState, viewBinding)
        updateTitle()
        bindClickListeners()

        val tabs = ArrayList<TabFilter>()

        // Two tabs with ids "0" and "1"; the first starts selected, which matches the pager's
        // initial page 0.
        tabs.add(TabFilter("0", "THUÊ BAO", true))
        tabs.add(TabFilter("1", "BÁN LẺ", false))

        tabAdapter = ComicListAdapter()
        tabAdapter!!.setData(tabs, true)
        val layoutManager = CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        binding?.listTab?.layoutManager = layoutManager
        binding?.listTab?.adapter = tabAdapter

        // A tap on a tab that is not already selected moves the pager to that position. The
        // selection flags are updated later in onPageSelected, not here.
        tabAdapter!!.setOnItemClickListener { _, pos ->
            val tab = tabs[pos]
            if (!tab.isSelected) {
                binding?.pagerTab?.currentItem = pos
                layoutManager.scrollToPosition(pos)
            }
        }

        pagerAdapter = ShelfPagerAdapter(childFragmentManager)

        binding?.pagerTab?.adapter = pagerAdapter
        binding?.pagerTab?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Example: with tab 0 selected, a swipe to page 1 clears tab 0's flag, sets
            // selectedIndex to 0 and marks tab 1. After 100 ms, rows 1 and 0 are redrawn and the
            // strip scrolls to 1.
            override fun onPageSelected(position: Int) {
                val tab = tabs[position]

                if (!tab.isSelected) {
                    for (i in tabs.indices) {
                        if (tabs[i].isSelected) {
                            selectedIndex = i
                            tabs[i].isSelected = false
                        }
                    }
                    tab.isSelected = true
                    Handler().postDelayed({
                        tabAdapter!!.notifyItemChanged(position)
                        tabAdapter!!.notifyItemChanged(selectedIndex)
                        layoutManager.scrollToPosition(position)
                    }, 100)
                }
                // A page change during edit mode first clears the selection on the outgoing page
                // and resets the icons.
                if (currentFragment != null) {
                    if (MainActivity.isStartupDone) {
                        (currentFragment as MyComicDetailFragment?)?.unselectAll()
                        binding?.header?.btnSelectAll?.setImageResource(R.drawable.ic_setting_choise)
                        binding?.header?.btnDelete?.setImageResource(R.drawable.ic_setting_delete_default)
                    }
                }
                // Updated last, so the unselectAll call above reaches the page being left rather
                // than the new one.
                currentFragment = pagerAdapter!!.getFragmentAt(position)
            }

        })

        // ViewPager does not call onPageSelected for the first or a restored page, so the shown
        // page is picked up here after a delay. Until then currentFragment stays null and the
        // select-all, delete and page-change handlers skip their fragment work.
        Handler().postDelayed( {
            // Example: if the pager comes back on page 1 while tab 0 is still flagged, all flags
            // are cleared, tab 1 is flagged, the whole list is redrawn and the strip scrolls to 1.
            // If the flags already match, only currentFragment is set.
            val shownPos = binding.pagerTab.currentItem
            currentFragment = pagerAdapter!!.getFragmentAt(shownPos)
            if (!tabs[shownPos].isSelected) {
                for (tab in tabs) tab.isSelected = false
                tabs[shownPos].isSelected = true
                tabAdapter!!.notifyDataSetChanged()
                layoutManager.scrollToPosition(shownPos)
            }
        }, 200L)
    }

    /**
     * Reads label_bookshelf into title and shows it in the header.
     */
    override fun updateTitle() {
        title = getString(R.string.label_bookshelf)
        binding.header.tvTitle.text = title
    }
}
