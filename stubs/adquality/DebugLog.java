// Stands in for the ad-quality SDK's debug log.
package adquality;

import android.util.Log;

import org.json.JSONArray;

public final class DebugLog {
    private DebugLog() {
    }

    public static void json(String tag, String message, JSONArray payload, boolean pretty) {
        Log.d(tag, message + payload);
    }

    public static void message(String tag) {
        Log.d(tag, tag);
    }
}
