// Stands in for Compose animation's AnimationVector1D.
package animation;

public class FloatVelocity {
    public float value;

    public FloatVelocity(float value) {
        this.value = value;
    }
}
