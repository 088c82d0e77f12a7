// Stands in for the analytics SDK's loggers by level.
package analytics;

import android.util.Log;

public class AnalyticsLogs {
    public final LogSink debug = new LogSink(Log.DEBUG);
    public final LogSink verbose = new LogSink(Log.VERBOSE);
    public final LogSink info = new LogSink(Log.INFO);
    public final LogSink warning = new LogSink(Log.WARN);
    public final LogSink serviceWarning = new LogSink(Log.WARN);
    public final LogSink monitoredWarning = new LogSink(Log.WARN);
    public final LogSink error = new LogSink(Log.ERROR);
    public final LogSink serviceError = new LogSink(Log.ERROR);
    public final LogSink monitoredError = new LogSink(Log.ERROR);
}
