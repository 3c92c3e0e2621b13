/*
 * Launches MainActivity through SplashActivity against a backend server shared by the class, and
 * checks the shell's behaviour: the four pager tabs, the drawer locking with login state, back
 * handling, the update dialogs driven by the server config, auto-login from saved prefs and the
 * dialogs that follow a login. A test gets a session in one of two ways. saveUser stores
 * credentials in prefs before launch so that startup logs in. logIn writes the session singleton
 * directly, and the test then posts LOGIN_SUCCESS on the EventBus when the shell must react. The
 * session and TermsOfYouDialog.accepted are reset before each test, and every started controller
 * is destroyed after it. Tests that change store data put it back in finally blocks.
 */
package com.jalrolix.manwa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.texts;
import static testsupport.Backend.waitUntil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;
import com.jalrolix.manwa.login.view.LoginActivity;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.popup.PopupProgram;
import com.jalrolix.manwa.reader.comic.ComicReaderScreen;
import com.jalrolix.manwa.spoil.view.ViewVideoActivity;
import com.jalrolix.manwa.object.NotifyEvent;
import com.jalrolix.manwa.splash.SplashActivity;
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.otp.OtpDialog;
import app.util.AccountSession;
import app.util.DefaultPrefs;
import app.util.NavigationHelper;
import app.util.ObjectCache;
import auth.AuthApi;
import dialog.VerifyDialog;
import dialogs.SubscriptionStatusDialog;
import popup.terms.TermsOfYouDialog;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import testsupport.Backend;

/**
 * The main shell's jobs, from the launcher on, against the backend replacement: start, tabs, drawer,
 * back, force update, auto-login and the login follow-up dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Shared by every test; started before the first test and stopped after the last.
     */
    static BackendServer server;
    /**
     * Controllers built during the current test, in build order, for closeActivities to tear down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Backend.stop(server);
    }

    /**
     * Both values are static and outlive a test, so each test starts logged out and with the terms
     * not yet accepted.
     */
    @Before
    public void clearSession() {
        AccountSession.getInstance().setAccount(null);
        TermsOfYouDialog.accepted = false;
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> c : started) {
            // A RuntimeException from one controller is swallowed so the remaining controllers
            // still close.
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        AccountSession.getInstance().setAccount(null);
    }

    // ---- helpers ----

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Launcher intent -> SplashActivity -> the activity it starts; waits until the home tab is filled. */
    private MainActivity launch() throws InterruptedException {
        // start() alone returns as soon as MainActivity is set up; this version also waits until
        // Home shows a comic title from the store.
        MainActivity m = start();
        waitUntil("home content", () -> homeShowsAComic(m));
        // The empty loop drains every queued started intent, so a later getNextStartedActivity
        // returns only an intent the test itself caused.
        while (shadowOf(m).getNextStartedActivity() != null) { }   // the notification permission request
        return m;
    }

    /** Launcher intent -> SplashActivity -> the activity it starts. */
    private MainActivity start() {
        // A plain launcher intent: the splash must finish itself and forward to MainActivity, and
        // the forwarded intent is what the main screen is built with.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        started.add(splash);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(splash.get().isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(main);
        return main.get();
    }

    /**
     * True when a top-level HomeFragment with a view shows the title of any comic in the store.
     * Fragments nested deeper are not searched.
     */
    private static boolean homeShowsAComic(MainActivity m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.home2.HomeFragment && f.getView() != null) {
                String texts = texts(f.getView());
                for (JsonObject c : server.store().rows("comics")) {
                    if (texts.contains(c.get("title").getAsString())) return true;
                }
            }
        }
        return false;
    }

    /** The texts a user sees: those of shown views only. */
    private static String shownTexts(View v) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree
        // contributes nothing, even if its views hold text.
        if (!v.isShown()) return "";
        if (!(v instanceof ViewGroup)) return texts(v);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shownTexts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String newsTitle(int id) {
        return server.store().find("news", "id", "" + id).get("title").getAsString();
    }

    /** A session the server knows, as the login screens store it. */
    private static Account logIn(int id, String extraJson) {
        // extraJson is pasted inside the JSON object after the token, so it must be empty or begin
        // with a comma, as in ",\"mobile\":\"0912345678\"". This only stores the session; it posts
        // no event.
        String token = server.store().login(id, "test");
        Account a = new Gson().fromJson("{\"id\":" + id + ",\"access_token\":\"" + token + "\"" + extraJson + "}", Account.class);
        AccountSession.getInstance().saveAccountWithType(a, "1");
        return a;
    }

    /**
     * Writes the same prefs keys that ListScreensTest.launch uses, so the next launch logs this
     * user in. The current session is left as it is.
     */
    private static void saveUser(int id) {
        String token = server.store().login(id, "test");
        DefaultPrefs.putDefaultString(RuntimeEnvironment.getApplication(), "key userid", "" + id);
        DefaultPrefs.putDefaultString(RuntimeEnvironment.getApplication(), "key access token", token);
    }

    /**
     * Tab indexes as these tests use them: 0 Home, 1 Discover, 2 bookshelf, 3 Account.
     */
    private static int pager(MainActivity m) { return ((ViewPager) m.findViewById(R.id.vpMain)).getCurrentItem(); }

    private static int drawerLock(MainActivity m) {
        return ((DrawerLayout) m.findViewById(R.id.drawer_layout)).getDrawerLockMode(m.findViewById(R.id.leftDrawer));
    }

    private static Fragment top(MainActivity m) {
        // Runs pending transactions first, so a fragment committed just before the call is found.
        // The method returns null when nothing sits over the tabs.
        m.getSupportFragmentManager().executePendingTransactions();
        return m.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static <T extends Dialog> T shown(Class<T> cls) {
        // Returns the first dialog of the given type that Robolectric recorded and that is still
        // showing, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return cls.cast(d);
        return null;
    }

    /** Opens the drawer and taps the menu row labelled with the string resource. */
    private static void tapMenu(MainActivity m, int label) {
        m.openDrawer();
        idle();
        RecyclerView menu = m.findViewById(R.id.leftDrawer).findViewById(R.id.list_menu);
        // The menu is measured and laid out at a fixed 600 by 2000 size so the RecyclerView
        // creates its row views; without this, getChildCount can be 0 and no row would match.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 2000);
        String name = m.getString(label);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(name)) {
                menu.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Fails the test when no drawn row carries the label, for example when the menu has fewer
        // rows than expected.
        throw new AssertionError("no menu row " + name);
    }

    /** The row (a child of a RecyclerView under root, laid out on a tall screen) whose texts contain text. */
    private static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            // Each RecyclerView met is laid out at 1080 by 8000, so most of its rows exist as
            // child views. A RecyclerView with no matching direct child still falls through to the
            // loop below, which searches nested lists.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View tab(MainActivity m, Class<? extends Fragment> cls) {
        // Looks only at top-level fragments, and returns the view of the first instance of cls
        // that has one.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    /** Waits until the activity starts the reader and returns the chapter it opens. */
    private static ComicChapter readerChapter(MainActivity m) throws InterruptedException {
        // Intents other than the reader that reach the head of the queue are discarded, so the
        // reader's intent can come to the front. The peeked reader intent itself stays queued for
        // the line below to take.
        waitUntil("reader", () -> {
            Intent i = shadowOf(m).peekNextStartedActivity();
            if (i != null && !ComicReaderScreen.class.getName().equals(i.getComponent().getClassName())) shadowOf(m).getNextStartedActivity();
            return i != null && ComicReaderScreen.class.getName().equals(i.getComponent().getClassName());
        });
        return (ComicChapter) shadowOf(m).getNextStartedActivity().getSerializableExtra("bundle book intent");
    }

    // ---- jobs ----

    @Test
    public void launcherOpensMainWithTheHomeTabFilled() throws Exception {
        // launch already waited for Home to show content; the pager must sit on the first of its
        // four pages.
        MainActivity m = launch();
        assertEquals(0, pager(m));
        assertEquals(4, ((ViewPager) m.findViewById(R.id.vpMain)).getAdapter().getCount());

        // A deep link hands its query to the main screen as launch extras.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("manwavn://open?type=comic&data=3&title=T"));
        // The deep link's query parameters type, data and title reach MainActivity as string
        // extras with the same names.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        started.add(splash);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("comic", next.getStringExtra("type"));
        assertEquals("3", next.getStringExtra("data"));
        assertEquals("T", next.getStringExtra("title"));
    }

    @Test
    public void tabsSwitchAndBookshelfAndAccountAskForLoginFirst() throws Exception {
        MainActivity m = launch();
        // Discover needs no login.
        m.findViewById(R.id.lnlSpoil).performClick();
        assertEquals(1, pager(m));

        // While logged out, the bookshelf starts LoginActivity instead, and the pager stays on
        // Discover.
        m.findViewById(R.id.lnlMyBook).performClick();
        Intent login = shadowOf(m).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, pager(m));
        // The login screen reports success to the pending action: the tab opens a second later.
        AuthApi.Listener pending = (AuthApi.Listener) ObjectCache.getInstance().remove(AuthApi.KEY_CALLBACK);
        // The pending action sat in ObjectCache under AuthApi.KEY_CALLBACK. Once the session is
        // stored, calling it with success plays the login screen's part, and 1100 ms covers the
        // one-second delay before the tab switches.
        logIn(1, "");
        pending.onResult(true, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(2, pager(m));

        m.findViewById(R.id.lnlPersonal).performClick();
        assertEquals(3, pager(m));
        m.findViewById(R.id.lnlHome).performClick();
        assertEquals(0, pager(m));

        // After the session is cleared, Account asks for a login again and the pager stays on
        // Home.
        AccountSession.getInstance().setAccount(null);
        m.findViewById(R.id.lnlPersonal).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager(m));
    }

    @Test
    public void drawerIsLockedUntilLoginAndEachMenuTypeActs() throws Exception {
        MainActivity m = launch();
        // While logged out the drawer cannot be opened.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(m));

        logIn(1, "");
        // The shell unlocks the drawer only in response to the LOGIN_SUCCESS event, not when the
        // session is set.
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS));
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock(m));
        RecyclerView menu = m.findViewById(R.id.leftDrawer).findViewById(R.id.list_menu);
        assertEquals(8, menu.getAdapter().getItemCount());

        m.findViewById(R.id.lnlSpoil).performClick();
        tapMenu(m, R.string.catogory_home);                       // 8: home tab
        assertEquals(0, pager(m));
        assertFalse(m.isDrawerOpen());

        // An overlay opened from the menu locks the drawer while it is up; back pops it and
        // unlocks the drawer again.
        tapMenu(m, R.string.category_send_qa);                    // 11: feedback form over the tabs
        assertTrue(top(m) instanceof app.ui.FeedbackFragment);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(m));
        m.onBackPressed();
        assertNull(top(m));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock(m));

        tapMenu(m, R.string.category_service_agreement);          // 17: terms page
        Fragment web = top(m);
        assertTrue(web instanceof app.webview.WebViewFragment);
        // The terms page is opened as a WebViewFragment whose URL argument holds this path.
        assertTrue(web.getArguments().getString("bundle url webview").contains("quy-che-su-dung-app"));
        m.onBackPressed();
        assertNull(top(m));

        tapMenu(m, R.string.category_picture);                    // 18: picture room
        assertEquals(RoomPictureActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // The contact row starts a dial intent for the hotline number, not a call.
        tapMenu(m, R.string.category_contact);                    // 19: dial the hotline
        Intent dial = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        // LOGOUT locks the drawer closed again.
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LOGOUT));
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(m));
    }

    @Test
    public void backPopsOverlaysThenTwiceWithinTwoSecondsExitsAndClearsTheSession() throws Exception {
        MainActivity m = launch();
        logIn(1, "");
        // With an overlay up, the first back only pops it and the activity keeps running.
        NavigationHelper.openWebView(m, "https://example.org/", "Terms");
        assertNotNull(top(m));
        m.onBackPressed();
        assertNull(top(m));
        assertFalse(m.isFinishing());

        // On the bare shell, one back press shows the exit toast and arms the exit.
        m.onBackPressed();
        assertEquals(m.getString(R.string.back_to_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));   // too late: armed again
        // This press arms the exit again instead of exiting, and the session is still there.
        m.onBackPressed();
        assertFalse(m.isFinishing());
        assertNotNull(AccountSession.getInstance().getAccount());
        // A second press within two seconds finishes the activity and clears the session.
        m.onBackPressed();
        assertTrue(m.isFinishing());
        assertNull(AccountSession.getInstance().getAccount());
    }

    @Test
    public void forceUpdateDialogFromTheServerAnswer() throws Exception {
        // The config values are changed before each launch so the startup update check sees them.
        // The finally block sets both versions back to 1.0.0.
        JsonObject config = server.store().config();
        try {
            config.addProperty("latestVersion", "2.0.0");               // optional update: dismissable
            MainActivity m = launch();
            // Only a latest version above the app's own shows the optional dialog, which Cancel
            // closes without leaving the app.
            waitUntil("update dialog", () -> updateDialog() != null);
            Dialog d = updateDialog();
            assertEquals(config.get("updateText").getAsString(), ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
            d.findViewById(R.id.tvCancel).performClick();
            assertFalse(d.isShowing());
            assertFalse(m.isFinishing());
            // Closes the first run before the second launch and empties started so @After does not
            // close it again.
            closeActivities();
            started.clear();

            // With minVersion raised as well, the dialog is forced.
            config.addProperty("minVersion", "2.0.0");                  // forced: Cancel leaves the app
            MainActivity forced = launch();
            waitUntil("forced update dialog", () -> updateDialog() != null);
            d = updateDialog();
            // Agree opens the store URL from the config, and the forced dialog stays up; only
            // Cancel finishes the activity.
            d.findViewById(R.id.tvArgree).performClick();
            Intent store = shadowOf(forced).getNextStartedActivity();
            assertEquals(config.get("updateUrl").getAsString(), store.getDataString());
            assertTrue(d.isShowing());
            d.findViewById(R.id.tvCancel).performClick();
            assertTrue(forced.isFinishing());
        } finally {
            config.addProperty("latestVersion", "1.0.0");
            config.addProperty("minVersion", "1.0.0");
        }
    }

    private static Dialog updateDialog() {
        // The update dialog is recognised as any showing dialog that has a tvArgree view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tvArgree) != null) return d;
        return null;
    }

    @Test
    public void savedUserIsLoggedInAtStart() throws Exception {
        // Credentials saved before launch are enough for startup to log user 1 in.
        saveUser(1);
        MainActivity m = launch();
        waitUntil("auto-login", () -> AccountSession.getInstance().isLoggedIn());
        assertEquals(1, AccountSession.getInstance().getAccount().userId);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock(m));          // LOGIN_SUCCESS reached the shell
        closeActivities();
        started.clear();

        // A token the server no longer knows leaves the user logged out and the drawer locked.
        AccountSession.getInstance().setAccount(null);
        // Keeps the user id that saveUser(1) stored but replaces the token with one the server
        // does not know.
        DefaultPrefs.putDefaultString(RuntimeEnvironment.getApplication(), "key access token", "stale");
        MainActivity again = launch();
        // The expected outcome is that no login happens, so the test waits a fixed 300 ms of real
        // time and idles instead of polling for a change.
        Thread.sleep(300);
        idle();
        assertFalse(AccountSession.getInstance().isLoggedIn());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(again));
    }

    @Test
    public void socialLoginIsAskedToVerifyThePhoneByOtp() throws Exception {
        MainActivity m = launch();
        // A social account with no mobile number and verify_mobile_status 0, flagged with
        // show_verify_mobile 1, is what should bring up VerifyDialog after LOGIN_SUCCESS.
        logIn(2, ",\"type\":\"fb\",\"mobile\":\"\",\"show_verify_mobile\":1,\"verify_mobile_status\":0");
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS));
        idle();
        VerifyDialog verify = shown(VerifyDialog.class);
        assertNotNull(verify);
        // Confirming closes VerifyDialog and opens OtpDialog.
        verify.findViewById(R.id.btnVerification).performClick();
        idle();
        assertFalse(verify.isShowing());
        OtpDialog otp = shown(OtpDialog.class);
        assertNotNull(otp);

        app.ui.binding.VerificationPhoneDialogBinding b = otp.getBinding();
        String phone = "0911222333";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));    // past the 2 s click guard
        b.getPhoneInput().setText(phone);
        b.getRequestOtpButton().performClick();
        waitUntil("OTP step", () -> b.getOtpStep().getVisibility() == View.VISIBLE);
        // The server keeps the last code it generated for each phone, and the test reads it from
        // there.
        String code = server.store().lastOtp(phone);
        EditText[] fields = {b.editText1, b.editText2, b.editText3,
                b.editText4, b.editText5, b.editText6};
        // One character per field. The code must be at least six characters long, or substring
        // throws.
        for (int i = 0; i < 6; i++) fields[i].setText(code.substring(i, i + 1));
        b.getSubmitButton().performClick();
        waitUntil("confirmation", () -> shown(SubscriptionStatusDialog.class) != null);
        assertFalse(otp.isShowing());
        // The server has stored the verified phone on account 2.
        assertEquals(phone, server.store().account(2).get("mobile").getAsString());
        // The account is reloaded from the server (info) and stored again.
        waitUntil("account reload", () -> phone.equals(AccountSession.getInstance().getAccount().mobile));
    }

    @Test
    public void loginWithoutAcceptedRulesShowsTheTermsDialogAndConfirmsPolicy() throws Exception {
        saveUser(2);                                                       // rules 0: show_confirm_policy 1
        launch();
        waitUntil("terms dialog", () -> shown(TermsOfYouDialog.class) != null);
        TermsOfYouDialog terms = shown(TermsOfYouDialog.class);
        // The checkbox is ticked before Agree is pressed.
        terms.findViewById(R.id.btnCheckbox2).performClick();
        terms.findViewById(R.id.btnAgree2).performClick();
        waitUntil("policy confirmed", () -> !terms.isShowing());
        // Confirming writes rules 63 to account 2 on the server.
        assertEquals(63, server.store().account(2).get("rules").getAsInt());
    }

    @Test
    public void drawerReviewAndFlashDealOpenTheirNewsLists() throws Exception {
        MainActivity m = launch();
        logIn(1, "");
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS));
        idle();
        tapMenu(m, R.string.category_review);                     // 96: review list, category "1"
        Fragment list = top(m);
        assertTrue(list instanceof brivatro.BrivaTroFragment);
        // Waits until the list has loaded news item 2, under the list's "Review truyện" heading.
        waitUntil("review list", () -> texts(list.getView()).contains(newsTitle(2)));
        assertTrue(texts(list.getView()).contains("Review truyện"));
        RecyclerView rows = list.getView().findViewById(R.id.recycler);
        // Tapping the first row opens DetailNewsActivity with that item's id as a string inside
        // the "bundle" extra.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(m).getNextStartedActivity();
        assertEquals(com.jalrolix.manwa.newdetail.DetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getBundleExtra("bundle").getString("bundle item id"));
        m.onBackPressed();

        tapMenu(m, R.string.category_flash_deal);                 // 69: deal list
        Fragment deals = top(m);
        assertTrue(deals instanceof brivatro.BrivaTroFragment);
        waitUntil("deal list", () -> texts(deals.getView()).contains(newsTitle(1)));
        assertTrue(texts(deals.getView()).contains("Deal hời"));
        // The deal list has news item 1 but not item 2, which belongs to the review list, so each
        // menu entry filters by its own category.
        assertFalse(texts(deals.getView()).contains(newsTitle(2)));
    }

    @Test
    public void drawerSendFeedbackSendsTheFormToTheServer() throws Exception {
        MainActivity m = launch();
        // The account carries a mobile number, as the feedback form is filled with one.
        logIn(1, ",\"mobile\":\"0912345678\"");
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS));
        idle();
        tapMenu(m, R.string.category_send_qa);
        View form = top(m).getView();
        assertTrue(texts(form).contains(m.getString(R.string.category_send_qa)));
        ((EditText) form.findViewById(R.id.et_first_and_last_name)).setText("Nguyễn Văn An");
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("0912345678");
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("Thêm truyện tranh màu");
        form.findViewById(R.id.btn_send_feedback).performClick();
        // The wait ends on the first stored row, so this test expects the feedback table to start
        // empty, and get(0) is this submission.
        waitUntil("feedback stored", () -> !server.store().rows("feedback").isEmpty());
        JsonObject sent = server.store().rows("feedback").get(0);
        assertEquals("Thêm truyện tranh màu", sent.get("content").getAsString());
        assertEquals("Nguyễn Văn An", sent.get("fullname").getAsString());
        waitUntil("success toast", () -> m.getString(R.string.label_feedback_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeRetryAfterAnOfflineStartTakesTheNoNetworkOverlayAway() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored once the offline start has been
        // checked.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // start() is used instead of launch() because Home cannot show a comic while offline.
        MainActivity m = start();
        idle();
        app.home2.HomeFragment home = null;
        // Keeps the last top-level HomeFragment found. Only content shown after the retry counts,
        // because the network is restored first.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof app.home2.HomeFragment) home = (app.home2.HomeFragment) f;
        assertTrue(home.getContentView().isShown());                      // "No network" with Retry

        shadowOf(cm).setActiveNetworkInfo(online);
        home.getRetryView().performClick();
        waitUntil("home content", () -> homeShowsAComic(m));
        assertFalse(home.getContentView().isShown());
    }

    @Test
    public void accountTabOfAVipShowsTheVipGroupAndNoPlaceholders() throws Exception {
        saveUser(1);                                                      // VIP until 2030 in the store
        MainActivity m = launch();
        // isVip, not just isLoggedIn, so the account data has fully loaded before the tab is read.
        waitUntil("auto-login", () -> AccountSession.getInstance().isVip());
        m.findViewById(R.id.lnlPersonal).performClick();
        idle();
        Fragment account = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof app.profile.AccountFragment) account = f;
        // Only the texts of shown views count, so default words in hidden views do not break the
        // check.
        String seen = shownTexts(account.getView());
        assertTrue(seen, seen.contains("Thời hạn VIP: Tới"));
        assertTrue(seen, seen.contains("ID: 1"));
        assertTrue(seen, seen.contains(m.getString(R.string.label_notifi)));
        // None of these default or placeholder words may be visible on the VIP account tab.
        for (String hidden : new String[] {"Bạn đang sử dụng gói", "Upgrade", "Title", "Time", "Phone Number", "Logout", "Notify"}) {
            assertFalse(hidden + " in " + seen, seen.contains(hidden));
        }
    }

    /** Change password from the Account tab: a wrong current password is refused, the right one keeps only a salted hash of the new. */
    @Test
    public void changePasswordChecksTheCurrentOneAndKeepsTheNew() throws Exception {
        // Account 2's stored password is saved and written back in finally, so later logins with
        // the old password still work.
        JsonObject user = server.store().accountByName("0987654321");
        String before = Store.str(user, "password");
        try {
            saveUser(2);
            MainActivity m = launch();
            waitUntil("auto-login", () -> AccountSession.getInstance().isLoggedIn());
            m.findViewById(R.id.lnlPersonal).performClick();
            idle();
            m.findViewById(R.id.lnlChangePass).performClick();
            waitUntil("change password", () -> top(m) instanceof changepassword.ChangePasswordFragment);
            View v = top(m).getView();
            ((EditText) v.findViewById(R.id.et_new_pass)).setText("abcdef");
            ((EditText) v.findViewById(R.id.et_re_new_pass)).setText("abcdef");
            // The wrong current password must give the error toast, and then the right one,
            // 123456, the success toast.
            for (String[] typed : new String[][] {{"111111", "Mật khẩu hiện tại không đúng"}, {"123456", "Đổi mật khẩu thành công"}}) {
                ((EditText) v.findViewById(R.id.et_old_pass)).setText(typed[0]);
                v.findViewById(R.id.btn_change_pass).performClick();
                waitUntil(typed[1], () -> typed[1].equals(ShadowToast.getTextOfLatestToast()));
            }
            // The stored value differs from the plain encryptPassword output, yet passwordMatches
            // accepts it against that output.
            assertNotEquals(Store.encryptPassword("abcdef"), Store.str(user, "password"));
            assertTrue(Store.passwordMatches(Store.str(user, "password"), Store.encryptPassword("abcdef")));
        } finally {
            user.addProperty("password", before);
        }
    }

    /** A user with no notifications sees the empty words, no spinner and no edit button. */
    @Test
    public void notificationsOfAUserWithNoneSayThereAreNone() throws Exception {
        // Removes every notification of account 2 from the store before logging in.
        server.store().remove("notifications", n -> n.get("account").getAsInt() == 2);
        saveUser(2);
        MainActivity m = launch();
        waitUntil("auto-login", () -> AccountSession.getInstance().isLoggedIn());
        m.findViewById(R.id.lnlPersonal).performClick();
        idle();
        m.findViewById(R.id.lnlNotify).performClick();
        waitUntil("empty words", () -> top(m) instanceof app.notification.NotificationFragment
                && shownTexts(top(m).getView()).contains(m.getString(R.string.label_no_notifi)));
        // The list has stopped refreshing, so the empty words are the final state and not a
        // loading state.
        assertFalse(((WakaRecyclerView) top(m).getView().findViewById(R.id.list_item)).isRefreshing());
        assertFalse(top(m).getView().findViewById(R.id.iv_edit).isShown());
    }

    @Test
    public void accountLogoutAsksInWordsAndLogsOut() throws Exception {
        saveUser(1);
        MainActivity m = launch();
        waitUntil("auto-login", () -> AccountSession.getInstance().isLoggedIn());
        m.findViewById(R.id.lnlPersonal).performClick();
        idle();
        m.findViewById(R.id.lnlLogout).performClick();
        idle();
        // Logout asks through a ThreeButtonDialog whose shown texts carry the question and a close
        // label.
        dialogs.ThreeButtonDialog dialog = shown(dialogs.ThreeButtonDialog.class);
        String seen = shownTexts(dialog.getWindow().getDecorView());
        assertTrue(seen, seen.contains("Bạn có muốn đăng xuất?") && seen.contains("Đóng"));
        TextView logout = dialog.findViewById(R.id.btnContinue);
        assertEquals("Đăng xuất", logout.getText().toString());
        // The continue button, labelled "Đăng xuất", logs the user out, closes the dialog and
        // shows the success toast.
        logout.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(AccountSession.getInstance().isLoggedIn());
        assertEquals(m.getString(R.string.label_logout_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainToolbarAndSpoilRowsShowNoPlaceholderWords() throws Exception {
        MainActivity m = launch();
        m.findViewById(R.id.lnlSpoil).performClick();
        // Waits until a known post is drawn in Discover before the whole window's shown text is
        // read.
        waitUntil("spoil posts", () -> shownTexts(m.findViewById(R.id.vpMain)).contains("Kiếm Sĩ Bóng Đêm đã lên sóng"));
        String seen = shownTexts(m.getWindow().getDecorView());
        // None of these placeholder words may be visible anywhere in the window once Discover is
        // filled.
        for (String placeholder : new String[] {"Actionbar Title", "Duration", "Progress", "Limit", "Name Chapter", "Check delete"}) {
            assertFalse(placeholder + " in " + seen, seen.contains(placeholder));
        }
    }

    @Test
    public void discoverComicCardOpensTheReader() throws Exception {
        // A type 0 post tied to comic 101 is added to the posts table before launch and removed in
        // finally.
        JsonObject post = new Gson().fromJson("{\"id\":90,\"type\":0,\"nickname\":\"Ban biên tập\",\"time\":\"2027-01-01 00:00:00\","
                + "\"content\":\"Đọc ngay\",\"images\":0,\"comic_id\":101,\"like\":0}", JsonObject.class);
        server.store().table("posts").add(post);
        try {
            MainActivity m = launch();
            logIn(2, ",\"mobile\":\"0987654321\"");
            m.findViewById(R.id.lnlSpoil).performClick();
            // The card may not exist until the posts are drawn, so both its presence and its
            // visibility are polled.
            waitUntil("comic card", () -> m.findViewById(R.id.cslSchedule) != null && m.findViewById(R.id.cslSchedule).isShown());
            m.findViewById(R.id.cslSchedule).performClick();
            waitUntil("reader", () -> shadowOf(m).peekNextStartedActivity() != null);
            Intent reader = shadowOf(m).getNextStartedActivity();
            assertEquals(com.jalrolix.manwa.reader.comic.ComicReaderScreen.class.getName(), reader.getComponent().getClassName());
            // The reader receives a ComicChapter with id 101001.
            assertEquals(101001, ((com.jalrolix.manwa.model.ComicChapter) reader.getSerializableExtra("bundle book intent")).getId());
        } finally {
            server.store().table("posts").remove(post);
        }
    }

    @Test
    public void homeStartsWithoutTheMainToolbar() throws Exception {
        MainActivity m = launch();
        View toolbar = m.findViewById(R.id.layout_toolbar);
        // On Home the main toolbar is GONE, and its search icon is not shown either.
        assertEquals(View.GONE, toolbar.findViewById(R.id.toolbar).getVisibility());
        assertFalse(toolbar.findViewById(R.id.ic_search).isShown());      // its search icon and title go with it
    }

    @Test
    public void bookshelfRetailTabOpensTheSecondPage() throws Exception {
        MainActivity m = launch();
        // The session is set without posting an event, and that is enough for the bookshelf tab to
        // open without a login screen.
        logIn(1, "");
        m.findViewById(R.id.lnlMyBook).performClick();
        idle();
        assertEquals(2, pager(m));
        Fragment shelf = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof app.bookshelf.BookshelfFragment) shelf = f;
        RecyclerView tabs = shelf.getView().findViewById(R.id.list_tab);
        ViewPager pages = shelf.getView().findViewById(R.id.pager_tab);
        // The second tab is the retail one, and tapping it moves the inner pager to page 1.
        assertEquals("BÁN LẺ", texts(tabs.getChildAt(1)).trim());
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, pages.getCurrentItem());
    }

    /** A home collection row shows its comics: the tab of those not sold by coins first, Retail those sold by coins. */
    @Test
    public void homeCollectionRowShowsItsComicsUnderItsTabs() throws Exception {
        MainActivity m = launch();
        View home = tab(m, app.home2.HomeFragment.class);
        // The collection row is found by its title text. By default it lists "Mùa Hạ Năm Ấy" and
        // not the retail comic, which appears only after tv_retail is tapped.
        waitUntil("collection row", () -> row(home, "Tuyển tập học đường") != null);
        View group = row(home, "Tuyển tập học đường");
        assertNotNull(row(group, "Mùa Hạ Năm Ấy"));
        assertNull(row(group, "Lớp Trưởng Bất Đắc Dĩ"));
        group.findViewById(R.id.tv_retail).performClick();
        assertNotNull(row(group, "Lớp Trưởng Bất Đắc Dĩ"));
    }

    /** Discover: the schedule post's card opens the release schedule on its comic's day; the video post plays in the video screen. */
    @Test
    public void discoverScheduleCardAndVideoPost() throws Exception {
        MainActivity m = launch();
        m.findViewById(R.id.lnlSpoil).performClick();
        View feed = tab(m, app.spoil.SpoilFragment.class);
        // Waits for the schedule post to be drawn, then taps its schedule card.
        waitUntil("posts", () -> row(feed, "Lịch ra truyện tuần này.") != null);
        row(feed, "Lịch ra truyện tuần này.").findViewById(R.id.cslSchedule).performClick();
        Fragment opened = top(m);
        assertTrue(opened instanceof schedule.ScheduleFragment);
        // Steps forward from today to the next date, today included, whose ISO weekday is 103 % 7
        // + 1 = 6, Saturday; the schedule must open on that date.
        LocalDate day = LocalDate.now();
        while (day.getDayOfWeek().getValue() != 103 % 7 + 1) day = day.plusDays(1);   // comic 103's weekly release day
        assertEquals(day.toString(), opened.getArguments().getString("DAY_SCHEDULE"));
        m.onBackPressed();

        // The video post's play button starts ViewVideoActivity with a link ending in this post's
        // video path.
        row(feed, "mất ngủ").findViewById(R.id.btnPlay).performClick();
        Intent video = shadowOf(m).getNextStartedActivity();
        assertEquals(ViewVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("LINK_VIDEO_SPOIL").endsWith("/video/post/5.mp4"));
    }

    /** Account tab, notifications: the "Chương mới" row opens that chapter in the reader. */
    @Test
    public void newChapterNotificationOpensTheChapter() throws Exception {
        saveUser(1);
        MainActivity m = launch();
        waitUntil("auto-login", () -> AccountSession.getInstance().isLoggedIn());
        m.findViewById(R.id.lnlPersonal).performClick();
        idle();
        // The notifications screen opens as an overlay, so its view is taken from top().
        tab(m, app.profile.AccountFragment.class).findViewById(R.id.lnlNotify).performClick();
        View list = top(m).getView();
        waitUntil("notifications", () -> row(list, "Chương mới") != null);
        row(list, "Chương mới").performClick();
        // readerChapter skips any other started intents and returns the chapter passed to the
        // reader.
        assertEquals(101012, readerChapter(m).getId());
    }

    /** A home popup of a chapter: tapping it opens that chapter of its comic in the reader. */
    @Test
    public void chapterPopupOpensTheChapter() throws Exception {
        // The popup in the store's data is pointed at chapter 101002, and the finally block points
        // it back at comic 107.
        JsonObject popup = server.store().db().getAsJsonObject("popup");
        try {
            popup.addProperty("object_type", "chap");
            popup.addProperty("object_id", 101002);
            saveUser(1);
            MainActivity m = launch();
            // The popup is a fragment added under the tag "PopupProgram"; the wait ends once it is
            // found, and its image is tapped.
            waitUntil("popup", () -> m.getSupportFragmentManager().findFragmentByTag("PopupProgram") != null);
            ((PopupProgram) m.getSupportFragmentManager().findFragmentByTag("PopupProgram")).getView().findViewById(R.id.imgContent).performClick();
            ComicChapter chapter = readerChapter(m);
            assertEquals(101002, chapter.getId());
            // The chapter passed to the reader carries its comic, 101, as parent id.
            assertEquals("101", chapter.getParent_id());
        } finally {
            popup.addProperty("object_type", "comic");
            popup.addProperty("object_id", 107);
        }
    }
}
