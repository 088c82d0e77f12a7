package app.belrenia.ui;

/**
 * Icon and colours of one item type in the shop and equipment lists: primary for type rows,
 * accent for type-class rows, and the text colour on both.
 */
public final class CategoryStyle {
    public final int iconRes;
    public final int primary;
    public final int accent;
    public final int textColor;

    public CategoryStyle(int iconRes, int primary, int accent, int textColor) {
        this.iconRes = iconRes;
        this.primary = primary;
        this.accent = accent;
        this.textColor = textColor;
    }
}
