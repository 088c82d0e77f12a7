package start;

import android.content.Intent;

import com.belrenia.client.ui.BootstrapActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppDriver;

/**
 * The start command: the game-server stand-in, then the app from its Application and launcher
 * activity; prints what the screen shows. -Dstart.token=... starts with a stored session token
 * (-Dstart.user names its user when the server does not know the token);
 * -Dbelrenia.server.requireUpdate=true makes the server require an update;
 * -Dstart.screen=com.belrenia.client.MainActivity opens that screen by its name instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            String token = System.getProperty("start.token", "").trim();
            if (!token.isEmpty()) {
                String name = System.getProperty("start.user", "Player");
                for (JSONObject u : d.server.world.users.values()) {
                    if (token.equals(u.optString("sessionToken"))) name = u.getString("name");
                }
                d.storeSession(name, token);
            }
            String screen = System.getProperty("start.screen", "").trim();
            if (!screen.isEmpty()) d.open(new Intent().setClassName(d.app, screen));
            else d.launch();
            d.waitFor(() -> !(d.screen() instanceof BootstrapActivity) || !d.dialogs().isEmpty(), 15_000);
            d.settle();
            System.out.println("Screen: " + d.screen().getClass().getSimpleName());
            for (String text : d.texts()) System.out.println("  " + text);
        }
    }
}
