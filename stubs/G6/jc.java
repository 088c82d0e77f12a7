// Stands in for AndroidX ActivityResultContract.SynchronousResult (shrunk name): b is the value.
package G6;

public final class jc {
    public final Object b;

    public jc(Object value) {
        b = value;
    }
}
