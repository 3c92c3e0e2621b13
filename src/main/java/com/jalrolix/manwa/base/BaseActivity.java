/*
 * Gives every screen a shared lifecycle: content and hooks in onCreate, a connectivity receiver
 * that lives only from onResume to onPause, and an EventBus registration that lasts from onCreate
 * to onDestroy. Because the bus stays registered while the screen is paused, a LOGIN_SUCCESS
 * posted while the login screen is on top reaches this activity before it resumes. loginCallback
 * and loginRequested are shared by the login helpers, onBusEvent and onResume. Whichever of the
 * last two settles the waiting action clears the callback first, so each callback set runs at most
 * once. The many alias methods all funnel into setLoginCallback, showLogin, setToolbarTitle or
 * showToast.
 */
package com.jalrolix.manwa.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.login.view.LoginActivity;
import com.jalrolix.manwa.object.NotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AccountSession;

/**
 * Base of the app's screens. onCreate sets the content from createBinding() (or inflateBinding(),
 * or getLayoutResId(), or a plain frame holding R.id.main_container), then runs the set-up hooks
 * onViewBound, initViews, onInitView, setupBinding (with the binding) and onCreateContent,
 * setupContent, onSetupView. While registered on the bus every event goes to onEventReceived,
 * onNotifyEvent and onEvent. One pending action waits for a login: it is set by requestLogin(cb) and its
 * aliases, the login screen is opened by showLogin() and its aliases, and a LOGIN_SUCCESS event
 * runs it; coming back without a login cancels it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Callbacks of the action that waits for a login; implement the ones you need. */
    public interface LoginCallback {
        /**
         * Every method has a default, so this is not a functional interface and cannot be a
         * lambda. Success calls onLoginSuccess, onSuccess, onConfirm in that order; cancellation
         * calls onLoginFailed, onLoginCancel, onLoginCancelled, onCancel.
         */
        default void onLoginSuccess() {}

        default void onLoginFailed() {}

        default void onLoginCancel() {}

        default void onLoginCancelled() {}

        default void onConfirm() {}

        default void onCancel() {}

        default void onSuccess() {}
    }

    /**
     * Adds nothing to LoginCallback, so an ActivityCallback can be passed wherever a LoginCallback
     * is taken.
     */
    public interface ActivityCallback extends LoginCallback {
    }

    /** Told when the connectivity changes while the screen is resumed. */
    public interface Listener {
        /**
         * Called from the receiver on the main thread, and only between onResume and onPause,
         * since the receiver is registered only then.
         */
        void onNetworkChanged();

        /** Asked to reload the screen's content (comic detail). */
        default void onRefresh() {
        }
    }

    private ViewBinding binding;
    /**
     * Held until a LOGIN_SUCCESS event or a return without login; a later set replaces it without
     * notifying the earlier one.
     */
    private LoginCallback loginCallback;
    /**
     * True from showLogin until the waiting action is settled. onResume cancels only while it is
     * set, so resuming for other reasons leaves a stored callback alone.
     */
    private boolean loginRequested;
    private Listener listener;
    private ProgressBar loadingView;
    /**
     * Reset to true on each onResume so the broadcast that registration delivers straight away is
     * skipped; it starts true for the first registration too.
     */
    private boolean first = true;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast delivered on registration is not a change.
            if (first) {
                first = false;
                return;
            }
            if (listener != null) listener.onNetworkChanged();
        }
    };

    // ---- content and set-up hooks ----

    public ViewBinding createBinding() {
        return null;
    }

    public ViewBinding inflateBinding() {
        return null;
    }

    protected int getLayoutResId() {
        return 0;
    }

    public void onViewBound(Bundle savedInstanceState, ViewBinding binding) {
    }

    public void initViews(Bundle savedInstanceState, ViewBinding binding) {
    }

    public void onInitView(Bundle savedInstanceState, ViewBinding binding) {
    }

    public void setupBinding(Bundle savedInstanceState, ViewBinding binding) {
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void setupContent(Bundle savedInstanceState) {
    }

    protected void onSetupView(Bundle savedInstanceState) {
    }

    public ViewBinding getBinding() {
        return binding;
    }

    // ---- flags ----

    public boolean isRegisterEventBus() {
        return true;
    }

    public boolean registerEventBus() {
        return isRegisterEventBus();
    }

    public boolean isMainScreen() {
        return false;
    }

    public boolean hasBackButton() {
        return false;
    }

    public boolean showActionBar() {
        return true;
    }

    public boolean isCustomBackEnabled() {
        return false;
    }

    public boolean canGoBack() {
        return true;
    }

    public boolean isBackAllowed() {
        return true;
    }

    public boolean shouldUseFullscreen() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldUseFullscreen() || isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = createBinding();
        if (binding == null) binding = inflateBinding();
        if (binding != null) {
            setContentView(binding.getRoot());
        } else if (getLayoutResId() != 0) {
            // getLayoutResId was already read in the condition above, so it must return the same
            // ID on each call.
            setContentView(getLayoutResId());
        } else {
            // Screens without their own layout host fragments in main_container.
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.main_container);
            setContentView(container);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hiding the bar keeps the up-arrow setting, so hasBackButton still applies if the bar
            // is shown later.
            if (!showActionBar()) actionBar.hide();
            actionBar.setDisplayHomeAsUpEnabled(hasBackButton());
        }
        // The isRegistered check keeps a second register call from throwing. Registration needs a
        // @Subscribe method, which onBusEvent supplies for every subclass. registerEventBus is not
        // consulted here, only isRegisterEventBus.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The four binding hooks run only when a binding exists; screens built from a layout ID or
        // the plain frame get only the three content hooks below.
        if (binding != null) {
            onViewBound(savedInstanceState, binding);
            initViews(savedInstanceState, binding);
            onInitView(savedInstanceState, binding);
            setupBinding(savedInstanceState, binding);
        }
        onCreateContent(savedInstanceState);
        setupContent(savedInstanceState);
        onSetupView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        first = true;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33, a receiver registered at runtime must state whether it is exported; older
        // versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, filter);
        }
        // Back from the login screen without a login: the waiting action is cancelled.
        if (loginRequested && !isLoggedIn()) {
            loginRequested = false;
            // The callback is cleared before it is called, so a callback that sets a new one or
            // opens login again is not wiped out afterwards.
            LoginCallback callback = loginCallback;
            loginCallback = null;
            if (callback != null) {
                callback.onLoginFailed();
                callback.onLoginCancel();
                callback.onLoginCancelled();
                callback.onCancel();
            }
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws, so both calls must stay in these two callbacks.
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The check also covers screens whose isRegisterEventBus returned false and that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so isBackAllowed blocks it too.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When isBackAllowed returns false the press is swallowed entirely; canGoBack and
        // isCustomBackEnabled are not consulted.
        if (!isBackAllowed()) return;
        super.onBackPressed();
    }

    // ---- events ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(Object event) {
        // With an Object parameter this subscriber receives every posted event, on the main
        // thread.
        if (event instanceof NotifyEvent
                && ((NotifyEvent) event).getTypeEvent() == NotifyEvent.TypeEvent.LOGIN_SUCCESS) {
            // Clearing loginRequested here keeps the following onResume from treating the finished
            // login as cancelled. The callback runs whether or not showLogin was called.
            loginRequested = false;
            LoginCallback callback = loginCallback;
            loginCallback = null;
            if (callback != null) {
                callback.onLoginSuccess();
                callback.onSuccess();
                callback.onConfirm();
            }
        }
        // The three hooks receive every event, LOGIN_SUCCESS included, after its callback has run.
        onEventReceived(event);
        onNotifyEvent(event);
        onEvent(event);
    }

    public void onEventReceived(Object event) {
    }

    public void onNotifyEvent(Object event) {
    }

    public void onEvent(Object event) {
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    // ---- messages, popups, loading ----

    public void showPopup(DialogFragment popup) {
        // Skips null popups and screens that are finishing; the popup's simple class name becomes
        // its fragment tag.
        if (popup == null || isFinishing()) return;
        popup.show(getSupportFragmentManager(), popup.getClass().getSimpleName());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view, the decor view's token is used instead; it belongs to the same
        // window.
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showLoading() {
        // The ProgressBar is created once and then reused; if android.R.id.content cannot be
        // found, nothing is shown.
        if (loadingView == null) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content == null) return;
            loadingView = new ProgressBar(this);
            content.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Raised on each call so it stays above views added to the content after it was created.
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Calling this before any showLoading does nothing.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    // ---- title ----

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }

    public void updateTitle(String title) {
        setToolbarTitle(title);
    }

    public void updateActionBarTitle(String title) {
        setToolbarTitle(title);
    }

    public void setScreenName(String title) {
        setToolbarTitle(title);
    }

    // ---- network listener ----

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // ---- login gate ----

    public boolean isLoggedIn() {
        // Every login check in this class reads the session singleton, so a login made on another
        // screen counts here too.
        return AccountSession.getInstance().isLoggedIn();
    }

    public boolean isAuthenticated() {
        return isLoggedIn();
    }

    /** Keeps the action to run after the next login; the last one set wins. */
    public void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public void requestLogin(LoginCallback callback) {
        setLoginCallback(callback);
    }

    public void requireLogin(LoginCallback callback) {
        setLoginCallback(callback);
    }

    public void addLoginCallback(LoginCallback callback) {
        setLoginCallback(callback);
    }

    public void addCallback(LoginCallback callback) {
        setLoginCallback(callback);
    }

    public void setActivityCallback(LoginCallback callback) {
        setLoginCallback(callback);
    }

    /** Opens the login screen; LOGIN_SUCCESS or coming back settles the waiting action. */
    public void showLogin() {
        // Set before starting the login screen, so the next onResume can tell whether the user
        // came back without logging in.
        loginRequested = true;
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void startLogin() {
        showLogin();
    }

    public void login() {
        showLogin();
    }

    public void requestLogin() {
        showLogin();
    }

    public void startLoginFlow() {
        showLogin();
    }

    public void showLoginScreen() {
        showLogin();
    }

    public void showLoginPrompt() {
        showLogin();
    }

    public void showLoginDialog() {
        showLogin();
    }
}
