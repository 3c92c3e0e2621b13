/*
 * Robolectric tests of PurchaseVipActivity. They cover loading the package list, what Continue
 * does when logged out or when billing cannot connect, and a full purchase confirmed against the
 * local backend's store. Each test starts a new backend and opens the screen logged out. Tests
 * that log in get a token from store().login, save a matching Account in AccountSession and wait
 * for the package list. Billing results are observed or injected through the callback and product
 * details held on BillingManager.Companion, which the screen and the test share.
 */
package com.jalrolix.manwa.inAppPurchase.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.login.view.LoginActivity;
import com.jalrolix.manwa.model.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.util.AccountSession;
import dialogs.PurchaseStatusDialog;
import stubs.backend.BackendServer;
import testsupport.Backend;

/** The VIP purchase screen against the backend replacement, logged out unless a test logs in, with the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseVipActivityTest {
    static BackendServer server;
    PurchaseVipActivity activity;

    @Before public void open() throws Exception {
        server = Backend.start();                                   // a fresh store each test: one of them makes account 2 VIP
        // The session is cleared before the activity is built, so the screen starts logged out.
        AccountSession.getInstance().setAccount(null);
        activity = Robolectric.buildActivity(PurchaseVipActivity.class).setup().get();
    }

    /**
     * Stopping after each test pairs with the start in open.
     */
    @After public void down() throws Exception { Backend.stop(server); }

    @Test
    public void listsThePackages() throws Exception {
        RecyclerView list = activity.findViewById(R.id.rcvPackages);
        // The list fills in asynchronously from the backend; three packages are expected.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
    }

    @Test
    public void continueLoggedOutAsksForLogin() throws Exception {
        RecyclerView list = activity.findViewById(R.id.rcvPackages);
        // Waits only for an adapter before tapping Continue; with no account the tap must open
        // LoginActivity.
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billingAnswersUnavailable() throws Exception {
        // MIN_VALUE means no answer yet, since neither a setup success nor a response code uses
        // it.
        AtomicInteger seen = new AtomicInteger(Integer.MIN_VALUE);
        BillingManager.Companion.setCallback(new BillingCallback() {
            // A successful setup records 0, so the final check can tell success from a connection
            // error.
            public void onSetupSuccess(int code, String message) { seen.set(0); }
            public void onProductDetailsFailed(int code, String message) { }
            public void onPurchaseUpdateError(int code, Purchase p, BillingManager.ChargeType t) { }
            public void onAcknowledgeSuccess(int code, String token, Purchase p, BillingManager.ChargeType t) { }
            public void onConnectionError(int code, String message) { seen.set(code); }
            public void onPurchaseSuccess(int code, Purchase p, BillingManager.ChargeType t) { }
            public void onPurchaseFailed(int code, String message) { }
            public void onProductDetailsLoaded(int code, String message) { }
            public void onAcknowledgeError(int code, String token, Purchase p, BillingManager.ChargeType t) { }
        });
        // This test creates its own BillingManager; the callback set above lives on the companion,
        // where the manager reports to it.
        new BillingManager(activity).connect();
        assertTrue(idleUntil(() -> seen.get() != Integer.MIN_VALUE));
        // Here connect is expected to fail through onConnectionError with BILLING_UNAVAILABLE.
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, seen.get());
    }

    @Test
    public void registerWithBillingUnavailableShowsTheSignInNotice() throws Exception {
        // Logs account 2 in on the backend and saves that account with type 1 after open has
        // already built the activity, so the account is in place before Continue is tapped.
        String token = server.store().login(2, "test");
        AccountSession.getInstance().saveAccountWithType(new Gson().fromJson("{\"id\":2,\"mobile\":\"0987654321\",\"access_token\":\"" + token + "\"}", Account.class), "1");
        RecyclerView list = activity.findViewById(R.id.rcvPackages);
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));    // past the 2 s order guard
        activity.findViewById(R.id.btnRegister).performClick();
        // Waits for the newest dialog to be a showing PurchaseStatusDialog, whose content must
        // mention Google Play Store.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PurchaseStatusDialog && ShadowDialog.getLatestDialog().isShowing()));
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.txtContent);
        assertTrue(notice.getText().toString().contains("Google Play Store"));
    }

    /** Logged in: Continue orders the first package; once the store reports it bought, the confirmation makes the account VIP. */
    @Test
    public void confirmedPurchaseMakesTheAccountVip() throws Exception {
        String token = server.store().login(2, "test");
        AccountSession.getInstance().saveAccountWithType(new Gson().fromJson("{\"id\":2,\"mobile\":\"0987654321\",\"access_token\":\"" + token + "\"}", Account.class), "1");
        // A second activity is built after login, apart from the one open created, so it starts
        // with the account already saved.
        PurchaseVipActivity a = Robolectric.buildActivity(PurchaseVipActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rcvPackages);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // Cleared so the wait below can tell when the order request has filled in product details
        // again.
        BillingManager.Companion.setProductDetails(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // past the screen's 2 s guard on orders
        a.findViewById(R.id.btnRegister).performClick();
        assertTrue(idleUntil(() -> BillingManager.Companion.getProductDetails() != null));   // initOrder answered
        // The store's word that the package was bought (this test's own call), and its purchase result.
        server.store().recordPlayPurchase("play-token-1", "vip_package_1", 1);
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"vip_package_1\",\"purchaseToken\":\"play-token-1\",\"purchaseState\":1}", "sig");
        // Calls the shared callback directly with code 0 and CHARGING, so the billing client
        // itself is never involved.
        BillingManager.Companion.getCallback().onPurchaseSuccess(0, bought, BillingManager.ChargeType.CHARGING);
        // The result is checked on the backend rather than in the screen: account 2 must end up
        // VIP.
        assertTrue(idleUntil(() -> server.store().isVip(server.store().account(2))));
    }
}
