/*
 * Immutable record for one event row: a kind, three text fields, a highlight flag, the source
 * JSON, its index and a type string.
 */
package app.client.ui;

import org.json.JSONObject;

public final class EventInfo {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final boolean highlighted;
    public final JSONObject data;
    public final int index;
    public final String type;

    public EventInfo(int kind, String title, String subtitle, String detail, boolean highlighted, JSONObject data, int index, String type) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.highlighted = highlighted;
        this.data = data;
        this.index = index;
        this.type = type;
    }

    /**
     * Builds a kind-4 entry with no text and no highlight from a JSON object. A null object gives
     * an empty type but is still stored as the data.
     */
    public static EventInfo fromObject(JSONObject obj, int index) {
        String type = obj != null ? obj.optString("type", "") : "";
        return new EventInfo(4, null, null, null, false, obj, index, type);
    }
}
