/*
 * Holds six int ranks and gives them value semantics. One constructor is the serializer's entry
 * point and rejects input missing any of the six elements. The other builds instances directly
 * with no check. equals, hashCode and toString take the fields in the wire order belrenia, fish,
 * water, personal, personalFish, personalWater, which differs from the order the fields are
 * declared in.
 */
package app.belrenia.dto;

import app.solrilin.JsonUtils;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Immutable: every field is final and set once by one of the two constructors.
 */
public final class BelreniaSpectatorReplayRanksDto {
    /**
     * Public hook that returns the shared serializer.
     */
    public static final BelreniaSpectatorReplayRanksDtoCompanion Companion = new BelreniaSpectatorReplayRanksDtoCompanion();
    /**
     * Read directly by BelreniaSpectatorReplayRanksDtoSerializer.serialize, so renaming a field
     * means changing that method too.
     */
    public final int belrenia;
    public final int fish;
    public final int personal;
    public final int personalFish;
    public final int personalWater;
    public final int water;

    // Used by the serializer; seen holds one bit per decoded field, all six are required.
    public BelreniaSpectatorReplayRanksDto(int seen, int belrenia, int fish, int water, int personal, int personalFish, int personalWater) {
        // 63 covers the six low bits, one per element. For example, seen = 59 lacks bit 4 (water)
        // and fails, while any seen with all six bits set passes.
        if (63 != (seen & 63)) {
            // The library call throws a missing-field exception built from seen, the expected mask
            // and the serializer's descriptor, so the message can name the absent elements.
            PluginExceptionsKt.throwMissingFieldException(seen, 63, BelreniaSpectatorReplayRanksDtoSerializer.instance.getDescriptor());
            throw null;
        }
        this.belrenia = belrenia;
        this.fish = fish;
        this.water = water;
        this.personal = personal;
        this.personalFish = personalFish;
        this.personalWater = personalWater;
    }

    /**
     * Direct construction takes no bitmask and runs no check. Its argument order matches the wire
     * order.
     */
    public BelreniaSpectatorReplayRanksDto(int belrenia, int fish, int water, int personal, int personalFish, int personalWater) {
        this.belrenia = belrenia;
        this.fish = fish;
        this.water = water;
        this.personal = personal;
        this.personalFish = personalFish;
        this.personalWater = personalWater;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof BelreniaSpectatorReplayRanksDto)) {
            return false;
        }
        BelreniaSpectatorReplayRanksDto that = (BelreniaSpectatorReplayRanksDto) other;
        if (this.belrenia != that.belrenia) {
            return false;
        }
        if (this.fish != that.fish) {
            return false;
        }
        if (this.water != that.water) {
            return false;
        }
        if (this.personal != that.personal) {
            return false;
        }
        if (this.personalFish != that.personalFish) {
            return false;
        }
        return this.personalWater == that.personalWater;
    }

    @Override
    public final int hashCode() {
        int hc = Integer.hashCode(this.belrenia);
        // Seeds with belrenia's hash times 31, then folds in the remaining fields in the same order
        // equals compares them.
        int hc2 = JsonUtils.combineHash(this.fish, hc * 31, 31);
        int hc3 = JsonUtils.combineHash(this.water, hc2, 31);
        int hc4 = JsonUtils.combineHash(this.personal, hc3, 31);
        int hc5 = JsonUtils.combineHash(this.personalFish, hc4, 31);
        return Integer.hashCode(this.personalWater) + hc5;
    }

    @Override
    public final String toString() {
        // The output starts with the class name, and each field follows as name=value in wire
        // order.
        StringBuilder sb = new StringBuilder("BelreniaSpectatorReplayRanksDto(belrenia=");
        sb.append(this.belrenia);
        sb.append(", fish=");
        sb.append(this.fish);
        sb.append(", water=");
        sb.append(this.water);
        sb.append(", personal=");
        sb.append(this.personal);
        sb.append(", personalFish=");
        sb.append(this.personalFish);
        sb.append(", personalWater=");
        return JsonUtils.appendAndBuild(this.personalWater, ")", sb);
    }
}
