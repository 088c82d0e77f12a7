// Stands in for emoji2's TypefaceEmojiRasterizer: its repository, index and metadata table.
package font;

import app.window.FontTable;

public class Rasterizer {
    public final GlyphBuffer buffer;
    public final int index;
    private final FontTable metadata = new FontTable();

    public Rasterizer(GlyphBuffer buffer, int index) {
        this.buffer = buffer;
        this.index = index;
    }

    public FontTable getMetadata() {
        return metadata;
    }
}
