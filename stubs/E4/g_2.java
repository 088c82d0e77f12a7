// Stands in for Play services GooglePlayServicesNotAvailableException (shrunk name): a the error code.
package E4;

public final class g_2 extends Exception {
    public final int a;

    public g_2(int errorCode) {
        a = errorCode;
    }
}
