/*
 * Base home activity that hosts a navigation drawer beside a content area and keeps the drawer in
 * step with the fragment back stack. onCreate loads the drawer fragment, wires its toggle to the
 * toolbar and registers a back-stack listener. After each back-stack change, updateDrawerState
 * locks the drawer and hides its indicator on sub-screens, then passes the fragment now in the
 * content container to the subclass. Entries whose names start with "Home_screen" count as home,
 * and any other top entry is a sub-screen. On a sub-screen the toolbar button and Back pop the
 * stack instead of toggling the drawer.
 */
package vn.com.mimenix.projectbase.homescreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import vn.com.mimenix.projectbase.ActivitiBase;
import vn.com.mimenix.projectbase.util.FragmentLoader;
import vn.com.mimenix.projectbase.util.Keys;

import app.base.BaseFragment2;
import app.base.LayoutRes;
import app.base.ViewIds;

public abstract class HomeActivityBase extends ActivitiBase implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	protected NavigationDrawerFragment drawerFragment;

	protected Toolbar toolbar;

	/**
	 * Cleared only when onCreate bails out after a process kill, which makes shouldInstallProvider
	 * return false.
	 */
	private boolean restoreAllowed = true;

	private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

        @Override
		public void onBackStackChanged() {
			updateDrawerState();

			Fragment fragment = getSupportFragmentManager().findFragmentById(
					getHomeFragmentId());
			onHomeFragmentChanged(fragment);

		}
	};

	private View.OnClickListener drawerButtonListener = new View.OnClickListener() {

        @Override
		public void onClick(View v) {
			// A keep-alive page in the content container swallows the toolbar tap entirely.
			if (isPageBackHandled()) {
				return;
			}
			if (isOnSubScreen()) {
				getSupportFragmentManager().popBackStack();
				updateDrawerState();
			} else {
				if (drawerFragment.isDrawerOpen()) {
					drawerFragment.closeDrawer();
				} else {
					drawerFragment.openDrawer();
				}
				drawerFragment.drawerToggle.syncState();
			}
		}
	};

	@Override
	protected boolean hasKillGuard() {
		return true;
	}

	@Override
	protected boolean shouldInstallProvider() {
		if (restoreAllowed) {
			return true;
		}
		return false;
	}

	public boolean isOnSubScreen() {
		// Only the top entry decides. With entries [Home_screen_a, detail], the index is 1 and
		// "detail" is not a home entry, so the result is true. An empty stack gives -1 and false.
		int currentIndex = getSupportFragmentManager().getBackStackEntryCount() - 1;
		if (currentIndex < 0) {
			return false;
		}
		return !isHomeEntry(getSupportFragmentManager()
				.getBackStackEntryAt(currentIndex));
	}

	public int getHomeFragmentId() {
		return ViewIds.content;
	}

	protected boolean isHomeEntry(FragmentManager.BackStackEntry entry) {
		return entry.getName().startsWith("Home_screen");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A saved killed flag short-circuits creation. The activity starts the restart intent and
		// marks itself destroyed so the drawer fragment skips its view setup. It then clears the
		// whole back stack and finishes before any layout is inflated.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean(Keys.APP_KILLED)) {
			Intent restartIntent = getRestartIntent();
			restartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(restartIntent);
			destroyed = true;
			restoreAllowed = false;
			getSupportFragmentManager().popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			finish();
			return;
		}

		setContentView(LayoutRes.activityHome);

		drawerFragment = createDrawerFragment();
		FragmentLoader fragmentManager = new FragmentLoader(ViewIds.navigationDrawer,
                getSupportFragmentManager(), drawerFragment);
		fragmentManager.load();

		// Set up the drawer.
		drawerFragment.setUp(ViewIds.navigationDrawer,
				(DrawerLayout) findViewById(ViewIds.drawerLayout), toolbar, this);
		// Must follow setUp, which creates the drawerToggle this method uses.
		updateDrawerState();

		// Set up the action bar.
		toolbar = findViewById(ViewIds.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

		toolbar.setNavigationOnClickListener(drawerButtonListener);

		setBackHandlers(this, drawerFragment);
	}

	protected abstract NavigationDrawerFragment createDrawerFragment();


	public boolean isPageBackHandled() {
		Fragment fragment = getSupportFragmentManager()
				.findFragmentById(getHomeFragmentId());
		return fragment != null && fragment instanceof BaseFragment2
				&& ((BaseFragment2) fragment).isKeepAlive();
	}

	public void updateDrawerState() {
		boolean isOnSubScreen = isOnSubScreen();
		drawerFragment.drawerToggle.setDrawerIndicatorEnabled(!isOnSubScreen);
		if (isOnSubScreen) {
			drawerFragment.lockDrawer();
		} else {
			drawerFragment.unlockDrawer();
		}
	}

	@Override
	public boolean isBackHandled() {
		Fragment fragment = getSupportFragmentManager()
				.findFragmentById(getHomeFragmentId());
		// A full-screen page blocks Back altogether. Otherwise a sub-screen is popped, and only at
		// the home level does Back fall through.
		if (fragment != null && fragment instanceof BaseFragment2
				&& ((BaseFragment2) fragment).isFullScreen()) {
			return true;
		}
		if (isOnSubScreen()) {
			getSupportFragmentManager().popBackStack();
			return true;
		}
		return false;
	}

	protected abstract void onHomeFragmentChanged(Fragment homeFragment);

	protected abstract Intent getRestartIntent();

}
