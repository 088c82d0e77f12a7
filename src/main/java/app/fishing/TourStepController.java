/*
 * Drives a step-by-step tour. steps holds ViewSpec entries, stepIndex points at the current one,
 * and currentView is the SpotlightOverlay placed in container, with activity used for view
 * lookups. showCurrentStep fills the overlay for the current step, StepClickListener moves forward
 * or ends the tour, and reset detaches the overlay. build reads the same untyped fields as String
 * and Long to construct an m6.a_2, so a mismatched value makes the casts throw ClassCastException.
 */
package app.fishing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belrenia.client.R;

import app.async.TaskRunnable;
import f0.u_2;

import java.io.Serializable;
import java.util.ArrayList;

public final class TourStepController {
    public Object activity;
    public Object container;
    public Object currentItem;
    public Object currentView;
    public Object pendingCallback;
    public int stepIndex;
    public Serializable steps;

    public TourStepController() {
    }

    public final m6.a_2 build() {
        String str = "";
        // Each missing value adds a label to str, and a stepIndex of 0 counts as missing. For
        // example, stepIndex 0, a null currentItem and a non-null steps give "Missing required
        // properties: registrationStatus expiresInSecs".
        if (this.stepIndex == 0) {
            str = " registrationStatus";
        }
        if (((Long) this.currentItem) == null) {
            str = str.concat(" expiresInSecs");
        }
        if (((Long) this.steps) == null) {
            str = u_2.g(str, " tokenCreationEpochInSecs");
        }
        if (str.isEmpty()) {
            return new m6.a_2((String) this.activity, this.stepIndex, (String) this.container, (String) this.currentView, ((Long) this.currentItem).longValue(), ((Long) this.steps).longValue(), (String) this.pendingCallback);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public final void reset() {
        SpotlightOverlay spotlightOverlay = (SpotlightOverlay) this.currentView;
        // The overlay is removed only while it is still attached, so reset may run more than once.
        if (spotlightOverlay != null && spotlightOverlay.getParent() != null) {
            ((ViewGroup) this.container).removeView((SpotlightOverlay) this.currentView);
        }
        this.currentView = null;
        this.currentItem = null;
        // A fresh empty list, rather than null, keeps the size checks in showCurrentStep and
        // StepClickListener from failing.
        this.steps = new ArrayList();
        this.pendingCallback = null;
    }

    public final void showCurrentStep() {
        SpotlightOverlay spotlightOverlay = (SpotlightOverlay) this.currentView;
        // Without an overlay or a current screen layout nothing happens. An index outside the list
        // ends the tour through reset.
        if (spotlightOverlay != null && ((ScreenLayout) this.currentItem) != null) {
            int i = this.stepIndex;
            if (i >= 0 && i < ((ArrayList) this.steps).size()) {
                ViewSpec viewSpec = (ViewSpec) ((ArrayList) this.steps).get(this.stepIndex);
                SpotlightOverlay spotlightOverlay2 = (SpotlightOverlay) this.currentView;
                View findAnchorView = findAnchorView(viewSpec);
                int i2 = this.stepIndex;
                int size = ((ArrayList) this.steps).size();
                // True on the last step, for example index 2 of 3, where the second button reads
                // finish instead of skip. The counter shows the index plus one, so that step reads
                // 3 of 3.
                boolean z = this.stepIndex == size + (-1);
                StepClickListener stepClickListener = new StepClickListener(this, 0);
                StepClickListener stepClickListener2 = new StepClickListener(this, 1);
                spotlightOverlay2.highlightedView = findAnchorView;
                spotlightOverlay2.targetId = viewSpec.type;
                // The scroll area is measured again for the new text.
                spotlightOverlay2.scrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                spotlightOverlay2.kickerView.setText(spotlightOverlay2.getResources().getString(R.string.guide_tour_step_of, Integer.valueOf(i2 + 1), Integer.valueOf(size)));
                spotlightOverlay2.titleView.setText(viewSpec.titleRes);
                spotlightOverlay2.messageView.setText(viewSpec.descRes);
                // The first button ends the tour and the second advances it, through the two
                // StepClickListener kinds.
                spotlightOverlay2.primaryButton.setOnClickListener(stepClickListener);
                spotlightOverlay2.secondaryButton.setOnClickListener(stepClickListener2);
                spotlightOverlay2.secondaryButton.setText(z ? R.string.guide_tour_action_finish : R.string.guide_tour_action_skip);
                spotlightOverlay2.post(new TaskRunnable(spotlightOverlay2, 13));
                return;
            }
            reset();
        }
    }

    public final View findAnchorView(ViewSpec viewSpec) {
        int[] iArr = viewSpec.viewIds;
        if (iArr == null) {
            return null;
        }
        Activity activity = (Activity) this.activity;
        if (activity instanceof ViewFinder) {
            View findView = ((ViewFinder) activity).findView(iArr);
            if (findView == null || !findView.isShown()) {
                return null;
            }
            return findView;
        }
        // Ids of 0 are skipped. Each other id is looked up in container first, then in the
        // activity, and the first shown view wins, so a hidden match lets later ids be tried.
        for (int i : iArr) {
            if (i != 0) {
                View findViewById = ((ViewGroup) this.container).findViewById(i);
                if (findViewById == null) {
                    findViewById = activity.findViewById(i);
                }
                if (findViewById != null && findViewById.isShown()) {
                    return findViewById;
                }
            }
        }
        return null;
    }
}
