package app.callbacks2;

/**
 * The setup a fishing method is chosen for: the screen, the angler's name and the setup id.
 */
public final class BiteSoundOptions {
    public final Object activity;
    public final Object forName;
    public final int setupId;

    public BiteSoundOptions(Object activity, Object forName, int setupId) {
        this.activity = activity;
        this.forName = forName;
        this.setupId = setupId;
    }
}
