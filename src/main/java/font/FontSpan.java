package font;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

import app.window.FontTable;

/** Replacement span that draws a single glyph with the rasterizer's typeface. */
public final class FontSpan extends ReplacementSpan {
    /** Source of the glyph and its metadata */
    public final Rasterizer rasterizer;
    /** Reused font metrics of the paint */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /** Paint reused when other character styles apply to the drawn text */
    public TextPaint workPaint;
    /** The character width */
    public short width = -1;
    /** Scale to text size*/
    public float scale = 1;

    public FontSpan(Rasterizer paramRaster) {
        com.bumptech.glide.d_2.i(paramRaster, "rasterizer cannot be null");
        rasterizer = paramRaster;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void draw(Canvas canvas, CharSequence paramText, int paramStart, int paramEnd, float paramX, int paramTop, int paramY, int paramBottom, Paint paramPaint) {
        TextPaint paramPaint2 = null;

        if (paramText instanceof Spanned) {
            Spanned sp = (Spanned) paramText;
            CharacterStyle[] spans = sp.getSpans(paramStart, paramEnd, CharacterStyle.class);

            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                paramPaint2 = workPaint;
                if (paramPaint2 == null) {
                    paramPaint2 = new TextPaint();
                    workPaint = paramPaint2;
                }

                paramPaint2.set(paramPaint);

                for (int i = 0; i < spans.length; i++) {
                    CharacterStyle span = spans[i];

                    if (span instanceof MetricAffectingSpan)
                        continue;

                    span.updateDrawState(paramPaint2);
                }
            } else {
                if (paramPaint instanceof TextPaint) {
                    paramPaint2 = (TextPaint) paramPaint;
                }
            }
        } else if (paramPaint instanceof TextPaint) {
            paramPaint2 = (TextPaint) paramPaint;
        }

        Paint realPaint = paramPaint2;
        Paint.Style oldStyle;

        // Fill the background behind the glyph
        if (realPaint != null
                && paramPaint2.bgColor != 0) {
            float right = paramX + width;
            int color = realPaint.getColor();
            oldStyle = realPaint.getStyle();
            realPaint.setColor(paramPaint2.bgColor);
            realPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(paramX, paramTop, right, paramBottom, realPaint);
            realPaint.setStyle(oldStyle);
            realPaint.setColor(color);
        }

        FontRegistry.get();
        Rasterizer rast = rasterizer;
        short charSize = 2;
        float paramFirst = paramY;

        // Set custom font
        Paint p = realPaint == null ? paramPaint : realPaint;
        Typeface prevTf = p.getTypeface();
        p.setTypeface((Typeface) rast.buffer.typeface);

        // Draw the glyph's chars
        canvas.drawText((char[]) rast.buffer.chars, rast.index * charSize, charSize, paramX, paramFirst, p);

        // Restore the previous typeface
        p.setTypeface(prevTf);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getSize(Paint paramPaint, CharSequence paramText, int paramStart, int paramEnd, Paint.FontMetricsInt paramFontMetricsInt) {
        Paint.FontMetricsInt fm = fontMetrics;

        paramPaint.getFontMetricsInt(fm);
        float base = Math.abs(fm.descent - fm.ascent);
        float scaleX = base;
        scaleX *= 1;

        // Get the glyph metadata
        Rasterizer rast = rasterizer;
        FontTable cmap = rast.getMetadata();

        // Check metadata entry 14
        int ent = cmap.offset(14);

        // Read metadata value 14
        int nSpaceAscent_raw = (ent != 0
                ? ((ByteBuffer) cmap.buffer).getShort(ent + cmap.position)
                : 0);
        // Scale from the paint's line height to metadata units
        float intrScale = nSpaceAscent_raw;
        scale = scaleX / intrScale;

        // Read metadata value 14 again; the value is not used
        cmap = rast.getMetadata();
        ent = cmap.offset(14);
        int nSpaceAscent = ent != 0
                ? ((ByteBuffer) cmap.buffer).getShort(ent + cmap.position)
                : 0;

        // Check width entry 12
        cmap = rast.getMetadata();
        ent = cmap.offset(12);
        // Get the glyph width in metadata units
        int nSpaceWidth_raw = ent != 0
                ? ((ByteBuffer) cmap.buffer).getShort(ent + cmap.position)
                : 0;
        // Calculate width from scale and metadata width
        int firstWidth = (int) (scale * nSpaceWidth_raw);

        // Set width
        width = (short) firstWidth;

        // Update FontMetrics
        if (paramFontMetricsInt != null) {
            paramFontMetricsInt.ascent = fm.ascent;
            paramFontMetricsInt.descent = fm.descent;
            paramFontMetricsInt.top = fm.top;
            paramFontMetricsInt.bottom = fm.bottom;
        }

        // Return the width
        return width;
    }
}
