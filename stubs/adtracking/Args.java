// Stands in for the ad-quality SDK's argument helpers.
package adtracking;

import java.util.ArrayList;

public final class Args {
    private Args() {
    }

    public static Object get(ArrayList args, int index, Class<?> type) {
        Object value = args.get(index);
        return value == null ? null : type.cast(value);
    }

    /**
     * Example: a, b, c with body X gives abXc.
     */
    public static String buildString(String prefix, String infix, String suffix, StringBuilder body) {
        return prefix + infix + body + suffix;
    }
}
