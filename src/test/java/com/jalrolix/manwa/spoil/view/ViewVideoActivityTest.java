/*
 * Opens the spoiler video screen with a video link. It checks that the link reaches the VideoView
 * unchanged and that the progress bar is a determinate bar out of 1000.
 */
package com.jalrolix.manwa.spoil.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.jalrolix.manwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewVideoActivityTest {
    @Test
    public void playsTheSpoilerVideoOfTheLink() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewVideoActivity.class)
                .putExtra("LINK_VIDEO_SPOIL", "http://127.0.0.1:1/v.mp4");
        ViewVideoActivity a = Robolectric.buildActivity(ViewVideoActivity.class, i).setup().get();
        VideoView video = a.findViewById(R.id.videoView);
        // Robolectric's shadow keeps the URI the view was given, so this confirms the
        // LINK_VIDEO_SPOIL extra is used as passed.
        assertEquals("http://127.0.0.1:1/v.mp4", shadowOf(video).getVideoURIString());
        ProgressBar bar = a.findViewById(R.id.progressBar);                 // driven per mille
        assertFalse(bar.isIndeterminate());
        assertEquals(1000, bar.getMax());
    }
}
