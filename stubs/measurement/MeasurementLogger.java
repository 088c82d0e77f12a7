// Stands in for the measurement SDK's logger.
package measurement;

public class MeasurementLogger {
}
