// Stands in for Compose animation's AnimationState: its value state and whether it runs.
package animation;

public class AnimatedValue {
    public final Object converter;
    public final V.f0_2<Object> valueState;
    public final FloatVelocity velocity;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean running;

    public AnimatedValue(Object converter, float value, FloatVelocity velocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean running) {
        this.converter = converter;
        this.valueState = new V.f0_2<>(value);
        this.velocity = velocity != null ? velocity : new FloatVelocity(0f);
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.running = running;
    }

    public AnimatedValue(Object converter, float value, FloatVelocity velocity, int mask) {
        this(converter, value, velocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }
}
