/*
 * Bundles a BaseActivity with an integer kind so that one Runnable class can carry several
 * deferred UI actions. run() switches on kind to request a refresh, show friend messages, update
 * buttons and the tutorial, dismiss the tip dialog, open the profile on its friends tab, advance
 * the tutorial overlay or show a pending haul. Kind 3 posts a new instance with kind 8 to the
 * window's decor view, and kind 8 lands in the default branch, so opening the instance runs after
 * the current message finishes.
 */
package app.callbacks;

import android.content.Intent;

import app.fishing.DeferredRunnable;
import app.fishing.TutorialOverlay;
import app.model.ClientStore;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.ProfileActivity;

import org.json.JSONObject;

public final class ActivityRunnable implements Runnable {
    public final BaseActivity activity;
    /**
     * Selects the branch in run(); any value outside 0 to 7 takes the default branch.
     */
    public final int kind;

    public ActivityRunnable(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                baseActivity.onRefreshRequested();
                return;
            case 1:
                baseActivity.showFriendDirectMessages();
                return;
            case 2:
                String str = BaseActivity.TAG;
                baseActivity.updatePrimaryButton();
                baseActivity.updateSecondaryButton();
                baseActivity.updateHelpButton();
                baseActivity.refreshTutorial();
                return;
            case 3:
                String str2 = BaseActivity.TAG;
                // Kind 8 is not a listed case, so this queued runnable calls openInstanceIfActive
                // later on the UI thread, after the button and tutorial updates below have run.
                baseActivity.getWindow().getDecorView().post(new ActivityRunnable(baseActivity, 8));
                baseActivity.updatePrimaryButton();
                baseActivity.updateSecondaryButton();
                baseActivity.refreshTutorial();
                // App and session store are each null-checked, so a missing app, store or
                // leaderboard just skips the competition prompt instead of throwing.
                BelreniaApp belreniaApp = baseActivity.app;
                JSONObject payload = null;
                if (belreniaApp != null) {
                    ClientStore clientStore = belreniaApp.sessionData;
                    if (clientStore != null) {
                        payload = clientStore.competitionLeaderboard;
                    }
                }
                if (payload != null) {
                    baseActivity.maybeShowCompetitionPrompt(payload);
                    return;
                }
                return;
            case 4:
                String str3 = BaseActivity.TAG;
                baseActivity.dismissTipDialog();
                return;
            case 5:
                String str4 = BaseActivity.TAG;
                baseActivity.dismissTipDialog();
                Intent intent = new Intent(baseActivity, ProfileActivity.class);
                intent.putExtra("profile_initial_tab", "friends");
                baseActivity.startActivity(intent);
                return;
            case 6:
                TutorialOverlay tutorialOverlay = baseActivity.hintController;
                // Acts only while the overlay exists, is not in skip mode and has not reached this
                // point yet; petriReached is set below, so a repeated run does nothing.
                if (tutorialOverlay != null && !tutorialOverlay.skipMode && !tutorialOverlay.petriReached) {
                    // A pending step takes priority, and the current step is used only when
                    // nothing is pending.
                    String stepKey = tutorialOverlay.pendingStep;
                    if (stepKey == null) {
                        stepKey = tutorialOverlay.currentStep;
                    }
                    // Matches if a haul is awaited or the step is strike or land_fish; for
                    // example, pendingStep null and currentStep "strike" matches.
                    if (tutorialOverlay.awaitingHaul || "strike".equals(stepKey) || "land_fish".equals(stepKey)) {
                        tutorialOverlay.awaitingHaul = false;
                        tutorialOverlay.petriReached = true;
                        if (tutorialOverlay.rootLayout != null) {
                            // The follow-up is posted to the root layout to run on a later UI
                            // pass; without a root layout the flags still change but nothing is
                            // queued.
                            tutorialOverlay.rootLayout.post(new DeferredRunnable(tutorialOverlay, 0));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                BaseActivity.showPendingHaulDialog(baseActivity);
                return;
            default:
                BaseActivity.openInstanceIfActive(baseActivity);
                return;
        }
    }

    /**
     * Always builds the kind 3 action and does not keep the JSON argument; kind 3 reads the
     * leaderboard from the session store when it runs.
     */
    public ActivityRunnable(BaseActivity baseActivity, JSONObject jSONObject) {
        this.kind = 3;
        this.activity = baseActivity;
    }
}
