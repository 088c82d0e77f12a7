/*
 * Immutable record of one item's values, with a factory that builds a record from a JSON object.
 */
package app.client.ui;

import org.json.JSONObject;

/** Dati di un elemento; of() lo crea da un oggetto JSON usando il suo campo "type". */
public final class ItemInfo {
        public final int spotId;
        public final String name;
        public final String code;
        public final String kind;
        public final boolean nocturnal;
        public final JSONObject source;
        public final int min;
        public final String rate;

        public ItemInfo(int spotId, String name, String code, String kind, boolean nocturnal, JSONObject source, int min, String rate) {
            this.spotId = spotId;
            this.name = name;
            this.code = code;
            this.kind = kind;
            this.nocturnal = nocturnal;
            this.source = source;
            this.min = min;
            this.rate = rate;
        }

        public static ItemInfo of(JSONObject source, int min) {
            // A null source yields an empty type string rather than failing.
            String kind = source != null ? source.optString("type", "") : "";
            // of() fixes spotId at 4, leaves name, code and kind null, and sets nocturnal to
            // false. The "type" text goes into rate, so {"type":"lure"} gives rate "lure".
            return new ItemInfo(4, null, null, null, false, source, min, kind);
        }
    }
