/*
 * Provides the four top-level pages of a pager, creating a new fragment for each position, with a
 * fixed title per page; errors during state restore are logged instead of crashing the app.
 */
package app.pager

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.account.AccountFragment
import app.bookshelf.BookshelfFragment
import app.home.HomeFragment
import app.imagelist.SpoilFragment
import app.logging.ErrorLogger

/**
 * A null FragmentManager makes the !! throw at construction.
 */
internal class MainPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(
    fm!!
) {
    /**
     * Positions 0–3 follow the same order as the titles in getPageTitle(). Any other position falls back to
     * HomeFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> SpoilFragment()
            2 -> BookshelfFragment()
            3 -> AccountFragment()
            else -> HomeFragment()
        }
    }

    /**
     * An IllegalStateException from restoring saved fragment state is logged and not rethrown.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: IllegalStateException) {
            ErrorLogger.log(e, "FragmentStatePagerAdapter")
        }
    }

    /**
     * Must match the cases in getItem() and getPageTitle(), positions 0 to 3.
     */
    override fun getCount(): Int {
        return 4
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Trang chủ"
            1 -> "Khám phá"
            2 -> "Tủ truyện"
            3 -> "Cá nhân"
            else -> ""
        }
    }
}
