/*
 * Drives the Instance screen against the in-process server in d.server, whose world JSON each test
 * both prepares and inspects. A test seats users by writing into the world's instances and users.
 * launch then starts the app with a stored session, which lands on InstanceActivity. Clicks go
 * through d, and results are checked by polling the world or the server's recorded requests with
 * waitFor until the change arrives. Helpers reach cards in setupList by index, so card order
 * matters: the user's own setups come first, then other anglers'.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import app.client.ui.WeatherCondition;

import com.belrenia.client.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

/** The Instance screen against the game-server stand-in: setup cards, their actions, the screen buttons. */
public class InstanceScenarioTest extends AppTest {
    /**
     * Runs before each test and forces English through pref_lang so the literal English texts
     * below match; commit writes synchronously, so the value is stored before any launch.
     */
    @Before
    public void start() throws Exception {
        d.app.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE).edit().putString("pref_lang", "en").commit();
    }

    /** Seats the user at a place of the instance, as a former session left it. */
    void seat(long userId, int instanceId, int place) throws Exception {
        // Both sides must agree: the instance's places map is keyed by the place number as a
        // string. For example, seat(1, 101, 1) sets places["1"] = 1 and gives user 1 instanceId
        // 101 and placeId 1.
        d.server.world.instances.get(instanceId).getJSONObject("places").put(String.valueOf(place), userId);
        d.server.world.users.get(userId).put("instanceId", instanceId).put("placeId", place);
    }

    /** Starts the app with the stored session; a seated user comes straight to the Instance screen. */
    InstanceActivity launch(String name) throws Exception {
        // Anna stores notices-seen value 1 and any other name 2; the token is the lower-cased name
        // plus "-session", e.g. "anna-session".
        d.storeNoticesSeen(name.equals("Anna") ? 1 : 2).storeSession(name, name.toLowerCase() + "-session").launch();
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        // Waiting for "Reeled in" ensures the setup cards have loaded, not just the activity.
        assertTrue(d.describe(), d.waitForText("Reeled in"));
        return (InstanceActivity) d.screen();
    }

    /**
     * Finds a setup by id in the user's setups array in the server world and returns null when no
     * id matches; a user without a setups array makes optJSONArray return null and the loop throw.
     */
    JSONObject setup(long userId, int id) {
        JSONArray setups = d.server.world.users.get(userId).optJSONArray("setups");
        for (int i = 0; i < setups.length(); i++) {
            if (setups.optJSONObject(i).optInt("id") == id) return setups.optJSONObject(i);
        }
        return null;
    }

    /** Clicks the view with this id on the card at this index. */
    void clickCard(int index, int id) throws Exception {
        ((InstanceActivity) d.screen()).setupList.getChildAt(index).findViewById(id).performClick();
        // settle runs the work the click posted before the caller checks anything.
        d.settle();
    }

    /** Opens the menu panel unless it is open and clicks one of its entries. */
    void menu(Object entry) throws Exception {
        // Menu is clicked only when the panel is not shown, so calls after back reuse a panel that
        // is still open. An Integer entry is clicked as a view id, any other value is cast to
        // String and clicked as text.
        if (!d.screen().findViewById(R.id.instance_menu_panel).isShown()) d.click("Menu");
        if (entry instanceof Integer) d.click((Integer) entry);
        else d.click((String) entry);
    }

    void back() throws Exception {
        // Finishing the current screen pops it; the assertion checks that the Instance screen is
        // on top again.
        d.screen().finish();
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
    }

    /** The switch in the row that shows this label, or null. */
    static Switch switchBeside(View v, String label) {
        // Depth-first search. When a TextView's text equals the label, the first Switch among that
        // TextView's siblings is returned, even one placed before the label; a matching row
        // without a Switch lets the search continue.
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup row = (ViewGroup) v;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                for (int j = 0; j < row.getChildCount(); j++) if (row.getChildAt(j) instanceof Switch) return (Switch) row.getChildAt(j);
            }
            Switch found = switchBeside(child, label);
            if (found != null) return found;
        }
        return null;
    }

    long instanceScreens() {
        // Counts Instance screens on d.stack that are not finishing; used to show that rejoining
        // did not stack a second one.
        return d.stack.stream().filter(c -> c.get() instanceof InstanceActivity && !c.get().isFinishing()).count();
    }

    @Test
    public void leavingReturnsToTheSpotsAndJoiningAPlaceShowsItsSetups() throws Exception {
        seat(1, 101, 1);
        InstanceActivity screen = launch("Anna");
        assertTrue(d.describe(), d.shows("Almsee – North bay"));
        assertEquals("Anna's two setups", 2, screen.setupList.getChildCount());
        d.click("Leave");
        assertTrue(d.describe(), d.waitForScreen(SpotsActivity.class));
        // Leaving reaches the server asynchronously, so the test waits until Anna's instanceId is
        // back to 0 before picking a spot.
        assertTrue(d.waitFor(() -> d.server.world.users.get(1L).optInt("instanceId") == 0, 30_000));
        d.click("North bay");
        assertTrue(d.describe(), d.waitForScreen(InstancesActivity.class));
        assertTrue(d.describe(), d.waitForText("Free"));
        d.click("Free");
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        assertTrue(d.describe(), d.waitForText("Reeled in"));
        assertEquals(2, ((InstanceActivity) d.screen()).setupList.getChildCount());
        // Exactly one live Instance screen after rejoining.
        assertEquals(1, instanceScreens());
        assertTrue(d.server.world.users.get(1L).optInt("instanceId") > 0);
    }

    @Test
    public void theMainButtonCastsReelsInStrikesAndTheVelocityFollowsTheStandIn() throws Exception {
        seat(1, 101, 1);
        launch("Anna");
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText("In the water"));
        // Reeling in asks first.
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText("Your rod is in the water. Reel in?"));
        d.click(R.id.rod_water_commit);
        // Confirming the reel-in must bring setup 1 to state "landed" on the server before the
        // next cast.
        assertTrue(d.describe(), d.waitFor(() -> "landed".equals(setup(1, 1).optString("state")), 30_000));
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText("In the water"));
        // The server world reports a bite so the card switches to "Fish on!" and the main button
        // strikes.
        d.server.world.bite(1, 1, 2, 800, 300);
        assertTrue(d.describe(), d.waitForText("Fish on!"));
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText("In the fight"));
        // Right raises the landing velocity to +1 and left lowers it back to +0; each step is
        // checked on the card text and on the server's setup 1.
        d.click(R.id.buttonRight);
        assertTrue(d.describe(), d.waitForText("+1"));
        assertEquals(1, setup(1, 1).optInt("landingVelocity"));
        d.click(R.id.buttonLeft);
        assertTrue(d.describe(), d.waitForText("+0"));
        assertEquals(0, setup(1, 1).optInt("landingVelocity"));
    }

    @Test
    public void theItemMenusRepairRemoveAndChangeTheSetupItems() throws Exception {
        // Dropping the first item's durability to 40 makes Repair appear; the expected money is
        // Anna's 1250 minus the 30-coin price.
        d.server.world.users.get(1L).getJSONArray("items").getJSONObject(0).put("durability", 40);
        seat(1, 101, 1);
        launch("Anna");
        clickCard(0, R.id.baitButton);
        d.click("Repair");
        assertTrue(d.describe(), d.waitForText("Repair Feeder rod for 30 coins (100%)?"));
        d.click(d.app.getString(R.string.repair_confirm_button));
        assertTrue(d.describe(), d.waitFor(() -> d.server.world.users.get(1L).optLong("money") == 1250 - 30, 30_000));
        clickCard(0, R.id.baitButton);
        // Once repaired, the menu no longer offers Repair.
        assertFalse("repaired", d.shows("Repair"));
        d.click("Remove from setup");
        d.click(d.app.getString(R.string.setup_item_eject));
        // Ejecting empties the rod field of setup 1 on the server.
        assertTrue(d.describe(), d.waitFor(() -> setup(1, 1).optString("rod").isEmpty(), 30_000));
        clickCard(0, R.id.rodButton);
        d.click("Change bait");
        assertTrue(d.describe(), d.waitForScreen(EquipmentActivity.class));
        // Change bait opens Equipment filtered to baits, with setup 1 as the target.
        assertEquals("bait", d.screen().getIntent().getStringExtra("filterType"));
        assertEquals(1, d.screen().getIntent().getIntExtra("targetSetupId", 0));
    }

    @Test
    public void methodTourSkipAndReleaseReachTheStandIn() throws Exception {
        seat(1, 101, 1);
        seat(2, 101, 2);
        launch("Anna");
        clickCard(0, R.id.landingNetButton);
        // The landing-net button opens the method picker, which shows the current method.
        assertTrue(d.describe(), d.shows("Feeder fishing"));
        d.click("Float fishing");
        assertTrue(d.describe(), d.waitFor(() -> "floating".equals(setup(1, 1).optString("fishingMethod")), 30_000));
        // Every open dialog is dismissed so the cards can be clicked again.
        d.dialogs().forEach(android.app.Dialog::dismiss);
        // The spinning setup goes on a tour of 20 tries per spot, then skips this spot.
        clickCard(1, R.id.battleHookButton);
        d.click("Enduring");
        d.click("OK");
        assertTrue(d.describe(), d.waitFor(() -> setup(1, 2).optBoolean("onFishingTour"), 30_000));
        assertEquals(20, setup(1, 2).optInt("fishingTourTriesPerSpot"));
        // The release button appears on the second card only once the tour is running.
        assertTrue(d.describe(), d.waitFor(() -> ((InstanceActivity) d.screen()).setupList.getChildAt(1).findViewById(R.id.battleReleaseButton).isShown(), 30_000));
        clickCard(1, R.id.battleReleaseButton);
        // The first setFishingTour request started the tour; the second, sent by release, carries
        // the stop reason.
        assertTrue(d.describe(), d.waitFor(() -> d.server.requests("setFishingTour").size() == 2, 30_000));
        assertEquals("skip_spot", d.server.requests("setFishingTour").get(1).optString("stopReason"));
        // Bernd's card (after Anna's two) offers him a setup of hers.
        clickCard(2, R.id.fishing_state_icon);
        assertTrue(d.describe(), d.waitForText("Release your setup to Bernd?"));
        d.click("OK");
        assertTrue(d.describe(), d.waitFor(() -> "Bernd".equals(setup(1, 1).optString("setupReleased2User")), 30_000));
    }

    @Test
    public void aNonSupporterGetsTheSupporterNoticesInsteadOfToursAndFavourites() throws Exception {
        // Bernd gets spinning gear and the matching items (ids 20 and 21), so his card offers the
        // tour button he is then refused.
        d.server.world.users.get(2L).getJSONArray("setups").getJSONObject(0).put("rod", "rod_spin").put("bait", "bait_wobbler").put("fishingMethod", "spinning");
        d.server.world.users.get(2L).getJSONArray("items").put(new JSONObject().put("itemKey", "rod_spin").put("count", 1).put("id", 20))
                .put(new JSONObject().put("itemKey", "bait_wobbler").put("count", 3).put("id", 21));
        seat(2, 102, 1);
        launch("Bernd");
        clickCard(0, R.id.battleHookButton);
        assertTrue(d.describe(), d.waitForText("Fishing tours are for supporters."));
        d.dialogs().forEach(android.app.Dialog::dismiss);
        d.click(R.id.instance_favourite);
        assertTrue(d.describe(), d.waitForText("Favourite spots are for supporters."));
        // Neither refused action may reach the server.
        assertTrue(d.server.requests("setFishingTour").isEmpty() && d.server.requests("setFavoriteSpot").isEmpty());
    }

    @Test
    public void theScreenButtonsOpenTheirSheetsAndScreens() throws Exception {
        seat(1, 101, 1);
        launch("Anna");
        d.click("Info");
        // The info sheet reports how many anglers the instance holds.
        assertTrue(d.describe(), d.waitForText("Anglers: 1 of 3"));
        d.dialogs().forEach(android.app.Dialog::dismiss);
        menu("Friends");
        assertTrue(d.describe(), d.waitForScreen(InstanceFriendsActivity.class));
        back();
        menu("Awards");
        assertTrue(d.describe(), d.waitForText("Open awards"));
        // Anna has caught four kinds of fish.
        assertTrue(d.describe(), d.shows("Five kinds of fish: 4/5"));
        d.dialogs().forEach(android.app.Dialog::dismiss);
        menu(R.id.instance_events);
        assertTrue(d.describe(), d.waitForScreen(FishingEventsActivity.class));
        back();
        // Anna keeps North bay as a favourite: the star takes it off her list.
        d.click(R.id.instance_favourite);
        // Anna's list of favourite spots empties on the server.
        assertTrue(d.describe(), d.waitFor(() -> d.server.world.users.get(1L).optJSONArray("favoriteSpots").length() == 0, 30_000));
        d.click("Spots");
        assertTrue(d.describe(), d.waitForScreen(SpotsActivity.class));
    }

    @Test
    public void theTentSheetShowsAndSavesWhetherFishingToursAreAllowed() throws Exception {
        seat(1, 101, 1);
        launch("Anna");
        clickCard(0, R.id.battleLureButton);
        // Only the newest dialog, the tent sheet, is searched for the switch beside the label.
        Switch tours = switchBeside(d.dialogs().get(d.dialogs().size() - 1).getWindow().getDecorView(), "Allow fishing tours");
        assertTrue(d.describe(), tours != null && tours.isChecked());
        tours.performClick();
        d.settle();
        d.click("Open the place");
        JSONObject tent = d.server.world.instances.get(101).getJSONObject("tentSession");
        // tent is read once and polled; opening the place must make it active with tours
        // disallowed.
        assertTrue(d.describe(), d.waitFor(() -> tent.optBoolean("active") && !tent.optBoolean("allowFishingTour"), 30_000));
    }

    @Test
    public void aRainySpotRainsAndItsEmptyPageOffersTheFreePlace() throws Exception {
        seat(1, 103, 1);
        InstanceActivity screen = launch("Anna");
        // Instance 103 is rainy: the overlay shows rain and the sound controller has started.
        assertEquals(WeatherCondition.RAIN, screen.weatherOverlay.weatherMode);
        assertTrue("rain sounds", screen.soundController.started);
        // The next page lists the empty place 3.
        d.click(R.id.instance_page_next);
        assertTrue(d.describe(), d.waitForText("Place 3 is free"));
        d.click("Change place");
        assertTrue(d.describe(), d.waitFor(() -> d.server.world.users.get(1L).optInt("placeId") == 3, 30_000));
        // The move is confirmed by a toast as well as by Anna's placeId on the server.
        assertEquals("Moving to place 3.", ShadowToast.getTextOfLatestToast());
    }
}
