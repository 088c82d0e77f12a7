// Stands in for a shrunk switch map of device types (connected TV at index 2).
package C6;

public final class a_2 {
    public static final int[] a = {0, 0, 1, 0, 0, 0};

    private a_2() {
    }
}
