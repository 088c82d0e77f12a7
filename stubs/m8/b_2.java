// Stands in for a shrunk Compose graphics helper: y(color, alpha) multiplies the color's alpha.
package m8;

public final class b_2 {
    private b_2() {
    }

    public static long y(long color, float alpha) {
        if (Float.isNaN(alpha) || alpha >= 1f) {
            return color;
        }
        long a = (color >>> 24) & 0xff;
        long scaled = Math.round(a * Math.max(0f, alpha));
        return (scaled << 24) | (color & 0xffffffL);
    }

    /** LazyColumn in the compiler's form (the arguments of lists.LazyLists.lazyColumn). */
    public static void b(int changed, int defaults, Object contentPadding, kotlin.jvm.functions.Function1<?, ?> content,
            Object verticalArrangement, Object horizontalAlignment, androidx.compose.foundation.lazy.LazyListState state,
            androidx.compose.runtime.Composer composer, Object flingBehavior, androidx.compose.ui.Modifier modifier,
            Object overscrollEffect, boolean reverseLayout) {
        lists.LazyLists.lazyColumn(changed, defaults, contentPadding, content, verticalArrangement, horizontalAlignment, state,
                composer, flingBehavior, modifier, overscrollEffect, reverseLayout);
    }
}
