package app.theme;

/**
 * Colours of the three ranking columns of the haul dialog (overall, fish, water).
 */
public final class ColorPalette {
    public static final int overallRankColor = 0xFFB8860B;
    public static final int fishRankColor = 0xFF1E88E5;
    public static final int waterRankColor = 0xFF2E7D32;

    private ColorPalette() {
    }
}
