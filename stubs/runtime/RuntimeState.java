// Stands in for an ad SDK's runtime readiness.
package runtime;

public final class RuntimeState {
    public static volatile boolean isReady;
    public static volatile Object instance;

    private RuntimeState() {
    }
}
