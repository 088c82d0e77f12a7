/*
 * Runnable posted for a view that applies the owner's highlight to it; both modes make the same
 * applyHighlight call.
 */
package app.haul.ui;

import android.view.View;

public final class ViewPostTask implements Runnable {
    public final int mode;
    public final View view;
    public final ItemDialogController owner;

    public ViewPostTask(ItemDialogController owner, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.applyHighlight(view);
                return;
            default:
                owner.applyHighlight(view);
                return;
        }
    }
}
