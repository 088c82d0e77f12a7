/*
 * Exercises the Login screen from a start without a session: Google sign-in with a new name,
 * e-mail registration followed by logging back in after logout, and error paths. Form fields are
 * found by walking the visible EditTexts, so type fills them in on-screen order and done fires the
 * keyboard's Done on the last visible one. Google accounts are added to Robolectric's shadow
 * AccountManager before the Google button is clicked. Timeouts are reached by moving the clock
 * with d.advance.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belrenia.client.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** The Login screen from a start without a stored session. */
public class LoginTest extends AppTest {
    @Before
    public void start() throws Exception {
        d.launch();
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
        // The spot picture must not be rendered as its address text.
        assertFalse("the spot picture is no text", d.shows("https://"));
    }

    LoginActivity login() {
        return (LoginActivity) d.screen();
    }

    static List<EditText> fields(View v, List<EditText> out) {
        // Collects only shown EditTexts, depth-first in child order; fields hidden in Google mode
        // are skipped, so indices depend on the form mode.
        if (v.isShown() && v instanceof EditText) out.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Types the texts into the form's fields in order (username, e-mail, password). */
    void type(String... texts) throws Exception {
        List<EditText> fields = fields(d.screen().getWindow().getDecorView(), new ArrayList<>());
        // More texts than visible fields throws IndexOutOfBoundsException; fewer leaves the rest
        // untouched.
        for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
        d.settle();
    }

    /** The keyboard's Done on the password field submits the e-mail form. */
    void done() throws Exception {
        List<EditText> fields = fields(d.screen().getWindow().getDecorView(), new ArrayList<>());
        // The last visible field is the password in the e-mail form.
        fields.get(fields.size() - 1).onEditorAction(EditorInfo.IME_ACTION_DONE);
        d.settle();
    }

    void googleAccount(String email) {
        // Account type "com.google" makes the account visible to the Google sign-in path.
        shadowOf(AccountManager.get(d.app)).addAccount(new Account(email, "com.google"));
    }

    @Test
    public void googleSignInWithANewUsernameReachesTheUserScreen() throws Exception {
        googleAccount("eva@gmail.test");
        type("Eva");
        // The count taken before sign-in lets the test check that exactly one more version-policy
        // request follows.
        int launchers = d.server.requests("getClientVersionPolicy").size();
        d.click(d.app.getString(R.string.pending_connect_google));
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        assertTrue(d.describe(), d.waitForText("Eva"));
        d.settle();
        assertEquals("the launcher opens once", launchers + 1, d.server.requests("getClientVersionPolicy").size());
        assertTrue(d.server.world.users.values().stream().anyMatch(u -> "eva@gmail.test".equals(u.optString("email"))));
    }

    @Test
    public void registerThenLogBackInByEmail() throws Exception {
        d.click(d.app.getString(R.string.login_switch_to_email));
        d.click(d.app.getString(R.string.login_mode_register));
        type("Frida", "frida@mail.test", "secret1");
        done();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        assertTrue(d.describe(), d.waitForText("Frida"));

        d.click(R.id.btn_logout);
        // Moving the clock 300 ms lets the logout transition run before waiting for Login.
        d.advance(300);
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
        d.click(d.app.getString(R.string.login_switch_to_email));
        type("Frida", "frida@mail.test", "secret1");
        done();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        assertTrue(d.describe(), d.waitForText("Frida"));
    }

    @Test
    public void errorsShowAndLeaveTheFormUsable() throws Exception {
        d.click(d.app.getString(R.string.pending_connect_google));
        // An empty name sets the username error on formState, shows it, and leaves input enabled.
        assertEquals(d.app.getString(R.string.login_error_username_null), login().formState.getUsernameError().getValue());
        assertTrue(d.shows(d.app.getString(R.string.login_error_username_null)));
        assertTrue(login().formState.isInputEnabled());

        // A new Google account asking for a name that is taken: the server's refusal stays shown.
        googleAccount("otto@gmail.test");
        type("Bernd");
        d.click(d.app.getString(R.string.pending_connect_google));
        String taken = d.app.getString(R.string.login_error_username_taken);
        assertTrue(d.describe(), d.waitForText(taken));
        // Neither login timeout follows the refusal: no toast, the socket stays open.
        d.waitFor(() -> false, 8_500);
        d.advance(9_000);
        assertTrue(d.describe(), d.shows(taken));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(d.app.socketClient.socket.isConnected());
        assertTrue(login().formState.isInputEnabled());

        d.click(d.app.getString(R.string.login_switch_to_email));
        type("Anna", "anna@belrenia.test", "wrong-pass");
        done();
        assertTrue(d.describe(), d.waitFor(() -> !login().formState.getPasswordError().getValue().isEmpty(), 30_000));
        assertTrue(login().formState.isInputEnabled());
        // A wrong password must not lead to a loginWithToken request for Anna.
        assertFalse(d.server.received.stream().anyMatch(r -> "loginWithToken".equals(r.optString("function"))
                && "Anna".equals(r.optString("name"))));

        // No answer to the name check: the 6 s timeout releases the form.
        d.server.stop(500);
        d.click(d.app.getString(R.string.login_switch_to_google));
        type("Karl");
        d.click(d.app.getString(R.string.pending_connect_google));
        assertFalse(login().formState.isInputEnabled());
        d.advance(6_500);
        assertTrue(d.describe(), d.shows(d.app.getString(R.string.login_sign_in_failed)));
        assertTrue(login().formState.isInputEnabled());
    }
}
