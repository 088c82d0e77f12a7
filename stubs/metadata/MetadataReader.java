// Stands in for emoji2's MetadataListReader: the metadata table of an emoji font.
package metadata;

import java.nio.ByteBuffer;

public final class MetadataReader {
    private MetadataReader() {
    }

    public static app.window.FontTable read(ByteBuffer buffer) {
        app.window.FontTable table = new app.window.FontTable();
        table.buffer = buffer;
        return table;
    }
}
