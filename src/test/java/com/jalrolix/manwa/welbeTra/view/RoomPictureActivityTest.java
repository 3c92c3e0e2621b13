package com.jalrolix.manwa.welbeTra.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.welbetra.PublicPaintFragment;
import app.welbetra.RoomPictureFragment;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** The painting room: its list and the deep-link entry. */
@RunWith(RobolectricTestRunner.class)
public class RoomPictureActivityTest {
    private static Fragment shown(RoomPictureActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frContainer);
    }

    static BackendServer server;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    /** The room lists every user's painting of the server (one in the data file). */
    @Test
    public void opensOnTheRoomList() throws Exception {
        RoomPictureActivity a = Robolectric.buildActivity(RoomPictureActivity.class).setup().get();
        assertTrue(shown(a) instanceof RoomPictureFragment);
        RecyclerView list = ((WakaRecyclerView) a.findViewById(R.id.rcvListPaint)).getRecyclerView();
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }

    /** A deep link shows the public paintings over the room list; Back returns to the list. */
    @Test
    public void deepLinkStacksPublicPaintingsOverTheList() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoomPictureActivity.class).putExtra("IS_DEEPLINK", true);
        RoomPictureActivity a = Robolectric.buildActivity(RoomPictureActivity.class, i).setup().get();
        assertTrue(shown(a) instanceof PublicPaintFragment);
        a.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(shown(a) instanceof RoomPictureFragment);
    }
}
