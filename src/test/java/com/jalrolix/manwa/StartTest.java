/*
 * Smoke test that launches the app by the launcher path and prints what ends up on screen,
 * asserting little beyond a non-empty result. backend decides once per class whether to use the
 * URL in the manwa.backend property or start a local server, and stop shuts that server down only
 * when this class started it. start checks that SplashActivity hands off to MainActivity and runs
 * MainActivity while polling its screen text until the text stops changing. It then prints that
 * text and tries to write a PNG of the window. visibleTexts and screen build the text dump from
 * the view tree and from any dialogs still showing.
 */
package com.jalrolix.manwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.BackendServer;
import testsupport.Backend;

/**
 * Starts the app as the launcher does (SplashActivity, which opens MainActivity) against the backend
 * given by -Dmanwa.backend=<url>, or a replacement started here, and prints what the screen shows:
 * the visible texts, open dialogs, the last toast, and target/start-screen.png when native graphics work.
 * mvn -B test -Dtest=StartTest [-Dmanwa.backend=http://127.0.0.1:8765/]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Non-null only when this class started the server, which is how stop knows whether to shut it
     * down.
     */
    static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        // An unset property and an empty one are treated alike: both start a local server.
        if (System.getProperty("manwa.backend", "").isEmpty()) server = Backend.start();
        System.out.println("backend: " + System.getProperty("manwa.backend") + (server != null ? " (started here)" : ""));
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) Backend.stop(server);
    }

    /** Texts of the views that are shown and on screen, in drawing order. */
    static void visibleTexts(View v, StringBuilder out) {
        // Skips a view and its whole subtree when it is not shown or has no part inside the
        // visible window area, so hidden panels and off-screen rows add nothing.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are skipped, and line breaks become spaces so each view gives exactly one
        // output line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        visibleTexts(a.getWindow().getDecorView(), sb);
        // Every dialog ever shown is listed here, so isShowing keeps only those still open.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                sb.append("dialog ").append(d.getClass().getName()).append(":\n");
                visibleTexts(d.getWindow().getDecorView(), sb);
            }
        }
        return sb.toString();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // SplashActivity only records the intent it started; MainActivity is built by hand from
        // that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // Let the answers arrive, the app's clock running with them, until the screen stays the same
        // for two seconds (at most 20 s).
        String shown = "";
        // Real time and looper time both advance by 50 ms each pass. For example, if the text last
        // changed at 3.0 s the loop ends at about 5.0 s, and if it keeps changing it stops at the
        // 20 s cap.
        long stableSince = System.currentTimeMillis(), end = stableSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 2000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String now = screen(main);
            // Any change in the text restarts the two-second window.
            if (!now.equals(shown)) {
                shown = now;
                stableSince = System.currentTimeMillis();
            }
        }
        System.out.println("SCREEN (" + main.getClass().getSimpleName() + "):\n" + shown
                + "last toast: " + ShadowToast.getTextOfLatestToast());
        // Only an empty screen fails the test; the printed output is for reading.
        assertFalse(shown.isEmpty());

        // The screenshot is best effort: catching Throwable keeps a native graphics failure, even
        // an Error, from failing the test.
        try {
            View decor = main.getWindow().getDecorView();
            // A decor with zero width or height makes createBitmap throw, which lands in the catch
            // below.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // Creates target if it is missing; the result is ignored because an existing folder is
            // fine.
            new File("target").mkdirs();
            try (FileOutputStream f = new FileOutputStream("target/start-screen.png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            System.out.println("screenshot: target/start-screen.png");
        } catch (Throwable t) {
            System.out.println("no screenshot (" + t + ")");
        }
    }
}
