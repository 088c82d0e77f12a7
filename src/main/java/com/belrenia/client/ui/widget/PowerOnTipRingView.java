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
 * The ring around a card's main button showing the power on the rod tip, 0 to 250: the arc
 * grows with the power and turns from green over yellow and orange to red.
 */
public class PowerOnTipRingView extends View {
    public static final int MAX_POWER = 250;
    public int powerOnTip;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public PowerOnTipRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#44FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(stroke);
    }

    public void setPowerOnTip(int power) {
        int clamped = Math.max(0, Math.min(MAX_POWER, power));
        if (clamped == powerOnTip) return;
        powerOnTip = clamped;
        invalidate();
    }

    /** The same bands as the card's landing ring: up to 60, 130, 190 and above. */
    public static int colorFor(int power) {
        return power <= 60 ? -12860309 : (power <= 130 ? -2043830 : (power <= 190 ? -26052 : -896944));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (bounds.width() <= 0f || bounds.height() <= 0f) return;
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        if (powerOnTip <= 0) return;
        arcPaint.setColor(colorFor(powerOnTip));
        canvas.drawArc(bounds, -90f, 360f * powerOnTip / MAX_POWER, false, arcPaint);
    }
}
