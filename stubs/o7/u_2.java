// Stands in for the shrunk name of kotlin's UNINITIALIZED_VALUE marker of the lazy holders.
package o7;

public final class u_2 {
    public static final u_2 a = new u_2();

    private u_2() {
    }
}
