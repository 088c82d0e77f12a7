// Stands in for a shrunk class of outlined string helpers.
package f0;

public final class u_2 {

    /** prefix + value. */
    public static String e(int value, String prefix) {
        return prefix + value;
    }

    /** first + second. */
    public static String g(String first, String second) {
        return first + second;
    }

    /** first + second + third. */
    public static String h(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends first and second to the builder and returns its text. */
    public static String j(String first, String second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
