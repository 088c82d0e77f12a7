// Stands in for EmojiCompat: its load state (0 loading, 1 loaded, 2 failed) and init callbacks.
package emojiloader;

import java.util.ArrayList;

public class EmojiLoader {
    private static final EmojiLoader INSTANCE = new EmojiLoader();
    private final ArrayList<M1.h_2> callbacks = new ArrayList<>();
    private int state;

    public static EmojiLoader instance() {
        return INSTANCE;
    }

    public int loadState() {
        return state;
    }

    public void registerCallback(M1.h_2 callback) {
        callbacks.add(callback);
    }
}
