// Stands in for the shrunk Compose pointer event flow.
package x0;

public interface q_2 {
    /** Whether the change was consumed (isConsumed). */
    default boolean b() {
        return false;
    }

    /** Whether the pointer was down before this change (previousPressed). */
    default boolean getH() {
        return false;
    }

    /** Whether the pointer is down (pressed). */
    default boolean getD() {
        return false;
    }
}
