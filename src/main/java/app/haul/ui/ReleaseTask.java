/*
 * Cleanup runnable for an InstanceScreen. Mode 0 drops the sheet references and cancels the
 * message loader. Unless finishing was performed, it also discards the pending choice callback.
 * Any other mode takes that callback, clears it, and runs it.
 */
package app.haul.ui;

import app.solrilin.InstanceScreen;

import app.ui.InstanceActivityTask;

import app.tasks.Cancelable;

public final class ReleaseTask implements Runnable {
    public final int mode;
    public final InstanceScreen owner;

    public ReleaseTask(InstanceScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.sheetDialog = null;
                owner.reactionSheet = null;
                ((Cancelable) owner.messageLoader).cancel();
                if (!owner.finishPerformed) owner.choiceCallback = null;
                return;
            default:
                // Clearing before the run keeps a repeated post from running the callback twice.
                InstanceActivityTask shownCallback = (InstanceActivityTask) owner.choiceCallback;
                owner.choiceCallback = null;
                if (shownCallback != null) shownCallback.run();
                return;
        }
    }
}
