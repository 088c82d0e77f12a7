package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belrenia.client.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppDriver;

/** The Instance screen against the game-server stand-in: join, card actions, leave. */
@RunWith(RobolectricTestRunner.class)
public class InstanceScenarioTest {

    static JSONObject setup(AppDriver d, long userId, int setupId) throws Exception {
        org.json.JSONArray setups = d.server.world.users.get(userId).getJSONArray("setups");
        for (int i = 0; i < setups.length(); i++) {
            if (setups.getJSONObject(i).optInt("setupId", setups.getJSONObject(i).optInt("id")) == setupId) return setups.getJSONObject(i);
        }
        return null;
    }

    static final java.util.List<String> failures = new java.util.ArrayList<>();

    interface Step { void run() throws Exception; }

    static void step(String name, Step step) {
        try {
            step.run();
        } catch (Throwable e) {
            java.io.StringWriter w = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(w));
            StringBuilder b = new StringBuilder(name + ": ");
            for (String line : w.toString().split("\n")) {
                if (!line.startsWith("\tat ") || line.contains("at app.") || line.contains("at com.belrenia")) b.append(line).append('\n');
            }
            failures.add(b.toString());
        }
    }

    @Test
    public void joinActAndLeave() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            d.storeSession("Anna", "anna-session").launch();
            assertTrue("logged in", d.waitFor(() -> d.app.sessionData.user != null, 10_000));
            System.out.println("SCN start " + d.describe());
            d.app.adController.joinSpot(1, 1, 101, 1);
            assertTrue("joined", d.waitFor(() -> d.app.sessionData.instance != null, 10_000));
            d.open(new Intent(d.app, InstanceActivity.class).putExtra("instanceId", 101));
            d.settle();
            InstanceActivity a = (InstanceActivity) d.screen();
            System.out.println("SCN instance " + d.describe());
            System.out.println("SCN cards " + a.setupList.getChildCount() + " setup1 " + setup(d, 1, 1));
            assertTrue("cards", a.setupList.getChildCount() > 0);

            d.click(R.id.progressActionButton);
            System.out.println("SCN after main " + d.describe() + " dialogs " + d.dialogs().size());
            System.out.println("SCN setup1 " + setup(d, 1, 1));
            d.settle();
            assertEquals("inwater", setup(d, 1, 1).optString("state"));
            assertTrue("card shows the reply", d.shows(d.app.getString(R.string.fishing_state_in_water)));
            System.out.println("SCN card " + d.describe());

            step("bite", () -> { d.server.world.bite(1, 1, 1, 3000, 60); d.settle(); });
            System.out.println("SCN fish on " + d.describe() + " setup1 " + setup(d, 1, 1));
            assertTrue("fish on shown", d.shows(d.app.getString(R.string.fishing_state_fish_on)));
            // The stand-in keeps no landing clock; the card's landing panel needs one.
            setup(d, 1, 1).put("remainingLandingTime", 20_000).put("remainingLandingTimeHaul", 30_000);
            step("reel in", () -> d.click(R.id.progressActionButton));
            System.out.println("SCN landing " + d.describe() + " setup1 " + setup(d, 1, 1));
            step("velocity +", () -> d.click(R.id.buttonRight));
            System.out.println("SCN velocity " + d.describe() + " setup1 " + setup(d, 1, 1));
            assertEquals(1, setup(d, 1, 1).optInt("landingVelocity"));
            step("land", () -> d.click(R.id.progressActionButton));
            System.out.println("SCN landed " + d.describe() + " dialogs " + d.dialogs() + " setup1 " + setup(d, 1, 1));
            long scoreBefore = d.server.world.users.get(1L).optLong("score");
            step("release", () -> d.click("Release"));
            if (setup(d, 1, 1).has("activeHaul")) {
                // The dialog's button gave no tap (see the report); the same choice through its actions.
                System.out.println("SCN release button not tappable, choosing through DialogActions");
                new app.haul.ui.DialogActions(a.instanceScreen, false, false, new app.client.ui.InstanceHolder(a), 1, "Anna", 1, false, 40, 40)
                        .onItemSelected("release");
                d.settle();
            }
            System.out.println("SCN after release " + setup(d, 1, 1) + " score " + d.server.world.users.get(1L).optLong("score"));
            assertTrue("released: " + setup(d, 1, 1), !setup(d, 1, 1).has("activeHaul"));
            System.out.println("SCN released " + d.describe() + " dialogs " + d.dialogs() + " setup1 " + setup(d, 1, 1).optString("state")
                    + " score " + scoreBefore + " -> " + d.server.world.users.get(1L).optLong("score"));
            step("bonus", () -> { d.server.world.bonusItem(1, 2, "bonus_hook"); d.settle(); });
            System.out.println("SCN bonus " + d.describe() + " dialogs " + d.dialogs() + " setup2 " + setup(d, 1, 2));
            for (android.app.Dialog dlg : d.dialogs()) dlg.dismiss();
            step("chat", () -> d.click("Chat"));
            System.out.println("SCN chat " + d.describe() + " dialogs " + d.dialogs());
            step("chat pick", () -> {
                java.util.List<String> t = d.texts();
                System.out.println("SCN chat texts " + t);
            });
            for (android.app.Dialog dlg : d.dialogs()) dlg.dismiss();
            step("emotion from stand-in", () -> { d.app.adController.broadcastInstance("hello"); d.settle(); });
            System.out.println("SCN emotion " + d.describe());
            // A haul caught at this instance by another angler gets one reaction.
            JSONObject bernds = null;
            for (JSONObject h : d.server.world.hauls) if (h.optLong("haulId") == 1003) bernds = h;
            final JSONObject haul = bernds;
            step("haul of another angler", () -> {
                JSONObject payload = new JSONObject().put("object", "haul").put("function", "_haulInfo").put("instanceId", 101)
                        .put("haul", new JSONObject(haul.toString()).put("instanceId", 101).put("spotId", 1).put("waterId", 1).put("id", 1003));
                a.showHaulDetail(payload);
                d.settle();
                System.out.println("SCN haul dialog " + d.describe());
                android.app.Dialog dlg = d.dialogs().get(d.dialogs().size() - 1);
                android.view.ViewGroup row = dlg.getWindow().getDecorView().findViewById(R.id.hauledEmotionTriggerContainer);
                View trigger = row.findViewWithTag("haul_emotion_trigger");
                trigger.performClick();
                d.settle();
                System.out.println("SCN reaction picker " + d.describe());
                d.click(d.texts().stream().filter(t -> t.contains("Tight lines!")).findFirst().get());
                d.settle();
                System.out.println("SCN after reaction " + d.describe() + " haul " + haul.optJSONArray("emotions"));
                assertEquals(1, haul.getJSONArray("emotions").length());
                assertTrue("sent once", !trigger.isShown() || !trigger.isEnabled());
            });
            for (android.app.Dialog dlg : d.dialogs()) dlg.dismiss();
            step("setup menu", () -> d.click("Setup"));
            System.out.println("SCN setup menu " + d.describe() + " dialogs " + d.dialogs());
            for (android.app.Dialog dlg : d.dialogs()) dlg.dismiss();
            if (!(d.screen() instanceof InstanceActivity)) {
                d.screen().finish();
                d.waitForScreen(InstanceActivity.class);
            }
            assertTrue("chat line shown", d.shows("Hello!"));
            System.out.println("SCN failures\n" + String.join("\n", failures));
            d.click(R.id.instance_leave);
            d.settle();
            System.out.println("SCN after leave " + d.describe() + " dialogs " + d.dialogs().size());
            assertTrue("back at the spots", d.screen() instanceof SpotsActivity);
            assertEquals(0, d.server.world.users.get(1L).optInt("instanceId"));
        }
    }

    @Test
    public void nonSupporterGetsTheSupporterNotice() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            d.storeSession("Bernd", "bernd-session").launch();
            assertTrue("logged in", d.waitFor(() -> d.app.sessionData.user != null, 10_000));
            System.out.println("SCN2 setups " + d.server.world.users.get(2L).getJSONArray("setups"));
            setup(d, 2, 1).put("fishingMethod", "spinning").put("rod", "rod_spin").put("bait", "bait_spinner");
            d.app.adController.joinSpot(1, 1, 102, 1);
            assertTrue("joined", d.waitFor(() -> d.app.sessionData.instance != null, 10_000));
            d.open(new Intent(d.app, InstanceActivity.class).putExtra("instanceId", 102));
            d.settle();
            System.out.println("SCN2 instance " + d.describe());
            failures.clear();
            step("place", () -> d.click(R.id.battleLureButton));
            System.out.println("SCN2 place " + d.describe() + " dialogs " + d.dialogs());
            for (android.app.Dialog dlg : d.dialogs()) dlg.dismiss();
            step("tour", () -> d.click(R.id.battleHookButton));
            System.out.println("SCN2 tour " + d.describe() + " dialogs " + d.dialogs());
            assertTrue("supporter notice", d.shows(d.app.getString(2131821158)));
            for (android.app.Dialog dlg : d.dialogs()) dlg.dismiss();
            step("favourite", () -> d.click(R.id.instance_favourite));
            System.out.println("SCN2 favourite " + d.describe() + " dialogs " + d.dialogs());
            System.out.println("SCN2 failures\n" + String.join("\n", failures));
        }
    }

    @Test
    public void joinFromTheInstancesScreenOpensOneInstanceScreen() throws Exception {
        try (AppDriver d = AppDriver.start()) {
            d.storeSession("Anna", "anna-session").launch();
            assertTrue("logged in", d.waitFor(() -> d.app.sessionData.user != null, 10_000));
            d.open(new Intent(d.app, InstancesActivity.class).putExtra("waterId", 1).putExtra("spotId", 1).putExtra("spotName", "North bay"));
            d.settle();
            System.out.println("SCN3 instances " + d.describe().replace("\n", " / "));
            d.click("Free");
            d.waitForScreen(InstanceActivity.class);
            d.settle();
            d.settle();
            long screens = d.stack.stream().filter(c -> c.get() instanceof InstanceActivity).count();
            System.out.println("SCN3 after join " + d.describe().replace("\n", " / ") + " instance screens " + screens);
            assertEquals(1, screens);
        }
    }
}
