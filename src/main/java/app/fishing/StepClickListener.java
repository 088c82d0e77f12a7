/*
 * Handles the two tour buttons of a TourStepController: kind 0 ends the tour through reset, and
 * any other kind advances to the next step.
 */
package app.fishing;

import android.view.View;

import java.util.ArrayList;

public final class StepClickListener implements View.OnClickListener {
    public final int kind;
    public final TourStepController controller;

    public StepClickListener(TourStepController tourStepController, int i) {
        this.kind = i;
        this.controller = tourStepController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.controller.reset();
                return;
            default:
                TourStepController tourStepController = this.controller;
                int i = tourStepController.stepIndex + 1;
                tourStepController.stepIndex = i;
                // Moving past the last step ends the tour. With 3 steps, a tap at index 2 makes it
                // 3, which equals the size, so reset runs.
                if (i >= ((ArrayList) tourStepController.steps).size()) {
                    tourStepController.reset();
                    return;
                } else {
                    tourStepController.showCurrentStep();
                    return;
                }
        }
    }
}
