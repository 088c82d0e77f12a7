package text;

/**
 * Joins text pieces.
 */
public final class Strings {
    private Strings() {
    }

    /** Appends value and suffix to builder and returns the whole text: ("a", "')", "Phase('") gives "Phase('a')". */
    public static String concat(Object value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    /** first, separator and second as one text. */
    public static String join(Object first, String separator, Object second) {
        return String.valueOf(first) + separator + second;
    }
}
