package app.belrenia.ui;

/**
 * Holds the display state of a sound option: its label and whether it is shown and highlighted.
 */
public final class SoundStyle {
    public final String label;
    public final boolean visible;
    public final boolean highlighted;

    public SoundStyle(String label, boolean visible, float first, boolean highlighted, float second, float third) {
        this.label = label;
        this.visible = visible;
        Math.max(0.0f, Math.min(1.0f, first));
        this.highlighted = highlighted;
        Math.max(0.0f, Math.min(0.5f, second));
        Math.max(0.0f, Math.min(0.5f, third));
    }
}
