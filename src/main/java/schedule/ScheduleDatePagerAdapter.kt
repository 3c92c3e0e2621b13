/*
 * Builds one ScheduleDetailFragment per entry of dates and passes that date's id in the fragment's
 * arguments, while the pager keeps only the current page resumed. Positions index dates directly,
 * so getCount and getItem stay in step with the list.
 */
package schedule

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalrolix.manwa.model.DateSchedule

/** One ScheduleDetailFragment per release date, given the date's id as "bundle id date". */
class ScheduleDatePagerAdapter(fm: FragmentManager, private val dates: List<DateSchedule>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val fragment = ScheduleDetailFragment()
        val bundle = Bundle()
        bundle.putString("bundle id date", dates[position].id)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int = dates.size
}
