package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.belrenia.ui.AppUtils;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.LoginActivity;
import com.belrenia.client.ui.UserActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher against the scripted websocket peer: the version handshake, then login by the
 * stored session token, the catalog sync that ends, and the routing to the login screen, the
 * user page or the required-update dialog.
 */
public class BootstrapRoutingTest extends ScriptedServerTest {
    ActivityController<BootstrapActivity> controller;

    @After
    public void tearDown() {
        server.latestVersionCode = 315;
        app().socketClient.disconnect();
    }

    static boolean started(Activity activity, Class<?> target) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent() != null && target.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void withoutStoredTokenOpensLogin() throws Exception {
        controller = Robolectric.buildActivity(BootstrapActivity.class).setup();
        BootstrapActivity activity = controller.get();
        waitUntil("the login screen", 10000, () -> started(activity, LoginActivity.class));
        assertTrue(server.countReceived("getClientVersionPolicy") >= 1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedTokenLogsInSyncsAndOpensTheUserPage() throws Exception {
        BelreniaApp app = app();
        AppUtils.prefs(app).edit().putString("session_token", "good").putString("login_user", "Angler").commit();
        int loginsBefore = server.countReceived("loginSessionToken");
        controller = Robolectric.buildActivity(BootstrapActivity.class).setup();
        BootstrapActivity activity = controller.get();
        waitUntil("the user page", 15000, () -> started(activity, UserActivity.class));
        assertTrue(server.countReceived("loginSessionToken") > loginsBefore);
        assertTrue(server.countReceived("getWaterList") >= 1);
        assertTrue(server.countReceived("getFishList") >= 1);
        assertEquals(42L, app.sessionData.user.optLong("id"));
        assertEquals("Angler", AppUtils.getLoginUser(app));
        assertEquals("sess-good", app.socketClient.sessionToken);
    }

    @Test
    public void newerRequiredVersionShowsTheUpdateDialog() throws Exception {
        server.latestVersionCode = 316;
        controller = Robolectric.buildActivity(BootstrapActivity.class).setup();
        BootstrapActivity activity = controller.get();
        waitUntil("the update dialog", 10000, () -> activity.dialog != null && activity.dialog.isShowing());
        assertEquals(316, AppUtils.prefs(app()).getInt("required_update_version_code", 0));
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void catalogImagesThatCannotBeFetchedEndTheSyncWithTheRetryText() throws Exception {
        BelreniaApp app = app();
        AppUtils.prefs(app).edit().putString("session_token", "catalog").putString("login_user", "Angler").commit();
        controller = Robolectric.buildActivity(BootstrapActivity.class).setup();
        BootstrapActivity activity = controller.get();
        android.view.View retry = activity.findViewById(com.belrenia.client.R.id.tvRetry);
        waitUntil("the retry text", 30000, () -> retry.getVisibility() == android.view.View.VISIBLE);
        assertTrue(activity.catalogFailed);
        assertTrue(!activity.catalogLoading);
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }
}
