package vn.com.mimenix.projectbase.homescreen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Stack;

import vn.com.mimenix.projectbase.ActivitiBase;

import app.base.BaseFragment2;
import app.base.IdIds;
import app.base.LayoutRes;
import app.base.StringIds;
import app.base.ViewIds;
import navigation.BackHandler;
import navigation.MenuAdapter;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public abstract class NavigationDrawerFragment extends BaseFragment2 implements BackHandler {

    /**
     * Public so the host activity can sync it and switch its indicator.
     */
    public ActionBarDrawerToggle drawerToggle;
    protected Stack<String> backStack = new Stack<String>();

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks callbacks;

    private View drawerView;

    private DrawerLayout drawerLayout;

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.navigationDrawer;
    }

    @Override
    protected void setupViews() {
        // Skips all view setup while the host activity is finishing after a kill restart.
        if (getBaseActivity().destroyed) {
            return;
        }
        recyclerView = rootView.findViewById(ViewIds.menuList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loadMenuItems();
    }

    @Override
    public boolean isKeepAlive() {
        return false;
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    public void lockDrawer() {
        // Closing before locking means a sub-screen never leaves the drawer open.
        drawerLayout.closeDrawers();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public boolean isDrawerOpen() {
        // Returns false until setUp has supplied the layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void loadMenuItems() {
        recyclerView.setAdapter(createMenuAdapter());
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);

    }

    /**
     * Users of this fragment must call this method to set up the navigation
     * drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     * @param toolbar      The Toolbar of the activity.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar,
                      ActivitiBase activity) {
        // This is the fragment's container in the activity layout; openDrawer and isDrawerOpen
        // pass it to the layout.
        drawerView = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setDrawerShadow(IdIds.idSecondary,
                Gravity.START);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        drawerToggle = new ActionBarDrawerToggle(activity, this.drawerLayout,
                toolbar, StringIds.drawerOpen, StringIds.drawerClose) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // These callbacks can fire while the fragment is not added. In that case the
                // activity's menu is left alone.
                if (!isAdded()) {
                    return;
                }
                activity.supportInvalidateOptionsMenu(); // calls
                // onPrepareOptionsMenu()
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden each time this callback runs while the fragment is added.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.getWindow()
                            .getDecorView().getWindowToken(), 0);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
                activity.supportInvalidateOptionsMenu(); // calls
                // onPrepareOptionsMenu()
            }
        };

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to inject items to the
        // Activity's Options Menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement NavigationDrawerCallbacks; otherwise attach fails with this
            // message.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward config change to the drawerToggle.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment keeps no reference to an activity that is gone.
        callbacks = null;
        super.onDetach();
    }

    @Override
    public boolean handleBackPressed() {

        // Acts only when backStack holds more than one name. The fragment manager is popped only
        // when it also holds more than one entry.
        if (backStack.size() > 1) {
            if (getActivity().getSupportFragmentManager()
                    .getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            backStack.pop();
            String currentFragmentName = backStack.peek();
            throw new NullPointerException();
        }
        return false;
    }

    protected abstract MenuAdapter createMenuAdapter();

    /**
     * Callbacks interface that all activities using this fragment must
     * implement.
     */
    public static interface NavigationDrawerCallbacks {
    }
}
