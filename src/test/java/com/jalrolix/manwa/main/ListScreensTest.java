/*
 * Opens each of the app's lists the way the app itself reaches it, against a backend server shared
 * by the whole class, and checks how many items each list holds and how it pages. The main screen
 * is reached by the launcher intent through SplashActivity; the search screen is built directly.
 * Tests that need more rows copy an existing store row under new ids and remove the copies in a
 * finally block, so later tests see the store as it was. Every activity controller a test builds
 * is recorded and torn down after the test, and the session singleton is cleared. Waiting combines
 * polling with waitUntil and moving the main looper's clock forward.
 */
package com.jalrolix.manwa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.texts;
import static testsupport.Backend.waitUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.object.NotifyEvent;
import com.jalrolix.manwa.search.SearchActivity;
import com.jalrolix.manwa.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.ui.SearchResultFragment;
import app.util.AccountSession;
import app.util.DefaultPrefs;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** The lists on WakaRecyclerView, each opened as the app opens it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * One server for every test in the class; up starts it before the first test and down stops it
     * after the last.
     */
    static BackendServer server;
    /**
     * Every controller built during a test, in build order, so close can tear all of them down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    /**
     * Runs after each test, and bookshelfKeepsItsGrid also calls it mid-test before starting a
     * second run, then empties started so the same controllers are not closed twice.
     */
    @After
    public void close() {
        for (ActivityController<?> c : started) {
            // A RuntimeException from one controller is swallowed so the remaining controllers
            // still get closed.
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        // The session singleton outlives the activities, so without this a logged-in account would
        // carry into the next test.
        AccountSession.getInstance().setAccount(null);
    }

    /** Lets 1.5 s pass with the app's clock running, so an answer still to come arrives. */
    private static void settle() throws InterruptedException {
        // Each round sleeps 20 ms of real time and then advances the main looper by 20 ms, so work
        // finished on another thread and posted to the main looper still runs; 1500 ms gives at
        // most about 75 rounds.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Counts the row views the RecyclerView has laid out, not the adapter's items.
     */
    private static int rows(WakaRecyclerView list) { return list.getRecyclerView().getChildCount(); }

    /**
     * Adapter item count, or 0 while the list has no adapter yet, so a poll can run before the
     * first answer arrives.
     */
    private static int items(WakaRecyclerView list) { return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount(); }

    /** Launcher -> main screen; with loggedIn, the seeded 0912345678 (id 1) is the saved user, signed in at start. */
    private MainActivity launch(boolean loggedIn) throws InterruptedException {
        // The user id and access token go into default prefs before the splash is built, so the
        // startup code finds a saved user; login(1, "test") returns a token the server accepts.
        if (loggedIn) {
            DefaultPrefs.putDefaultString(RuntimeEnvironment.getApplication(), "key userid", "1");
            DefaultPrefs.putDefaultString(RuntimeEnvironment.getApplication(), "key access token", server.store().login(1, "test"));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the splash through create, start and resume. The intent it starts next is
        // used to build MainActivity, so the main screen gets whatever extras the splash
        // forwarded.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        started.add(splash);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        started.add(main);
        // Advances the clock by 500 ms so delayed startup work is posted before any waiting
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only a run with saved credentials waits for the session; a logged-out run returns at
        // once.
        if (loggedIn) waitUntil("auto-login", () -> AccountSession.getInstance().isLoggedIn());
        return main.get();
    }

    /**
     * Depth-first search through the fragments and each child fragment manager. It returns the
     * first instance of cls whose view exists, or null. A fragment without a view is skipped, but
     * its children are still searched.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Builds the search screen on its own, without going through the launcher.
     */
    private SearchActivity openSearch() {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        started.add(c);
        return c.get();
    }

    /** Seeds copies of a row of the replacement's store under new ids; returns them for removal. */
    private static List<JsonObject> seed(String table, int count, int firstId, String field, Object value) {
        List<JsonObject> added = new ArrayList<>();
        JsonObject template = server.store().rows(table).get(0);
        for (int i = 0; i < count; i++) {
            JsonObject row = template.deepCopy();
            if (row.has("id")) row.addProperty("id", firstId + i);
            if (field != null) row.add(field, new Gson().toJsonTree(value));
            server.store().table(table).add(row);
            added.add(row);
        }
        return added;
    }

    /**
     * Removes exactly the row objects that seed returned.
     */
    private static void unseed(String table, List<JsonObject> rows) {
        for (JsonObject r : rows) server.store().table(table).remove(r);
    }

    // ---- 1. search suggestions ----

    @Test
    public void searchSuggestionsDrawTheirRows() throws Exception {
        // The query is set with submit false, so only the typed text drives the suggestion list.
        SearchActivity a = openSearch();
        ((SearchView) a.findViewById(R.id.my_search)).setQuery("đêm", false);
        WakaRecyclerView list = a.findViewById(R.id.list_suggest);
        waitUntil("suggestions", () -> items(list) == 2);                 // two titles hold "đêm"
        // The item count alone could pass before layout; this wait checks that both suggestions
        // were actually drawn as rows.
        waitUntil("suggestion rows", () -> rows(list) == 2);
        assertTrue(texts(list).contains("Kiếm Sĩ Bóng Đêm"));
    }

    // ---- 2. transaction history ----

    /** 35 transactions: page 1 draws 30 rows, and scrolling adds page 2 after them. */
    @Test
    public void transactionHistoryDrawsItsRows() throws Exception {
        // Tops account 1 up to exactly 35 transactions, with every copy belonging to account 1.
        List<JsonObject> added = seed("transactions", 35 - server.store().rows("transactions", "account", 1).size(), 9201, "account", 1);
        try {
            MainActivity m = launch(true);
            m.findViewById(R.id.lnlPersonal).performClick();
            // Idling lets the tab switch finish, so the AccountFragment and its view exist before
            // find looks for them.
            shadowOf(Looper.getMainLooper()).idle();
            find(m.getSupportFragmentManager(), app.profile.AccountFragment.class).getView().findViewById(R.id.lnlHistory).performClick();
            waitUntil("history", () -> find(m.getSupportFragmentManager(), history.HistoryFragment.class) != null);
            WakaRecyclerView list = find(m.getSupportFragmentManager(), history.HistoryFragment.class).getView().findViewById(R.id.list_item);
            // The first page holds 30 items, and at least one row must have been laid out.
            waitUntil("history rows", () -> items(list) == 30 && rows(list) > 0);
            // A scroll far past the end triggers load-more for page 2.
            list.getRecyclerView().scrollBy(0, 100000);
            waitUntil("page 2 after page 1", () -> items(list) == 35);
        } finally {
            // Runs even when a wait fails, so the extra transactions never reach other tests.
            unseed("transactions", added);
        }
    }

    // ---- 3. Discover paging ----

    @Test
    public void discoverFeedPagesOnToTheLastPost() throws Exception {
        // Brings the posts table to exactly 25 rows, so pages of 10 fill up as 10, 20 and then 25.
        List<JsonObject> added = seed("posts", 25 - server.store().rows("posts").size(), 9001, "time", "2020-01-01 00:00:00");
        try {
            MainActivity m = launch(false);
            m.findViewById(R.id.lnlSpoil).performClick();
            waitUntil("Discover", () -> find(m.getSupportFragmentManager(), app.spoil.SpoilFragment.class) != null);
            WakaRecyclerView list = find(m.getSupportFragmentManager(), app.spoil.SpoilFragment.class).getView().findViewById(R.id.rcvListPost);
            waitUntil("page 1", () -> items(list) == 10);
            // Each pass scrolls to the bottom and expects the next page: 10 becomes 20, then 20
            // becomes 25 with the short last page.
            for (int expected : new int[]{20, 25}) {
                list.getRecyclerView().scrollBy(0, 100000);
                // The first visible position is read right after the scroll and before the new
                // page arrives, so the assertion below catches a list that jumps back when items
                // are appended.
                int shown = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
                waitUntil(expected + " posts", () -> items(list) == expected);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));     // the page is laid out
                assertEquals("a later page keeps the scrolled position", shown,
                        ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
            }
        } finally {
            unseed("posts", added);
        }
    }

    // ---- 4. bookshelf ----

    /** Logged in, tab "Tủ sách": its list once the first page is in. */
    private WakaRecyclerView openShelf(int comics) throws InterruptedException {
        // comics is the exact item count expected on the shelf's first page.
        MainActivity m = launch(true);
        // The pager builds every tab at start; the tab's refresh asks page 1 again if the start's page 1 is not in yet.
        waitUntil("preloaded shelf", () -> find(m.getSupportFragmentManager(), app.shelf.MyComicFragment.class) != null
                && items(find(m.getSupportFragmentManager(), app.shelf.MyComicFragment.class).getView().findViewById(R.id.list_item)) == comics);
        m.findViewById(R.id.lnlMyBook).performClick();
        WakaRecyclerView list = find(m.getSupportFragmentManager(), app.shelf.MyComicFragment.class).getView().findViewById(R.id.list_item);
        // Waits for the expected count and for at least one row to be drawn after the tab is
        // selected.
        waitUntil(comics + " comics", () -> items(list) == comics && rows(list) > 0);
        return list;
    }

    /**
     * The list stays visible, the empty view stays gone and the count is exact, so a later page
     * that adds nothing neither hides the list nor changes what was shown.
     */
    private static void assertShelfShown(WakaRecyclerView list, int comics) {
        assertEquals(View.VISIBLE, list.getRecyclerView().getVisibility());
        assertEquals(View.GONE, list.getEmptyView().getVisibility());
        assertEquals(comics, items(list));
    }

    @Test
    public void bookshelfKeepsItsGridAndAnEmptyLaterPageEndsPaging() throws Exception {
        // The shelf rows of type 0 give the expected size of the first page.
        int few = server.store().rows("shelf", "type", 0).size();
        WakaRecyclerView list = openShelf(few);
        settle();                                                        // no page 2 is asked unscrolled
        assertShelfShown(list, few);
        // Tears down the first run mid-test and empties started, so @After does not close those
        // controllers again.
        close();
        started.clear();

        // A full first page of 30 (more rows of the same comics): at its end page 2 is empty.
        List<JsonObject> added = seed("shelf", 30 - few, 0, "time", "2020-01-01 00:00:00");
        // seed above adds 30 - few shelf rows, making exactly 30, which fills the first page so
        // that scrolling asks for page 2.
        try {
            WakaRecyclerView full = openShelf(30);
            full.getRecyclerView().scrollBy(0, 100000);
            // Loading is turned off once the empty page 2 has been handled.
            waitUntil("paging ended", () -> !full.getLoadingEnabled());
            assertShelfShown(full, 30);
        } finally {
            unseed("shelf", added);
        }
    }

    /** Logged in after the start, Home's recent-shelf "Xem tất cả" opens the bookshelf with each comic once. */
    @Test
    public void recentShelfViewAllLoadsTheShelfOnce() throws Exception {
        // Starts logged out, then sets the session the way the login screen stores it and posts
        // LOGIN_SUCCESS, so the shell reacts as it would to a login made after startup.
        MainActivity m = launch(false);
        String token = server.store().login(1, "test");              // as the login screen stores the session
        AccountSession.getInstance().saveAccountWithType(new Gson().fromJson("{\"id\":1,\"access_token\":\"" + token + "\",\"mobile\":\"0912345678\"}", Account.class), "1");
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.LOGIN_SUCCESS));
        View all = m.findViewById(R.id.tv_recent_all);
        // The recent-shelf "view all" control only shows once Home has the logged-in data.
        waitUntil("recent shelf", all::isShown);
        all.performClick();
        int few = server.store().rows("shelf", "type", 0).size();
        WakaRecyclerView list = find(m.getSupportFragmentManager(), app.shelf.MyComicFragment.class).getView().findViewById(R.id.list_item);
        waitUntil(few + " comics", () -> items(list) == few);
        settle();                                                        // a second answer would arrive by now
        // Exactly few items, with no doubling, shows the shelf was filled from a single answer.
        assertShelfShown(list, few);
    }

    // ---- 5. release schedule ----

    @Test
    public void scheduleLoadMoreAddsToTheFirstPage() throws Exception {
        // ISO weekday, where Monday is 1 and Sunday is 7.
        int weekday = LocalDate.now().getDayOfWeek().getValue();
        // Adds 25 comics on today's weekday, which is more than one first page of 20.
        List<JsonObject> added = seed("comics", 25, 9101, "weekday", weekday);
        try {
            MainActivity m = launch(false);
            app.util.NavigationHelper.addFragment(m, new schedule.ScheduleFragment(), null);   // the schedule row's "View all"
            waitUntil("schedule", () -> find(m.getSupportFragmentManager(), schedule.ScheduleDetailFragment.class) != null);
            WakaRecyclerView list = null;
            // Picks the child page whose date argument is today's ISO date. If no page matches,
            // list stays null and the wait below fails.
            for (Fragment f : find(m.getSupportFragmentManager(), schedule.ScheduleFragment.class).getChildFragmentManager().getFragments()) {
                if (LocalDate.now().toString().equals(f.getArguments().getString("bundle id date"))) list = f.getView().findViewById(R.id.recyclerView);
            }
            // An effectively final copy, so the lambdas can use it.
            WakaRecyclerView today = list;
            waitUntil("page 1", () -> items(today) == 20);
            int total = 0;
            // Computes the expected total from the store with the same day rule: done comics are
            // left out, and a comic with no weekday falls on id % 7 + 1. Comic 103, for example,
            // gives 103 % 7 = 5, plus 1 = 6, which is Saturday.
            for (JsonObject c : server.store().rows("comics")) {
                boolean done = c.has("done") && c.get("done").getAsBoolean();
                int day = c.has("weekday") ? c.get("weekday").getAsInt() : c.get("id").getAsInt() % 7 + 1;
                if (!done && day == weekday) total++;
            }
            int all = total;
            today.getRecyclerView().scrollBy(0, 100000);
            // The total also counts comics already in the store for today, so after one scroll
            // every one of them must be listed.
            waitUntil("all " + all + " comics", () -> items(today) == all);
        } finally {
            unseed("comics", added);
        }
    }

    // ---- 6. search history ----

    @Test
    public void searchHistoryShowsTheWordsAsTags() throws Exception {
        // Each word is submitted with submit true, and back then leaves the results so the next
        // word can be typed.
        SearchActivity a = openSearch();
        for (String word : new String[]{"đêm", "kiếm"}) {
            ((SearchView) a.findViewById(R.id.my_search)).setQuery(word, true);
            // Idling lets the results screen open before back is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            a.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The history tags are direct children of this group, one per saved word.
        ViewGroup words = a.findViewById(R.id.list_search_word);
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals(2, words.getChildCount());
        assertTrue(texts(words).contains("đêm") && texts(words).contains("kiếm"));

        // The first tag's text is read before the click, so the assertion can compare it with the
        // key the results screen received.
        String first = texts(words.getChildAt(0)).trim();
        words.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = a.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(top instanceof SearchResultFragment);
        assertEquals(first, top.getArguments().getString("bundle search key"));
    }
}
