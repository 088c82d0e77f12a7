/*
 * Gives the next (f0) and previous (h0) segment offset around a position, passing the paint, the
 * whole text, its length and the position to static helpers in E0.X0.
 */
package app.text;

import E0.X0;

import android.text.TextPaint;

public final class PaintSegmentIterator extends SegmentIteratorBase {
    public final CharSequence text;
    public final TextPaint paint;

    public PaintSegmentIterator(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int f0(int i) {
        CharSequence charSequence = this.text;
        return X0.B(this.paint, charSequence, charSequence.length(), i);
    }

    @Override
    public final int h0(int i) {
        CharSequence charSequence = this.text;
        return X0.c(this.paint, charSequence, charSequence.length(), i);
    }
}
