// Stands in for the Mobile Ads SDK's log level.
package adslog;

public final class LogLevel {
    public static final int current = android.util.Log.INFO;

    private LogLevel() {
    }
}
