package app.callbacks2;

import app.tasks.TaskKey;
import app.time.Clock;

import java.util.HashMap;

/**
 * Holds a clock and per-key TaskBounds, computes retry delays from them and compares by value.
 */
public final class SchedulerConfig {

  public final Clock clock;
  public final HashMap<TaskKey, TaskBounds> values;

  public SchedulerConfig(Clock clock, HashMap<TaskKey, TaskBounds> values) {
    this.clock = clock;
    this.values = values;
  }

  /**
   * Exponential backoff on the base delay, scaled down for large bases, never shorter than the
   * time left until the target timestamp and never longer than the configured maximum.
   */
  public final long computeDelay(TaskKey key, long targetTimeMillis, int attempt) {
    long timeUntilTarget = targetTimeMillis - clock.now();
    // A key with no entry makes bounds null, and reading base then throws NullPointerException.
    TaskBounds bounds = values.get(key);
    long base = bounds.base;
    int previousAttempts = attempt - 1;
    // A base of 1 or less uses 2 only inside the logarithm.
    long logBase = base > 1L ? base : 2L;
    // On attempt 1, log(0) is negative infinity, so the factor is 1 and the delay is the base.
    // With base 1000 and attempt 2, the factor is about 1.33, giving roughly 3·1000·1.33 ≈ 4000.
    double scaleFactor = Math.max(1.0D, Math.log(10000.0D) / Math.log(logBase * previousAttempts));

    // The time until the target acts as a floor, and bounds.max is applied last, so the cap wins
    // over the floor.
    return Math.min(
        Math.max((long) (Math.pow(3.0, previousAttempts) * base * scaleFactor), timeUntilTarget),
        bounds.max);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof SchedulerConfig)) {
      return false;
    } else {
      SchedulerConfig config = (SchedulerConfig) o;
      return this.clock.equals(config.clock) && this.values.equals(config.values);
    }
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h = h * 1000003 ^ this.clock.hashCode();
    return h * 1000003 ^ this.values.hashCode();
  }

  @Override
  public final String toString() {
    return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
  }
}
