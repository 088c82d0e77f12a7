// Stands in for the analytics SDK's logger of one level.
package analytics;

import android.util.Log;

public class LogSink {
    public final int priority;

    public LogSink(int priority) {
        this.priority = priority;
    }

    public void logMessage(String message) {
        Log.println(priority, "FA", message);
    }

    public void logWithArg(String message, Object arg) {
        logMessage(message + ": " + arg);
    }

    public void logWithTwoArgs(Object first, String message, Object second) {
        logMessage(message + ": " + first + ", " + second);
    }

    public void logWithThreeArgs(String message, Object first, Object second, Object third) {
        logMessage(message + ": " + first + ", " + second + ", " + third);
    }
}
