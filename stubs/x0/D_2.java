// Stands in for the shrunk Compose pointer event collector.
package x0;

public interface D_2 {
    /** The next pointer event of the pass (awaitPointerEvent); null where no events are collected. */
    default Object d(j pass) {
        return null;
    }
}
