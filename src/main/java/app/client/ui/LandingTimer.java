package app.client.ui;

/**
 * A landing countdown as the setup card draws it: the share of time left (0..1), a secondary share
 * for the lighter arc, and the clock start and length in milliseconds.
 */
public final class LandingTimer {
    public final float progress;
    public final float secondaryProgress;
    public final long startMillis;
    public final long durationMillis;

    public LandingTimer(float progress, float secondaryProgress, long startMillis, long durationMillis) {
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
    }
}
