/*
 * Gives the fraction of a timed span still left, scaled by ratio and clamped to 0..1.
 */
package app.client.ui;

/** Compact immutable timed-progress model. */
public final class TimedProgress {
   public final long duration, endTime, baseTime;
   public final float ratio;

   public TimedProgress(long duration, long endTime, long baseTime, float ratio) {
      this.duration = duration;
      this.endTime = endTime;
      this.baseTime = baseTime;
      this.ratio = ratio;
   }

   public final float progress(long now) {
      if (duration <= 0 || endTime <= 0 || ratio <= 0f) return 0f;
      // Example: duration 10000 with 2500 left and ratio 1 gives 0.25; a non-positive duration,
      // endTime or ratio gives 0.
      return Math.max(0f, Math.min(1f, remainingTime(now) / (float) duration * ratio));
   }

   public final long remainingTime(long now) {
      return duration <= 0 || endTime <= 0 ? 0 : Math.max(0, endTime - now);
   }
}
