/*
 * Drives LoginActivity screen by screen against the test backend. Before each test the session is
 * cleared and a fresh LoginActivity is built, so tests begin on the first login fragment in
 * container_login. Tests type into that fragment's fields, click its buttons and poll with
 * idleUntil for a session, a dialog, a toast, a fragment change or the activity finishing. They
 * read the server store to type the OTPs it issued and to check the stored passwords. The sign-in
 * test and the gate test share the ObjectCache key "put callback interface": one fills it before
 * signing in, the other expects requireLogin to fill it. The last test stops the server and
 * restarts it in finally, so later tests and down still find a running one.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.texts;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.login.view.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.util.AccountSession;
import app.util.PushRegistry;
import app.util.ObjectCache;
import auth.AuthApi;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import testsupport.Backend;

/** The login screens against the backend replacement: sign-in, sign-up with OTP, forgotten password, login gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * The server is replaced in anUnreachableServerIsReported, so down stops whichever instance is
     * current.
     */
    static BackendServer server;
    LoginActivity activity;

    @BeforeClass public static void up() throws Exception { server = Backend.start(); }

    @AfterClass public static void down() throws Exception { Backend.stop(server); }

    /**
     * The session is cleared before the activity is built, so LoginActivity sees a logged-out
     * state when it is created.
     */
    @Before public void openLogin() {
        AccountSession.getInstance().setAccount(null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Commits the activity's first fragment transaction, so shown() finds it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whatever fragment currently fills container_login; each step reads it again because
     * the fragments are replaced during a flow.
     */
    private Fragment shown() { return activity.getSupportFragmentManager().findFragmentById(R.id.container_login); }

    /**
     * The id must name an EditText in root; otherwise the cast or the lookup throws.
     */
    private static void type(View root, int id, String text) { ((EditText) root.findViewById(id)).setText(text); }

    /** Phone step, then password step of the first screen. */
    private void signIn(String phone, String password) throws Exception {
        // Both steps use the same root, because the password step (lnlStep2) lives inside the
        // first fragment's view rather than in a new fragment.
        View root = shown().getView();
        type(root, R.id.et_username, phone);
        root.findViewById(R.id.btnContinue).performClick();
        View step2 = root.findViewById(R.id.lnlStep2);
        // Step 2 becomes visible only after the phone check answers, so the password field is
        // filled only after this wait.
        assertTrue(idleUntil(() -> step2.getVisibility() == View.VISIBLE));
        type(root, R.id.et_password, password);
        root.findViewById(R.id.btn_login).performClick();
    }

    @Test public void phoneThenPasswordSignsIn() throws Exception {
        AtomicReference<String> got = new AtomicReference<>();
        // The listener receives ok and code. A successful sign-in must turn them into "true/0", as
        // checked below.
        ObjectCache.getInstance().put("put callback interface", (AuthApi.Listener) (ok, code) -> got.set(ok + "/" + code));
        assertTrue(shown() instanceof LoginFragment2);
        signIn("0912345678", "123456");
        assertTrue(idleUntil(() -> AccountSession.getInstance().isLoggedIn()));
        assertEquals("true/0", got.get());
        assertTrue(activity.isFinishing());
    }

    @Test public void wrongPasswordIsRefused() throws Exception {
        signIn("0912345678", "wrong1");
        // Only the presence of a dialog is checked; the session must stay empty and the screen
        // open.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertFalse(AccountSession.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test public void registerWithOtpSignsIn() throws Exception {
        // tvOtherLogin switches to the registration fragment; the idle below commits that switch.
        shown().getView().findViewById(R.id.tvOtherLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof app.login.ui.LoginFragment);
        View r = shown().getView();
        type(r, R.id.et_register_username, "0901112223");
        type(r, R.id.et_register_password, "abcdef");
        type(r, R.id.et_register_repassword, "abcdef");
        r.findViewById(R.id.btn_register).performClick();
        // Register asks the server for an OTP, and the store keeps the last OTP per phone, which
        // the next step types in as a user would.
        assertTrue(idleUntil(() -> shown() instanceof app.login.ui.OtpVerifyFragment));
        View otp = shown().getView();
        type(otp, R.id.edtOtp, server.store().lastOtp("0901112223"));
        otp.findViewById(R.id.btn_continue).performClick();
        assertTrue(idleUntil(() -> AccountSession.getInstance().isLoggedIn()));
        String kept = Store.str(server.store().accountByName("0901112223"), "password");
        // The stored value differs from encryptPassword("abcdef"), yet passwordMatches accepts
        // that pair, so the store keeps a salted form of the client's encrypted password.
        assertNotEquals(Store.encryptPassword("abcdef"), kept);             // only a salted hash is kept
        assertTrue(Store.passwordMatches(kept, Store.encryptPassword("abcdef")));
    }

    @Test public void registerRefusesARepeatInAnotherCase() throws Exception {
        shown().getView().findViewById(R.id.tvOtherLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View r = shown().getView();
        type(r, R.id.et_register_username, "0901112224");
        // "Abcdef" and "abcdef" differ only in the first letter's case. The check counts them as
        // unequal, so the mismatch toast shows and the screen stays on LoginFragment.
        type(r, R.id.et_register_password, "Abcdef");
        type(r, R.id.et_register_repassword, "abcdef");
        r.findViewById(R.id.btn_register).performClick();
        // No server wait is needed: the refusal happens on the device, and one idle delivers the
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mật khẩu nhập lại không khớp", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof app.login.ui.LoginFragment);
    }

    @Test public void forgotPasswordOtpThenReset() throws Exception {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("PHONE", "0987654321");
        // The PHONE argument tells ForgotPassFragment which number to send an OTP to. The wait
        // below lasts until the store holds that OTP and the fragment is shown.
        activity.replaceFragment(b, new ForgotPassFragment());
        assertTrue(idleUntil(() -> server.store().lastOtp("0987654321") != null && shown() instanceof ForgotPassFragment));
        View fp = shown().getView();
        type(fp, R.id.edtOtp, server.store().lastOtp("0987654321"));
        fp.findViewById(R.id.btn_continue).performClick();
        // The correct OTP replaces the fragment with ResetPasswordFragment.
        assertTrue(idleUntil(() -> shown() instanceof ResetPasswordFragment));
        View rp = shown().getView();
        type(rp, R.id.et_new_pass, "654321");
        type(rp, R.id.et_re_new_pass, "654321");
        rp.findViewById(R.id.btn_change_pass).performClick();
        // The activity finishes once the reset succeeds. The next line confirms the stored
        // password for that phone now matches "654321".
        assertTrue(idleUntil(activity::isFinishing));
        assertTrue(Store.passwordMatches(Store.str(server.store().accountByName("0987654321"), "password"), Store.encryptPassword("654321")));
    }

    @Test public void gateOpensLoginWhenLoggedOut() {
        // A bare Activity acts as host, so requireLogin is tested apart from any app screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> got = new AtomicReference<>();
        AuthApi.requireLogin(host, (ok, code) -> got.set(ok + "/" + code));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // While logged out, the callback is not called; it is parked until a login happens.
        assertNull(got.get());
        // remove both checks that the callback was parked and takes it out, so it does not reach a
        // later test's sign-in.
        assertNotNull(ObjectCache.getInstance().remove("put callback interface"));
    }

    /** A Facebook sign-in (token vouched for by the provider) gives an account of type "fb", which is offered phone verification. */
    @Test public void facebookSignInGivesAnFbAccount() throws Exception {
        // The store records that "fb-token-1" belongs to Facebook user "fb-77", named "Lan". The
        // app sends only the token, and the server resolves the user from it.
        server.store().recordSocialToken("facebook", "fb-token-1", "fb-77", "Lan");
        // A push registration id is stored before each Facebook sign-in in this class.
        PushRegistry.storeRegistrationId(activity, "push-1");
        activity.loginWithFacebook("fb-token-1");
        assertTrue(idleUntil(() -> AccountSession.getInstance().isLoggedIn()));
        assertEquals("fb", AccountSession.getInstance().getAccount().getType());
    }

    /** With the server out of reach, the phone step and a Facebook sign-in each say that something went wrong. */
    @Test public void anUnreachableServerIsReported() throws Exception {
        // The message is read from resources, so the checks compare against the app's own string
        // rather than a copy.
        String common = activity.getString(R.string.label_error_common);
        // The system property and cached service still name the old base URL, so requests fail to
        // connect instead of reaching another server.
        server.stop();                                   // the app's services still point at its port
        try {
            View root = shown().getView();
            type(root, R.id.et_username, "0912345678");
            root.findViewById(R.id.btnContinue).performClick();
            // The phone step reports through a dialog, so the texts of every TextView in its decor
            // view are searched. The Facebook path reports through a toast instead.
            assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(common)));
            PushRegistry.storeRegistrationId(activity, "push-1");
            activity.loginWithFacebook("fb-token-1");
            assertTrue(idleUntil(() -> common.equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Runs even when an assertion fails. Backend.start sets the property to the new
            // server's URL and drops the cached service, so later tests and down reach the new
            // server.
            server = Backend.start();
        }
    }
}
