// Stands in for the shrunk Alignment.Companion constants.
package h0;

import androidx.compose.ui.Alignment;

public final class c_2 {
    public static final Alignment a = Alignment.TopStart;
    public static final Alignment b = Alignment.TopCenter;
    public static final Alignment c = Alignment.TopEnd;
    public static final Alignment e = Alignment.Center;
    public static final Alignment s = Alignment.BottomCenter;
    public static final Alignment.Vertical u = Alignment.Top;
    public static final Alignment.Vertical v = Alignment.CenterVertically;
    public static final Alignment.Horizontal w = Alignment.Start;
    public static final Alignment.Horizontal x = Alignment.CenterHorizontally;
}
