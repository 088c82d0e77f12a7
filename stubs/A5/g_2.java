// Stands in for Material MaterialShapeDrawable (shrunk name): a its state (b the elevation overlay, l the parent elevation), m() redraws.
package A5;

import android.graphics.drawable.ColorDrawable;

public class g_2 extends ColorDrawable {
    public final State a = new State();

    public void m() {
        invalidateSelf();
    }

    public static final class State {
        public Overlay b;
        public float l;
    }

    /** The elevation overlay; a is whether it is on. */
    public static final class Overlay {
        public boolean a;
    }
}
