/*
 * Handles the training buttons of a TutorialOverlay, chosen by kind. Kind 0 reports the journey as
 * completed and resets the overlay, and kind 1 switches it into skip mode and redraws it. Any
 * other kind moves on toward the rod choice, either by opening the game instance or by asking the
 * server to join training.
 */
package app.fishing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.InstanceActivity;

import app.solrilin.JsonUtils;
import app.socket.SocketClient;
import game.fishing.FishingBridge;
import p7.u_2;

public final class TrainingClickListener implements View.OnClickListener {
    public final int kind;
    public final TutorialOverlay overlay;

    public TrainingClickListener(TutorialOverlay tutorialOverlay, int i) {
        this.kind = i;
        this.overlay = tutorialOverlay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TutorialOverlay tutorialOverlay = this.overlay;
        switch (this.kind) {
            case 0:
                BelreniaApp belreniaApp = tutorialOverlay.app;
                // skipMode is cleared before the report and the reset, so the finished overlay
                // does not stay in skip mode.
                tutorialOverlay.skipMode = false;
                TutorialOverlay.sendJourneyUpdate(belreniaApp, "complete", "completed");
                tutorialOverlay.reset();
                return;
            case 1:
                // Both flags change before refresh, which then draws the overlay with the new
                // state.
                tutorialOverlay.petriReached = false;
                tutorialOverlay.skipMode = true;
                tutorialOverlay.refresh();
                return;
            default:
                BelreniaApp belreniaApp3 = tutorialOverlay.app;
                // With a live session instance the journey advances to choose_rod and the instance
                // screen reopens. Otherwise a joinTraining request goes out, marked with counter
                // 2.
                if (belreniaApp3 != null && belreniaApp3.sessionData != null && belreniaApp3.sessionData.instance != null) {
                    TutorialOverlay.sendJourneyUpdate(belreniaApp3, "advance", "choose_rod");
                    Activity activity = tutorialOverlay.activity;
                    Intent intent = new Intent(activity, (Class<?>) InstanceActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    intent.addFlags(603979776);
                    activity.startActivity(intent);
                    return;
                }
                if (belreniaApp3 != null) {
                    FishingBridge fishingBridge = belreniaApp3.adController;
                    if (fishingBridge != null) {
                        TutorialOverlay.tutorialCounter = 2;
                        JsonUtils.send("joinTraining", u_2.a, (SocketClient) fishingBridge.payload);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
