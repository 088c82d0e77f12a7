/*
 * Opens ProfileActivity through the profile_initial_tab extra after logging in with a stored
 * session, then checks tabs, supporter-only choices, the settings dialog, tutorial resume and
 * account deletion against the server world. press clicks the nearest clickable ancestor of a
 * visible TextView with exactly the given text, since a title may show the same words. Anna (id 1)
 * may set the gender, while Bernd's attempts and premium sound are refused. Settings are checked
 * by reading back the app's stored preferences.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.RingtoneCatalog;
import app.client.ui.SupporterGenderSetter;

import com.belrenia.client.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

import support.AppTest;

/** The Profile screen, its tabs, supporter gender, tutorial, settings and account. */
public class ProfileTest extends AppTest {
    JSONObject user(long id) {
        return d.server.world.users.get(id);
    }

    /** Logs in with the stored session and opens the profile on the tab. */
    ProfileActivity profile(String name, String tab) throws Exception {
        // The session token is the lower-cased name plus "-session".
        d.storeSession(name, name.toLowerCase() + "-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        d.open(new Intent(d.app, ProfileActivity.class).putExtra("profile_initial_tab", tab));
        d.settle();
        return (ProfileActivity) d.screen();
    }

    /** Clicks the clickable view that shows the text (a title may show the same words). */
    void press(String text) throws Exception {
        View hit = clickable(d.screen().getWindow().getDecorView(), text);
        assertTrue("no clickable \"" + text + "\" on " + d.describe(), hit != null);
        hit.performClick();
        d.settle();
    }

    static View clickable(View v, String text) {
        // contentEquals compares the characters of the shown text, styled or not.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View x = v;
            while (x != null && !x.isClickable()) x = x.getParent() instanceof View ? (View) x.getParent() : null;
            if (x != null) return x;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = clickable(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void opensOnEachTabOfTheExtraWithTheUsersValues() throws Exception {
        profile("Anna", "overview");
        // Values appear with grouping separators, e.g. 9200 as "9,200".
        assertTrue(d.describe(), d.shows("9,200") && d.shows("1,250") && d.shows("Catches: 42"));
        press(d.app.getString(R.string.profile_tab_friends));
        assertTrue(d.describe(), d.shows("Bernd") && d.shows(d.app.getString(R.string.profile_empty_received)));
        // Each pair is a tab key and a text that tab must show.
        String[][] tabs = {{"friends", "Bernd"}, {"awards", d.app.getString(R.string.award_first_catch)},
                {"competitions", "Competitions: 5"}, {"settings", d.app.getString(R.string.supporter_gender)}};
        for (String[] tab : tabs) {
            d.open(new Intent(d.app, ProfileActivity.class).putExtra("profile_initial_tab", tab[0]));
            d.settle();
            // getSelectedTab returns the key passed in the extra.
            assertEquals(tab[0], ((ProfileActivity) d.screen()).getSelectedTab());
            assertTrue(tab[0] + ": " + d.describe(), d.shows(tab[1]));
        }
    }

    @Test
    public void aSupporterSetsTheGender() throws Exception {
        profile("Anna", "settings");
        press(d.app.getString(R.string.gender_male));
        assertTrue(d.describe(), d.waitFor(() -> "male".equals(user(1).optString("supporterGender")), 30_000));
    }

    @Test
    public void privacyOptionsOpenTheConsentForm() throws Exception {
        profile("Anna", "settings");
        int dialogs = d.dialogs().size();
        press(d.app.getString(R.string.profile_privacy_options));
        // Exactly one new dialog, the consent form.
        assertEquals(d.describe(), dialogs + 1, d.dialogs().size());
    }

    @Test
    public void supporterOnlyChoicesAreRefusedToOthers() throws Exception {
        ProfileActivity screen = profile("Bernd", "settings");
        assertFalse(d.describe(), d.shows(d.app.getString(R.string.gender_male)));
        // Calling the setter directly skips the hidden buttons; even then no setSupporterGender
        // request may reach the server.
        new SupporterGenderSetter(screen).setSupporterGender("male");
        d.settle();
        assertTrue(d.server.received.stream().noneMatch(r -> "setSupporterGender".equals(r.optString("function"))));

        View dialog = settingsDialog();
        Spinner sounds = dialog.findViewById(R.id.settings_bite_spinner);
        // The last sound is used as the premium one; the next assertion confirms non-supporters
        // may not use it.
        int premium = sounds.getCount() - 1;
        assertFalse(RingtoneCatalog.isAllowed(premium, false));
        sounds.setSelection(premium);
        d.settle();
        // After selecting it, both the spinner and the stored bite sound key must have fallen back
        // to an allowed sound.
        assertTrue(RingtoneCatalog.isAllowed(sounds.getSelectedItemPosition(), false));
        assertTrue(RingtoneCatalog.isAllowed(RingtoneCatalog.allSounds.indexOf(RingtoneCatalog.findByKey(AppUtils.getBiteSoundKey(d.app))), false));
    }

    View settingsDialog() throws Exception {
        press(d.app.getString(R.string.settings_open));
        // The newest dialog is the settings dialog just opened.
        return d.dialogs().get(d.dialogs().size() - 1).getWindow().getDecorView();
    }

    @Test
    public void eachSettingIsStoredAndQuietModeReachesTheServer() throws Exception {
        profile("Anna", "settings");
        View dialog = settingsDialog();
        SharedPreferences prefs = d.app.getSharedPreferences("belrenia_session", 0);
        Switch bite = dialog.findViewById(R.id.settings_bite_switch);
        // Each switch is flipped and its stored value read back; preference lookups default to
        // true when the key is missing.
        bite.setChecked(!bite.isChecked());
        assertEquals(bite.isChecked(), AppUtils.isBiteSoundEnabled(d.app));
        slide(dialog.findViewById(R.id.settings_bite_volume), 40);
        // Slider progress 40 must be stored as volume 0.4, within 0.01.
        assertEquals(0.4f, AppUtils.getBiteSoundVolume(d.app), 0.01f);
        Switch weather = dialog.findViewById(R.id.settings_weather_switch);
        weather.setChecked(!weather.isChecked());
        assertEquals(weather.isChecked(), prefs.getBoolean("weather_sfx_enabled", true));
        Switch ticker = dialog.findViewById(R.id.settings_ticker_switch);
        ticker.setChecked(!ticker.isChecked());
        assertEquals(ticker.isChecked(), prefs.getBoolean("ticker_celebration_enabled", true));
        ((Spinner) dialog.findViewById(R.id.settings_bite_spinner)).setSelection(3);
        d.settle();
        assertEquals(RingtoneCatalog.allSounds.get(3), RingtoneCatalog.findByKey(AppUtils.getBiteSoundKey(d.app)));

        ((Switch) dialog.findViewById(R.id.settings_quiet_switch)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.settings_delivery_friend_spinner)).setSelection(0);
        // Quiet mode and delivery choice 0 must reach the server as quiet true and friendHauls
        // false; optBoolean defaults to true, so a missing key fails.
        assertTrue(d.describe(), d.waitFor(() -> user(1).optBoolean("quiet")
                && !user(1).optJSONObject("recordInfo").optBoolean("friendHauls", true), 5_000));
        assertTrue(prefs.getBoolean("server_quiet_enabled", false));
    }

    static void slide(SeekBar bar, int progress) {
        // setProgress alone is programmatic, so the recorded listener is called as for a user
        // drag, ending with stop-tracking.
        SeekBar.OnSeekBarChangeListener l = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(progress);
        l.onProgressChanged(bar, progress, true);
        l.onStopTrackingTouch(bar);
    }

    @Test
    public void aPausedTutorialIsResumed() throws Exception {
        // Clara gets a paused tutorial at step "cast" so the settings tab offers Resume.
        user(3).put("journeys", new org.json.JSONArray().put(new JSONObject().put("journeyKey", "first_fishing_trip")
                .put("journeyVersion", 2).put("status", "paused").put("stepKey", "cast")));
        profile("Clara", "settings");
        press(d.app.getString(R.string.tutorial_action_resume));
        assertTrue(d.describe(), d.waitFor(() -> "active".equals(user(3).optJSONArray("journeys").optJSONObject(0).optString("status")), 30_000));
    }

    @Test
    public void deletingTheAccountEndsOnLogin() throws Exception {
        profile("Clara", "settings");
        press(d.app.getString(R.string.profile_delete));
        d.click(d.app.getString(R.string.delete_account_button));
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
        assertFalse(d.server.world.users.containsKey(3L));
        // Deletion removes Clara from the server and clears the stored session token.
        assertEquals("", AppUtils.getSessionToken(d.app));
    }
}
