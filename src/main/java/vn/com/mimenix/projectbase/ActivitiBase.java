/*
 * Base activity that keeps a set of in-flight request ids to toggle the indeterminate progress
 * bar, and routes back presses through registered handlers before the menu, the back stack or
 * finish. It can broadcast keyboard show and hide events from a global layout listener, and can
 * install the security provider through ProviderInstaller with a Play services recovery path.
 * onCreate requires hasKillGuard to return true, creates the request-id set, then calls setupViews
 * and initController in that order. onResume makes this activity the static session-timeout
 * receiver on ApiRequest and onPause clears it. onDestroy cancels tagged requests and removes the
 * layout listener.
 */
package vn.com.mimenix.projectbase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.OnSessionTimeout;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

import ae.Controller;
import menu.MenuManager;
import navigation.BackHandler;
import api3.ApiRequest;
import api3.SessionData;
import app.request.RequestTagList;
import app.request.TaggedRequestHolder;
import vn.com.mimenix.projectbase.util.AppPrefs;
import vn.com.mimenix.projectbase.util.Keys;
import vn.com.mimenix.projectbase.util.Logger;
import app.base.ColorIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The base class for all Activity which haves an actually workflow.
 */
public abstract class ActivitiBase extends AppCompatActivity
        implements TaggedRequestHolder, BackHandler, ProviderInstaller.ProviderInstallListener, OnSessionTimeout {
    /**
     * A request which contains tags. We can use these tags to
     * cancel some request when needed.
     */
    public RequestTagList helper;
    /**
     * Starts true, becomes false in onCreate and true again in onDestroy, so a read before
     * onCreate also reports destroyed.
     */
    public boolean destroyed = true;
    /**
     * Null until setBackHandlers runs; onBackPressed skips the handler loop while it is null.
     */
    protected ArrayList<BackHandler> listeners;
    /**
     * Set by onActivityResult for the recovery dialog's request code, then consumed and reset in
     * onPostResume to retry the provider install.
     */
    private boolean needsProviderInstall = false;
    /**
     * Request code passed to the Play services error dialog and matched in onActivityResult.
     */
    private int requestCode = 1;
    /**
     * List of all pending server requests which hasn't been returned yet.
     */
    private Set<Long> pendingRequestIds;
    /**
     * Stops repeated onResume calls from adding the layout listener twice; onDestroy removes the
     * listener only when this is set.
     */
    private boolean layoutListenerAdded = false;
    private int keyboardHeight;
    private boolean keyboardVisible = false;

    @Override
    public RequestTagList getTagList() {
        // Lazily creates the tag list; the second null check inside the lock stops two threads
        // that both saw null from each creating one.
        if (this.helper == null) {
            synchronized (ActivitiBase.class) {
                if (this.helper == null) {
                    this.helper = new RequestTagList();
                }
            }
        }

        return this.helper;
    }

    protected boolean shouldInstallProvider() {
        return false;
    }

    /**
     * Runs on every onResume, but registers at most once per activity and only when a subclass
     * returns true from shouldObserveLayout.
     */
    protected void registerLayoutListener() {
        if (!layoutListenerAdded) {
            if (shouldObserveLayout()) {
                getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver()
                        .addOnGlobalLayoutListener(layoutListener);
                layoutListenerAdded = true;
            }
        }
    }

    protected boolean shouldObserveLayout() {
        return false;
    }

    // Broadcasts keyboard visibility changes based on the content view's height
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            // The gap between the root view and the content view grows when the soft keyboard
            // shrinks the content.
            int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
            int yHidedContent = getWindow().findViewById(android.R.id.content).getTop();
            LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(ActivitiBase.this);
            // A gap of 150 or less counts as no keyboard; for example a gap of 900 with the
            // content top at 80 reports a keyboard height of 820.
            if (heightDiff <= 150) {
                broadcaster.sendBroadcast(new Intent("keyboard_hide"));
                keyboardVisible = false;
                keyboardHeight = 0;
            } else {
                // Subtracting the content's top offset keeps space above the content out of the
                // reported height.
                heightDiff = heightDiff - yHidedContent;
                Intent intent = new Intent("keyboard_visible");
                intent.putExtra("keyboard_height", heightDiff);
                broadcaster.sendBroadcast(intent);
                keyboardVisible = true;
                keyboardHeight = heightDiff;
            }
        }
    };

    /**
     * Set array of {@link BackHandler} to current {@link ActivitiBase}
     *
     * @param handlers
     */
    public synchronized void setBackHandlers(BackHandler... handlers) {
        // Each call replaces the previous list; calling with null or no handlers leaves an empty
        // list, so no handler is consulted.
        listeners = new ArrayList<>();
        if (handlers != null) {
            for (BackHandler handler : handlers) {
                listeners.add(handler);
            }
        }
    }

    /**
     * Requires onCreate to have run, since pendingRequestIds is created there; the bar is shown
     * only on the step from zero pending requests to one.
     */
    public void onRequestStarted(long requestTag) {
        // A new pending request has started.
        if (pendingRequestIds.size() == 0) {
            setSupportProgressBarIndeterminateVisibility(true);
        }
        // Being a set, a tag added twice is stored once and a single finish removes it.
        pendingRequestIds.add(requestTag);
    }

    public void onRequestFinished(long requestTag) {
        // A pending request has finished
        pendingRequestIds.remove(requestTag);
        if (pendingRequestIds.isEmpty()) {
            setSupportProgressBarIndeterminateVisibility(false);
        }
    }

    protected void initController() {
        // The controller returned by createController is not kept by this class.
        createController();
    }

    protected Controller createController() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the Play services recovery dialog flags a retry; the install itself
        // waits for onPostResume.
        if (requestCode == this.requestCode) {
            needsProviderInstall = true;
        }
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first handler that reports the press as handled consumes it, and later handlers are
        // not asked.
        if (this.listeners != null) {
            for (BackHandler backHandler : listeners) {
                if (backHandler.isBackHandled()) {
                    return;
                }
            }
        }
        // While the menu is open, back only broadcasts a menu-change intent and does not navigate.
        if (MenuManager.getInstance().isMenuShowing()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("base_main_menu_change_1205"));
        } else {
            // With more than one back-stack entry, the press goes to the default handling.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                // With zero or one back-stack entries the activity finishes instead of popping
                // down to an empty container.
                finish();
            } else {
                super.onBackPressed();
            }
        }

    }

    protected boolean hasKillGuard() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default hasKillGuard returns false, so every concrete subclass must override it to
        // return true or onCreate throws.
        if (!hasKillGuard()) {
            throw new RuntimeException("Tuanpv You need handle activity force killed by sameple code below hehe");
        }
        // Created before setupViews and initController so requests they start can already be
        // tracked.
        pendingRequestIds = new HashSet<Long>();
        destroyed = false;
        setupViews();
        initController();
        if (shouldInstallProvider()) {
            // The install in onCreate is also skipped when this boolean resource is true.
            if (!getResources().getBoolean((ColorIds.colorMain))) {
                ProviderInstaller.installIfNeededAsync(this, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (layoutListenerAdded) {
            getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
        }
        if (helper != null) {
            // Cancels any requests tagged through this activity's tag list.
            this.helper.cancelTaggedRequests();
        }
        destroyed = true;
        if (shouldInstallProvider()) {
            AppPrefs.init(getApplication());
        } else {
            Logger.log("Please set this is home?");
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the static receiver on pause and setting it on resume means only the resumed
        // activity receives session timeouts.
        ApiRequest.onSessionTimeout = null;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The retry runs after the activity has fully resumed; the flag is reset whether or not a
        // retry was made.
        if (needsProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        needsProviderInstall = false;
    }

    @Override
    public void onProviderInstalled() {
        // Provider is up-to-date, app can make secure network calls.
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // Recoverable errors show the Play services dialog under requestCode, whose result flags a
        // retry; cancelling it, or an unrecoverable error, goes to handleProviderInstallFailure,
        // which does nothing here.
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            GooglePlayServicesUtil.showErrorDialogFragment(
                    errorCode,
                    this,
                    requestCode,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The user chose not to take the recovery action
                            handleProviderInstallFailure();
                        }
                    });
        } else {
            handleProviderInstallFailure();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiRequest.onSessionTimeout = this;

        registerLayoutListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the saved-state marker before the superclass adds its own state to the bundle.
        outState.putBoolean(Keys.keyStateSaved, true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Hook called from onCreate after the request set exists and before initController.
     */
    protected void setupViews() {

    }

    private void handleProviderInstallFailure() {
    }

    /**
     * Called on the UI thread with a new, empty SessionData each time onSessionTimeout fires.
     */
    public abstract void onSessionRecovered(SessionData data);

    @Override
    public void onSessionTimeout() {
        try {
            // Posting to the UI thread makes onSessionRecovered run there whatever thread reported
            // the timeout; any exception from posting is swallowed.
            ActivitiBase.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    SessionData data = new SessionData() {

                    };
                    onSessionRecovered(data);
                }
            });

        } catch (Exception e) {

        }

    }
}
