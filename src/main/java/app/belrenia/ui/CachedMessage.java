package app.belrenia.ui;

/**
 * A server message kept in the store's message cache: its id (key), the JSON text, the user it
 * was received for, when it expires, and whether it was handled (shown and dismissed).
 */
public final class CachedMessage {
    public final String key;
    public final String payload;
    public final long ownerId;
    public final long expiresAt;
    public boolean handled;

    public CachedMessage(String key, String payload, long ownerId, long expiresAt) {
        this.key = key;
        this.payload = payload;
        this.ownerId = ownerId;
        this.expiresAt = expiresAt;
    }
}
