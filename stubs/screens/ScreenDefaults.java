// Stands in for a shrunk screen defaults object.
package screens;

public final class ScreenDefaults {
    public static final ScreenDefaults INSTANCE = new ScreenDefaults();
}
