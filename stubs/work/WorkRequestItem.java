// Stands in for WorkManager's scheduled work item: a job and its handle.
package work;

public class WorkRequestItem {
    public final jobs.JobSpec spec;
    public final core.Handle handle;

    public WorkRequestItem(jobs.JobSpec spec, core.Handle handle) {
        this.spec = spec;
        this.handle = handle;
    }
}
