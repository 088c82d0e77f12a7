// Stands in for the Mobile Ads SDK's service registry: its crash reporter.
package ads;

public final class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final CrashReporter crashReporter = new CrashReporter();

    public static final class CrashReporter {
        public void zzh(Throwable error, String where) {
            android.util.Log.w("Ads", where, error);
        }
    }
}
