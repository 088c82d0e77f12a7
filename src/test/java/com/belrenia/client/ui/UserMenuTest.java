/*
 * Starts the user menu from a stored session and checks its user, money, presence counts and
 * buttons. opens clicks a button directly and reads the started intent before anything opens it,
 * so each button can be checked without leaving the menu. The tests also cover the replays button
 * shown only for the admin, switching the language and recreating the screen, and logging out from
 * the client and from the server.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.belrenia.ui.AppUtils;

import com.belrenia.client.R;

import org.junit.Test;

import support.AppTest;

/** The User menu after a stored-session start. */
public class UserMenuTest extends AppTest {
    /** The screen a button starts, taken before the driver opens it. */
    String opens(int id) throws Exception {
        // performClick runs the listener without pumping, so the intent is still queued as the
        // next started activity when it is read.
        d.screen().findViewById(id).performClick();
        Intent next = shadowOf(d.app).getNextStartedActivity();
        // String concatenation turns a missing tab extra into "null", as in ".ui.ProfileActivity
        // null", and a button that starts nothing returns null.
        return next == null ? null : next.getComponent().getShortClassName() + " " + next.getStringExtra("profile_initial_tab");
    }

    @Test
    public void showsTheUserWithPresenceAndEachButtonOpensItsScreen() throws Exception {
        d.storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        assertTrue(d.describe(), d.waitForText("Money: 1,250"));
        assertTrue(d.shows("Anna"));
        // The active-user count arrives from the server after the screen shows, so the test waits
        // for it.
        assertTrue(d.describe(), d.waitFor(() -> "1".equals(text(R.id.active_users_count)), 30_000));
        assertEquals("0", text(R.id.active_friends_count));
        assertEquals("admin sees the replays", View.VISIBLE, d.screen().findViewById(R.id.btn_spectator_replays).getVisibility());

        assertEquals(".ui.FishLexiconActivity null", opens(R.id.btn_fish_lexicon));
        assertEquals(".ui.ProfileActivity null", opens(R.id.btn_profile));
        assertEquals(".ui.ProfileActivity friends", opens(R.id.btn_simulate));
        assertEquals(".ui.FishingEventsActivity null", opens(R.id.btn_fishing_events));
        assertEquals(".ui.SpectatorReplayActivity null", opens(R.id.btn_spectator_replays));
        assertEquals(".ui.EquipmentActivity null", opens(R.id.btn_equipment));
        assertEquals(".ui.WatersActivity null", opens(R.id.btnFishOn));
        assertEquals(".ui.ShopActivity null", opens(R.id.btnOnlineShop));
        assertEquals(".ui.UserRankingActivity null", opens(R.id.btn_user_ranking));
        assertEquals(".ui.RecordsActivity null", opens(R.id.btn_simulation_details));

        d.click(R.id.btn_details);
        // The topmost dialog comes last in the list, so the language list is searched in the last
        // one.
        ListView languages = list(d.dialogs().get(d.dialogs().size() - 1).getWindow().getDecorView());
        // Picking the first entry selects German, as the next assertion shows.
        languages.performItemClick(languages, 0, 0);
        assertEquals("de", AppUtils.getLanguage(d.app));
        d.pump();
        // The pump applies the chosen locale to the configuration, and recreating the top screen
        // reloads its texts in German.
        d.stack.get(d.stack.size() - 1).recreate();
        assertTrue(d.describe(), d.shows("Angeln gehen"));
    }

    /**
     * Depth-first search for the first ListView under v, or null. The loop condition also checks
     * ViewGroup, so a leaf view skips the loop.
     */
    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    String text(int id) {
        return ((android.widget.TextView) d.screen().findViewById(id)).getText().toString();
    }

    @Test
    public void replaysAreHiddenFromOthers() throws Exception {
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForText("Money: 300"));
        assertEquals(View.GONE, d.screen().findViewById(R.id.btn_spectator_replays).getVisibility());
    }

    @Test
    public void logoutEndsOnLoginAndTheNextStartToo() throws Exception {
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForText("Money: 300"));
        d.click(R.id.btn_logout);
        // Moves the main looper's clock 300 ms ahead so that delayed logout work runs.
        d.advance(300);
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
        assertTrue(d.server.received.stream().anyMatch(r -> "logout".equals(r.optString("function"))));
        assertEquals("", AppUtils.getSessionToken(d.app));
        // The stored token is now empty, so a new launch also ends on login.
        d.launch();
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
    }

    @Test
    public void aServerLogoutWithoutReasonEndsOnLogin() throws Exception {
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForText("Money: 300"));
        // The server ends the session with a null reason.
        d.server.logout(d.app.sessionData.userId, null);
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
        assertEquals("", AppUtils.getSessionToken(d.app));
        // The login screen is the only screen left in the stack.
        assertEquals(1, d.stack.size());
    }
}
