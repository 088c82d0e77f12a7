// Stands in for a shrunk class of Compose UI helpers: z(n) is n.sp as a packed TextUnit,
// i(modifier, alpha) is Modifier.alpha.
package Y3;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.LayoutElement;
import androidx.compose.ui.Modifier;

public class h_2 {

    public static long z(int value) {
        return (1L << 32) | (Float.floatToRawIntBits((float) value) & 0xffffffffL);
    }

    public static h0.p_2 i(Modifier modifier, float alpha) {
        return new CombinedModifier(modifier, new LayoutElement("alpha", alpha));
    }
}
