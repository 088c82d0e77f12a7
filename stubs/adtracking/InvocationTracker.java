// Stands in for an ad-quality SDK internal: records tracked calls for its bridge.
package adtracking;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class InvocationTracker {
    public FishingBridge bridge;
    private final ErrorReporter reporter = new ErrorReporter();

    public static void recordInvocation(InvocationTracker tracker, String name, boolean started, boolean completed, ArrayList<?> arguments) {
    }

    public ErrorReporter getReporter() {
        return reporter;
    }
}
