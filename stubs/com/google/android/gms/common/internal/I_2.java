// Stands in for Play services Preconditions and Objects helpers (shrunk name): f not empty, i not null, a argument, m equal.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class I_2 {
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static <T> T i(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    public static void a(String message, boolean expression) {
        if (!expression) throw new IllegalArgumentException(message);
    }

    public static boolean m(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
