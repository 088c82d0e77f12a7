// Stands in for a shrunk static helper class: state-name normalising, bobber timing and easing,
// trie index segments and a null check.
package com.bumptech.glide;

import java.util.Locale;

public final class d_2 {
    private d_2() {
    }

    /** A state or method name compared loosely: trimmed, lower case, without '_' and '-'. */
    public static String w(String value) {
        if (value == null) return "";
        return value.trim().toLowerCase(Locale.ROOT).replace("_", "").replace("-", "");
    }

    /** Bobbing frequency in radians per second for a water current of 0..100 and a sway variant. */
    public static float z(int current, int variant) {
        float c = Math.max(0, Math.min(100, current)) / 100f;
        float base = 1.6f + 1.2f * c;
        return base * (0.92f + 0.05f * (Math.abs(variant) % 4));
    }

    /** Smoothstep easing of 0..1. */
    public static float j(float t) {
        float x = Math.max(0f, Math.min(1f, t));
        return x * x * (3f - 2f * x);
    }

    /** The 5-bit segment of index at shift, as used by the persistent trie. */
    public static int s(int index, int shift) {
        return (index >> shift) & 31;
    }

    public static <T> T i(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
