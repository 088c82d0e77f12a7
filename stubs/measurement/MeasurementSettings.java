// Stands in for the measurement SDK's settings.
package measurement;

public class MeasurementSettings {
}
