// Stands in for the ad-quality SDK's task that tells a listener its events were rejected.
package adquality;

public class RejectTask extends ResultTask {
    public RejectTask(PendingListener listener) {
        super(listener);
    }

    @Override
    public void run() {
        ((PendingListener) owner).onRejected();
    }
}
