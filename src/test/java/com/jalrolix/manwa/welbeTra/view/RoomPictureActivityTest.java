/*
 * Robolectric tests of RoomPictureActivity. A plain start shows RoomPictureFragment, whose list
 * must hold exactly the one painting the server returns. An IS_DEEPLINK intent puts
 * PublicPaintFragment on top, with the room list reachable by popping the back stack. When an
 * account is logged in, the deep-linked list has two items, and clicking the first asks for
 * PaintActivity with STATUS_PAINT set. shown() idles the looper before reading the container, so
 * fragment transactions are committed before each check.
 */
package com.jalrolix.manwa.welbeTra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.paint.PaintActivity;
import com.jalrolix.manwa.customview.WakaRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AccountSession;
import app.welbetra.PublicPaintFragment;
import app.welbetra.RoomPictureFragment;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** The painting room: its list and the deep-link entry. */
@RunWith(RobolectricTestRunner.class)
public class RoomPictureActivityTest {
    private static Fragment shown(RoomPictureActivity a) {
        // Fragment transactions are committed through the main looper, so without this idle the
        // lookup could still see the previous fragment or null.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frContainer);
    }

    /**
     * One server serves all three tests; it is started in up and stopped in down.
     */
    static BackendServer server;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    /** The room lists every user's painting of the server (one in the data file). */
    @Test
    public void opensOnTheRoomList() throws Exception {
        RoomPictureActivity a = Robolectric.buildActivity(RoomPictureActivity.class).setup().get();
        assertTrue(shown(a) instanceof RoomPictureFragment);
        RecyclerView list = ((WakaRecyclerView) a.findViewById(R.id.rcvListPaint)).getRecyclerView();
        // An exact count of 1, so any extra painting in the server data makes this wait time out
        // and fail.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }

    /** A deep link shows the public paintings over the room list; Back returns to the list. */
    @Test
    public void deepLinkStacksPublicPaintingsOverTheList() {
        // No account is saved here, so this test runs logged out.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoomPictureActivity.class).putExtra("IS_DEEPLINK", true);
        RoomPictureActivity a = Robolectric.buildActivity(RoomPictureActivity.class, i).setup().get();
        assertTrue(shown(a) instanceof PublicPaintFragment);
        // popBackStackImmediate runs synchronously. If the deep link had not added its fragment to
        // the back stack, nothing would pop and the next check would fail.
        a.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(shown(a) instanceof RoomPictureFragment);
    }

    /** Logged in, a template the user never painted opens blank in the painting screen. */
    @Test
    public void templateNeverPaintedOpensBlank() throws Exception {
        String token = server.store().login(1, "test");
        // Account 1 is logged in with a token the server issued, so the painting list loads that
        // user's data.
        AccountSession.getInstance().saveAccountWithType(new Gson().fromJson("{\"id\":1,\"mobile\":\"0912345678\",\"access_token\":\"" + token + "\"}", Account.class), "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoomPictureActivity.class).putExtra("IS_DEEPLINK", true);
        RoomPictureActivity a = Robolectric.buildActivity(RoomPictureActivity.class, i).setup().get();
        // The list is looked up inside the shown fragment's view. The room fragment underneath
        // also has rcvListPaint, so a search from the activity could return that list instead.
        RecyclerView list = ((WakaRecyclerView) shown(a).getView().findViewById(R.id.rcvListPaint)).getRecyclerView();
        // With account 1 logged in, the deep-linked list holds two items.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // Robolectric does not lay out this detached list on its own, and RecyclerView creates
        // child views only in layout, so getChildAt(0) needs this measure and layout at 1080×2000.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();
        // peek leaves the intent in place; the next line then takes it with
        // getNextStartedActivity.
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent paint = shadowOf(a).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
        // The default is false, so a missing STATUS_PAINT extra fails this check just as a false
        // value does.
        assertTrue(paint.getBooleanExtra("STATUS_PAINT", false));
        // Clears the singleton session so that later tests in the run start logged out.
        AccountSession.getInstance().setAccount(null);
    }
}
