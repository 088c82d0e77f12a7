// Stands in for an ad-quality SDK internal: one tracked call, before or after it ran.
package adtracking;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class InvocationEvent {
    public final FishingBridge bridge;
    public final String name;
    public final boolean completed;
    public final ArrayList<?> arguments;

    public InvocationEvent(FishingBridge bridge, String name, boolean completed, ArrayList<?> arguments) {
        this.bridge = bridge;
        this.name = name;
        this.completed = completed;
        this.arguments = arguments;
    }
}
