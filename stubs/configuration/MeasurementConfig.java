// Stands in for the measurement SDK's configuration.
package configuration;

public class MeasurementConfig {
}
