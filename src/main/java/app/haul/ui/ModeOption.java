package app.haul.ui;

/**
 * One fishing tour mode of the tour sheet: its key (enduring, normal, hurried), the tries per spot,
 * its label and description, and whether it is the current mode.
 */
public final class ModeOption {
    public final String method;
    public final int setupId;
    public final CharSequence label;
    public final CharSequence subtitle;
    public final boolean selected;

    public ModeOption(String method, int setupId, CharSequence label, CharSequence subtitle, boolean selected) {
        this.method = method;
        this.setupId = setupId;
        this.label = label;
        this.subtitle = subtitle;
        this.selected = selected;
    }
}
