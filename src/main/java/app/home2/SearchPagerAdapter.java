/*
 * Supplies two search-result tabs that are both SearchResultFragment instances, told apart only by
 * their Position argument. Each one gets the search key passed in at construction.
 */
package app.home2;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.SearchResultFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"THUÊ BAO", "BÁN LẺ"};
    SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    private String searchKey = "";


    public SearchPagerAdapter(FragmentManager fm, String searchKey) {
        super(fm);
        this.searchKey = searchKey;
    }

    @Override
    public int getItemPosition(Object object) {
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


        Fragment fragment;

        // FragmentPagerAdapter calls getItem only when no fragment for this position exists yet,
        // so tabs already created keep the arguments they were first given.
        fragment = new SearchResultFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putString("bundle search key", searchKey);

        fragment.setArguments(bundle);

        // Replaces any earlier entry stored for the same position.
        fragments.put(position, fragment);

        return fragment;
    }
}
