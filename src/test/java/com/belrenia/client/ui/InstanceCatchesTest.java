/*
 * Tests of the instance screen around a catch: landing, then releasing or selling; reacting to
 * another user's haul; chat emotions; bonus items; and an admin replay, plus two direct calls into
 * the session data. start() sets the language preference to English before each test, so the
 * matched texts are English. launchAtTheInstance seats users 1 and 2 on places 1 and 2 of instance
 * 101, so the launch opens the instance screen. land then drives one catch through the progress
 * button while the world makes the fish bite. stop() sets the static integrity flag back to true
 * after each test.
 */
package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrenia.client.R;
import com.google.android.play.core.integrity.StandardIntegrityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import support.AppTest;

/** What follows a catch on the Instance screen (haul, reactions, bonus item, result dialog) and replays. */
public class InstanceCatchesTest extends AppTest {
    @Before
    public void start() throws Exception {
        // commit() writes synchronously, so the language is stored before any launch reads it.
        d.app.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE).edit().putString("pref_lang", "en").commit();
    }

    void launchAtTheInstance() throws Exception {
        // Anna (admin, supporter) and Bernd sit at instance 101; the start goes straight to it.
        JSONObject places = d.server.world.instances.get(101).getJSONObject("places");
        // The instance's place map and each user's instanceId and placeId are set together so that
        // both sides agree.
        places.put("1", 1L).put("2", 2L);
        d.server.world.users.get(1L).put("instanceId", 101).put("placeId", 1);
        d.server.world.users.get(2L).put("instanceId", 101).put("placeId", 2);
        d.storeNoticesSeen(1).storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(InstanceActivity.class));
        assertTrue(d.describe(), d.waitForText("Reeled in"));
    }

    @After
    public void stop() throws Exception {
        StandardIntegrityManager.deviceMeetsIntegrity = true;
    }

    /** Casts Anna's first setup, lets the fish bite and fights it to the landing net. */
    void land(int fishId, int weight, int size) throws Exception {
        // Each click on the progress button advances one phase, and each wait confirms the phase
        // text before the next click: cast, bite, fight, then the landing dialog.
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText("In the water"));
        // The first two arguments are passed as 1 and 1, and the fish id, weight and size come
        // from land's parameters, so land(1, 3000, 600) lands a 3000 g, 600 mm fish.
        d.server.world.bite(1, 1, fishId, weight, size);
        assertTrue(d.describe(), d.waitForText("Fish on!"));
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText("In the fight"));
        d.click(R.id.progressActionButton);
        assertTrue(d.describe(), d.waitForText("What do you do with your catch?"));
    }

    /** Badges and reward summaries fly over the screen's content and go: notes what is added there. */
    List<View> watchContent() {
        // Only additions are recorded; removals are ignored, so an overlay that flew in and then
        // left still counts.
        List<View> shown = new ArrayList<>();
        ((InstanceActivity) d.screen()).contentFrame.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { shown.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        return shown;
    }

    /** Taps the option frame the bonus item dialog lays over the option's label. */
    void tap(String option) throws Exception {
        // Searches every open dialog's decor view for a view tagged with the option name and
        // clicks the first one found; if none has it, the test fails with the screen description.
        for (android.app.Dialog dialog : d.dialogs()) {
            View frame = dialog.getWindow().getDecorView().findViewWithTag(option);
            if (frame != null) {
                frame.performClick();
                d.settle();
                return;
            }
        }
        throw new AssertionError("no option " + option + " on " + d.describe());
    }

    @Test
    public void releaseSendsUseHaulAndTheHaulShowsWithItsBadge() throws Exception {
        launchAtTheInstance();
        land(1, 3000, 600);
        // Weights are grouped with a comma and sizes are given in mm, so 3000 shows as 3,000 g and
        // 600 as 600 mm; after release the haul shows 60 cm.
        assertTrue(d.describe(), d.shows("Caught by Anna") && d.shows("600 mm   •   3,000 g"));
        List<View> shown = watchContent();
        d.click("Release");
        assertTrue(d.describe(), d.waitForText("60 cm"));
        assertEquals("release", d.server.requests("useHaul").get(0).optString("use"));
        assertTrue(d.describe(), d.shows("Pike") && d.shows("3000 g") && d.shows("+20 Points"));
        // Exactly one view, a FrameLayout, was added to the content frame by the release: the
        // badge.
        assertTrue("badge", shown.size() == 1 && shown.get(0) instanceof FrameLayout);
        // Closing the haul shows its reward summary, once.
        d.click(R.id.popCloseBtn);
        // Closing the haul adds a second view, a TextView with the XP and points summary.
        assertTrue(d.waitFor(() -> shown.size() == 2, 30_000));
        assertEquals("+10 XP  +20 points", ((TextView) shown.get(1)).getText().toString());
    }

    @Test
    public void aReactionToAnotherAnglersHaulReachesTheStandInOnceAndTheCatcherOpens() throws Exception {
        launchAtTheInstance();
        // The last two arguments show on screen as 950 g and 33 cm.
        d.server.world.caught(2, 2, 950, 330);
        assertTrue(d.describe(), d.waitForText("React"));
        assertTrue(d.describe(), d.shows("Bernd") && d.shows("33 cm") && d.shows("950 g"));
        d.click("React");
        d.click("👍  Tight lines!");
        assertTrue(d.describe(), d.waitForText("Anna: 👍 Tight lines!"));
        // One reaction leads to exactly one sendHaulEmotion request.
        assertEquals(1, d.server.requests("sendHaulEmotion").size());
        // Opened again, the haul offers no second reaction.
        d.click("Bernd · Perch");
        assertTrue(d.describe(), d.waitForText("950 g"));
        assertFalse(d.describe(), d.shows("React"));
        // The catcher's name opens his profile.
        d.click("Bernd  ›");
        d.advance(300);
        assertTrue(d.describe(), d.waitForText("4,100"));
    }

    @Test
    public void chatSendsAnInstanceEmotion() throws Exception {
        launchAtTheInstance();
        d.click("Chat");
        d.click("🍀  Good luck!");
        assertTrue(d.describe(), d.waitForText("Anna: 🍀 Good luck!"));
        // The chat option sends its key GOOD_LUCK in a sendInstanceEmotion request.
        assertEquals("GOOD_LUCK", d.server.requests("sendInstanceEmotion").get(0).optString("emotionKey"));
    }

    @Test
    public void aBonusItemIsTakenIntoTheInventory() throws Exception {
        launchAtTheInstance();
        d.server.world.bonusItem(1, 2, "bonus_hook");
        assertTrue(d.describe(), d.waitForText("Take into inventory"));
        List<View> shown = watchContent();
        tap("take");
        // Taking the item is confirmed once user 1's record on the server contains the item key.
        assertTrue(d.describe(), d.waitFor(() -> d.server.world.users.get(1L).toString().contains("bonus_hook"), 30_000));
        assertTrue("badge of the new item", d.waitFor(() -> shown.size() == 1 && shown.get(0) instanceof FrameLayout, 30_000));
    }

    @Test
    public void aBonusItemOrHaulForAPlaceBeforeTheUserIsLoadedIsPassedOver() throws Exception {
        // Only the instance is set and no user is loaded; both messages name a user and a setup,
        // and afterwards user must still be null.
        d.app.sessionData.instance = new JSONObject().put("id", 101);
        d.app.sessionData.onMessage(new JSONObject().put("object", "bonusItem").put("function", "_newBonusItem")
                .put("forName", "Anna").put("setupId", 1).put("bonusItem", new JSONObject().put("key", "bonus_hook")));
        d.app.sessionData.onMessage(new JSONObject().put("object", "haul").put("function", "_possibleNewHaul")
                .put("forName", "Anna").put("setupId", 1).put("haul", new JSONObject().put("fishId", 7)));
        assertEquals(null, d.app.sessionData.user);
    }

    @Test
    public void aRecordOfAStoredHaulTakesItsPlaceWithTheNewerValues() throws Exception {
        // A plain haul 5 is stored first, then a FishRecord with the same haulId; one entry
        // remains, taking its type and weight 120 from the record and keeping the bait corn from
        // the first haul.
        d.app.sessionData.handleHaul(new JSONObject().put("object", "haul").put("function", "_haulInfo")
                .put("haul", new JSONObject().put("haulId", 5).put("weight", 100).put("bait", "corn")));
        d.app.sessionData.handleHaul(new JSONObject().put("object", "haul").put("function", "_haulInfo").put("type", "FishRecord")
                .put("haul", new JSONObject().put("haulId", 5).put("weight", 120)));
        assertEquals(1, d.app.sessionData.recentHauls.size());
        JSONObject stored = d.app.sessionData.recentHauls.peekLast();
        assertEquals("FishRecord", stored.optString("type"));
        assertEquals(120, stored.getJSONObject("haul").optInt("weight"));
        assertEquals("corn", stored.getJSONObject("haul").optString("bait"));
    }

    @Test
    public void withoutAdsTheSaleIsPlainAndTheUpgradeCostsMoney() throws Exception {
        // With the integrity flag false the sale and upgrade offer no ad options; stop() sets the
        // flag back.
        StandardIntegrityManager.deviceMeetsIntegrity = false;
        launchAtTheInstance();
        // The fish of the week (Tench) sells for twice the price.
        land(7, 3000, 600);
        // Fish 7 sells for 240 coins, so money goes from 1250 to 1490, and the sale is sent as
        // useHaul with use sell.
        d.click("Sell for 240 coins");
        assertTrue(d.describe(), d.waitFor(() -> d.server.world.users.get(1L).optLong("money") == 1250 + 240, 30_000));
        assertEquals("sell", d.server.requests("useHaul").get(0).optString("use"));
        for (android.app.Dialog dialog : d.dialogs()) dialog.dismiss();
        d.server.world.bonusItem(1, 2, "bonus_hook");
        assertTrue(d.describe(), d.waitForText("Next level"));
        d.click("Next level");
        assertTrue(d.describe(), d.waitForText("Upgrade for 50 coins"));
        // The ad option sends nothing; the money option sends useBonusItem with upgradeMoney and
        // costs 50, which leaves 1440.
        tap("upgradeAd");
        assertTrue(d.server.requests("useBonusItem").isEmpty());
        tap("upgradeMoney");
        assertTrue(d.describe(), d.waitFor(() -> d.server.world.users.get(1L).optLong("money") == 1250 + 240 - 50, 30_000));
        assertEquals("upgradeMoney", d.server.requests("useBonusItem").get(0).optString("use"));
    }

    @Test
    public void anAdminOpensAReplayAndItsPlaybackMovesThroughItsPhases() throws Exception {
        d.storeNoticesSeen(1).storeSession("Anna", "anna-session").launch();
        assertTrue(d.describe(), d.waitForScreen(UserActivity.class));
        d.click(R.id.btn_spectator_replays);
        assertTrue(d.describe(), d.waitForText("Dora · Pike"));
        // The screen's frames must not move the clock: the playback runs on the clock advanced here.
        ShadowChoreographer.setPaused(true);
        d.click(d.texts().stream().filter(t -> t.startsWith("Dora · Pike")).findFirst().get());
        // Frames come only as the clock moves: move it while the replay is fetched.
        for (long end = System.currentTimeMillis() + 10_000; !(d.screen() instanceof InstanceActivity) && System.currentTimeMillis() < end; Thread.sleep(10)) {
            d.advance(20);
        }
        // The replay screen must open with awaitingResult set.
        assertTrue(d.describe(), ((InstanceActivity) d.screen()).awaitingResult);
        InstanceActivity replay = (InstanceActivity) d.screen();
        List<String> states = new ArrayList<>();
        // Samples the first card's state label every 500 ms of clock, up to 60 times (30 s) while
        // isAnimating holds, and records a label only when it differs from the last one kept; the
        // expected list is the four phases in order.
        for (int i = 0; i < 60 && replay.isAnimating; i++) {
            View card = replay.setupList.getChildAt(0);
            String state = card == null ? "" : ((TextView) card.findViewById(R.id.fishing_state_label)).getText().toString();
            if (!state.isEmpty() && (states.isEmpty() || !states.get(states.size() - 1).equals(state))) states.add(state);
            d.advance(500);
        }
        assertEquals(Arrays.asList("In the water", "Fish on!", "Landing", "Reeled in"), states);
        // Once playback has finished, the done marker is visible.
        assertEquals("replay done", View.VISIBLE, replay.findViewById(R.id.instance_replay_done).getVisibility());
        // The card is Dora's, without the viewer's own controls; the title names water and spot.
        assertEquals("Dora", ((TextView) replay.setupList.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // No Setup text on screen means the card carries none of the viewer's own controls.
        assertFalse(d.describe(), d.shows("Setup"));
        assertTrue(d.describe(), d.shows("Almsee – North bay"));
    }
}
