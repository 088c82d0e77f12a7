// Stands in for the Mobile Ads SDK's signal reporter.
package reporting;

import android.content.Context;

public final class SignalReporter {
    private SignalReporter() {
    }

    public static void report(Context context, String name, android.util.Pair<String, String>[] parameters) {
        StringBuilder sb = new StringBuilder(name);
        for (android.util.Pair<String, String> p : parameters) {
            sb.append(' ').append(p.first).append('=').append(p.second);
        }
        android.util.Log.d("Ads", sb.toString());
    }
}
