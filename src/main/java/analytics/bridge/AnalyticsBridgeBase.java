/*
 * An abstract base that declares MeasurementApi but adds no members of its own.
 */
package analytics.bridge;

import measurement.MeasurementApi;

public abstract class AnalyticsBridgeBase implements MeasurementApi {
}
