// Stands in for the shrunk name of kotlin.Unit; a is the Unit value itself.
package o7;

public final class x_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private x_2() {
    }
}
