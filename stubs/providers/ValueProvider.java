// Stands in for a library supplier interface; its one method is known under two shrunk names, each defaulting to the other.
package providers;

public interface ValueProvider {
    default Object h() {
        return createUpdateListener();
    }

    default Object createUpdateListener() {
        return h();
    }
}
