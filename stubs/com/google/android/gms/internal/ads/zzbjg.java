// Stands in for a Mobile Ads SDK internal flag table (shrunk name): zzlp retries of the signal web view, zzlq their count.
package com.google.android.gms.internal.ads;

public final class zzbjg {
    public static final Flag zzlp = new Flag(Boolean.FALSE);
    public static final Flag zzlq = new Flag(0);

    private zzbjg() {
    }

    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
