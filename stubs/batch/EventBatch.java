// Stands in for the ad-quality SDK's batch of events sent in one request.
package batch;

import java.util.ArrayList;

public class EventBatch {
    public Object payload;
    public final ArrayList<Object> events = new ArrayList<>();
    public Object queue;
}
