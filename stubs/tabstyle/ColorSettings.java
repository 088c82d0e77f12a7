// Stands in for AndroidX Browser CustomTabColorSchemeParams.Builder.
package tabstyle;

public final class ColorSettings {
    public final int kind;

    public ColorSettings(int kind) {
        this.kind = kind;
    }
}
