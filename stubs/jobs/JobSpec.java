// Stands in for WorkManager's WorkSpec: the id of a job.
package jobs;

public class JobSpec {
    public final String id;

    public JobSpec(String id) {
        this.id = id;
    }
}
