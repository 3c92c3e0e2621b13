/*
 * Robolectric tests that feed a push message into WakaFirebaseMessagingService, tap the
 * notification it shows and follow the app into the login flow. One local backend serves the whole
 * class, and after each test the MainActivity controller is torn down and the session cleared.
 * receive builds the data bundle and calls onMessageReceived on a newly set-up service.
 * tapLastNotification takes the saved intent of the newest notification's content intent and runs
 * NotificationClickService with it. Both helpers are public and static.
 */
package com.jalrolix.manwa.firebase.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.firebase.notification.NotificationClickService;
import com.jalrolix.manwa.login.view.LoginActivity;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.vip.RegisterVipActivity;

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
import java.util.List;

import app.util.AccountSession;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** Pushes as FCM hands them to the app, and the tap on the notification they show. */
@RunWith(RobolectricTestRunner.class)
public class WakaFirebaseMessagingServiceTest {
    static BackendServer server;
    ActivityController<MainActivity> main;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    @After public void close() {
        // Walks the activity back down through pause, stop and destroy when a test has built one.
        if (main != null) main.pause().stop().destroy();
        AccountSession.getInstance().setAccount(null);
    }

    /**
     * type selects the kind of push; title, content and setting_id always get the same fixed
     * values.
     */
    public static void receive(String type, String content) {
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("title", "Manwa");
        b.putString("content", content);
        b.putString("setting_id", "1");
        // Each call sets up its own service instance and delivers the message directly, without
        // going through Firebase.
        Robolectric.setupService(WakaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(b));
    }

    /** Taps the last notification shown: its intent runs NotificationClickService. */
    public static void tapLastNotification() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Takes the newest notification, so it assumes at least one was shown; the PendingIntent's
        // saved intent is what a tap would send.
        Intent click = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        // startCommand with flags 0 and start id 1 handles the click intent as a started service.
        Robolectric.buildService(NotificationClickService.class, click).create().startCommand(0, 1);
    }

    @Test
    public void loginPushOpensTheLoginScreenAndNothingElseAfterTheLogin() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains the intents recorded during setup so the next one read is caused by the tap.
        while (shadowOf(main.get()).getNextStartedActivity() != null) { }
        receive("19", "Đăng nhập để nhận ưu đãi");
        tapLastNotification();
        // Gives posted work one second of looper time before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        View root = screen.getSupportFragmentManager().findFragmentById(R.id.container_login).getView();
        ((EditText) root.findViewById(R.id.et_username)).setText("0912345678");
        root.findViewById(R.id.btnContinue).performClick();
        assertTrue(idleUntil(() -> root.findViewById(R.id.lnlStep2).getVisibility() == View.VISIBLE));
        ((EditText) root.findViewById(R.id.et_password)).setText("123456");
        root.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is taken as the sign that the login went through.
        assertTrue(idleUntil(screen::isFinishing));
        // After two more seconds every further started intent is checked, so the push must not
        // also open the VIP registration screen once the user has logged in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(RegisterVipActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
