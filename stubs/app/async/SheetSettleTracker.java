// Stands in for Material's side sheet settle runnable state: its behavior, target state and posted flag.
package app.async;

public class SheetSettleTracker {
    public final Object behavior;
    public int targetState;
    public boolean settleRunnablePosted;

    public SheetSettleTracker(Object behavior) {
        this.behavior = behavior;
    }

    public void continueSettlingToState(int state) {
        this.targetState = state;
    }
}
