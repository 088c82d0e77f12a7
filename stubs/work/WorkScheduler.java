// Stands in for WorkManager's scheduler: its executor.
package work;

public class WorkScheduler {
    public final Object executor;

    public WorkScheduler(Object executor) {
        this.executor = executor;
    }
}
