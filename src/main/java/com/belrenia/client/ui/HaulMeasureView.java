/*
 * Draws a centimetre ruler with a fill bar for a measured length. The constructor sets up the
 * three paints in dp-scaled sizes, and onDraw maps centimetres linearly onto the padded width. The
 * two public fields have no setters, so nothing here redraws the view when they change.
 */
package com.belrenia.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ruler under the caught fish: a scale of scaleLength centimetres with a tick every 5 cm (a
 * longer one every 10 cm) and a bar filled up to measuredLength.
 */
public class HaulMeasureView extends View {
    public int measuredLength;
    public int scaleLength = 10;
    public final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HaulMeasureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scalePaint.setColor(Color.parseColor("#FF3D372F"));
        scalePaint.setStrokeWidth(dpToPx(1f));
        barPaint.setColor(Color.parseColor("#CC2E7D32"));
        textPaint.setColor(Color.parseColor("#FF3D372F"));
        textPaint.setTextSize(dpToPx(9f));
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The scale is never below 10 cm, which also keeps the divisions below from dividing by
        // zero.
        int scale = Math.max(10, scaleLength);
        float left = getPaddingLeft() + dpToPx(4f);
        float right = getWidth() - getPaddingRight() - dpToPx(4f);
        float width = right - left;
        if (width <= 0f || getHeight() <= 0) return;
        float baseY = getHeight() * 0.45f;
        // Negative lengths fill nothing and lengths past the scale fill the whole width; e.g. 37
        // on a 50 cm scale fills 0.74 of the width.
        float filled = width * Math.min(1f, Math.max(0, measuredLength) / (float) scale);
        canvas.drawRect(left, baseY - dpToPx(4f), left + filled, baseY, barPaint);
        canvas.drawLine(left, baseY, right, baseY, scalePaint);
        for (int cm = 0; cm <= scale; cm += 5) {
            float x = left + width * cm / scale;
            boolean major = cm % 10 == 0;
            canvas.drawLine(x, baseY, x, baseY + dpToPx(major ? 6f : 3f), scalePaint);
            // Scales up to 60 cm label every 10 cm mark; longer ones label multiples of 20 plus
            // both ends when these fall on a 10 cm mark, e.g. a 90 cm scale labels 0, 20, 40, 60,
            // 80 and 90.
            if (major && (cm == 0 || cm == scale || scale <= 60 || cm % 20 == 0)) {
                String label = String.valueOf(cm);
                canvas.drawText(label, x - textPaint.measureText(label) / 2f, getHeight() - dpToPx(1f), textPaint);
            }
        }
    }
}
