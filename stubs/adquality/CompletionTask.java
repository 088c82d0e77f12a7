// Stands in for the ad-quality SDK's task run after a finished request.
package adquality;

public class CompletionTask extends ResultTask {
    public CompletionTask(Object owner) {
        super(owner);
    }
}
