// Stands in for Compose UI text's grapheme cluster segment finder: f0 gives the following break, h0 the preceding one.
package app.text;

public abstract class SegmentIteratorBase implements G6.wb {
    public abstract int f0(int offset);

    public abstract int h0(int offset);

    /** nextEndBoundary */
    @Override
    public int v(int offset) {
        return f0(offset);
    }

    /** nextStartBoundary: the start of the segment after the one holding offset. */
    @Override
    public int j(int offset) {
        int end = f0(offset);
        return end == -1 || f0(end) == -1 ? -1 : end;
    }

    /** previousEndBoundary: the end of the segment before the one holding offset. */
    @Override
    public int k(int offset) {
        int start = h0(offset);
        return start == -1 || h0(start) == -1 ? -1 : start;
    }

    /** previousStartBoundary */
    @Override
    public int u(int offset) {
        return h0(offset);
    }
}
