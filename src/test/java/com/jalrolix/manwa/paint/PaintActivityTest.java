/*
 * Drives the colouring screen against a stub backend started once for the class. One test opens it
 * with a picture URL served by that backend and waits until the canvas holds a bitmap. Another
 * lays out the palette and taps a row to check the current-colour preview. The last opens it with
 * no extras and expects it to finish at once.
 */
package com.jalrolix.manwa.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The colouring screen: it loads its picture onto the canvas, picks palette colours, and closes when opened without one. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
    static BackendServer server;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    @Test
    public void loadsThePictureOntoTheCanvas() throws Exception {
        // The picture URL points at the stub server, so the image the canvas waits for is served
        // locally.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("PICTURE", server.baseUrl() + "img/paint/1.png").putExtra("PAINT_ID", 1);
        PaintActivity a = Robolectric.buildActivity(PaintActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the screen waits 2 s before loading
        ColourImageView canvas = a.findViewById(R.id.colourImageView);
        assertTrue(idleUntil(() -> canvas.getmBitmap() != null));
        // With a picture given, the screen must still be open, unlike in closesWithoutAPicture.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void tappingAPaletteRowPicksItsColour() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("PICTURE", server.baseUrl() + "img/paint/1.png").putExtra("PAINT_ID", 1);
        PaintActivity a = Robolectric.buildActivity(PaintActivity.class, i).setup().get();
        RecyclerView palette = a.findViewById(R.id.rcvColorPaint);
        // Under Robolectric the RecyclerView has no child views until it is measured and laid out,
        // and getChildAt would return null. The tall 2000-pixel height is there so that the third
        // row is laid out and getChildAt(2) exists.
        palette.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        palette.layout(0, 0, 600, 2000);
        palette.getChildAt(2).performClick();                              // #EE0033
        // The preview's drawable is a ColorDrawable whose getColor returns ARGB, so #EE0033
        // appears with full alpha as 0xFFEE0033.
        assertEquals(0xFFEE0033, ((ColorDrawable) ((ImageView) a.findViewById(R.id.imgCurrent)).getDrawable()).getColor());
    }

    @Test
    public void closesWithoutAPicture() {
        // Built with no intent, the screen gets neither PICTURE nor PAINT_ID and must already be
        // finishing when setup returns.
        assertTrue(Robolectric.buildActivity(PaintActivity.class).setup().get().isFinishing());
    }
}
