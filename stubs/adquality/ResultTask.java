// Stands in for the ad-quality SDK's task base that reports a request's outcome.
package adquality;

public abstract class ResultTask implements Runnable {
    public final Object owner;

    public ResultTask(Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
