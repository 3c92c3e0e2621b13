/*
 * Robolectric tests of AlvoRiaActivity opened for comic id 101 against a backend that the whole
 * class shares. open clears the session and then calls show. show builds the screen from the
 * intent made by createIntentWithId and waits until the title matches the expected comic title, so
 * every test starts from a loaded screen. The two heart tests differ only in whether an account is
 * saved before show.
 */
package com.jalrolix.manwa.information_comic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.login.view.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.AccountSession;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** The comic information screen opened by id, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AlvoRiaActivityTest {
    static BackendServer server;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    private static AlvoRiaActivity open() throws Exception {
        AccountSession.getInstance().setAccount(null);
        return show();
    }

    private static AlvoRiaActivity show() throws Exception {
        AlvoRiaActivity a = Robolectric.buildActivity(AlvoRiaActivity.class,
                AlvoRiaActivity.Companion.createIntentWithId(RuntimeEnvironment.getApplication(), 101)).setup().get();
        TextView title = a.findViewById(R.id.title_text);
        // A matching title means the comic details have arrived; a timeout fails here, before the
        // calling test's own checks.
        assertTrue(idleUntil(() -> "Kiếm Sĩ Bóng Đêm".equals(title.getText().toString())));
        return a;
    }

    @Test
    public void showsTheComicOfTheId() throws Exception {
        // getComic must hold the comic of the requested id, 101.
        assertEquals(101, open().getComic().getId());
    }

    /** The wishlist heart asks a logged-out reader to log in first. */
    @Test
    public void heartAsksLoggedOutReaderToLogIn() throws Exception {
        AlvoRiaActivity a = open();
        a.findViewById(R.id.heart_icon).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged in, the heart adds the comic to the wishlist and says so. */
    @Test
    public void heartAddsToTheWishlistAndSaysSo() throws Exception {
        String token = server.store().login(2, "test");
        // Saves account 2 with the backend's token and type 1 before show, so the screen opens
        // logged in.
        AccountSession.getInstance().saveAccountWithType(new Gson().fromJson("{\"id\":2,\"mobile\":\"0987654321\",\"access_token\":\"" + token + "\"}", Account.class), "1");
        AlvoRiaActivity a = show();
        a.findViewById(R.id.heart_icon).performClick();
        assertTrue(idleUntil(() -> "Đã thêm vào danh sách theo dõi".equals(ShadowToast.getTextOfLatestToast())));
        // Besides the toast, the backend must now hold exactly one wishlist row for account 2.
        assertEquals(1, server.store().rows("wishlist", "account", 2).size());
    }

    /** The chapter tab's header names the number of the last chapter. */
    @Test
    public void chapterTabHeaderNamesTheLastChapter() throws Exception {
        TextView header = open().findViewById(R.id.txtNumber);
        // The header fills in after loading, so the test waits for a text that names chapter 12.
        assertTrue(idleUntil(() -> "Cập nhật đến chap 12".equals(header.getText().toString())));
    }
}
