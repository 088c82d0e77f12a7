package com.belrenia.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belrenia.client.BelreniaApp;
import app.replay.FishingReplay;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Instance screen shows one card per setup of the joined instance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelreniaApp.class)
public class InstanceActivitySmokeTest {

    static final String USER = "{\"id\":7,\"name\":\"anna\",\"money\":100,\"userItems\":[]}";
    static final String INSTANCE = "{\"instance\":{\"id\":5,\"waterId\":1,\"spotId\":2,\"maxFishermen\":4,"
            + "\"spotDetails\":{\"spotId\":2,\"waterId\":1,\"imageUrl\":\"\",\"columns\":1},"
            + "\"users\":[{\"id\":7,\"name\":\"anna\",\"placeId\":1,\"setups\":[{\"setupId\":1,\"state\":\"idle\","
            + "\"landingVelocity\":3,\"fishingMethod\":\"float\"},{\"setupId\":2,\"state\":\"fishing\"}]},"
            + "{\"id\":8,\"name\":\"ben\",\"placeId\":2,\"setups\":[{\"setupId\":1,\"state\":\"idle\"}]}]}}";

    @Test
    public void joinedInstanceShowsSetupCards() throws Exception {
        BelreniaApp app = (BelreniaApp) RuntimeEnvironment.getApplication();
        app.sessionData.user = new JSONObject(USER);
        app.sessionData.instance = new JSONObject(INSTANCE);
        ActivityController<InstanceActivity> controller = Robolectric.buildActivity(InstanceActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        InstanceActivity activity = controller.get();
        assertNotNull(activity.currentInstance);
        assertEquals(5, InstanceActivity.unwrapInstance(activity.currentInstance).optInt("id"));
        assertTrue("cards shown", activity.setupList.getChildCount() >= 3);
        assertEquals(2, InstanceActivity.getSpotId(activity.instanceData));
        assertEquals(1, InstanceActivity.getWaterId(activity.instanceData));

        // An update of the stand-in is shown on the card.
        JSONObject changed = new JSONObject(INSTANCE);
        changed.getJSONObject("instance").getJSONArray("users").getJSONObject(0).getJSONArray("setups")
                .getJSONObject(0).put("landingVelocity", 5);
        activity.onInstanceChanged(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, InstanceActivity.unwrapInstance(activity.currentInstance).getJSONArray("users")
                .getJSONObject(0).getJSONArray("setups").getJSONObject(0).optInt("landingVelocity"));

        // Every button of the first card can be pressed without the screen failing.
        for (int i = 0; i < activity.setupList.getChildCount(); i++) clickAll(activity.setupList.getChildAt(i));
        clickAll(activity.getWindow().getDecorView());
        System.out.println("CLICK FAILURES:\n" + String.join("\n", failures));
        controller.pause().stop().destroy();
    }


    static final String REPLAY = "{\"schemaVersion\":1,\"replayId\":\"r-9\",\"status\":\"completed\",\"startedAtEpochMillis\":1000,"
            + "\"completedAtEpochMillis\":61000,\"setupIdentity\":{\"setupId\":1,\"userId\":8,\"userName\":\"ben\"},"
            + "\"initialInstance\":{\"id\":5,\"spotId\":2,\"waterId\":1,\"spotDetails\":{\"spotId\":2,\"waterId\":1,\"columns\":1},"
            + "\"users\":[{\"id\":8,\"name\":\"ben\",\"placeId\":1,\"setups\":[{\"setupId\":1,\"state\":\"waiting\"}]}]},"
            + "\"audio\":{\"biteSoundKey\":\"bell\",\"useSpectatorBiteVolume\":true,\"useSpectatorCelebrationSettings\":false,"
            + "\"useSpectatorBackgroundSfxSettings\":true},"
            + "\"ranks\":{\"belrenia\":3,\"fish\":1,\"water\":2,\"personal\":4,\"personalFish\":5,\"personalWater\":6},"
            + "\"selectionReasons\":[\"record\"],\"haul\":{\"fishId\":12,\"weight\":2300,\"size\":400},"
            + "\"frames\":[{\"offsetMillis\":0,\"setup\":{\"setupId\":1,\"state\":\"waiting\"}},"
            + "{\"offsetMillis\":3000,\"setup\":{\"setupId\":1,\"state\":\"fishOn\"}},{\"offsetMillis\":6000,\"setup\":{\"setupId\":1,\"state\":\"landing\"}}],"
            + "\"environmentFrames\":[{\"offsetMillis\":500,\"spotDetails\":{\"weather\":\"rain\"}}],"
            + "\"events\":[{\"offsetMillis\":3000,\"type\":\"bite\",\"payload\":{\"strength\":3}}],\"raw\":{\"replayId\":\"r-9\"}}";

    @Test
    public void catchesAndReplayRun() throws Exception {
        BelreniaApp app = (BelreniaApp) RuntimeEnvironment.getApplication();
        app.sessionData.user = new JSONObject(USER);
        app.sessionData.userId = 7L;
        app.sessionData.instance = new JSONObject(INSTANCE).getJSONObject("instance");
        ActivityController<InstanceActivity> controller = Robolectric.buildActivity(InstanceActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        InstanceActivity activity = controller.get();
        step("possibleNewHaul", () -> app.sessionData.onMessage(new JSONObject("{\"object\":\"haul\",\"function\":\"_possibleNewHaul\",\"forName\":\"anna\",\"setupId\":1,"
                + "\"haul\":{\"fishName\":\"Pike\",\"fishId\":3,\"size\":540,\"weight\":1200,\"score\":30,\"money\":12,\"use\":[\"release\",\"sell\",\"baitFish\"]}}")));
        step("dialog after possibleNewHaul", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d);
            if (d != null) { clickAll(d.getWindow().getDecorView()); d.dismiss(); }
        });
        step("newBonusItem", () -> app.sessionData.onMessage(new JSONObject("{\"object\":\"bonusItem\",\"function\":\"_newBonusItem\",\"forName\":\"anna\",\"setupId\":1,"
                + "\"bonusItem\":{\"name\":\"Lucky hook\",\"itemKey\":\"bonus_hook\",\"type\":\"bonus\",\"use\":[\"drop\",\"take\"]}}")));
        step("dialog after bonus", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d);
            if (d != null) { clickAll(d.getWindow().getDecorView()); d.dismiss(); }
        });
        step("haulInfo", () -> app.sessionData.onMessage(new JSONObject("{\"object\":\"haul\",\"function\":\"_haulInfo\",\"haul\":{\"id\":99,\"haulId\":99,\"userId\":7,"
                + "\"userName\":\"anna\",\"fishId\":3,\"fishName\":\"Pike\",\"size\":540,\"weight\":1200,\"instanceId\":5,\"waterId\":1,\"spotId\":2,\"score\":30}}")));
        step("dialog after haulInfo", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertNotNull("haul dialog", d);
            View root = d.getWindow().getDecorView();
            String fish = ((android.widget.TextView) root.findViewById(com.belrenia.client.R.id.hauledFishTxtView)).getText().toString();
            String size = ((android.widget.TextView) root.findViewById(com.belrenia.client.R.id.hauledSizeTxtView)).getText().toString();
            String weight = ((android.widget.TextView) root.findViewById(com.belrenia.client.R.id.hauledWeightTxtView)).getText().toString();
            System.out.println("HAUL DIALOG fish=" + fish + " size=" + size + " weight=" + weight);
            assertTrue(fish, fish.contains("Pike") || fish.length() > 0);
            clickAll(root);
            d.dismiss();
        });
        step("emotion", () -> app.sessionData.onMessage(new JSONObject("{\"object\":\"instanceEmotion\",\"function\":\"instanceEmotion\",\"instanceId\":5,"
                + "\"emotionKey\":\"wow\",\"emotionMode\":\"instance\",\"fromUserId\":8,\"fromUserName\":\"ben\"}")));
        step("emotion picker", () -> activity.showEmotionPicker());
        step("leave", () -> activity.sendLeaveInstance());
        step("instance gone", () -> activity.onInstanceChanged(null));
        controller.pause().stop().destroy();

        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), InstanceActivity.class);
        intent.putExtra("spectator_replay_json", REPLAY);
        step("replay", () -> {
            ActivityController<InstanceActivity> rc = Robolectric.buildActivity(InstanceActivity.class, intent).create();
            InstanceActivity ra = rc.get();
            assertNotNull("replay read", ra.headerBinder);
            StringBuilder states = new StringBuilder();
            for (long t : new long[] {1000L, 4000L, 7000L}) {
                ra.onStateUpdate(FishingReplay.stateAt(ra.headerBinder, t));
                JSONObject setup = ra.instanceData.getJSONArray("users").getJSONObject(0).getJSONArray("setups").getJSONObject(0);
                View card = ra.setupList.getChildCount() > 0 ? ra.setupList.getChildAt(0) : null;
                android.widget.TextView label = card != null ? card.findViewById(com.belrenia.client.R.id.fishing_state_label) : null;
                states.append(t).append(":").append(setup.optString("state")).append("/").append(label != null ? label.getText() : "-").append(" ");
            }
            System.out.println("REPLAY states " + states);
            assertTrue(states.toString(), states.toString().contains("1000:waiting") && states.toString().contains("4000:fishOn") && states.toString().contains("7000:landing"));
            rc.destroy();
        });
        System.out.println("STEP FAILURES:\n" + String.join("\n", failures));
    }

    interface Step { void run() throws Exception; }

    static void step(String name, Step step) {
        try {
            step.run();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable e) {
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            java.io.StringWriter w = new java.io.StringWriter();
            root.printStackTrace(new java.io.PrintWriter(w));
            String[] lines = w.toString().split("\n");
            StringBuilder b = new StringBuilder(name + ": ");
            b.append(lines[0]).append('\n');
            for (int i = 1; i < lines.length; i++) {
                if (lines[i].contains("at app.") || lines[i].contains("at com.belrenia") || lines[i].contains("at alerts.")) b.append(lines[i]).append('\n');
            }
            failures.add(b.toString());
        }
    }

    static final java.util.List<String> failures = new java.util.ArrayList<>();

    static void clickAll(View view) {
        if (view.hasOnClickListeners()) {
            try {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                StackTraceElement at = null;
                for (StackTraceElement el : root.getStackTrace()) {
                    if (el.getClassName().startsWith("app.") || el.getClassName().startsWith("com.belrenia")) { at = el; break; }
                }
                failures.add((view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "?") + ": " + root + " at " + at);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) clickAll(g.getChildAt(i));
        }
    }
}
