/*
 * Turns a JSON result into three rank and maximum pairs plus record, instance and competition
 * flags, and scores a rank. parse looks for the haul object in root.haul, then data.haul, then
 * data, then root. It reads each number with readFirstRank, which tries every name across haul,
 * root and data and keeps the first positive value from readRank, and it reads the flags from the
 * type fields through isType. The constructor clamps ranks, fills in missing maxima and derives
 * the record flags, and positionScore maps a rank to a score from 0.35 to 1.
 */
package app.belrenia.ui;

import org.json.JSONObject;

public final class RankingInfo {

    public final int belreniaRank;
    public final int belreniaMax;
    public final int fishRank;
    public final int fishMax;
    public final int waterRank;
    public final int waterMax;

    public final boolean belreniaRecord;
    public final boolean fishRecord;
    public final boolean waterRecord;

    public final boolean instance;
    public final boolean competition;

    public RankingInfo(
            int belreniaRank,
            int belreniaMax,
            int fishRank,
            int fishMax,
            int waterRank,
            int waterMax,
            boolean belreniaRecord,
            boolean fishRecord,
            boolean waterRecord,
            boolean instance,
            boolean competition
    ) {
        // Negative ranks become 0, meaning unranked; a maximum of zero or less falls back to 5000
        // here and to 200 for fish and water.
        this.belreniaRank = Math.max(0, belreniaRank);
        this.belreniaMax = belreniaMax > 0 ? belreniaMax : 5000;

        this.fishRank = Math.max(0, fishRank);
        this.fishMax = fishMax > 0 ? fishMax : 200;

        this.waterRank = Math.max(0, waterRank);
        this.waterMax = waterMax > 0 ? waterMax : 200;

        // A record holds when the rank lies within 1..max or the type flag was set; for example,
        // fishRank 150 with fishMax 0 gets max 200, so fishRecord is true.
        this.belreniaRecord =
                (this.belreniaRank > 0 && this.belreniaRank <= this.belreniaMax)
                        || belreniaRecord;

        this.fishRecord =
                (this.fishRank > 0 && this.fishRank <= this.fishMax)
                        || fishRecord;

        this.waterRecord =
                (this.waterRank > 0 && this.waterRank <= this.waterMax)
                        || waterRecord;

        this.instance = instance;
        this.competition = competition;
    }

    public static RankingInfo parse(JSONObject root) {

        // With no JSON every rank is 0 and every flag is false, since isType never matches empty
        // type strings against a non-empty name.
        if (root == null) {
            return new RankingInfo(
                    0,
                    5000,
                    0,
                    200,
                    0,
                    200,
                    isType("", "", "BelreNiaRecord"),
                    isType("", "", "FishRecord"),
                    isType("", "", "WaterRecord"),
                    isType("", "", "instance"),
                    isType("", "", "competition")
            );
        }

        final JSONObject data = root.optJSONObject("data");

        JSONObject haul = root.optJSONObject("haul");

        if (haul == null && data != null) {
            haul = data.optJSONObject("haul");
        }

        if (haul == null) {
            haul = data != null ? data : root;
        }

        final String rootType = root.optString("type", "");
        final String dataType = data != null ? data.optString("type", "") : "";

        // Names are tried in order, each across haul, root and data; haul may be the same object
        // as data or root, which only repeats a lookup.
        final int belreniaRank = readFirstRank(
                haul,
                root,
                data,
                "rankBelreNia",
                "rankBelrenia",
                "belreniaRecord"
        );

        final int fishRank = readFirstRank(
                haul,
                root,
                data,
                "rankFish",
                "fishRecord"
        );

        final int waterRank = readFirstRank(
                haul,
                root,
                data,
                "rankWater",
                "waterRecord"
        );

        // A missing maximum reads as 0, and the constructor then substitutes its default.
        final int belreniaMax = readFirstRank(
                haul,
                root,
                data,
                "rankBelreNiaMax"
        );

        final int fishMax = readFirstRank(
                haul,
                root,
                data,
                "rankFishMax"
        );

        final int waterMax = readFirstRank(
                haul,
                root,
                data,
                "rankWaterMax"
        );

        return new RankingInfo(
                belreniaRank,
                belreniaMax,
                fishRank,
                fishMax,
                waterRank,
                waterMax,
                isType(rootType, dataType, "BelreNiaRecord"),
                isType(rootType, dataType, "FishRecord"),
                isType(rootType, dataType, "WaterRecord"),
                isType(rootType, dataType, "instance"),
                isType(rootType, dataType, "competition")
        );
    }

    public static boolean isType(
            String rootType,
            String dataType,
            String expected
    ) {
        // Case-insensitive, so a type of fishrecord matches FishRecord.
        return expected.equalsIgnoreCase(rootType)
                || expected.equalsIgnoreCase(dataType);
    }

    /**
     * Any value that is absent, non-numeric, negative or JSON null gives 0; numbers are truncated,
     * so 12.9 gives 12.
     */
    public static int readRank(String name, JSONObject source) {

        if (source == null || !source.has(name)) {
            return 0;
        }

        final Object value = source.opt(name);

        if (value instanceof Number) {
            return Math.max(0, ((Number) value).intValue());
        }

        final String text = String.valueOf(value == null ? "" : value).trim();

        // Text such as ">5000" counts as unranked instead of failing the parse.
        if (text.isEmpty() || text.startsWith(">")) {
            return 0;
        }

        try {
            return Math.max(0, Integer.parseInt(text));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    public static int readFirstRank(
            JSONObject primary,
            JSONObject root,
            JSONObject secondary,
            String... names
    ) {

        for (String name : names) {

            int value = readRank(name, primary);

            if (value > 0) {
                return value;
            }

            value = readRank(name, root);

            if (value > 0) {
                return value;
            }

            value = readRank(name, secondary);

            if (value > 0) {
                return value;
            }
        }

        return 0;
    }

    /**
     * Returns 0 when there is no record and 0.35 when the rank is unknown or the range has one
     * slot. Otherwise it returns 0.35 plus 0.65 times how near the rank is to 1: rank 51 of 101
     * gives 0.5 and a score of 0.675, and rank 1 gives 1.0.
     */
    public static float positionScore(
            int rank,
            int maxRank,
            boolean record
    ) {

        if (!record) {
            return 0.0f;
        }

        if (rank <= 0 || maxRank <= 1) {
            return 0.35f;
        }

        // The rank is clamped into 1..maxRank first, so a rank above the maximum scores 0.35.
        final float normalized =
                (float) (maxRank - Math.max(1, Math.min(rank, maxRank)))
                        / (float) (maxRank - 1);

        return 0.35f + (normalized * 0.65f);
    }
}
