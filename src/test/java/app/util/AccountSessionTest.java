/*
 * Robolectric tests of the AccountSession singleton. An Account parsed from JSON with Gson is
 * stored, then read back through isLoggedIn, isVip, getDisplayName and the static getPreLogin. The
 * session is process-wide, so clearSession sets the account to null after every test to keep one
 * test's login out of the next.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jalrolix.manwa.model.Account;
import com.jalrolix.manwa.model.PreLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session the screens read after a login: who is signed in and the credentials requests are signed with. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    @After
    public void clearSession() {
        AccountSession.getInstance().setAccount(null);
    }

    @Test
    public void signedInAccountIsReadBackWithItsTokenAndType() {
        // fullname is empty, so the display name expected below comes from the account field
        // instead.
        Account account = new Gson().fromJson(
                "{\"id\":42,\"fullname\":\"\",\"account\":\"0912345678\",\"access_token\":\"tok-1\",\"is_vip\":1}", Account.class);
        AccountSession.getInstance().saveAccountWithType(account, "2");

        assertTrue(AccountSession.getInstance().isLoggedIn());
        assertTrue(AccountSession.getInstance().isVip());
        assertEquals("0912345678", AccountSession.getInstance().getDisplayName());
        PreLogin pre = AccountSession.getPreLogin();
        // The numeric id 42 comes back as the string user, token and access_token both carry
        // tok-1, and account_type is the type string passed when saving.
        assertEquals("42", pre.user);
        assertEquals("tok-1", pre.token);
        assertEquals("tok-1", pre.access_token);
        assertEquals("2", pre.account_type);
    }

    @Test
    public void accountWithoutUserIdCountsAsGuest() {
        // An id of 0 makes the session treat the account as a guest even though it carries an
        // access token.
        Account account = new Gson().fromJson("{\"id\":0,\"access_token\":\"tok-2\"}", Account.class);
        AccountSession.getInstance().setAccount(account);

        assertFalse(AccountSession.getInstance().isLoggedIn());
        PreLogin pre = AccountSession.getPreLogin();
        // As a guest, user is guest, the token is the encoded word guest, the access token is
        // empty and the type is 0; none of these values come from the stored account.
        assertEquals("guest", pre.user);
        assertEquals(StringUtils.encode("guest"), pre.token);
        assertEquals("", pre.access_token);
        assertEquals("0", pre.account_type);
    }
}
