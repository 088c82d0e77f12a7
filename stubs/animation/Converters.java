// Stands in for Compose animation's Float.VectorConverter.
package animation;

public final class Converters {
    public static final Object floatConverter = new Object();

    private Converters() {
    }
}
