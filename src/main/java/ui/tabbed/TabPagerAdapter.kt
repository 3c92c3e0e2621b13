package ui.tabbed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The two pages of a category screen, one ComicGridFragment per tab (0 subscription, 1 retail),
 * for the same type and hot flag.
 */
class TabPagerAdapter(fm: FragmentManager, private val typeId: Int, private val isHot: Boolean) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        val fragment = ComicGridFragment()
        val args = Bundle()
        args.putInt("bundle id type", typeId)
        args.putInt("bundle tab data", position)
        args.putBoolean("bundle is hot", isHot)
        fragment.arguments = args
        return fragment
    }
}
