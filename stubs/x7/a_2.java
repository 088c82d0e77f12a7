// Stands in for the shrunk name of kotlin's platform API version holder (null: the running JVM's own API).
package x7;

public final class a_2 {
    public static final Integer a = null;

    private a_2() {
    }
}
