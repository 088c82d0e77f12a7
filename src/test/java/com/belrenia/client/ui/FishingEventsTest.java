/*
 * UI tests of the fishing events screen against competition data held by the server's world:
 * registration, pause and resume, reward claims, leaderboard rows and the weekly fish. openEvents
 * launches with a stored session, dismisses any dialogs on the user screen and opens the events,
 * then waits for the competition's water name before a test acts. Tests change the world before
 * the launch or while the screen is open, then wait for the matching text.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** The fishing events screen against the stand-in's competition. */
public class FishingEventsTest extends AppTest {
    void openEvents(String name, String token) throws Exception {
        d.storeSession(name, token).launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        // Any dialogs left on the user screen are dismissed so that the click reaches the screen's
        // own button.
        for (android.app.Dialog dialog : d.dialogs()) dialog.dismiss();
        d.click("Fishing events");
        assertTrue(d.describe(), d.waitForScreen(FishingEventsActivity.class));
        assertTrue(d.describe(), d.waitForText("Almsee"));
    }

    /**
     * Reads the current value of the claim label state, so the button can be clicked by whatever
     * text it shows; String.valueOf gives "null" when no value is set.
     */
    String actionLabel() {
        return String.valueOf(((FishingEventsActivity) d.screen()).getState().getClaimLabelState().getValue());
    }

    /**
     * Linear search over a JSON array of ids; optLong gives 0 for a non-number entry, so such an
     * entry only matches id 0.
     */
    static boolean has(JSONArray ids, long id) {
        for (int i = 0; i < ids.length(); i++) if (ids.optLong(i) == id) return true;
        return false;
    }

    @Test
    public void theLastCompetitionsResultShowsOnTheFirstScreenAfterTheStart() throws Exception {
        d.storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        // Two spaces separate name and weight, and the weight is shown with two decimals, as in
        // 9.80 kg.
        assertTrue(d.describe(), d.waitForText("Anna  9.80 kg"));
        assertTrue(d.describe(), d.shows("Bernd  5.60 kg"));
    }

    @Test
    public void registerPauseAndResumeChangeTheCompetition() throws Exception {
        d.server.world.competition.put("status", "active");
        openEvents("Clara", "clara-session");
        // The count goes from 3 to 4 of 10 once user 3 joins, and until then flag and backdrop
        // must show as images, never as resource names or URLs.
        assertTrue(d.describe(), d.shows("3 of 10 registered"));
        // The country flag and the spot backdrop are images, not their names.
        assertFalse(d.describe(), d.shows("ic_country_") || d.shows("https://"));
        // Joining a running competition asks first; the confirm registers.
        d.click(actionLabel());
        d.click("Join");
        assertTrue(d.describe(), d.waitForText("4 of 10 registered"));
        assertTrue(has(d.server.world.competition.getJSONArray("registered"), 3));

        assertTrue(d.describe(), d.waitForText("Pause competition"));
        d.click("Pause competition");
        d.click("Pause");
        assertTrue(d.describe(), d.waitForText("Continue competition"));
        assertTrue(has(d.server.world.competition.getJSONArray("paused"), 3));

        // Resuming opens the instance of the competition place.
        d.click("Continue competition");
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        // Continuing the competition removes user 3 from the server's paused list.
        assertFalse(has(d.server.world.competition.getJSONArray("paused"), 3));
    }

    @Test
    public void aRewardIsPaidOnceAndASecondClaimShowsTheServersError() throws Exception {
        openEvents("Anna", "anna-session");
        assertEquals("Claim reward", actionLabel());
        // Read before the taps, so the later equality shows that neither claim changes the
        // balance.
        long money = d.server.world.users.get(1L).getLong("money");
        // Two taps before the answer: the server hands the reward's items over once (the money
        // was paid out already) and refuses the second.
        FishingEventsActivity screen = (FishingEventsActivity) d.screen();
        // Both calls go straight to the screen's action handler before any answer can arrive, so
        // the second request meets the already-claimed state, and its error key is shown unchanged
        // as a toast.
        screen.getActions().onActionButtonClick();
        screen.getActions().onActionButtonClick();
        assertTrue(d.describe(), d.waitForText("Reward claimed"));
        assertEquals(money, d.server.world.users.get(1L).getLong("money"));
        assertTrue(d.server.world.users.get(1L).getJSONArray("items").toString().contains("rod_carp"));
        assertTrue(d.waitFor(() -> "reward_already_claimed".equals(ShadowToast.getTextOfLatestToast()), 30_000));
    }

    @Test
    public void beingOvertakenShowsTheBannerThatOpensTheEventsWhereRowsOpenHaulsOrProfiles() throws Exception {
        d.server.world.competition.put("status", "active").put("metric", "bestScore");
        // User 1 starts at 1300 in a bestScore competition; raising user 5 to 9000 after the start
        // changes the leaderboard while the user screen is open, and the banner appears.
        d.server.world.setLeaderboardValue(1L, 1300L);
        d.storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        d.server.world.setLeaderboardValue(5L, 9000L);
        assertTrue(d.describe(), d.waitForText("You are in the top three!"));
        for (android.app.Dialog dialog : d.dialogs()) dialog.dismiss();
        d.click("You are in the top three!");
        assertTrue(d.describe(), d.waitForScreen(FishingEventsActivity.class));
        // Points use a thousands separator, so 9000 shows as 9,000 P.
        assertTrue(d.describe(), d.waitForText("1.  Emil   9,000 P"));

        // A best-score row opens its haul, looked up by id.
        d.click("2.  Dora   7,400 P");
        assertTrue(d.describe(), d.waitFor(() -> !d.dialogs().isEmpty() && d.shows("98 cm"), 30_000));
        // The row's haul is fetched by id, and the first getHaulInfoById request must carry 1006.
        assertEquals(1006, d.server.requests("getHaulInfoById").get(0).getLong("haulId"));
        for (android.app.Dialog dialog : d.dialogs()) dialog.dismiss();

        // With another metric a row opens the angler's profile.
        d.server.world.competition.put("metric", "weight");
        // Calling getFishingEvents on the app's controller fetches the events again, so the rows
        // switch from points to weights in kg.
        d.app.adController.getFishingEvents();
        assertTrue(d.describe(), d.waitForText("2.  Dora   7.40 kg"));
        d.click("2.  Dora   7.40 kg");
        assertTrue(d.describe(), d.waitForText("8,800"));
    }

    @Test
    public void theWeeklyFishShowsItsPopulations() throws Exception {
        openEvents("Clara", "clara-session");
        ((FishingEventsActivity) d.screen()).getActions().onHeaderBadgeClick();
        d.click("Where it lives");
        assertTrue(d.describe(), d.waitForText("Populations: Schleie"));
        // At least one getFishList request must ask for fish 7 with inclPopulation set.
        assertTrue(d.server.requests("getFishList").stream().anyMatch(r -> r.optInt("fishId") == 7 && r.optBoolean("inclPopulation")));
    }
}
