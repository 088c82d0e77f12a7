/*
 * Draws a warm glow shaped as the upper half of a disc whose centre sits just below the view's
 * bottom edge, screen-blended over whatever is beneath. setGlowState stores the clamped state,
 * calls refreshFrame to reschedule frameRunnable, and invalidates only when a stored value
 * actually changed. refreshFrame posts that runnable only while animation is enabled, the glow is
 * active and the view is attached. Attach, detach and setAnimationEnabled all go through the same
 * scheduling. onDraw derives both alpha levels and the radius from intensity, active and scale on
 * every pass.
 */
package com.belrenia.client.ui.widget;

import helpers.BaseActivityHelper;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class CampfireGlowOverlayView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public long startTime;
    public long endTime;
    /**
     * Held in [0, 1] by setGlowState; onDraw treats anything at or below 0.001 as nothing to draw.
     */
    public float intensity;
    /**
     * Read only by onDraw, where it raises both alphas and the radius; the default of 1 gives the
     * base look.
     */
    public float scale = 1f;
    public boolean active;
    public boolean animationEnabled = true;
    public final BaseActivityHelper frameRunnable = new BaseActivityHelper(this, 17);

    public CampfireGlowOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // BlendMode exists from API 29; older releases get the equivalent SCREEN mode through a
        // PorterDuff xfermode.
        if (Build.VERSION.SDK_INT >= 29) {
            paint.setBlendMode(BlendMode.SCREEN);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        }
    }

    /**
     * Change detection compares against the clamped values, so passing -5 while 0 is stored counts
     * as unchanged. refreshFrame still runs on every call, but a redraw is requested only on a
     * real change.
     */
    public final void setGlowState(long startTime, float intensity, long endTime, boolean active) {
        boolean changed = this.active != active
                || this.startTime != Math.max(0L, startTime)
                || this.endTime != Math.max(0L, endTime)
                || Float.compare(this.intensity, Math.max(0f, Math.min(1f, intensity))) != 0;
        this.active = active;
        this.startTime = Math.max(0L, startTime);
        this.endTime = Math.max(0L, endTime);
        this.intensity = Math.max(0f, Math.min(1f, intensity));
        refreshFrame();
        if (changed) {
            invalidate();
        }
    }

    public final void refreshFrame() {
        // Removing the runnable first means repeated calls never leave more than one copy of it
        // queued.
        removeCallbacks(frameRunnable);
        if (animationEnabled && active && isAttachedToWindow()) {
            post(frameRunnable);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshFrame();
    }

    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(frameRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float visibleIntensity = intensity;
        if (visibleIntensity <= 0.001f || !active) {
            visibleIntensity = 0f;
        }
        if (visibleIntensity <= 0.001f || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float centerX = width * 0.5f;
        float bottomY = height * 1.02f;
        // With scale 1, alphaCore is intensity × 0.9575, while alphaOuter is intensity × 2.155
        // clamped to 1, so the outer stops saturate once intensity reaches about 0.46.
        float alphaCore = Math.max(0f, Math.min(1f, visibleIntensity * (0.82f + ((scale - 0.75f) * 0.55f))));
        float alphaOuter = Math.max(0f, Math.min(1f, (0.88f + ((scale - 0.75f) * 0.9f)) * (visibleIntensity * 1.95f)));
        // For a 400×300 view at scale 1, radius = max(472, 264) = 472, so the disc always spans
        // wider than the view.
        float radius = Math.max(width * 1.18f, height * (0.82f + (scale * 0.06f)));
        // Half-disc glow rising from just below the bottom edge.
        path.reset();
        bounds.set(
                centerX - radius,
                bottomY - radius,
                centerX + radius,
                bottomY + radius
        );
        path.moveTo(0f, height);
        path.lineTo(0f, bottomY);
        // Angles run clockwise in screen space, so a 180° sweep from 180° passes over the top of
        // the circle. arcTo first draws a straight line to the arc's left end, which lies outside
        // the view.
        path.arcTo(bounds, 180f, 180f, false);
        path.lineTo(width, height);
        path.close();
        // The first two stops, from the centre to 12%, take their alpha from alphaOuter and the
        // next two from alphaCore, fading to transparent at the radius. At alphaOuter 1 the centre
        // alpha is 235.
        paint.setShader(new RadialGradient(
                centerX,
                bottomY,
                radius,
                new int[]{
                        Color.argb((int) (235f * alphaOuter), 255, 188, 150),
                        Color.argb((int) (225f * alphaOuter), 255, 112, 58),
                        Color.argb((int) (42f * alphaCore), 210, 52, 18),
                        Color.argb((int) (10f * alphaCore), 145, 34, 8),
                        Color.TRANSPARENT
                },
                new float[]{0f, 0.12f, 0.36f, 0.74f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawPath(path, paint);
    }

    /**
     * Does nothing when the value is unchanged; otherwise it reschedules or cancels the frame
     * runnable and redraws.
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        if (this.animationEnabled == animationEnabled) {
            return;
        }
        this.animationEnabled = animationEnabled;
        refreshFrame();
        invalidate();
    }
}
