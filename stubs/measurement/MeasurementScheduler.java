// Stands in for the measurement SDK's worker scheduler.
package measurement;

public class MeasurementScheduler {
    public void refresh() {
    }
}
