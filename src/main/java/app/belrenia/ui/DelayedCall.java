/*
 * Wraps a target holder and two ints so that running it later calls the holder's updateProgress
 * with both values.
 */
package app.belrenia.ui;

import adtracking.TaggedHolder;

/**
 * DelayedCall is a Runnable that passes two int arguments on to the target holder.
 */
public final class DelayedCall implements Runnable {
    public final TaggedHolder target;
    public final int firstArg;
    public final int secondArg;
    public final int opcode;

    public DelayedCall(TaggedHolder target, int firstArg, int secondArg, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Any opcode, zero or not, makes the same call with firstArg first.
        switch (this.opcode) {
            default: {
                this.target.updateProgress(this.firstArg, this.secondArg);
                break;
            }
            case 0: {
                this.target.updateProgress(this.firstArg, this.secondArg);
            }
        }
    }
}
