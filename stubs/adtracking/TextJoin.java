// Stands in for the ad-quality SDK's string joining helper.
package adtracking;

public final class TextJoin {
    private TextJoin() {
    }

    public static String join(String prefix, String suffix, StringBuilder body) {
        return prefix + body + suffix;
    }
}
