/*
 * Draws fishing lines from registered anchor views toward this view's centre and, for entries that
 * are casting, a swaying bobber with ripples. Entries are kept by string key in insertion order.
 * onDraw walks the entries and drops any whose anchor reference is gone. It skips anchors that are
 * hidden and advances each remaining entry's 350 ms eased progress. It then maps the anchor's
 * bottom-centre into local coordinates and draws either a line with a glowing tip or a
 * progress-zero line plus a bobber. spotCurrent and nightFactor apply to every entry, and their
 * setters redraw only on a change. Redraws are rescheduled every frame while any progress
 * animation runs, otherwise every 50 ms while some casting bobber has progress or current.
 */
package com.belrenia.client.ui.widget;

import app.overlay.FishingOverlayEntry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belrenia.client.R;
import com.bumptech.glide.d_2;

import java.util.LinkedHashMap;

public final class FishingSetupOverlayView extends View {

    /**
     * Kept in 0..100 by setSpotCurrent; it drives both the sway amplitude and the sway frequency
     * of the bobber.
     */
    public int spotCurrent;
    /**
     * Kept in 0..1 by setNightFactor; it scales the tip glow alpha, the ripple brightness and the
     * width of the outer ripple stroke.
     */
    public float nightFactor;
    /**
     * Insertion order is the drawing order, so entries added later are painted over earlier ones.
     */
    public final LinkedHashMap<String, FishingOverlayEntry> entries = new LinkedHashMap<>();
    /**
     * The stroke widths set in the constructor are base values. drawFishingLine overwrites them,
     * scaled by weightFactor, on every call, and the paints are shared by all entries.
     */
    public final Paint lineOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondLineOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); public final Paint secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tailOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); public final Paint tailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG); public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint baseOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG); public final Paint rippleOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rippleInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG); public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * These paths are reset and refilled on every draw instead of being allocated per frame.
     */
    public final Path curvePath = new Path(); public final Path firstSegmentPath = new Path(); public final Path secondSegmentPath = new Path();
    public final Path thirdSegmentPath = new Path(); public final Path tipPath = new Path(); public final Path basePath = new Path();
    /**
     * Decoded once at construction; onDraw checks it for null or recycled before use.
     */
    public final PathMeasure pathMeasure = new PathMeasure(); public final Bitmap bobberBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fishing_bobber);
    public final Rect bitmapSrcRect = new Rect(); public final RectF bitmapDstRect = new RectF(); public final int[] ownLocation = new int[2];
    public final int[] anchorLocation = new int[2]; public final Rect visibleRect = new Rect(); public final float[] tangentPos = new float[2]; public final float[] sway = new float[2];

    /**
     * Only style, caps, base widths and fixed colours are set here; ripple colours and widths are
     * assigned per ripple while drawing. setWillNotDraw(false) lets onDraw run, and the view takes
     * no clicks, focus or accessibility role.
     */
    public FishingSetupOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        lineOutlinePaint.setStyle(Paint.Style.STROKE);
        lineOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        lineOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        lineOutlinePaint.setStrokeWidth(dpToPx(3.5f));
        lineOutlinePaint.setColor(0x88000000);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(dpToPx(1.8f));
        linePaint.setColor(0xFF31363B);
        secondLineOutlinePaint.setStyle(Paint.Style.STROKE);
        secondLineOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        secondLineOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        secondLineOutlinePaint.setStrokeWidth(dpToPx(3.5f));
        secondLineOutlinePaint.setColor(0x88000000);
        secondLinePaint.setStyle(Paint.Style.STROKE);
        secondLinePaint.setStrokeCap(Paint.Cap.ROUND);
        secondLinePaint.setStrokeJoin(Paint.Join.ROUND);
        secondLinePaint.setStrokeWidth(dpToPx(1.8f));
        secondLinePaint.setColor(0xFF31363B);
        tailOutlinePaint.setStyle(Paint.Style.STROKE);
        tailOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        tailOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        tailOutlinePaint.setStrokeWidth(dpToPx(2.0f));
        tailOutlinePaint.setColor(0x88000000);
        tailPaint.setStyle(Paint.Style.STROKE);
        tailPaint.setStrokeCap(Paint.Cap.ROUND);
        tailPaint.setStrokeJoin(Paint.Join.ROUND);
        tailPaint.setStrokeWidth(dpToPx(0.9f));
        tailPaint.setColor(0xFF31363B);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStrokeWidth(dpToPx(5.4f));
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setStrokeWidth(dpToPx(2.7f));
        baseOutlinePaint.setStyle(Paint.Style.STROKE);
        baseOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        baseOutlinePaint.setStrokeWidth(dpToPx(10.0f));
        baseOutlinePaint.setColor(0x88000000);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeCap(Paint.Cap.ROUND);
        basePaint.setStrokeWidth(dpToPx(7.0f));
        basePaint.setColor(0xFF6B4423);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(1.2f));
        ringPaint.setColor(0xFFE3E7EA);
        rippleInnerPaint.setStyle(Paint.Style.STROKE);
        rippleInnerPaint.setStrokeCap(Paint.Cap.ROUND);
        rippleOuterPaint.setStyle(Paint.Style.STROKE);
        rippleOuterPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(false);
        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setWillNotDraw(false);
    }

    /**
     * length 0..100 maps scaleFactor to 0.5..1.5, and swing 0..100 maps curveFactor from 0.85 down
     * to 0.5, the fraction of the route that stays straight. lead is clamped to 2030..115000 and
     * only sets stroke weight.
     */
    public final void drawFishingLine(Canvas canvas, float anchorX, float anchorY, float setupProgress, int lineColor, int length, int swing, int lead, boolean includeGlow) {
        float clampedProgress = Math.max(0f, Math.min(1f, setupProgress));
        float clampedLength = Math.max(0, Math.min(100, length));
        float scaleFactor = 0.5f + (clampedLength / 100f);
        float clampedSwing = Math.max(0, Math.min(100, swing));
        float curveFactor = 0.85f - ((clampedSwing / 100f) * 0.35f);
        float baseProgress = clampedProgress;
        float clampedLead = Math.max(2030, Math.min(115000, lead));
        // Stroke weight grows logarithmically across the lead range.
        float weightFactor = 1f + (float) (Math.log(clampedLead / 2030.0) / Math.log(115000.0 / 2030.0)) * 1.75f;
        float outlineWidth = dpToPx(3.5f) * weightFactor;
        float mainWidth = dpToPx(1.8f) * weightFactor;
        lineOutlinePaint.setStrokeWidth(outlineWidth);
        linePaint.setStrokeWidth(mainWidth);
        secondLineOutlinePaint.setStrokeWidth(outlineWidth);
        secondLinePaint.setStrokeWidth(mainWidth);
        tailOutlinePaint.setStrokeWidth(dpToPx(2.0f) * weightFactor);
        tailPaint.setStrokeWidth(dpToPx(0.9f) * weightFactor);
        glowPaint.setStrokeWidth(dpToPx(5.4f) * weightFactor);
        highlightPaint.setStrokeWidth(dpToPx(2.7f) * weightFactor);
        baseOutlinePaint.setStrokeWidth(dpToPx(10.0f) * weightFactor);
        basePaint.setStrokeWidth(dpToPx(7.0f) * weightFactor);
        ringPaint.setStrokeWidth(dpToPx(1.2f) * weightFactor);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // As progress rises the end point moves up to 32 dp right and 36 dp down from the centre,
        // multiplied by scaleFactor.
        float offsetY = dpToPx(36f) * baseProgress * scaleFactor;
        float offsetX = dpToPx(32f) * baseProgress * scaleFactor;
        float targetX = centerX + offsetX;
        float targetY = centerY + offsetY;
        // The straight run and the first control point follow the anchor-to-centre direction,
        // while the curve ends at the shifted target.
        float deltaX = centerX - anchorX;
        float deltaY = centerY - anchorY;
        float distance = (float) Math.hypot(deltaX, deltaY);
        // Anchors closer than 8 dp to the centre draw nothing at all.
        if (distance < dpToPx(8f)) {
            return;
        }
        // With swing 0, the straight run covers 85% of the way and the control points sit at 90.4%
        // and 96.7% of it.
        float segmentStart = curveFactor;
        float segmentMid = segmentStart + ((1f - segmentStart) * 0.36f);
        float segmentEnd = segmentStart + ((1f - segmentStart) * 0.78f);
        curvePath.reset();
        curvePath.moveTo(anchorX, anchorY);
        curvePath.lineTo(anchorX + (deltaX * segmentStart), anchorY + (deltaY * segmentStart));
        curvePath.cubicTo(
                anchorX + (deltaX * segmentMid),
                anchorY + (deltaY * segmentMid),
                anchorX + (deltaX * segmentEnd) + (offsetX * 0.42f),
                anchorY + (deltaY * segmentEnd) + (offsetY * 0.42f),
                targetX,
                targetY
        );
        pathMeasure.setPath(curvePath, false);
        float totalLength = pathMeasure.getLength();
        firstSegmentPath.reset();
        secondSegmentPath.reset();
        thirdSegmentPath.reset();
        // The measured curve is split at 76% and 92% of its length. Each piece is stroked as a
        // dark outline and then a core, and the last piece uses thinner tail paints.
        pathMeasure.getSegment(0f, totalLength * 0.76f, firstSegmentPath, true);
        pathMeasure.getSegment(totalLength * 0.76f, totalLength * 0.92f, secondSegmentPath, true);
        pathMeasure.getSegment(totalLength * 0.92f, totalLength, thirdSegmentPath, true);
        canvas.drawPath(firstSegmentPath, lineOutlinePaint);
        canvas.drawPath(firstSegmentPath, linePaint);
        canvas.drawPath(secondSegmentPath, secondLineOutlinePaint);
        canvas.drawPath(secondSegmentPath, secondLinePaint);
        canvas.drawPath(thirdSegmentPath, tailOutlinePaint);
        canvas.drawPath(thirdSegmentPath, tailPaint);
        tipPath.reset();
        // The tip is the last 7 dp of the line, or the whole line if it is shorter than that.
        pathMeasure.getSegment(Math.max(0f, totalLength - dpToPx(7f)), totalLength, tipPath, true);
        // The glow colour sits halfway from lineColor toward white; pure red 0xFF0000 becomes
        // (255, 128, 128) with alpha 140 × nightFactor.
        if (includeGlow && nightFactor > 0f) {
            int red = Color.red(lineColor);
            int green = Color.green(lineColor);
            int blue = Color.blue(lineColor);
            glowPaint.setColor(Color.argb(
                    Math.round(140f * nightFactor),
                    red + Math.round((255 - red) * 0.50f),
                    green + Math.round((255 - green) * 0.50f),
                    blue + Math.round((255 - blue) * 0.50f)
            ));
            canvas.drawPath(tipPath, glowPaint);
        }
        // Drawn after the glow so the line-coloured tip sits on top of it.
        highlightPaint.setColor(lineColor);
        canvas.drawPath(tipPath, highlightPaint);
        basePath.reset();
        // The first 18% is painted last as a thick brown stroke, covering the start of the line.
        pathMeasure.getSegment(0f, totalLength * 0.18f, basePath, true);
        canvas.drawPath(basePath, baseOutlinePaint);
        canvas.drawPath(basePath, basePaint);
        // Four rings are placed along the line, shrinking toward the tip; any position getPosTan
        // cannot resolve is skipped.
        float[] ringPositions = {0.38f, 0.58f, 0.76f, 0.91f};
        float[] ringRadiusDp = {2.4f, 2.4f, 1.9f, 1.35f};
        for (int index = 0; index < ringPositions.length; index++) {
            float distanceAlong = totalLength * ringPositions[index];
            if (pathMeasure.getPosTan(distanceAlong, tangentPos, null)) {
                canvas.drawCircle(tangentPos[0], tangentPos[1], dpToPx(ringRadiusDp[index]) * weightFactor, ringPaint);
            }
        }
    }

    /**
     * Clamped to 0..100; setting the same value again does not redraw.
     */
    public void setSpotCurrent(int spotCurrent) {
        int sanitized = Math.max(0, Math.min(100, spotCurrent));
        if (this.spotCurrent == sanitized) return;
        this.spotCurrent = sanitized;
        invalidate();
    }

    /**
     * Converts dp to pixels using this view's display metrics.
     */
    public final float dpToPx(float dp) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()); }
    // Smoothstep from the start value to the target over 350 ms.
    public static float advanceAnimation(FishingOverlayEntry entry, long uptimeMillis) {
        // An animationStart of zero or less means no animation is running, so the stored progress
        // is returned unchanged. At 175 ms elapsed t is 0.5 and the eased value is 0.5. Once 350
        // ms have passed, progress snaps to toProgress and animationStart is cleared, which is
        // what onDraw later reads to decide if animation is still running.
        if (entry.animationStart <= 0L) return entry.progress;
        float progress = (uptimeMillis - entry.animationStart) / 350f;
        if (progress >= 1f) { entry.progress = entry.toProgress; entry.animationStart = 0L; return entry.progress; }
        progress = Math.max(0f, Math.min(1f, progress));
        float eased = progress * progress * (3f - 2f * progress);
        entry.progress = entry.fromProgress + ((entry.toProgress - entry.fromProgress) * eased);
        return entry.progress;
    }

    /**
     * Ignores an empty or null key. The entry is removed when no expected anchor is given, when
     * its anchor reference is gone, or when the anchor matches. A different live anchor keeps the
     * entry, so a caller holding an older view cannot remove the current one.
     */
    public final void removeOverlay(String anchorKey, View expectedAnchor) {
        if (anchorKey == null || anchorKey.isEmpty()) return;
        FishingOverlayEntry entry = entries.get(anchorKey);
        if (entry == null) return;
        View anchor = (View) entry.anchorRef.get();
        if (expectedAnchor == null || anchor == null || anchor == expectedAnchor) {
            entries.remove(anchorKey);
            invalidate();
        }
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns before any rescheduling, so an empty map stops the redraw loop.
        if (entries.isEmpty() || getWidth() <= 0 || getHeight() <= 0) return;
        getLocationOnScreen(ownLocation);
        long uptimeMillis = SystemClock.uptimeMillis();
        boolean animationStillRunning = false;
        boolean idleBobberRunning = false;
        // An explicit iterator allows entries with lost anchors to be removed while the loop runs.
        var iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            FishingOverlayEntry entry = iterator.next();
            View anchor = (View) entry.anchorRef.get();
            if (anchor == null) { iterator.remove(); continue; }
            // Hidden or detached anchors keep their entry, but their animation is neither advanced
            // nor counted toward rescheduling.
            if (!anchor.isAttachedToWindow() || !anchor.isShown() || !anchor.getGlobalVisibleRect(visibleRect)) continue;
            float setupProgress = advanceAnimation(entry, uptimeMillis);
            // Read after advancing, so an animation that has just finished no longer keeps
            // frame-rate redraws going.
            animationStillRunning |= entry.animationStart > 0L;
            anchor.getLocationOnScreen(anchorLocation);
            // The line starts at the anchor's bottom-centre, moved from screen coordinates into
            // this view's coordinates.
            float lineX = (anchorLocation[0] - ownLocation[0]) + (anchor.getWidth() / 2f);
            float lineY = (anchorLocation[1] - ownLocation[1]) + anchor.getHeight();
            // A casting entry draws its line at progress 0 with no glow. The bobber is then placed
            // 32 dp right and 36 dp down from the centre, plus the current sway.
            if (entry.casting) {
                float animationProgress = Math.max(0f, Math.min(1f, setupProgress));
                float phaseOffset = entry.phaseOffset;
                float waveFactor;
                // Two sines combine to a value in at most ±1.22. Dividing by 1.22 and remapping
                // puts waveFactor in 0..1, and it holds at 0.5 when progress is zero.
                if (animationProgress <= 0f) {
                    waveFactor = 0.5f;
                } else {
                    float frequency = d_2.z(spotCurrent, entry.swayVariant);
                    float fps = d_2.j(animationProgress);
                    float speed = 0.65f + (2.35f * fps);
                    float phaseTime = speed * (uptimeMillis / 1000f) * frequency;
                    float combined = (float) Math.sin(phaseTime + phaseOffset)
                            + 0.22f * (float) Math.sin((phaseTime * 1.73f) - (phaseOffset * 0.43f));
                    float normalized = combined / 1.22f;
                    waveFactor = Math.max(0f, Math.min(1f, (normalized + 1f) / 2f));
                }
                float normalizedProgress = Math.max(0f, Math.min(1f, setupProgress));
                float normalizedWave = Math.max(0f, Math.min(1f, waveFactor));
                // Bobber bobs between a progress-dependent floor and full height.
                float hiddenScale = (1f - normalizedProgress) * 0.6f;
                // At progress 0 the scale is fixed at 0.6. At progress 0.5 it moves between 0.3
                // and 0.8. At progress 1 it moves over the full 0..1 with the wave.
                float animatedScale = hiddenScale + ((normalizedProgress * (1f - 0.6f) + 0.6f - hiddenScale) * normalizedWave);
                drawFishingLine(canvas, lineX, lineY, 0f, entry.lineColor, entry.lineLength, entry.lineSwing, entry.lineLead, false);
                float bobberX;
                float bobberY;
                // With no current the bobber stays at its rest point.
                float spotCurrentNormalized = Math.max(0, Math.min(100, spotCurrent)) / 100f;
                float[] floatSway = sway;
                if (spotCurrentNormalized <= 0f) {
                    floatSway[0] = 0f;
                    floatSway[1] = 0f;
                } else {
                    float t = spotCurrentNormalized;
                    float swayFrequency = d_2.z(spotCurrent, entry.swayVariant) * (0.35f + t);
                    float swayPhaseTime = swayFrequency * (uptimeMillis / 1000f);
                    float swayX = (float) Math.sin(swayPhaseTime + entry.phaseOffset)
                            + 0.45f * (float) Math.sin((swayPhaseTime * 2.31f) + (entry.phaseOffset * 0.37f));
                    swayX /= 1.45f;
                    float swayY = (float) Math.cos((swayPhaseTime * 0.71f) + (entry.phaseOffset * 1.13f))
                            + 0.38f * (float) Math.sin((swayPhaseTime * 1.77f) - (entry.phaseOffset * 0.61f));
                    swayY /= 1.38f;
                    // Only vectors longer than 1 are normalised, so the offset stays within the
                    // unit disc before it is scaled.
                    float swayLength = (float) Math.hypot(swayX, swayY);
                    if (swayLength > 1f) {
                        swayX /= swayLength;
                        swayY /= swayLength;
                    }
                    // The multiplier starts at 1 and rises by up to 0.7 × d_2.j(progress) ×
                    // (current/100)^1.5, reaching 1.7 at full current when d_2.j returns 1.
                    float floatStrength = 1f + ((1.7f - 1f) * d_2.j(setupProgress))
                            * (float) Math.pow(Math.max(0, Math.min(100, spotCurrent)) / 100f, 1.5);
                    float stagedT = Math.max(0, Math.min(100, spotCurrent)) / 100f;
                    float swayAmplitudeDp;
                    // Both branches give 24 dp at 0.6, so the amplitude is continuous. Current 30
                    // gives 0.5^1.7 × 24 ≈ 7.4 dp, and current 100 gives 40 dp.
                    if (stagedT <= 0.6f) {
                        float earlyT = stagedT / 0.6f;
                        swayAmplitudeDp = (float) Math.pow(earlyT, 1.7) * 24f;
                    } else {
                        swayAmplitudeDp = stagedT * 40f;
                    }
                    float swayAmplitude = dpToPx(swayAmplitudeDp * floatStrength);
                    floatSway[0] = swayX * swayAmplitude;
                    floatSway[1] = swayY * swayAmplitude;
                }
                float bobberW = dpToPx(47.6f);
                float bobberBaseY = (getHeight() / 2f) + dpToPx(36f);
                float bobberWobbleX = floatSway[0];
                float bobberWobbleY = floatSway[1];
                bobberX = (getWidth() / 2f) + dpToPx(32f) + bobberWobbleX;
                bobberY = bobberBaseY + bobberWobbleY;
                float rippleProgress = Math.max(0f, Math.min(1f, setupProgress));
                float phase = 0f;
                // phase is the fractional part of the cycle count, always in [0, 1).
                if (!(rippleProgress <= 0f)) {
                    float fps = d_2.j(rippleProgress);
                    float speed = 0.65f + (2.35f * fps);
                    float time = speed * (uptimeMillis / 1000f);
                    float phaseValue = d_2.z(spotCurrent, entry.swayVariant) * time + entry.phaseOffset;
                    float rawCycle = phaseValue / (2f * (float) Math.PI);
                    phase = rawCycle - (float) Math.floor(rawCycle);
                }
                float rippleStartY = bobberY + (bobberW / 2f);
                float stageProgress = Math.max(0f, Math.min(1f, setupProgress));
                float stageEased = d_2.j(stageProgress);
                // A stage value of 0.5 gives 1 + floor(1.5) = 2 ripples, capped at 3; 0 or less
                // gives none.
                int rippleCount = stageEased <= 0f ? 0 : Math.min(3, 1 + (int) Math.floor(3f * stageEased));
                if (rippleCount > 0) {
                    float minRadius = dpToPx(3f);
                    float fade = d_2.j(stageProgress);
                    float maxRadius = dpToPx(fade <= 0f ? 0f : fade * 18f + 6f);
                    fade = d_2.j(stageProgress);
                    float strokeWidth = dpToPx(fade <= 0f ? 0f : fade * 1.35f + 0.9f);
                    rippleInnerPaint.setStrokeWidth(strokeWidth);
                    rippleOuterPaint.setStrokeWidth(dpToPx(2.2f + (0.8f * nightFactor)) + strokeWidth);
                    for (int index = 0; index < rippleCount; index++) {
                        // Ripples are spread evenly around the cycle. Each grows from 3 dp to
                        // maxRadius and fades out as its local phase approaches 1.
                        float localPhase = ((float) index / (float) rippleCount + phase) % 1f;
                        float radius = minRadius + ((maxRadius - minRadius) * localPhase);
                        float innerFade = 100f + (110f * stageProgress);
                        float outerFade = 70f + (55f * stageProgress);
                        rippleInnerPaint.setColor(Color.argb(
                                Math.min(255, Math.round((1f - localPhase) * (innerFade + (45f * nightFactor)))),
                                Math.round(205f + (35f * nightFactor)),
                                Math.round(232f + (18f * nightFactor)),
                                Math.round(245f + (10f * nightFactor))
                        ));
                        // Ovals are flattened to 30% of the radius, but never below 1 dp tall.
                        float ovalHeight = Math.max(dpToPx(1f), radius * 0.3f);
                        rippleOuterPaint.setColor(Color.argb(
                                Math.min(255, Math.round((1f - localPhase) * (outerFade + (45f * nightFactor)))),
                                Math.round(45f + (105f * nightFactor)),
                                Math.round(115f + (105f * nightFactor)),
                                Math.round(150f + (105f * nightFactor))
                        ));
                        // The wider outer stroke is drawn first, and the inner stroke is drawn
                        // over it.
                        canvas.drawOval(bobberX - radius, rippleStartY - ovalHeight, bobberX + radius, rippleStartY + ovalHeight, rippleOuterPaint);
                        canvas.drawOval(bobberX - radius, rippleStartY - ovalHeight, bobberX + radius, rippleStartY + ovalHeight, rippleInnerPaint);
                    }
                }
                if (bobberBitmap != null && !bobberBitmap.isRecycled()) {
                    // Progress crops the bitmap from its top rows and fills the destination upward
                    // from a fixed bottom edge. The destination width is bobberW times the
                    // bitmap's width-to-height ratio.
                    float clampedBobberProgress = Math.max(0f, Math.min(1f, animatedScale));
                    if (!(clampedBobberProgress <= 0f)) {
                        int width = bobberBitmap.getWidth();
                        int height = bobberBitmap.getHeight();
                        float bobberX1 = bobberX;
                        float bobberY1 = bobberY;
                        float drawWidth = bobberW;
                        float drawHeight = drawWidth * (width / (float) height);
                        float bottomY = bobberY1 + (drawWidth / 2f);
                        int visibleHeight = Math.max(1, Math.round(height * clampedBobberProgress));
                        bitmapSrcRect.set(0, 0, width, visibleHeight);
                        bitmapDstRect.set(
                                bobberX1 - (drawHeight / 2f),
                                bottomY - (drawWidth * clampedBobberProgress),
                                bobberX1 + (drawHeight / 2f),
                                bottomY
                        );
                        float clampedRotationProgress = Math.max(0f, Math.min(1f, clampedBobberProgress));
                        // Above 0.75 the bobber tilts about its bottom-centre, reaching 60° at 1;
                        // at 0.875 it tilts 30°.
                        float rotationDegrees = clampedRotationProgress <= 0.75f
                                ? 0f
                                : ((clampedRotationProgress - 0.75f) / 0.25f) * 60f;
                        int saveCount = canvas.save();
                        canvas.rotate(rotationDegrees, bobberX1, bottomY);
                        canvas.drawBitmap(bobberBitmap, bitmapSrcRect, bitmapDstRect, bitmapPaint);
                        canvas.restoreToCount(saveCount);
                    }
                }
                // Keeps the slower 50 ms redraw loop alive while this bobber is moving or still
                // visible.
                idleBobberRunning |= setupProgress > 0f || spotCurrent > 0;
            } else {
                drawFishingLine(canvas, lineX, lineY, setupProgress, entry.lineColor, entry.lineLength, entry.lineSwing, entry.lineLead, true);
            }
        }
        // Frame-rate redraws run while any progress animation is active; otherwise a 50 ms loop
        // runs for idle bobbers, and if neither applies nothing more is scheduled.
        if (animationStillRunning) postInvalidateOnAnimation();
        else if (idleBobberRunning) postInvalidateDelayed(50L);
    }

    /**
     * Clamped to 0..1; changes smaller than 0.001 are ignored so they cause no redraw.
     */
    public void setNightFactor(float nightFactor) {
        float clampedValue = Math.max(0f, Math.min(1f, nightFactor));
        if (Math.abs(this.nightFactor - clampedValue) < 0.001f) return;
        this.nightFactor = clampedValue;
        invalidate();
    }
}
