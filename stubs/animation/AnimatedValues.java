// Stands in for Compose animation's AnimationState copy helpers.
package animation;

public final class AnimatedValues {
    private AnimatedValues() {
    }

    public static AnimatedValue copyWithValue(AnimatedValue state, float value) {
        return new AnimatedValue(state.converter, value, new FloatVelocity(state.velocity.value), state.lastFrameTimeNanos, state.finishedTimeNanos, state.running);
    }
}
