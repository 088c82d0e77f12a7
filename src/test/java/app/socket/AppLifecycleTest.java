package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.belrenia.ui.AppUtils;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.MainActivity;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.LoginActivity;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The application's own jobs: logout routing by reason, the language setting, and going to the
 * background (push token sent, socket closed) and back to the foreground (reconnect and login).
 */
public class AppLifecycleTest extends ScriptedServerTest {
    static String routedTo(BelreniaApp app, String reason) {
        BelreniaApp.handleLogout(app, reason, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened for " + reason, next);
        assertEquals(reason, AppUtils.getLastLogoutReason(app));
        return next.getComponent().getClassName();
    }

    @Test
    public void logoutReasonsRouteToLoginUnlessASessionIsStored() throws Exception {
        BelreniaApp app = app();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(app.activeCount > 0);
        shadowOf(app).clearNextStartedActivities();
        // The logout clears the stored session, so an unknown reason goes to login too.
        for (String reason : new String[] {"invalid_session", "duplicate_login", "manual_logout", "account_deleted", "server_logout", "spam_ban_7d"}) {
            assertEquals(reason, LoginActivity.class.getName(), routedTo(app, reason));
        }
        assertTrue(app.socketClient.serverLogout);
        assertEquals("", AppUtils.getSessionToken(app));
        // With a session stored, an unknown reason goes to the launcher, which logs in with it.
        AppUtils.prefs(app).edit().putString("session_token", "token").putString("login_user", "Angler").commit();
        app.forceToLogin("spam_ban_7d");
        assertEquals(BootstrapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutAScreenTheLogoutReasonWaits() throws Exception {
        BelreniaApp app = app();
        BelreniaApp.handleLogout(app, "duplicate_login", null);
        assertEquals("duplicate_login", app.pendingUser);
    }

    @Test
    public void applyLanguageStoresAndAppliesDeAndEn() throws Exception {
        BelreniaApp app = app();
        BelreniaApp.applyLanguage(app, "de-DE");
        assertEquals("de", AppUtils.getLanguageCode(app));
        assertEquals("de", AppUtils.getLanguage(app));
        BelreniaApp.applyLanguage(app, "EN");
        assertEquals("en", AppUtils.getLanguageCode(app));
        assertEquals("en", AppUtils.getLanguage(app));
        BelreniaApp.applyLanguage(app, "fr");
        assertEquals("", AppUtils.getLanguageCode(app));
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void backgroundSendsThePushTokenAndForegroundReconnects() throws Exception {
        BelreniaApp app = app();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.sessionData.setUserName("Angler");
        app.socketClient.requestSessionLogin("Angler", "good");
        waitUntil("the login", 10000, () -> app.sessionData.user != null && app.socketClient.authState == 3);
        app.socketClient.setDeviceToken("push-1");
        int pushesBefore = server.countReceived("registerPushToken");
        controller.pause().stop();
        assertTrue(app.inBackground);
        try {
            waitUntil("the push token", 5000, () -> server.countReceived("registerPushToken") > pushesBefore);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " received=" + server.received + " value=" + app.socketClient.pushTokenState.value + " last=" + app.socketClient.pushTokenState.lastPushToken + " sess=" + app.socketClient.sessionToken + " connected=" + app.socketClient.socket.isConnected(), e);
        }
        waitUntil("the socket closed", 5000, () -> !app.socketClient.socket.isConnected());
        int connectionsBefore = server.connections.get();
        int loginsBefore = server.countReceived("loginSessionToken");
        controller.start().resume();
        assertTrue(!app.inBackground);
        waitUntil("a new connection with a login", 10000,
                () -> server.connections.get() > connectionsBefore && server.countReceived("loginSessionToken") > loginsBefore);
        controller.pause().stop().destroy();
        app.socketClient.disconnect();
    }
}
