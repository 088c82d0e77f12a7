/*
 * Exposes a wb object to the platform as an android.text.SegmentFinder by passing each of the four
 * boundary queries straight to wb's v, j, k and u methods and returning their results unchanged.
 */
package app.text;

import G6.wb;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    public final wb boundaries;

    public SegmentFinderAdapter(wb boundaries) {
        this.boundaries = boundaries;
    }

    @Override
    public final int nextEndBoundary(int i) {
        return this.boundaries.v(i);
    }

    @Override
    public final int nextStartBoundary(int i) {
        return this.boundaries.j(i);
    }

    @Override
    public final int previousEndBoundary(int i) {
        return this.boundaries.k(i);
    }

    @Override
    public final int previousStartBoundary(int i) {
        return this.boundaries.u(i);
    }
}
