// Stands in for Compose foundation's scroll thresholds.
package scrolling;

public final class ScrollThresholds {
    public static final float minDistance = 1f;

    private ScrollThresholds() {
    }
}
