/*
 * Applies one server payload to InstanceActivity, with the action chosen by mode. Mode 0 recounts
 * items and compares the increases with the TimedEvents queued in recentEvents2. Each matched
 * event launches a floating CatchBadgeTask, and unmatched events are dropped once their timestamp
 * has passed. It then replaces itemCounts and decides whether to clear, reroute or re-apply the
 * current instance.
 */
package app.client.ui;

import android.util.Log;
import android.widget.FrameLayout;

import app.belrenia.ui.CelebrationPlayer;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.InstanceActivity;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * InstanceActivity runnable; mode 0 = reconciles item counts with pending catch events
 * and updates the current spot, mode 1 and other modes = apply the payload with the
 * session user, mode 2 = appends the message, mode 3 = plays the celebration when the
 * activity is the visible one.
 */
public final class InstanceUpdateTask implements Runnable {

    public final int mode;
    public final InstanceActivity activity;
    public final JSONObject payload;

    public InstanceUpdateTask(InstanceActivity activity, JSONObject payload, int mode) {
        this.activity        = activity;
        this.payload         = payload;
        this.mode            = mode;
    }

    @Override
    public void run() {
        JSONObject payload = this.payload;
        InstanceActivity activity = this.activity;
        switch (mode) {
            case 0: {
                HashMap<String, Integer> freshCounts = InstanceActivity.countItems(payload);
                Map<String, Integer> removedCounts = null;
                if (!activity.recentEvents2.isEmpty()) {
                    long now = System.currentTimeMillis();
                    removedCounts = new HashMap<>();
                    for (Map.Entry<String, Integer> e : freshCounts.entrySet()) {
                        // This measures the increase per item name against the previous counts;
                        // names absent before count from 0. Items whose count fell or stayed the
                        // same are not recorded.
                        int prev = (Integer) activity.itemCounts.getOrDefault(e.getKey(), 0);
                        int delta = e.getValue() - prev;
                        if (delta > 0) removedCounts.put(e.getKey(), delta);
                    }
                    // Each queued event is taken off and then either consumes one unit of its
                    // item's increase, is kept because its timestamp is not yet past, or is
                    // dropped.
                    ArrayDeque<TimedEvent> kept = new ArrayDeque<>();
                    while (!activity.recentEvents2.isEmpty()) {
                        TimedEvent event = (TimedEvent) activity.recentEvents2.removeFirst();
                        // For example, if an item rose by 2 and three events carry its name, the
                        // first two launch badges. The third is kept only if its timestamp is
                        // still in the future.
                        int explained = removedCounts.getOrDefault(event.text, 0);
                        if (explained > 0) {
                            JSONObject data = event.data;
                            if (data != null) {
                                FrameLayout frame = activity.contentFrame;
                                if (frame != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                    // Mode 1 of CatchBadgeTask, the float-and-fade badge, is
                                    // posted to the content frame only while the activity is
                                    // alive.
                                    frame.post(new CatchBadgeTask(activity, frame, data, 1));
                                }
                            }
                            if (explained > 1) removedCounts.put(event.text, explained - 1);
                            else removedCounts.remove(event.text);
                        } else if (now <= event.timestamp) {
                            kept.addLast(event);
                        }
                    }
                    // Surviving events go back in their original order.
                    activity.recentEvents2.addAll(kept);
                }
                // Replaced only after matching, because the deltas above need the previous counts.
                activity.itemCounts = freshCounts;
                boolean spotChanged = activity.shouldRefreshSpot(payload);
                // While refreshing with a changed spot, the instance is only cleared. Otherwise a
                // changed spot clears the instance and routes to the user menu, and an unchanged
                // spot re-applies the instance data.
                boolean updateCurrentSpot = !activity.isRefreshing || !spotChanged;
                if (!updateCurrentSpot) {
                    activity.currentInstance = null;
                } else if (spotChanged) {
                    activity.currentInstance = null;
                    activity.routeToUserMenu(payload);
                } else {
                    // Here the session's stored instance is the first argument, whereas modes 1
                    // and default pass the payload first.
                    activity.applyInstanceData(activity.app.sessionData.instance, payload);
                }
                break;
            }
            case 1: {
                JSONObject user = payload;
                JSONObject instance = activity.app.sessionData.user;
                activity.applyInstanceData(user, instance);
                break;
            }
            case 2: {
                activity.appendMessage(payload);
                break;
            }
            case 3: {
                BelreniaApp app = activity.app;
                boolean hidden = (app == null || app.currentActivity != activity);
                if (hidden) {
                    Log.w("BelreNiaCelebration", "source=InstanceActivity skipped=activity_not_visible");
                } else {
                    CelebrationPlayer.playCelebration(activity, payload, true, activity.isCompetitionInstance());
                }
                break;
            }
            default: {
                activity.applyInstanceData(payload, activity.app.sessionData.user);
                break;
            }
        }
    }
}
