// Stands in for a flatbuffers Table (buffer, position, offset of a field), and in kind 1 for the pointer handler lambda of a handwriting node.
package app.window;

import java.nio.ByteBuffer;

public class FontTable {
    public final int kind;
    public final Object owner;
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    public FontTable() {
        this(null, 0);
    }

    public FontTable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The offset of a field from the table's vtable, or 0 when the table lacks it. */
    public int offset(int vtableOffset) {
        if (buffer == null || vtableOffset >= vtableSize) {
            return 0;
        }
        return ((ByteBuffer) buffer).getShort(vtableStart + vtableOffset);
    }
}
