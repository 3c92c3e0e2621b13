package com.jalrolix.manwa.paint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.os.Looper;

import com.jalrolix.manwa.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.backend.BackendServer;
import testsupport.Backend;
import uk.co.senab.photoview.ColourImageView;

/** The colouring screen: it loads its picture onto the canvas, and closes when opened without one. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
    static BackendServer server;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    @Test
    public void loadsThePictureOntoTheCanvas() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("PICTURE", server.baseUrl() + "img/paint/1.png").putExtra("PAINT_ID", 1);
        PaintActivity a = Robolectric.buildActivity(PaintActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the screen waits 2 s before loading
        ColourImageView canvas = a.findViewById(R.id.colourImageView);
        assertTrue(idleUntil(() -> canvas.getmBitmap() != null));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void closesWithoutAPicture() {
        assertTrue(Robolectric.buildActivity(PaintActivity.class).setup().get().isFinishing());
    }
}
