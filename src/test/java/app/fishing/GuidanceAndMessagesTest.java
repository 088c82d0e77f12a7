package app.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.belrenia.ui.RatingPrompt;

import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.InstancesActivity;
import com.belrenia.client.ui.LoginActivity;
import com.belrenia.client.ui.ShopActivity;
import com.belrenia.client.ui.SpotsActivity;
import com.belrenia.client.ui.UserActivity;
import com.belrenia.client.ui.WatersActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import support.AppTest;

/** The onboarding tutorial, the help tour, the rating prompt and the app messages. */
public class GuidanceAndMessagesTest extends AppTest {
    @Before
    public void start() throws Exception {
        // A fresh process: the onboarding starts a journey once per user and process.
        TutorialOverlay.seenKeys.clear();
        TutorialOverlay.tutorialCounter = 0;
        PreferenceManager.getDefaultSharedPreferences(d.app).edit().putString("UMP_consentModeValues", "1111").commit();
    }

    private String step() {
        return d.server.world.users.get(3L).optJSONArray("journeys").optJSONObject(0).optString("stepKey");
    }

    /** A copy of the user data the app holds. */
    private JSONObject user() throws Exception {
        return new JSONObject(d.app.sessionData.user.toString());
    }

    /** The stand-in sends the user data as changed elsewhere (again while the app's connection is still logging in). */
    private void sendUser(long id, JSONObject user) throws Exception {
        JSONObject frame = new JSONObject().put("object", "user").put("function", "_userChanged").put("status", "OK").put("user", user);
        JSONObject before = d.app.sessionData.user;
        for (int i = 0; i < 20 && d.app.sessionData.user == before; i++) {
            d.server.sendToUser(id, frame);
            d.waitFor(() -> d.app.sessionData.user != before, 1000);
        }
    }

    private List<String> advances() {
        List<String> advances = new ArrayList<>();
        for (JSONObject request : d.server.requests("updateTutorialJourney")) {
            if ("advance".equals(request.optString("action"))) advances.add(request.optString("stepKey"));
        }
        return advances;
    }

    private void expectStep(String step) throws Exception {
        assertTrue(step + " / " + d.describe(), d.waitFor(() -> step.equals(step()), 30_000));
    }

    /**
     * The onboarding places its panel and ring in posted passes, retried 300 ms apart (20 at
     * most): waits for the socket's replies and moves the clock on one retry at a time.
     */
    private boolean soon(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 20 && !d.waitFor(condition, 500); i++) d.advance(300);
        return condition.getAsBoolean();
    }

    private boolean showsSoon(String text) throws Exception {
        return soon(() -> d.shows(text));
    }

    @Test
    public void newUserIsLedStepByStepUpToLandingTheFish() throws Exception {
        d.storeSession("Clara", "clara-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        d.click(d.app.getString(R.string.user_menu_waters));
        assertTrue(d.waitForScreen(WatersActivity.class));
        // The panel waits for the list to report where the Austria group is laid out.
        assertTrue(d.describe(), showsSoon(d.app.getString(R.string.onboarding_instruction_open_austria)));
        assertTrue(d.describe(), d.shows(d.app.getString(R.string.onboarding_progress, 1, 9)));
        assertNotNull("the ring marks the Austria group", ((BaseActivity) d.screen()).hintController.glowRing);

        d.click("Austria");
        d.click("Almsee");
        assertTrue(d.waitForScreen(SpotsActivity.class));
        expectStep("choose_spot");
        d.click("North bay");
        assertTrue(d.waitForScreen(InstancesActivity.class));
        expectStep("join_place");
        d.click("Free");
        assertTrue(d.waitForScreen(InstanceActivity.class));
        // The setup already holds rod and bait, so choose_rod and choose_bait pass on to cast.
        expectStep("cast");
        assertTrue(d.describe(), showsSoon(d.app.getString(R.string.onboarding_instruction_cast)));
        // The ring marks the card's action button once the placement pass has found it.
        assertTrue(d.describe(), soon(() -> {
            View anchor = ((BaseActivity) d.screen()).hintController.anchorView;
            return anchor != null && anchor.getId() == R.id.progressActionButton;
        }));
        d.click(R.id.progressActionButton);
        expectStep("wait_for_bite");
        d.server.world.bite(3, 1, 2, 900, 30);
        expectStep("strike");
        d.click(R.id.progressActionButton);
        expectStep("land_fish");
        // Each forward move went out once, from the screen shown.
        assertEquals(Arrays.asList("choose_spot", "join_place", "choose_rod", "choose_bait", "cast", "wait_for_bite", "strike", "land_fish"), advances());
    }

    /** A tablet, so that the shop's rod row lies within the window (the ring needs its place). */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void skippingJoinsATrainingPlaceAndALostRodIsADetourToTheShop() throws Exception {
        d.storeSession("Clara", "clara-session").launch();
        assertTrue(d.waitForScreen(UserActivity.class));
        // "Skip this step" joins a training place; its setup holds rod and bait, so on to cast.
        String skip = d.app.getString(R.string.onboarding_skip_action);
        assertTrue(d.describe(), showsSoon(skip));
        d.click(skip);
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        expectStep("cast");
        assertTrue(d.describe(), showsSoon(d.app.getString(R.string.onboarding_instruction_cast)));

        // The rod is sold off elsewhere: no setup holds one and the inventory has none.
        JSONObject stored = d.server.world.users.get(3L);
        stored.getJSONArray("setups").getJSONObject(0).put("rod", "");
        stored.put("items", new JSONArray().put(stored.getJSONArray("items").getJSONObject(1)));
        JSONObject user = user().put("userItems", new JSONArray());
        user.getJSONArray("setups").getJSONObject(0).put("rod", JSONObject.NULL);
        sendUser(3, user);
        assertTrue(d.describe(), showsSoon(d.app.getString(R.string.onboarding_instruction_buy_rod_go_shop)));
        assertTrue(d.describe(), d.shows(d.app.getString(R.string.onboarding_progress, 4, 9)));
        d.click(d.app.getString(R.string.onboarding_open_step));
        assertTrue(d.describe(), d.waitForScreen(ShopActivity.class));
        assertTrue(d.describe(), showsSoon(d.app.getString(R.string.onboarding_instruction_buy_rod)));
        assertNotNull("the ring marks the rod to buy", ((BaseActivity) d.screen()).hintController.glowRing);
        // A detour is shown, never sent: the journey stays at cast.
        assertEquals("cast", step());
        assertEquals(Arrays.asList("choose_rod", "choose_bait", "cast"), advances());
    }

    @Test
    public void helpTourWalksThroughTheScreenAndFinishes() throws Exception {
        d.storeNoticesSeen(2).storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.waitForScreen(UserActivity.class));
        d.click(R.id.main_nav_guide);
        assertTrue(d.describe(), d.waitForText("1 / 3"));
        String next = d.app.getString(R.string.guide_tour_action_skip);
        d.click(next);
        assertTrue(d.describe(), d.shows("2 / 3"));
        d.click(next);
        assertTrue(d.describe(), d.shows("3 / 3"));
        d.click(d.app.getString(R.string.guide_tour_action_finish));
        assertFalse(d.describe(), d.shows("3 / 3"));
        assertEquals(null, ((BaseActivity) d.screen()).fishingController.currentView);
    }

    /** Clicks Help and walks the tour through: the id of the view each step rings (0 for none). */
    private List<Integer> tourRings() throws Exception {
        d.click(R.id.main_nav_guide);
        List<Integer> rings = new ArrayList<>();
        for (SpotlightOverlay step; (step = (SpotlightOverlay) ((BaseActivity) d.screen()).fishingController.currentView) != null; d.settle()) {
            rings.add(step.highlightedView == null ? 0 : step.highlightedView.getId());
            step.secondaryButton.performClick();
        }
        return rings;
    }

    @Test
    public void helpOnLoginInstanceAndSpotsRingsEachStepOnItsView() throws Exception {
        d.launch();
        assertTrue(d.describe(), d.waitForScreen(LoginActivity.class));
        assertEquals(Arrays.asList(0, R.id.login_input_layout, R.id.login_input_layout), tourRings());
        d.screen().finish();
        d.server.world.instances.get(101).getJSONObject("places").put("1", 1L);
        d.server.world.users.get(1L).put("instanceId", 101).put("placeId", 1);
        d.storeNoticesSeen(1).storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        assertTrue(d.describe(), d.waitForText("Reeled in"));
        assertEquals(Arrays.asList(R.id.instance_webview, R.id.instance_fish_actions, R.id.instance_fish_story, R.id.instance_commute,
                R.id.instance_action_bar, R.id.instance_more), tourRings());
        d.click("Spots");
        assertTrue(d.describe(), d.waitForScreen(SpotsActivity.class));
        assertEquals(Arrays.asList(R.id.recyclerView, R.id.recyclerView, R.id.recyclerView), tourRings());
    }

    /**
     * Bernd, below the first threshold (900 points), on the User screen; the other one-time notices are seen,
     * so that only the rating prompt can come up.
     */
    private void startBelowTheFirstThreshold() throws Exception {
        d.server.world.users.get(2L).put("score", 900);
        d.storeNoticesSeen(2);
        RatingPrompt.prefs(d.app).edit().remove("done_user_2").commit();
        d.storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.waitForScreen(UserActivity.class));
    }

    @Test
    public void ratingPromptShowsOnceAndNotAgainAfterTheAnswer() throws Exception {
        startBelowTheFirstThreshold();
        d.click(d.app.getString(R.string.user_menu_waters));
        assertTrue(d.waitForScreen(WatersActivity.class));
        d.click("Join a free place");
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        d.settle();
        String title = d.app.getString(R.string.rating_prompt_title);
        assertFalse(d.describe(), d.shows(title));

        // Past the first threshold (1,001 points) the prompt comes with the next user data.
        d.server.world.users.get(2L).put("score", 1500);
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText(title));
        d.click(d.app.getString(R.string.rating_prompt_rate));
        Intent store = d.external.get(d.external.size() - 1);
        assertEquals("market://details?id=" + d.app.getPackageName(), store.getDataString());

        // A bite brings the next user data (2,500 points): the answered prompt stays away.
        d.server.world.users.get(2L).put("score", 2500);
        d.server.world.bite(2, 1, 2, 900, 30);
        assertTrue(d.waitFor(() -> d.app.sessionData.user.optInt("score") == 2500, 30_000));
        d.settle();
        assertFalse(d.describe(), d.shows(title));
    }

    @Test
    public void laterAsksAgainOnlyPastTheNextThresholdNotYetPassed() throws Exception {
        startBelowTheFirstThreshold();
        d.settle();
        String title = d.app.getString(R.string.rating_prompt_title);
        sendUser(2, user().put("score", 2500));
        assertTrue(d.describe(), d.waitForText(title));
        // 2,500 points have passed 1,001 and 2,000: "later" waits for 3,000.
        d.click(d.app.getString(R.string.rating_prompt_later));
        sendUser(2, user().put("score", 2900));
        assertTrue(d.waitFor(() -> d.app.sessionData.user.optInt("score") == 2900, 30_000));
        d.settle();
        assertFalse(d.describe(), d.shows(title));
        sendUser(2, user().put("score", 3000));
        assertTrue(d.describe(), d.waitForText(title));
        d.click(d.app.getString(R.string.rating_prompt_never));
        assertTrue(RatingPrompt.prefs(d.app).getBoolean("done_user_2", false));
    }

    @Test
    public void announcementShowsWithItsLink() throws Exception {
        d.storeNoticesSeen(2).storeSession("Bernd", "bernd-session").launch();
        assertTrue(d.waitForScreen(UserActivity.class));
        d.settle();
        d.server.announce("Bernd", "News", "The new water is open: https://belrenia.example/news.");
        assertTrue(d.describe(), d.waitFor(() -> d.shows("The new water is open"), 30_000));
        URLSpan link = null;
        for (android.app.Dialog dialog : d.dialogs()) {
            if (link == null) link = findLink(dialog.getWindow().getDecorView());
        }
        assertNotNull(d.describe(), link);
        assertEquals("https://belrenia.example/news", link.getURL());
    }

    private static URLSpan findLink(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
            if (spans.length > 0) return spans[0];
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                URLSpan span = findLink(((ViewGroup) view).getChildAt(i));
                if (span != null) return span;
            }
        }
        return null;
    }
}
