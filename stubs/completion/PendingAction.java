// Stands in for a library action run on completion.
package completion;

public interface PendingAction {
    void run();
}
