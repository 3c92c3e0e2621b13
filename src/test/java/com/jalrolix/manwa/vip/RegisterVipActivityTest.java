/*
 * Robolectric tests of the coin package list and the scratch-card form, run against one backend
 * server started for the class. openList logs account 2 in on the server, saves it in the
 * AccountSession singleton and waits until the account has been reloaded from the server
 * (telco_support set). Only then does it open RegisterVipActivity and wait for package rows. The
 * first test goes from a row click to PurchaseActivity, checks the form's refusal and its charge,
 * then reads the stored card back from the server store. The second test pays a card inside the
 * store, delivers and taps a push, and expects the balance text to grow. Every activity controller
 * a test builds is collected in started, and close tears them down after each test.
 */
package com.jalrolix.manwa.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.customview.WakaRecyclerView;
import com.jalrolix.manwa.firebase.fcm.WakaFirebaseMessagingServiceTest;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.purchaseScreen.PurchaseActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.comic.helper.ComicHelper;
import app.util.AccountSession;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** Coin top-up by scratch card: the package list, the card form, the charge and the paid card's push. */
@RunWith(RobolectricTestRunner.class)
public class RegisterVipActivityTest {
    /**
     * Started once in up and stopped in down, so every test in the class talks to this same server
     * instance.
     */
    static BackendServer server;
    /**
     * A controller missing from this list stays resumed after its test, because close only tears
     * down what is listed here.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    @After public void close() {
        // The controllers were built with setup(), so they are resumed; pause, stop and destroy
        // walk them back down in lifecycle order.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        // AccountSession is a singleton, so without this the logged-in account would carry into
        // the next test.
        AccountSession.getInstance().setAccount(null);
    }

    /** Account 2 logged in and reloaded from the server (info), then the coin package list. */
    RegisterVipActivity openList() throws Exception {
        // The token that login returns is put into the account JSON below, so the app's requests
        // carry a token the server issued for account 2.
        String token = server.store().login(2, "test");
        AccountSession.getInstance().saveAccountWithType(new Gson().fromJson("{\"id\":2,\"mobile\":\"0987654321\",\"access_token\":\"" + token + "\"}", Account.class), "1");
        ComicHelper.fetchAccountInfo(RuntimeEnvironment.getApplication());
        // fetchAccountInfo completes asynchronously. A non-null telco_support shows that the saved
        // account has been replaced by the server's copy, and the list is opened only after that.
        assertTrue(idleUntil(() -> AccountSession.getInstance().getAccount().telco_support != null));
        ActivityController<RegisterVipActivity> list = Robolectric.buildActivity(RegisterVipActivity.class).setup();
        started.add(list);
        RecyclerView rows = ((WakaRecyclerView) list.get().findViewById(R.id.recycle_package)).getRecyclerView();
        // Rows appear only after the package request answers on the main looper; idleUntil polls
        // for up to 15 s and returns false on timeout.
        assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 0));
        return list.get();
    }

    @Test
    public void cardFormHandsTheCardToTheListWhichChargesIt() throws Exception {
        RegisterVipActivity list = openList();
        RecyclerView rows = ((WakaRecyclerView) list.findViewById(R.id.recycle_package)).getRecyclerView();
        rows.getChildAt(0).performClick();
        // Robolectric records the intent instead of launching it, so the form is built by hand
        // from this same intent and keeps its extras.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PurchaseActivity> form = Robolectric.buildActivity(PurchaseActivity.class, next).setup();
        started.add(form);
        PurchaseActivity f = form.get();
        // The spinner offers three card types. Index 1 is chosen below, and the card stored at the
        // end reads telco "Vinaphone".
        assertEquals(3, ((Spinner) f.findViewById(R.id.spinner_card_type)).getAdapter().getCount());
        ((Spinner) f.findViewById(R.id.spinner_card_type)).setSelection(1);
        ((EditText) f.findViewById(R.id.et_card_serial)).setText("1234567890");
        // Only the serial is filled in, so this click must not finish the form.
        f.findViewById(R.id.btn_charge_card).performClick();
        assertFalse(f.isFinishing());                                     // no code: refused
        ((EditText) f.findViewById(R.id.et_card_code)).setText("9876543210");
        f.findViewById(R.id.btn_charge_card).performClick();
        // The form finishes at once, before the server holds the card, which is why the next line
        // polls the store.
        assertTrue(f.isFinishing());
        assertTrue(idleUntil(() -> server.store().find("cards", "serial", "1234567890") != null));
        JsonObject card = server.store().find("cards", "serial", "1234567890");
        assertEquals("Vinaphone", card.get("telco").getAsString());
        assertEquals("waiting", card.get("state").getAsString());
        // Only the presence of a showing dialog is checked, not its text or which activity owns
        // it.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void paidCardPushRefreshesTheBalance() throws Exception {
        // MainActivity is set up before the list, so both are running when the notification is
        // tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        RegisterVipActivity list = openList();
        JsonObject card = new Gson().fromJson("{\"id\":500,\"account\":2,\"telco\":\"Viettel\",\"serial\":\"11112222333\",\"pin\":\"44445555666\",\"state\":\"waiting\"}", JsonObject.class);
        // The card goes straight into the store's cards table for account 2 in state "waiting",
        // the state the first test leaves a charged card in.
        server.store().table("cards").add(card);
        // The balance is read before payment, so the check below is relative: with before = 150
        // the text must contain "170 Thóc".
        int before = server.store().account(2).get("vxu").getAsInt();
        // 20000 is paid, and the expected rise on screen is 20 Thóc.
        server.store().markCardPaid(500, 20000);                          // the card gateway pays it
        WakaFirebaseMessagingServiceTest.receive("27", "Nạp thẻ thành công");
        WakaFirebaseMessagingServiceTest.tapLastNotification();
        // idleFor advances the looper clock by one second, so posts delayed by up to that long
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView coin = list.findViewById(R.id.my_coin);
        // contains() lets any text surround the number, so only the "N Thóc" part is pinned.
        assertTrue(idleUntil(() -> coin.getText().toString().contains((before + 20) + " Thóc")));
    }
}
