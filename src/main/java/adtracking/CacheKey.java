/*
 * Immutable key made of an ad unit id and a placement, for use in hash-based lookups.
 */
package adtracking;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CacheKey {
    public final String adUnitId;
    public final String placement;

    public CacheKey(final String adUnitId, final String placement) {
        // Null or blank parts are rejected with IllegalArgumentException; trim() makes a
        // whitespace-only value such as "  " count as blank.
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            throw new IllegalArgumentException(StringFog.decrypt("",
                    ""));
        }
        if (placement == null || placement.trim().isEmpty()) {
            throw new IllegalArgumentException(StringFog.decrypt("",
                    ""));
        }
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares only the two strings, so any two keys with the same id and placement
        // are interchangeable.
        if (this == other) return true;
        if (!(other instanceof CacheKey)) return false;
        CacheKey cacheKey = (CacheKey) other;
        return adUnitId.equals(cacheKey.adUnitId) && placement.equals(cacheKey.placement);
    }
    @Override
    public final String toString() {
        return Args.buildString("", "", "",
                new StringBuilder()
                .append(StringFog.decrypt("", "")).append(adUnitId)
                .append('\'').append(StringFog.decrypt("", "")).append(placement)
                .append('\'').append(StringFog.decrypt("", "")).append(2)
                .append(StringFog.decrypt("", "")).append(2));
    }

    @Override
    public final int hashCode() {
        // Combines both strings with the usual multiply-by-31 steps, then mixes in three
        // constants; as the constants are the same for every key, equal keys still hash equally.
        int result = adUnitId.hashCode();
        result = 31 * result + placement.hashCode();
        result = 31 * result + Integer.valueOf(2).hashCode();
        result = 31 * result + Integer.valueOf(2).hashCode();
        result = 31 * result + Long.valueOf(300000L).hashCode();
        return result;
    }
}
