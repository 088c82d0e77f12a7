// Stands in for androidx.collection's range error helper.
package errors;

public final class RangeErrors {
    private RangeErrors() {
    }

    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
