// Stands in for the ad measurement SDK's geometry JSON helper (shrunk name): a builds the view state object.
package C6;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    private b_2() {
    }

    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject object = new JSONObject();
        try {
            object.put("x", x);
            object.put("y", y);
            object.put("width", width);
            object.put("height", height);
        } catch (JSONException ignored) {
        }
        return object;
    }
}
