/*
 * Supplies a view pager with four fixed pages, each a new fragment with a fixed title for its
 * position. State restoration goes through the base adapter, but an IllegalStateException from it
 * is logged and the pager carries on.
 */
package app.home

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.bookshelf.BookshelfFragment
import app.home2.HomeFragment
import app.logging.ErrorLogger
import app.profile.AccountFragment
import app.spoil.SpoilFragment

/**
 * The count of 4 must match the positions handled in getPageTitle and getItem; any position
 * outside 0..3 gets an empty title.
 */
class MainPagerAdapter(manager: FragmentManager?) : FragmentStatePagerAdapter(manager!!) {
    override fun getCount(): Int {
        return 4
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0   -> "Trang chủ"
            1   -> "Khám phá"
            2   -> "Tủ truyện"
            3   -> "Cá nhân"
            else -> ""
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: IllegalStateException) {
            // restoring the saved fragment state can fail; log it and go on
            ErrorLogger.log(e, "FragmentStatePagerAdapter")
        }
    }

    /**
     * A new fragment instance is built on each call, and a position outside 0..3 gets
     * HomeFragment, the same as position 0.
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
}
