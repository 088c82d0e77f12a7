// Stands in for the ad-quality SDK's task run after a successful request.
package adquality;

public class SuccessTask extends ResultTask {
    public final RequestResult result;

    public SuccessTask(Object owner, RequestResult result) {
        super(owner);
        this.result = result;
    }
}
