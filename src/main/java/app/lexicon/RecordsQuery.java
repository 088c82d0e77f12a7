/*
 * Value object describing a page of records by user, fish, water, start offset and an all-time
 * flag. equals compares those five fields, while hashCode and toString also include a fixed limit
 * of 20.
 */
package app.lexicon;

import app.solrilin.JsonUtils;

public final class RecordsQuery {

    public final long userId;
    public final int fishId;
    public final int waterId;
    public final int start;
    public final boolean allTime;

    public RecordsQuery(long userId, int fishId, int waterId, int start, boolean allTime) {
        this.userId = userId;
        this.fishId = fishId;
        this.waterId = waterId;
        this.start = start;
        this.allTime = allTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordsQuery)) return false;
        RecordsQuery other = (RecordsQuery) o;
        return userId == other.userId &&
                this.fishId == other.fishId &&
                this.waterId == other.waterId &&
                this.start == other.start &&
                this.allTime == other.allTime;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit id into an int, and that result times 31 seeds a chain
        // through JsonUtils.hashStep over fishId, waterId, start and 20.
        // Boolean.hashCode(allTime), which is 1231 for true and 1237 for false, is added last.
        // Because the limit is constant, queries that are equal still hash alike.
        int d = Long.hashCode(this.userId);
        int i1 = JsonUtils.hashStep(this.fishId, d * 31, 31);
        int i2 = JsonUtils.hashStep(this.waterId, i1, 31);
        int i3 = JsonUtils.hashStep(this.start, i2, 31);
        // the page limit is fixed at 20
        return JsonUtils.hashStep(20, i3, 31) + Boolean.hashCode(this.allTime);
    }

    @Override
    public final String toString() {
        return "RecordsQuery(userId=" + userId
                + ", fishId=" + this.fishId
                + ", waterId=" + this.waterId
                + ", start=" + this.start
                + ", limit=20, allTime=" + this.allTime
                + ")";
    }
}
