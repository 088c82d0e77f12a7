/*
 * Draws a countdown ring. A faint full track is drawn first, then up to two arcs start at the top,
 * and their sweeps shrink linearly with wall-clock time since startMillis. The state fields are
 * public and set by callers. currentProgress scales each stored fraction by the share of time
 * left. onDraw keeps scheduling redraws while either arc is still above zero, and reset clears
 * everything back to the bare track.
 */
package com.belrenia.client.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A landing countdown ring: from startMillis on, the arc shrinks from progress to 0 over
 * durationMillis (wall clock); the lighter secondary arc shows the second value. Redraws itself
 * while active.
 */
public class LandingColumnCountdownView extends View {
    public boolean active;
    public float progress;
    public float secondaryProgress;
    public long startMillis;
    public long durationMillis;
    /**
     * Read only by the constructor, which copies it into primaryPaint and a scaled copy into
     * secondaryPaint.
     */
    public int color = Color.parseColor("#FF3DB66B");
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public LandingColumnCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four dp in pixels. All three paints share this width, so the inset taken in onDraw suits
        // every arc.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{trackPaint, primaryPaint, secondaryPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeWidth(stroke);
        }
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        primaryPaint.setColor(color);
        // Each channel is scaled by 0.88, which makes the arc darker. For example, red 0x3D (61)
        // becomes round(53.68) = 54.
        secondaryPaint.setColor(scaleColor(0.88f, color));
    }

    /** The colour with its red, green and blue scaled by factor (alpha kept). */
    public static int scaleColor(float factor, int color) {
        // A negative factor clamps to 0 and gives black. The min(255) caps stop factors above 1
        // from overflowing a channel.
        float f = Math.max(0f, factor);
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * f)),
                Math.min(255, Math.round(Color.green(color) * f)),
                Math.min(255, Math.round(Color.blue(color) * f)));
    }

    public void reset() {
        active = false;
        progress = 0f;
        secondaryProgress = 0f;
        startMillis = 0L;
        durationMillis = 0L;
        invalidate();
    }

    /** The share left now: progress shrinks linearly to 0 at startMillis + durationMillis. */
    public float currentProgress(float value) {
        // Returning 0 here also stops onDraw from posting further redraws.
        if (!active || durationMillis <= 0L) return 0f;
        // A start time in the future counts as no time elapsed, so the full value is shown.
        long elapsed = Math.max(0L, System.currentTimeMillis() - startMillis);
        // With a duration of 10000 and 2500 elapsed, left is 0.75, so a progress of 0.8 draws as
        // 0.6.
        float left = 1f - Math.min(1f, elapsed / (float) durationMillis);
        return Math.max(0f, Math.min(1f, value * left));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by its width keeps it inside the
        // view.
        float inset = trackPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // A view too small for the inset draws nothing and schedules no redraw.
        if (bounds.width() <= 0f || bounds.height() <= 0f) return;
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        if (!active) return;
        float secondary = currentProgress(secondaryProgress);
        float primary = currentProgress(progress);
        // The arcs start at -90 degrees (12 o'clock). The secondary arc is drawn first so the
        // primary arc covers it.
        if (secondary > 0f) canvas.drawArc(bounds, -90f, 360f * secondary, false, secondaryPaint);
        if (primary > 0f) canvas.drawArc(bounds, -90f, 360f * primary, false, primaryPaint);
        // Redraws about five times a second. The loop ends once both arcs reach 0.
        if (primary > 0f || secondary > 0f) postInvalidateDelayed(200L);
    }
}
