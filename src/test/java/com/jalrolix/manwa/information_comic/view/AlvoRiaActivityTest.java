package com.jalrolix.manwa.information_comic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.login.view.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        AlvoRiaActivity a = Robolectric.buildActivity(AlvoRiaActivity.class,
                AlvoRiaActivity.Companion.createIntentWithId(RuntimeEnvironment.getApplication(), 101)).setup().get();
        TextView title = a.findViewById(R.id.title_text);
        assertTrue(idleUntil(() -> "Kiếm Sĩ Bóng Đêm".equals(title.getText().toString())));
        return a;
    }

    @Test
    public void showsTheComicOfTheId() throws Exception {
        assertEquals(101, open().getComic().getId());
    }

    /** The wishlist heart asks a logged-out reader to log in first. */
    @Test
    public void heartAsksLoggedOutReaderToLogIn() throws Exception {
        AlvoRiaActivity a = open();
        a.findViewById(R.id.heart_icon).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
