package text;

/**
 * Starts log lines of the form label + value + next label.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static StringBuilder labeled(String label, String nextLabel, long value) {
        return new StringBuilder(label).append(value).append(nextLabel);
    }
}
