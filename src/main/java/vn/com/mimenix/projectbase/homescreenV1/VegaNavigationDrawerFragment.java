/*
 * Navigation drawer fragment whose menu is a RecyclerView list built from DrawerMenuItem objects
 * supplied by the subclass. The host activity must call setUp after loading the fragment to bind
 * the DrawerLayout, the toolbar and an ActionBarDrawerToggle. The toggle refreshes the options
 * menu, and hides the keyboard when the drawer opens. After setup the items are not rebuilt: a
 * local menu-change broadcast, or a successful MenuManager.goBack on Back, only asks the existing
 * adapter to redraw. The receiver is registered in onActivityCreated and unregistered in
 * onDestroy.
 */
package vn.com.mimenix.projectbase.homescreenV1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.com.mimenix.projectbase.ActivitiBase;

import app.base.BaseFragment2;
import app.base.IdIds;
import app.base.LayoutRes;
import app.base.StringIds;
import app.base.ViewIds;
import app.model.ListItem;
import menu.DrawerMenuItem;
import menu.MenuManager;
import navigation.BackHandler;
import pagination.PaginatedAdapter;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public abstract class VegaNavigationDrawerFragment extends BaseFragment2 implements BackHandler {

    public ActionBarDrawerToggle drawerToggle;

	protected View drawerView;
	protected DrawerLayout drawerLayout;
	protected RecyclerView recyclerView;

    /**
     * Copies createMenuItems into a new ArrayList of ListItem. It then turns off the adapter's
     * more, empty and retry states and sets its margins to 0.
     */
    private PaginatedAdapter<DrawerMenuItem> createMenuAdapter() {
        PaginatedAdapter<DrawerMenuItem> adapter = new PaginatedAdapter<DrawerMenuItem>(
                getActivity(), new ArrayList<ListItem>(createMenuItems()));

        adapter.setHasMore(false).setShowEmpty(false).setShowRetry(false)
                .setMargins(0);

        return adapter;
    }


    @Override
	protected int getLayoutResId() {
		return LayoutRes.navigationDrawer;
	}

	@Override
	protected void setupViews() {
		// Skips view binding when the host is finishing after a killed-state restart, so
		// recyclerView stays null.
		if (getBaseActivity().destroyed) return;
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
		drawerLayout.closeDrawers();
		// Used on sub-screens: the drawer is closed and cannot be swiped open until unlockDrawer.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void unlockDrawer() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	public boolean isDrawerOpen() {
		// Reports closed, rather than failing, when setUp has not yet bound a layout.
		return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
	}

	public void loadMenuItems() {
		PaginatedAdapter<DrawerMenuItem> adapter = createMenuAdapter();
		if (adapter == null) {
			return;
		}
		// Replaces the layout manager set in setupViews, then attaches the new adapter, so calling
		// this again rebuilds the list from createMenuItems.
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
	}

	public void openDrawer() {
		drawerLayout.openDrawer(drawerView);

	}

	/**
	 * Users of this fragment must call this method to set up the navigation
	 * drawer interactions.
	 * 
	 * @param fragmentId
	 *            The android:id of this fragment in its activity's layout.
	 * @param drawerLayout
	 *            The DrawerLayout containing this fragment's UI.
	 * @param toolbar
	 *            The Toolbar of the activity.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar,
                      ActivitiBase activity) {
		// The drawer view is looked up in the activity by id, so the fragment must already be in
		// the layout. openDrawer and isDrawerOpen act on this view.
		drawerView = activity.findViewById(fragmentId);
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerShadow(IdIds.idSecondary,
				Gravity.START);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the navigation drawer and the action bar app icon.
		drawerToggle = new ActionBarDrawerToggle(activity,
				this.drawerLayout, toolbar, StringIds.drawerOpen,
				StringIds.drawerClose) {

            @Override
            public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// A drawer event can arrive after the fragment is removed, and the activity is
				// then left untouched.
				if (!isAdded()) {
					return;
				}
				activity.supportInvalidateOptionsMenu(); // calls
															// onPrepareOptionsMenu()
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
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
                // Posted so syncState runs after layout and any restored drawer state, keeping the
                // indicator icon correct.
                drawerToggle.syncState();
            }
        });

		// Routes open and close events to the toggle so the callbacks above run.
		this.drawerLayout.setDrawerListener(drawerToggle);
	}
	
	private BroadcastReceiver menuChangeReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only redraws the current adapter and does not re-create the items, so changes must
			// already be in the objects it holds.
			if ("base_main_menu_change_1205".equals(intent.getAction())) {
				if (recyclerView.getAdapter() != null) {
					recyclerView.getAdapter().notifyDataSetChanged();
				}
			} 
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paired with the unregister in onDestroy. Local broadcasts sent before this point are not
		// received.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(menuChangeReceiver, new IntentFilter("base_main_menu_change_1205"));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward config change to the drawerToggle.
		drawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onDestroy() {
		// A failure to unregister is printed and ignored so fragment destruction still completes.
		try {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(menuChangeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public boolean handleBackPressed() {

		// Back is consumed only when MenuManager steps back a menu level, and the list is then
		// redrawn in place. Otherwise Back passes to the next handler.
		if (MenuManager.getInstance().goBack()) {
			if (recyclerView.getAdapter() != null) {
				recyclerView.getAdapter().notifyDataSetChanged();
			}
			return true;
		} else {
			return false;
		}
	}

    protected abstract ArrayList<DrawerMenuItem> createMenuItems();
}
