// Stands in for a measurement SDK consent parser (shrunk name): e maps a stored character to its value.
package b5;

public final class F0 {
    private F0() {
    }

    public static H0_2 e(char c) {
        switch (c) {
            case '0':
                return H0_2.POLICY;
            case '1':
                return H0_2.DENIED;
            case '2':
                return H0_2.GRANTED;
            default:
                return H0_2.UNINITIALIZED;
        }
    }
}
