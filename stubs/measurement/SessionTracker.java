// Stands in for the measurement SDK's session tracker.
package measurement;

public class SessionTracker {
}
