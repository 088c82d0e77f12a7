// Stands in for emoji2's EmojiCompat singleton.
package font;

public final class FontRegistry {
    private static final FontRegistry INSTANCE = new FontRegistry();

    private FontRegistry() {
    }

    public static FontRegistry get() {
        return INSTANCE;
    }
}
