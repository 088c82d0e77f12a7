/*
 * Launch tests that check which screen the start ends on, given the stored session and flags set
 * on the server before launch, plus the debug log screen's manual reconnect. Each test polls with
 * a timeout and passes describe() output as the failure message.
 */
package com.belrenia.client;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belrenia.client.ui.LoginActivity;
import com.belrenia.client.ui.UserActivity;

import org.junit.Test;

import support.AppTest;

/** The start from BelreniaApp and the launcher, routed by the server stand-in's answers. */
public class StartTest extends AppTest {
    @Test
    public void withoutStoredTokenTheStartEndsOnLogin() throws Exception {
        d.launch();
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
    }

    @Test
    public void withStoredTokenTheStartEndsOnTheUsersScreen() throws Exception {
        // A stored session lets the start skip login, and the stored user name must then appear on
        // the screen it reaches.
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        assertTrue(d.describe(), d.waitForText("Bernd"));
    }

    @Test
    public void requiredUpdateShowsTheUpdateDialog() throws Exception {
        d.server.world.requireUpdate = true;
        d.launch();
        String title = d.app.getString(R.string.update_dialog_title);
        assertTrue(d.describe(), d.waitFor(() -> d.shows(title), 30_000));
    }

    @Test
    public void theDebugLogScreenOpensByNameAndReconnects() throws Exception {
        d.open(new Intent().setClassName(d.app, MainActivity.class.getName()));
        assertTrue(d.describe(), d.waitForText("[MSG] {\"object\":\"hello\""));
        d.click(d.app.getString(R.string.log_reconnect));
        d.advance(3_000);
        // Splitting on the status text gives three pieces only when it occurs exactly twice: once
        // for the first connect and once after the forced reconnect.
        assertTrue(d.describe(), d.waitFor(() -> d.texts().toString().split("\\[STATUS] Connected").length == 3, 30_000));
        assertTrue(d.shows("[STATUS] Force reconnect"));
    }
}
