/*
 * Holds a search's three flag masks, integer-keyed parameters, label and four display toggles,
 * plus a check for blank parameter values.
 */
package app.client.ui;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SearchFilter {

    public final int flagsMask;
    public final int flagsMaskB;
    public final int flagsMaskC;
    /**
     * Keyed by integer, and iterated in insertion order because it is a LinkedHashMap.
     */
    public final LinkedHashMap<Integer, String> params;
    public final String label;

    public final boolean showAll;
    public final boolean showFavorites;
    public final boolean showHidden;
    public final boolean showRecent;

    public SearchFilter(
            int flags, int flagsB, int flagsC,
            LinkedHashMap<Integer, String> params,
            String label,
            boolean showAll, boolean showFavorites,
            boolean showHidden, boolean showRecent) {
        this.flagsMask = flags;
        this.flagsMaskB = flagsB;
        this.flagsMaskC = flagsC;
        this.params = params;
        // A null label is stored as an empty string, so label is never null.
        this.label = label != null ? label : "";
        this.showAll = showAll;
        this.showFavorites = showFavorites;
        this.showHidden = showHidden;
        this.showRecent = showRecent;
    }

    /** True when at least one param value is null or empty. */
    public final boolean hasEmptyValue() {
        // params must not be null. The loop stops at the first blank value, and an empty map gives
        // false.
        for (Map.Entry<Integer, String> e : params.entrySet()) {
            if (TextUtils.isEmpty(e.getValue())) return true;
        }
        return false;
    }
}
