/*
 * Reacts to a bite-sound switch only by checking that touchListener is not null, which throws
 * NullPointerException otherwise.
 */
package app.launch;

public final class NoOpAction implements BiteSoundSwitchListener {
    public final TouchListener touchListener;

    public NoOpAction(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onSwitch() {
        this.touchListener.getClass();
    }
}
