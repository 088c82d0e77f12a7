/*
 * Draws a round disk whose shaded part depends on a phase fraction. setPhase folds any double into
 * [0, 1), sorts it into one of ten buckets and asks for a redraw only when the bucket changes.
 * onDraw reads only phaseBucket: it lays out a padded disk with a drop shadow, glow and fill, then
 * picks a terminator offset from the bucket. drawTerminator shades where the disk overlaps a
 * second circle of equal radius, so the offset alone decides how much of the disk goes dark.
 */
package com.belrenia.client.ui;

import ordinals.TrackIndex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MoonPhaseView extends View {
  
  /**
   * The paints are created once and colored in the constructor, so onDraw does not build paints on
   * each frame.
   */
  public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint darkShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Reused by every drawTerminator call and reset at the start of each one.
   */
  public final Path clipPath = new Path();
  
  public double phase = 0.5d;
  /**
   * Starts at 6, the bucket setPhase gives the initial phase of 0.5, so the two fields agree
   * before any setPhase call.
   */
  public int phaseBucket = 6;
  
  public MoonPhaseView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    shadowPaint.setColor(Color.parseColor("#22000000"));
    glowPaint.setColor(Color.parseColor("#33FFF1B8"));
    rimPaint.setColor(Color.parseColor("#FFF0C24B"));
    darkShadePaint.setColor(Color.parseColor("#D9000000"));
  }
  
  // Darkens the part of the moon disk covered by a circle centred at terminatorCx.
  public final void drawTerminator(Canvas canvas, float cx, float cy, float r, float terminatorCx) {
    clipPath.reset();
    clipPath.addCircle(cx, cy, r, Path.Direction.CW);
    // save and restore are paired, so the clip is dropped afterwards and later drawing on the
    // canvas is not clipped to the disk.
    canvas.save();
    // Clipping to the disk keeps the shade circle inside it. An offset of 0 darkens the whole
    // disk, 1.75 r overlaps only a thin edge sliver, and 2 r or more would shade nothing.
    canvas.clipPath(clipPath);
    canvas.drawCircle(terminatorCx, cy, r, darkShadePaint);
    canvas.restore();
  }
  
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    float width = getWidth();
    float height = getHeight();
    if (width <= 0 || height <= 0) {
      return;
    }
    
    // Padding is 10% of the shorter side but at least 1.5 px. For example, a 200 x 100 view gives
    // padding 10, an area of 180 x 80, centre (100, 50) and radius 40.
    float padding = Math.max(1.5f, Math.min(width, height) * 0.10f);
    float availableWidth = width - padding * 2f;
    float availableHeight = height - padding * 2f;
    // A view so small that padding uses up its size draws nothing; a 3 px width gives padding 1.5
    // and an available width of 0.
    if (availableWidth <= 0 || availableHeight <= 0) {
      return;
    }
    
    float cx = padding + availableWidth / 2f;
    float cy = padding + availableHeight / 2f;
    float moonRadius = Math.min(availableWidth, availableHeight) / 2f;
    if (moonRadius <= 0) {
      return;
    }
    
    // Simple shadow
    canvas.drawCircle(cx, cy + moonRadius * 0.06f, moonRadius * 0.94f, shadowPaint);
    canvas.drawCircle(cx, cy, moonRadius, glowPaint);
    
    // Orange moon disk
    canvas.drawCircle(cx, cy, moonRadius, rimPaint);
    
    // Case 0 darkens the whole disk and cases 1 to 4 move the shade circle left, so less of the
    // disk stays dark. Case 5 leaves the disk fully lit. Cases 6 to 8 and default bring the shade
    // back in from the right. Any value not listed falls to default.
    switch (TrackIndex.ordinal(phaseBucket)) {
      case 0:
        drawTerminator(canvas, cx, cy, moonRadius, cx);
        break;
      case 1:
        drawTerminator(canvas, cx, cy, moonRadius, cx - moonRadius * 0.35f);
        break;
      case 2:
        drawTerminator(canvas, cx, cy, moonRadius, cx - moonRadius * 0.85f);
        break;
      case 3:
        drawTerminator(canvas, cx, cy, moonRadius, cx - moonRadius * 1.25f);
        break;
      case 4:
        drawTerminator(canvas, cx, cy, moonRadius, cx - moonRadius * 1.75f);
        break;
      case 5:
        break;
      case 6:
        drawTerminator(canvas, cx, cy, moonRadius, cx + moonRadius * 1.75f);
        break;
      case 7:
        drawTerminator(canvas, cx, cy, moonRadius, cx + moonRadius * 1.25f);
        break;
      case 8:
        drawTerminator(canvas, cx, cy, moonRadius, cx + moonRadius * 0.85f);
        break;
      default:
        drawTerminator(canvas, cx, cy, moonRadius, cx + moonRadius * 0.35f);
        break;
    }
  }
  
  public void setPhase(double newPhase) {
    // Java % keeps the sign of the dividend. So -0.2 % 1 is -0.2, adding 1 gives 0.8, and that
    // lands in bucket 9; 1.3 becomes about 0.3 and bucket 4.
    double normalizedPhase = newPhase % 1d;
    if (normalizedPhase < 0d) {
      normalizedPhase += 1d;
    }
    
    // Map the phase fraction to one of ten drawing buckets.
    int bucket;
    // Bucket 1 wraps around zero and covers [0.95, 1) and [0, 0.05). Bucket 6 includes both 0.45
    // and 0.55. A NaN phase fails every comparison and ends in bucket 10.
    if (normalizedPhase >= 0.95d || normalizedPhase < 0.05d) {
      bucket = 1;
    } else if (normalizedPhase < 0.15d) {
      bucket = 2;
    } else if (normalizedPhase < 0.25d) {
      bucket = 3;
    } else if (normalizedPhase < 0.35d) {
      bucket = 4;
    } else if (normalizedPhase < 0.45d) {
      bucket = 5;
    } else if (normalizedPhase <= 0.55d) {
      bucket = 6;
    } else if (normalizedPhase < 0.65d) {
      bucket = 7;
    } else if (normalizedPhase < 0.75d) {
      bucket = 8;
    } else if (normalizedPhase < 0.85d) {
      bucket = 9;
    } else {
      bucket = 10;
    }
    
    if (Double.compare(phase, normalizedPhase) == 0 && phaseBucket == bucket) {
      return;
    }
    
    phase = normalizedPhase;
    // Only a bucket change calls invalidate, because onDraw never reads phase. phase is still
    // stored, so later calls compare against the newest value.
    if (phaseBucket != bucket) {
      phaseBucket = bucket;
      invalidate();
    }
  }
}
