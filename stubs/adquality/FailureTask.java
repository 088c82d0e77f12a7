// Stands in for the ad-quality SDK's task run after a failed request.
package adquality;

public class FailureTask extends ResultTask {
    public FailureTask(Object owner) {
        super(owner);
    }
}
