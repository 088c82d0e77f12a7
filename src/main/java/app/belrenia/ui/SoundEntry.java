package app.belrenia.ui;

/**
 * One bite sound: optional marks the sounds of the extended set, key is what prefs and the server
 * store, labelRes its name and soundResId the raw sound.
 */
public final class SoundEntry {
    public final boolean optional;
    public final String key;
    public final int labelRes;
    public final int soundResId;

    public SoundEntry(boolean optional, String key, int labelRes, int soundResId) {
        this.optional = optional;
        this.key = key;
        this.labelRes = labelRes;
        this.soundResId = soundResId;
    }
}
