// Stands in for the shrunk AndroidX emoji2 EmojiCompat static state: d() tells whether it is configured.
package M1;

public final class j {
    private static volatile boolean configured;

    private j() {
    }

    public static boolean d() {
        return configured;
    }
}
