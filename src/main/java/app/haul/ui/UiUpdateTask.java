/*
 * Runnable that carries two flags to the UI. Modes 0 and 1 both enable the owner's ad option only
 * when both flags are true. Any other mode shows a message on a SpotsActivity, where the first
 * flag takes precedence and only the second also enters the spot.
 */
package app.haul.ui;

import com.belrenia.client.ui.SpotsActivity;

public final class UiUpdateTask implements Runnable {
    public final int mode;
    public final boolean flagA;
    public final boolean flagB;
    public final Object target;

    public UiUpdateTask(int mode, Object target, boolean flagA, boolean flagB) {
        this.mode = mode;
        this.target = target;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((ItemDialogController) target).updateAdEnabled(flagA && flagB);
                return;
            case 1:
                ((ItemDialogController) target).updateAdEnabled(flagA && flagB);
                return;
            default:
                SpotsActivity activity = ((SpotsActivity) target);
                // With a null messenger neither flag has any effect, and enterSpot is not called.
                if (activity.messenger == null) return;
                if (flagA) activity.messenger.show(2131821277);
                else if (flagB) {
                    activity.messenger.show(2131822052);
                    activity.enterSpot();
                }
                return;
        }
    }
}
