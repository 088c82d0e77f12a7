// Stands in for datatransport TransportContext: the backend, extras and priority of queued events.
package transport;

public final class Job {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public Job(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
