// Stands in for the shrunk Compose SynchronizedObject: a plain lock object.
package i6;

public final class e_2 {
}
