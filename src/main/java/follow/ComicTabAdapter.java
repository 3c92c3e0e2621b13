package follow;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ComicTabAdapter extends FragmentStatePagerAdapter {

    private String[] titles = new String[]{"THUÊ BAO", "BÁN LẺ"};

    public ComicTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1, since titles has two entries. Any other value throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new FollowComicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle tab data", position);
        fragment.setArguments(bundle);
        // Each call makes a new fragment and replaces whatever was stored for position.
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragmentAt(int pos) {
        // Returns null until getItem has been called for pos.
        return fragments.get(pos);
    }
}
