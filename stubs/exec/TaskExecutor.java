// Stands in for WorkManager's serial task executor.
package exec;

public interface TaskExecutor {
    void execute(Runnable task);
}
