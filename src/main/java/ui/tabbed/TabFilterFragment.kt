/*
 * Hosts a screen for one comic type, with a horizontal strip of two fixed tabs above a ViewPager
 * whose pages come from TabPagerAdapter. The type name, id and hot flag are read from the
 * arguments; the name becomes the toolbar title, and the id and flag are passed to the pager
 * adapter. Tapping a tab only moves the pager. The pager's page-change callback then owns the
 * selection flags on the tab items and redraws the changed tabs. The toolbar's back icon delegates
 * to the activity's back handling, and its search icon opens SearchActivity.
 */
package ui.tabbed

import adapter.ChapterAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.bindings.ComicListByTypeBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.customview.CenterLayoutManager
import com.jalrolix.manwa.model.TabFilter
import com.jalrolix.manwa.search.SearchActivity

class TabFilterFragment : BaseFragment() {
    private var typeName: String? = null
    private var typeId: Int = 0
    private var isHot = false

    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var tabAdapter: ChapterAdapter
    /**
     * Index of the tab that was selected before the latest page change, kept so that tab can be
     * redrawn too.
     */
    private var selectedIndex = 0
    private lateinit var binding : ComicListByTypeBinding

    override fun createBinding(): ViewBinding {
        return ComicListByTypeBinding.inflate(layoutInflater)
    }

    override fun useRootLayout(): Boolean {
        return false
    }

    override fun setupBinding(bundle: Bundle?, binding: ViewBinding) {
        super.setupBinding(bundle, binding)
        this.binding = binding as ComicListByTypeBinding
        setupViews()
        setClickListeners()
    }


    private fun setupViews() {
        arguments?.let {
            typeName = it.getString("bundle name type")
            typeId = it.getInt("bundle id type")
            isHot = it.getBoolean("bundle is hot", false)
        }

        refreshTitle()

        // Tab positions double as pager positions, so onPageSelected indexes this list directly.
        // The pager must therefore have no more pages than the list has tabs.
        val tab = arrayListOf<TabFilter>()
        tab.add(TabFilter("0", "THUÊ BAO", true))
        tab.add(TabFilter("1", "BÁN LẺ", false))

        tabAdapter = ChapterAdapter()
        tabAdapter.setItems(tab, true)
        val linearLayoutManager: RecyclerView.LayoutManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        binding.listTab.layoutManager = linearLayoutManager
        binding.listTab.adapter = tabAdapter

        // The selection flags are not changed here; setting the pager's current item fires
        // onPageSelected, which updates them.
        tabAdapter.setOnItemClick { view, position ->
            if (!tab[position].isSelected) {
                binding.pagerTab.currentItem = position

                linearLayoutManager.scrollToPosition(position)
            }
        }

        pagerAdapter = TabPagerAdapter(childFragmentManager, typeId, isHot)
        binding.pagerTab.adapter = pagerAdapter

        binding.pagerTab.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Reselecting the current page does nothing.
                if (!tab[position].isSelected) {
                    // remember the previously selected tab so it can be redrawn as well
                    for (k in 0 until tab.size) {
                        if (tab[k].isSelected) {
                            selectedIndex = k
                            tab[k].isSelected = false
                        }
                    }
                    tab[position].isSelected = true

                    // Handler() binds to the calling thread's looper, here the main thread. The
                    // redraw of both the new and the old tab, plus the strip scroll, runs 100 ms
                    // after the flags change.
                    Handler().postDelayed({
                        tabAdapter.notifyItemChanged(position)
                        tabAdapter.notifyItemChanged(selectedIndex)
                        linearLayoutManager.scrollToPosition(position)
                    }, 100)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    private fun setClickListeners() {
        binding.toolbarBinding.ivBack.setOnClickListener { goBack() }

        binding.toolbarBinding.ivSearch.setOnClickListener {
            openSearch()
        }
    }

    override fun refreshTitle() {
        binding.toolbarBinding.tvTitle.text = typeName
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    private fun openSearch() {
        val intent = Intent(activity, SearchActivity::class.java)
        // makeCustomAnimation takes the enter animation for the incoming activity first and the
        // exit animation for the current one second.
        val options = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.enter_from_right,
            R.anim.alway_stand
        ).toBundle()

        startActivity(
            intent, options
        )
    }
}
