// Stands in for AndroidX Fragment's LaunchedFragmentInfo (shrunk name): a the fragment's who, b the request code.
package R1;

public final class B {
    public final String a;
    public final int b;

    public B(String who, int requestCode) {
        a = who;
        b = requestCode;
    }
}
