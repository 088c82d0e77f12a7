// Stands in for AndroidX Core MultiWindowModeChangedInfo (shrunk name): a is in multi-window mode.
package p1;

public final class j {
    public final boolean a;

    public j(boolean inMultiWindowMode) {
        a = inMultiWindowMode;
    }
}
