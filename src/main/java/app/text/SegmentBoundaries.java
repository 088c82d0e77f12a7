/*
 * Declares the four boundary lookups from an offset: next or previous, start or end.
 */
package app.text;

public interface SegmentBoundaries {
    int nextEndBoundary(int i);

    int nextStartBoundary(int i);

    int previousEndBoundary(int i);

    int previousStartBoundary(int i);
}
