/*
 * Feeds a pager two pages whose count and titles come from the fixed titles array. Each page is a
 * new MyComicFragment that receives its tab index as the "bundle tab data" argument.
 */
package app.shelf;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ShelfPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
	/**
	 * Holds only fragments this adapter made in getItem, keyed by position, so getFragmentAt
	 * returns null for a page not yet created. A repeated getItem call for the same position
	 * replaces the stored entry.
	 */
	SparseArray<Fragment> fragments = new SparseArray<>();
	private String[] titles = { "THU\u00ca BAO", "B\u00c1N L\u1eba" };

	public ShelfPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new MyComicFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("bundle tab data", position);
		fragment.setArguments(bundle);
		fragments.put(position, fragment);
		return fragment;
	}

	public Fragment getFragmentAt(int position) {
		return fragments.get(position);
	}
}
