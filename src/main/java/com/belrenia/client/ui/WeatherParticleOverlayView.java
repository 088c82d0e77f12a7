/*
 * Draws an animated weather overlay: sloped streaks, drifting round particles, falling shapes with
 * expanding rings, and white full-screen flashes. A fixed pool of 96 particle records and 10 flake
 * records is reused rather than reallocated. spawnParticle fills a record according to the current
 * mode's ordinal, updateParticles advances the records each frame, and drawParticles renders them.
 * onDraw measures the frame step, dispatches on the mode ordinal, and keeps the loop running with
 * postInvalidateOnAnimation while animation is enabled and the view is visible. The mode, wind and
 * intensity setters change shared fields that the next spawn or frame reads.
 */
package com.belrenia.client.ui;

import app.async.TaskRunnable;

import app.client.ui.WeatherCondition;
import app.client.ui.MarkerInterface;
import app.client.ui.FloatSettings;
import app.client.ui.Flake;
import app.client.ui.InstanceHolder;

import app.belrenia.ui.DeferredAction;
import app.belrenia.ui.SoundController;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class WeatherParticleOverlayView extends View {
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint flashPaint = new Paint();
    public final Paint flakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint flakeStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    /**
     * Fixed pool whose fields are reused by every mode: left and top are position, right is
     * vertical speed, bottom is streak length, pivotX is width or radius, pivotY is alpha, and
     * scale is horizontal speed. A pivotY of zero or less marks a record for respawn.
     */
    public final FloatSettings[] particles = new FloatSettings[96];
    /**
     * Pool for the heavy modes' falling shapes. When all ten are active, a new spawn overwrites a
     * random one.
     */
    public final Flake[] flakes = new Flake[10];
    public final TaskRunnable ticker;

    public WeatherCondition weatherMode = WeatherCondition.NONE;
    public boolean animationEnabled;
    /**
     * Zero means there is no previous frame, so onDraw uses a fixed 0.016 s step instead of a gap
     * measured from an old timestamp.
     */
    public long lastFrameTime;
    public long nextFlashTime;
    /**
     * Set when a flash fires in mode ordinal 4, then reduced by 1.3 per second until it reaches
     * zero.
     */
    public float flashAlpha;
    /**
     * Normalised to 0..1 by setWindSpeedMps and used by randomDrift to scale horizontal speed.
     */
    public float windSpeed;
    /**
     * Kept in 0..1 by its setter. It sets how many particles are live and how often flakes spawn.
     */
    public float intensity;
    public MarkerInterface lightningListener;

    public WeatherParticleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationEnabled = false;
        lastFrameTime = 0L;
        nextFlashTime = 0L;
        flashAlpha = 0f;
        windSpeed = 0f;
        intensity = 0.55f;
        this.ticker = new TaskRunnable(this, 20);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        flashPaint.setStyle(Paint.Style.FILL);
        flashPaint.setColor(Color.WHITE);
        flakePaint.setStyle(Paint.Style.FILL);
        flakeStrokePaint.setStyle(Paint.Style.STROKE);
        flakeStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new FloatSettings();
        }
        for (int i2 = 0; i2 < flakes.length; i2++) {
            flakes[i2] = new Flake();
        }
    }

    public void setWeatherMode(WeatherCondition weatherCondition) {
        if (this.weatherMode == weatherCondition) {
            // The mode is unchanged, but records whose bottom is still 0 (as the default branch
            // and ordinal 3 leave them) are respawned. In ordinal 3 every repeated call therefore
            // respawns the whole pool.
            if (this.weatherMode != WeatherCondition.NONE && this.particles[0].bottom <= 0.0f) {
                resetParticles();
                return;
            }
            return;
        }
        this.weatherMode = weatherCondition;
        // Clearing the timestamp keeps the first frame of the new mode from measuring time spent
        // in the old one. The first flash is scheduled 2800 to 7999 ms ahead.
        this.lastFrameTime = 0L;
        this.flashAlpha = 0.0f;
        this.nextFlashTime = SystemClock.uptimeMillis() + 2800 + this.random.nextInt(5200);
        resetParticles();
        invalidate();
        scheduleFrame();
    }

    public void setAnimationEnabled(boolean enabled) {
        if (this.animationEnabled == enabled) {
            return;
        }
        this.animationEnabled = enabled;
        // Clearing the timestamp makes the first frame after a resume use the default step rather
        // than the paused gap.
        if (!enabled) {
            this.lastFrameTime = 0L;
        }
        scheduleFrame();
    }

    public void setWindSpeedMps(float f) {
        // Clamps to 0..20 m/s and then divides by 20. For example, 10 gives 0.5, 35 gives 1.0, and
        // -3 gives 0.
        this.windSpeed = Math.max(0.0f, Math.min(20.0f, f)) / 20.0f;
    }

    public void setIntensity(float f) {
        this.intensity = Math.max(0.0f, Math.min(1.0f, f));
    }

    public void setOnLightningListener(MarkerInterface listener) {
        this.lightningListener = listener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFrame();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending ticker post so nothing is scheduled while the view is off-window.
        removeCallbacks(ticker);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Respawns every record across the new width and height so positions match the new bounds.
        resetParticles();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.weatherMode == WeatherCondition.NONE) {
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        float f;
        // A first frame uses 0.016 s. Later steps are capped at 0.05 s, so a 200 ms stall advances
        // motion by only 50 ms.
        if (this.lastFrameTime <= 0L) {
            f = 0.016f;
        } else {
            f = Math.min(0.05f, (uptimeMillis - this.lastFrameTime) / 1000.0f);
        }
        this.lastFrameTime = uptimeMillis;
        switch (this.weatherMode.ordinal()) {
            case 1:
                // light streaks
                updateParticles(f, false);
                drawParticles(canvas, false);
                break;
            case 2:
                // heavy streaks with falling stones
                updateParticles(f, true);
                drawParticles(canvas, true);
                break;
            case 3: {
                // slowly drifting round flakes with a sideways wobble
                int min = Math.max(getWidth(), 1);
                int min2 = Math.max(getHeight(), 1);
                // Live count is 10 plus 42 times intensity, clamped to 6..96. For example,
                // intensity 0.55 gives round(33.1), which is 33.
                int min3 = Math.max(6, Math.min(96, Math.round(10.0f + (this.intensity * 42.0f))));
                long uptimeMillis2 = SystemClock.uptimeMillis();
                for (int i = 0; i < particles.length; i++) {
                    FloatSettings particle = particles[i];
                    // Records above the live count get alpha 0, so they respawn above the top if
                    // the count later rises.
                    if (i >= min3) {
                        particle.pivotY = 0.0f;
                    } else {
                        if (particle.pivotY <= 0.0f) {
                            spawnParticle(particle, min, min2, false);
                        }
                        // Adds a sideways wobble of ±12 px/s with a period of about 2.2 s. The
                        // index offsets the phase so particles do not sway together.
                        float sin = ((float) Math.sin((uptimeMillis2 / 350.0d) + i)) * 12.0f;
                        particle.left += (particle.scale + sin) * f;
                        particle.top += particle.right * f;
                        // Respawns above the top once the whole circle has passed the bottom edge,
                        // or once the particle has drifted more than 30 px past either side.
                        if (particle.top - particle.pivotX > min2 || particle.left < -30.0f || particle.left > min + 30.0f) {
                            spawnParticle(particle, min, min2, false);
                        }
                    }
                }
                int max = Math.max(6, Math.min(96, Math.round(10.0f + (this.intensity * 42.0f))));
                for (int i2 = 0; i2 < max; i2++) {
                    FloatSettings particle2 = particles[i2];
                    // Alpha is converted from 0..1 to an int clamped to 0..255.
                    int min4 = Math.min(255, Math.max(0, (int) (particle2.pivotY * 255.0f)));
                    fillPaint.setColor(Color.argb((int) min4, 245, 249, 255));
                    canvas.drawCircle(particle2.left, particle2.top, particle2.pivotX, fillPaint);
                }
                break;
            }
            case 4:
                // heavy streaks with falling stones and lightning flashes
                updateParticles(f, true);
                drawParticles(canvas, true);
                // The flash strength is 0.18 to 0.46, and the next flash comes 2800 to 7999 ms
                // later.
                if (uptimeMillis >= this.nextFlashTime) {
                    this.flashAlpha = 0.18f + (this.random.nextFloat() * 0.28f);
                    this.nextFlashTime = 2800 + SystemClock.uptimeMillis() + this.random.nextInt(5200);
                    if (this.lightningListener != null) {
                        // The cast requires the listener to be an InstanceHolder, and the sound is
                        // reached through its activity.
                        InstanceHolder holder = (InstanceHolder) this.lightningListener;
                        SoundController sound = holder.activity.soundController;
                        if (sound != null && sound.enabled && sound.started) {
                            // Cancels any pending delayed action, so rapid flashes leave only one
                            // scheduled.
                            if (sound.deferredTask != null) {
                                sound.handler.removeCallbacks(sound.deferredTask);
                                sound.deferredTask = null;
                            }
                            sound.deferredTask = new DeferredAction(sound, 0);
                            // Posts the action 350 to 850 ms after the flash.
                            sound.handler.postDelayed(sound.deferredTask, 350 + sound.random.nextInt(501));
                        }
                    }
                }
                if (this.flashAlpha > 0.0f) {
                    // At 1.3 per second, the strongest flash of 0.46 fades out in about 0.35 s.
                    this.flashAlpha = Math.max(0.0f, this.flashAlpha - (1.3f * f));
                }
                if (this.flashAlpha > 0.0f) {
                    flashPaint.setAlpha(Math.min(255, Math.max(0, (int) (this.flashAlpha * 255.0f))));
                    canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), flashPaint);
                    break;
                }
                break;
        }
        // Requests the next frame only while enabled and visible; otherwise the loop stops here.
        if (this.animationEnabled && getVisibility() == View.VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    public final void updateParticles(float reqGroupingKey, boolean heavy) {
        int resolved = Math.max(getWidth(), 1);
        int resolved2 = Math.max(getHeight(), 1);
        int particleCount = particleCount(heavy);
        for (int i = 0; i < particles.length; i++) {
            FloatSettings particle = particles[i];
            // Records above the live count are zeroed so they restart from above the top when the
            // count grows.
            if (i >= particleCount) {
                particle.pivotY = 0.0f;
            } else {
                if (particle.pivotY <= 0.0f) {
                    spawnParticle(particle, resolved, resolved2, false);
                }
                particle.left += particle.scale * reqGroupingKey;
                particle.top += particle.right * reqGroupingKey;
                // Respawns once the streak's tail has passed the bottom or its head is 40 px past
                // the right edge. Only the right edge is checked because randomDrift gives a
                // non-negative value when windSpeed is in 0..1.
                if (particle.top - particle.bottom > resolved2 || particle.left > resolved + 40.0f) {
                    spawnParticle(particle, resolved, resolved2, false);
                }
            }
        }
        Flake[] pool = flakes;
        // Light mode clears every flake each frame, so none survive a switch away from the heavy
        // modes.
        if (!heavy) {
            for (Flake flake : pool) {
                flake.active = false;
                flake.alpha = 0.0f;
                flake.ringAlpha = 0.0f;
                flake.trailLength = 0.0f;
                flake.age = 0.0f;
            }
            return;
        }
        // This is a per-frame spawn chance proportional to the step. At intensity 0.55 and 0.016 s
        // it is (0.18 + 1.54) × 0.016, about 2.75%, or roughly 1.7 spawns per second.
        float f2 = (0.18f + (this.intensity * 2.8f)) * reqGroupingKey;
        if (random.nextFloat() < f2) {
            // reuse the first inactive flake, or a random one when all are in use
            Flake target = null;
            int length = pool.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                Flake candidate = pool[index];
                if (!candidate.active) {
                    target = candidate;
                    break;
                }
                index++;
            }
            if (target == null) {
                // Every flake is active, so a random one is restarted in place.
                target = pool[random.nextInt(pool.length)];
            }
            target.active = true;
            // x falls between 10% and 90% of the width, and y anywhere in the height.
            target.x = (resolved * 0.1f) + (random.nextFloat() * resolved * 0.8f);
            target.y = random.nextFloat() * Math.max(resolved2, 1);
            target.size = 4.5f + (random.nextFloat() * 6.5f);
            target.fallSpeed = 28.0f + (random.nextFloat() * 52.0f);
            target.drift = (random.nextFloat() - 0.5f) * 8.0f;
            target.alpha = 0.24f + (random.nextFloat() * 0.18f);
            target.age = 0f;
            target.lifetime = 1.8f + (random.nextFloat() * 1.8f);
            target.ringAlpha = 0.82f;
            target.trailLength = target.size * (1.4f + (random.nextFloat() * 1.1f));
            target.maxTrailLength = target.size * (5.0f + (random.nextFloat() * 4.2f));
        }
        for (Flake flake : flakes) {
            if (flake.active) {
                flake.age += reqGroupingKey;
                flake.y += flake.fallSpeed * reqGroupingKey;
                flake.x += flake.drift * reqGroupingKey;
                // The trail grows at 0.32 times the fall speed until it reaches maxTrailLength.
                flake.trailLength = Math.min(flake.maxTrailLength, flake.trailLength + (flake.fallSpeed * 0.32f * reqGroupingKey));
                // The ring is held at 0.78 or more for the first 0.18 s, then fades at 2.8 per
                // second.
                if (flake.age < 0.18f) {
                    flake.ringAlpha = Math.max(flake.ringAlpha, 0.78f);
                } else {
                    flake.ringAlpha = Math.max(0.0f, flake.ringAlpha - (2.8f * reqGroupingKey));
                }
                // Deactivated after its lifetime, or once its top is more than 36 px below the
                // bottom edge.
                if (flake.age > flake.lifetime || flake.y - flake.size > resolved2 + 36.0f) {
                    flake.active = false;
                    flake.alpha = 0.0f;
                    flake.ringAlpha = 0.0f;
                    flake.trailLength = 0.0f;
                    flake.age = 0.0f;
                }
            }
        }
    }

    public final void drawParticles(Canvas canvas, boolean heavy) {
        int particleCount = particleCount(heavy);
        for (int i = 0; i < particleCount; i++) {
            FloatSettings particle = particles[i];
            int min = Math.min(255, Math.max(0, (int) (particle.pivotY * 255.0f)));
            strokePaint.setStrokeWidth(particle.pivotX);
            strokePaint.setColor(Color.argb(min, 214, 236, 255));
            fillPaint.setColor(Color.argb(min, 214, 236, 255));
            // Draws the streak from the head back up by bottom pixels, offset left by 8% of
            // horizontal speed. A scale of 50 gives a 4 px slant.
            canvas.drawLine(particle.left, particle.top, particle.left - (particle.scale * 0.08f), particle.top - particle.bottom, strokePaint);
            canvas.drawCircle(particle.left, particle.top, particle.pivotX * 0.42f, fillPaint);
        }
        if (!heavy) {
            return;
        }
        for (Flake flake : flakes) {
            if (flake.active) {
                // Alpha fades with age as 1 minus age over lifetime, but never below 18% of the
                // flake's base alpha.
                int min2 = Math.min(255, Math.max(0, (int) (Math.max(0.18f, 1.0f - (flake.age / flake.lifetime)) * flake.alpha * 255.0f)));
                int min3 = Math.min(255, Math.max(0, (int) (flake.ringAlpha * 255.0f)));
                float f = flake.y + flake.trailLength;
                flakePaint.setColor(Color.argb((int) min2, 210, 232, 248));
                flakeStrokePaint.setColor(Color.argb((int) Math.min(255, min2 + 20), 250, 253, 255));
                flakeStrokePaint.setStrokeWidth(Math.max(1.1f, flake.size * 0.3f));
                canvas.drawRoundRect(flake.x - (flake.size * 0.58f), flake.y, flake.x + (flake.size * 0.58f), f, flake.size * 0.75f, flake.size * 0.75f, flakePaint);
                canvas.drawCircle(flake.x, flake.y, flake.size, flakePaint);
                if (min3 > 0) {
                    flakeStrokePaint.setColor(Color.argb((int) min3, 240, 248, 255));
                    // The ring radius grows with age: 1.05 × size at spawn and 2.45 × size after
                    // one second.
                    canvas.drawCircle(flake.x, flake.y, flake.size * (1.05f + (flake.age * 1.4f)), flakeStrokePaint);
                }
                flakeStrokePaint.setColor(Color.argb((int) Math.min(255, min2 + 35), 255, 255, 255));
                canvas.drawLine(flake.x - (flake.size * 0.26f), flake.y + (flake.size * 0.1f), flake.x - (flake.size * 0.18f), f - (flake.size * 0.25f), flakeStrokePaint);
            }
        }
    }

    public final void resetParticles() {
        int max = Math.max(getWidth(), 1);
        int max2 = Math.max(getHeight(), 1);
        for (int i = 0; i < particles.length; i++) {
            spawnParticle(particles[i], max, max2, true);
        }
        for (Flake flake : flakes) {
            flake.active = false;
            flake.alpha = 0.0f;
            flake.ringAlpha = 0.0f;
            flake.trailLength = 0.0f;
            flake.age = 0.0f;
        }
    }

    public final void spawnParticle(FloatSettings particle, int i, int i2, boolean insert) {
        particle.left = this.random.nextFloat() * i;
        // With insert set, records are spread over the full height so a reset screen is not empty.
        // Otherwise they start above the top, up to the larger of 80 px or 35% of the height.
        particle.top = insert ? this.random.nextFloat() * i2 : -(this.random.nextFloat() * Math.max(80.0f, i2 * 0.35f));
        switch (this.weatherMode.ordinal()) {
            case 1:
                particle.right = 260.0f + (this.random.nextFloat() * 160.0f);
                particle.bottom = 7.0f + (this.random.nextFloat() * 5.0f);
                particle.pivotX = 1.4f + (this.random.nextFloat() * 0.8f);
                particle.pivotY = 0.18f + (this.random.nextFloat() * 0.18f);
                particle.scale = randomDrift(false);
                break;
            case 2:
            case 4:
                particle.right = 520.0f + (this.random.nextFloat() * 320.0f);
                particle.bottom = 10.0f + (this.random.nextFloat() * 8.0f);
                particle.pivotX = 1.8f + (this.random.nextFloat() * 1.2f);
                particle.pivotY = 0.22f + (this.random.nextFloat() * 0.3f);
                particle.scale = randomDrift(true);
                break;
            case 3:
                particle.right = 28.0f + (this.random.nextFloat() * 46.0f);
                particle.bottom = 0.0f;
                particle.pivotX = 2.5f + (this.random.nextFloat() * 4.5f);
                particle.pivotY = 0.35f + (this.random.nextFloat() * 0.45f);
                particle.scale = -14.0f + (this.random.nextFloat() * 28.0f);
                break;
            // Any other ordinal zeroes the record, including its alpha, so it draws nothing.
            default:
                particle.right = 0.0f;
                particle.bottom = 0.0f;
                particle.pivotX = 0.0f;
                particle.pivotY = 0.0f;
                particle.scale = 0.0f;
                break;
        }
    }

    public final float randomDrift(boolean heavy) {
        float drift = heavy ? 6.0f : 4.0f;
        float range = heavy ? 12.0f : 8.0f;
        // For heavy mode at wind 0.5, the speed is 6 plus 82.5 plus up to ±6, which gives 82.5 to
        // 94.5 px/s. Light mode with no wind gives 0 to 8 px/s.
        float baseSpeed = (heavy ? 165.0f : 100.0f) * windSpeed;
        return drift + baseSpeed + ((random.nextFloat() - 0.5f) * range);
    }

    public final int particleCount(boolean heavy) {
        float baseCount = heavy ? 18.0f : 6.0f;
        float maxCount = heavy ? 84.0f : 48.0f;
        int minVisible = heavy ? 12 : 4;
        // Interpolates between the base and maximum counts by intensity. At 0.55, heavy gives
        // round(54.3), which is 54, and light gives round(29.1), which is 29. The floors of 12 and
        // 4 apply only if intensity drops below 0.
        return Math.max(minVisible, Math.min(96, Math.round(baseCount + ((maxCount - baseCount) * intensity))));
    }

    public final void scheduleFrame() {
        Runnable runnable = ticker;
        // Removing any earlier post first keeps the ticker from being queued twice.
        removeCallbacks(runnable);
        if (!animationEnabled || weatherMode == WeatherCondition.NONE || getVisibility() != VISIBLE) {
            return;
        }
        post(runnable);
    }
}
