package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocaleManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrenia.client.BelreniaApp;
import com.google.firebase.auth.FirebaseAuth;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.net.ServerConfig;
import server.GameServer;

/**
 * Runs the app under Robolectric against a fresh game-server stand-in on a free port: starts the
 * launcher the manifest declares, follows the activities it starts, idles the main looper while
 * the socket delivers, reads what the screen shows and clicks views by text or id.
 */
public final class AppDriver implements AutoCloseable {
    public final GameServer server;
    public final BelreniaApp app = (BelreniaApp) RuntimeEnvironment.getApplication();
    /** The screens, oldest first; the last one is shown. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps (store page, browser), not started here. */
    public final List<Intent> external = new ArrayList<>();

    private AppDriver(GameServer server) {
        this.server = server;
    }

    /**
     * A fresh server with the app pointed at it; the world's e-mail accounts exist in Firebase
     * Auth and the privacy choice is stored (storeConsent).
     */
    public static AppDriver start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ServerConfig.PROPERTY, "ws://127.0.0.1:" + port + "/ws");
        AppDriver driver = new AppDriver(GameServer.start(port));
        for (JSONObject u : driver.server.world.users.values()) {
            if (!u.optString("password").isEmpty()) {
                FirebaseAuth.getInstance().createUserWithEmailAndPassword(u.getString("email"), u.getString("password"));
            }
        }
        FirebaseAuth.getInstance().b();
        // A returning user's privacy choice, so the consent form does not cover the screens.
        return driver.storeConsent(true);
    }

    /** Stores a session as a former login would have. */
    public AppDriver storeSession(String name, String token) {
        app.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE).edit()
                .putString("session_token", token).putString("login_user", name).commit();
        return this;
    }

    /** Stores the privacy choice (consent or not) as the consent form would, so it is not asked. */
    public AppDriver storeConsent(boolean consent) {
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("UMP_consentModeValues", consent ? "1111" : "0000").commit();
        return this;
    }

    /**
     * Stores what a returning user has seen: the last competition's result, this week's fish
     * hint and the answered rating prompt, so these one-time notices do not cover the screens.
     */
    public AppDriver storeNoticesSeen(long userId) throws Exception {
        long weekStart = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long previous = server.world.data.getJSONObject("competition").getJSONObject("previous").getLong("id");
        app.getSharedPreferences("fishing_events", Context.MODE_PRIVATE).edit()
                .putLong("competition_result_seen_" + userId, previous).putLong("weekly_fish_hint_" + userId, weekStart).commit();
        app.getSharedPreferences("belrenia_rating_prompt", Context.MODE_PRIVATE).edit().putBoolean("done_user_" + userId, true).commit();
        return this;
    }

    /** Starts the launcher activity of the manifest and waits until the start has settled. */
    public AppDriver launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle();
        return this;
    }

    public Activity screen() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Shows the activity the intent names on top of the current one; with FLAG_ACTIVITY_CLEAR_TOP
     * the screens above one of its kind end, and with FLAG_ACTIVITY_SINGLE_TOP too that one gets
     * the intent (onNewIntent) instead of a new one being made; with FLAG_ACTIVITY_NEW_TASK and
     * FLAG_ACTIVITY_CLEAR_TASK every screen of the task ends.
     */
    @SuppressWarnings("unchecked")
    public void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((intent.getFlags() & clearTask) == clearTask) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.getClass() != type || a.isFinishing()) continue;
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                    a.finish();
                    break;
                }
                if (i == stack.size() - 1) stack.get(i).pause().newIntent(intent).resume();
                else stack.get(i).newIntent(intent);
                return;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isDestroyed()) below.pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null && !below.get().isDestroyed()) below.stop();
    }

    /**
     * Idles the main looper once, starts the activities asked for and ends the finished ones. As
     * the platform does, the language the app chose (LocaleManager) becomes its configuration's,
     * which screens made after it show.
     */
    public void pump() throws Exception {
        LocaleList chosen = app.getSystemService(LocaleManager.class).getApplicationLocales();
        if (!chosen.isEmpty() && !chosen.get(0).equals(app.getResources().getConfiguration().getLocales().get(0))) {
            RuntimeEnvironment.setQualifiers("+" + chosen.get(0).toLanguageTag().replace("-", "-r"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) open(next);
            else external.add(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
            boolean top = i == stack.size() - 1;
            if (top) c.pause();
            stack.remove(i);
            if (top && !stack.isEmpty() && !screen().isFinishing()) stack.get(stack.size() - 1).restart().resume();
            if (top) c.stop();
            c.destroy();
        }
    }

    /** Pumps until the condition holds (true) or the time is up (false). */
    public boolean waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            pump();
            synchronized (server.world) { // the server changes the world under this lock
                if (condition.getAsBoolean()) return true;
            }
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(10);
        }
    }

    public boolean waitForScreen(Class<? extends Activity> type) throws Exception {
        return waitFor(() -> type.isInstance(screen()), 30_000);
    }

    public boolean waitForText(String text) throws Exception {
        return waitFor(() -> shows(text), 30_000);
    }

    /** Pumps for a moment so that requests and their replies go through. */
    public void settle() throws Exception {
        waitFor(() -> false, 300);
    }

    /** Moves the main looper's clock on, running what falls due (timeouts, delayed posts). */
    public void advance(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        pump();
    }

    /** The dialogs shown over the current screen, topmost last. */
    public List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == screen())) out.add(d);
        }
        return out;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (screen() != null) roots.add(screen().getWindow().getDecorView());
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** Every visible text of the screen and its dialogs, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out, null);
        return out;
    }

    public boolean shows(String text) {
        for (String t : texts()) if (t.contains(text)) return true;
        return false;
    }

    private static View collect(View v, List<String> texts, String find) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (texts != null && !t.isEmpty()) texts.add(t);
            if (find != null && t.equals(find)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = collect(((ViewGroup) v).getChildAt(i), texts, find);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Clicks the view showing this text (dialogs first), or the clickable view around it. */
    public void click(String text) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View hit = collect(roots.get(i), null, text);
            if (hit != null) {
                press(hit);
                return;
            }
        }
        throw new AssertionError("No view shows \"" + text + "\" on " + describe());
    }

    /** Clicks the visible view with this id (dialogs first). */
    public void click(int id) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View hit = roots.get(i).findViewById(id);
            if (hit != null && hit.isShown()) {
                press(hit);
                return;
            }
        }
        throw new AssertionError("No view with id " + id + " on " + describe());
    }

    private void press(View v) throws Exception {
        // A row of a list (an AlertDialog's items): the list reports the row's position.
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (!(row.getParent() instanceof android.widget.AdapterView)) continue;
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            settle();
            return;
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.isClickable() ? target : v).performClick();
        settle();
    }

    /** The first text field in the view's tree, or null. */
    public static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText hit = field(((ViewGroup) v).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }

    public String describe() {
        return (screen() == null ? "no screen" : screen().getClass().getSimpleName()) + " " + texts();
    }

    @Override
    public void close() throws Exception {
        if (app.socketClient != null) app.socketClient.disconnect();
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that fails to close must not hide the test's result
            }
        }
        server.stop(1000);
    }
}
