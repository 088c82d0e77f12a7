package app.text;

/**
 * Builds SQL statements around a number.
 */
public final class SqlStrings {
    private SqlStrings() {
    }

    /** The statement prefix, the number and the rest of the statement. */
    public static String buildUpdateSql(String prefix, String suffix, long value) {
        return prefix + value + suffix;
    }
}
