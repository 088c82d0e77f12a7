// Stands in for the Mobile Ads SDK's flags: zzd(flag) reads a flag's default.
package adsconfig;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object zzd(Object flag) {
            return ((com.google.android.gms.internal.ads.zzbjg.Flag) flag).defaultValue;
        }
    }
}
