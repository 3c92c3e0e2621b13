/*
 * Supplies the two tabs of a comic detail ViewPager, a description page and a chapter list, with
 * fixed titles taken from titles. getItem builds a new fragment each time it is called;
 * FragmentPagerAdapter calls it only when the fragment for a position is not already in the
 * FragmentManager.
 */
package app.home2;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.comicdetail.ChapterListFragment;
import app.comicdetail.ComicDescriptionFragment;

public class DetailPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"Giới thiệu truyện", "Danh sách chương"};
    SparseArray<Fragment> fragments = new SparseArray<Fragment>();


    public DetailPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to the default, which reports every page as unchanged, so notifyDataSetChanged
        // keeps the existing fragments.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ComicDescriptionFragment();
            case 1:
                return new ChapterListFragment();
            default:
                break;
        }
        return null;
    }
}
