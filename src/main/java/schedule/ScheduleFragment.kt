/*
 * Builds the release-schedule screen: a horizontal date strip and a ViewPager with one page per
 * date, both driven by the same list of DateSchedule objects. The presenter loads the dates, and
 * onDatesLoaded fills the strip adapter and the pager adapter. Selection lives in each date's
 * isSelected flag. Tapping a date moves the pager, and a page change moves the flag and refreshes
 * the old and new rows in the strip. The toolbar's back button closes the activity, and its search
 * button opens the search screen with a custom slide animation.
 */
package schedule

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ScheduleBinding
import api2.ApiClient
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.DateSchedule
import com.jalrolix.manwa.search.SearchActivity
import adapter.ComicListAdapter
import androidx.viewbinding.ViewBinding

class ScheduleFragment : BaseFragment(), ScheduleView {

    private lateinit var binding: ScheduleBinding
    private var adapter = ComicListAdapter()
    /**
     * This list stays empty until onDatesLoaded replaces it, and onPageSelected indexes into it by
     * pager position.
     */
    private var dateList: List<DateSchedule> = ArrayList()
    /**
     * Holds the index of the date that was selected before the latest page change, so its row can
     * be redrawn.
     */
    private var positionSelected = 0
    private lateinit var presenter: SchedulePresenter

    override fun initBinding(data: Bundle?, binding: ViewBinding) {
        super.initBinding(data, binding)
        this.binding = binding as ScheduleBinding
        setupPager()
    }

    override fun provideBinding(): ViewBinding {
        return ScheduleBinding.inflate(layoutInflater)
    }

    private fun setupPager() {
        binding.toolbarBack.titleText.text = "Lịch phát hành"

        presenter = SchedulePresenter()
        presenter.attachView(this)
        // loadDates() runs before the list and pager listeners are set up, so its result arrives
        // through onDatesLoaded.
        presenter.loadDates()

        binding.dateList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.comicPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // If the new page's date is already selected, nothing happens. Otherwise every
            // currently selected date is cleared, with the last one found stored in
            // positionSelected, and the new date is flagged.
            override fun onPageSelected(position: Int) {
                val schedule = dateList[position]
                if (!schedule.isSelected) {
                    for (i in dateList.indices) {
                        if (dateList[i].isSelected!!) {
                            positionSelected = i
                            dateList[i].isSelected = false
                        }
                    }
                    schedule.isSelected = true
                    // Both strip rows are refreshed 200 ms later on the looper of the thread that
                    // created this Handler.
                    Handler().postDelayed({
                        adapter.notifyItemChanged(position)
                        adapter.notifyItemChanged(positionSelected)
                    }, 200)
                }
            }
        })
        binding.toolbarBack.backButton.setOnClickListener(::onBackClicked)
        binding.toolbarBack.searchButton.setOnClickListener(::onSearchClicked)
    }

    private fun onBackClicked(v: View?) {
        requireActivity().onBackPressed()
    }

    private fun onSearchClicked(v: View?) {
        val intent = Intent(activity, SearchActivity::class.java)
        val animBundle = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.enter_from_right,
            R.anim.alway_stand
        ).toBundle()
        startActivity(intent, animBundle)
    }


    /**
     * Expects at least one date, since index 0 is always flagged first. The pager then jumps to
     * the date whose id matches the DAY_SCHEDULE argument. If several ids match, the last one
     * wins.
     */
    private fun scrollToSelectedDate(listDate: List<DateSchedule>) {
        listDate[0].isSelected = true
        adapter.notifyItemChanged(0)
        for (i in listDate.indices) {
            if (arguments != null) {
                val id = listDate[i].id
                if (id == arguments?.getString("DAY_SCHEDULE")) {
                    // Changing the page fires onPageSelected, which moves the flag off date 0. A
                    // match at index 0 leaves the page unchanged.
                    binding.comicPager.currentItem = i
                }
            }
        }
    }

    private fun onDateItemClick(listDate: List<DateSchedule>, view: View?, position: Int) {
        // Tapping the already selected date does nothing. Other taps only move the pager and leave
        // the flag update to onPageSelected.
        if (!listDate[position].isSelected!!) {
            binding.comicPager.currentItem = position
        }
    }

    override fun onDatesLoaded(listDate: List<DateSchedule>) {
        dateList = listDate

        for (date in listDate) {
            date.setScheduleDetail(true)
        }
        // The same adapter instance backs the date strip here. The pager listener calls
        // notifyItemChanged on it with date indices.
        adapter.setItems(listDate, true)
        binding.dateList.adapter = adapter

        val adapterPager = ScheduleDatePagerAdapter(childFragmentManager, listDate)
        binding.comicPager.adapter = adapterPager

        // The initial jump is posted 100 ms later, after both adapters have been assigned above.
        Handler().postDelayed({ scrollToSelectedDate(listDate) }, 100)

        adapter.setOnItemClickListener { view, position ->
            onDateItemClick(listDate, view, position)
        }
    }

    override fun onComicsLoaded(comicList: MutableList<Comic>?) {
    }
    
    override fun onError(errorType: ApiClient.RequestType) {
    }

}
