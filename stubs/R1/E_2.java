// Stands in for AndroidX FragmentManager (shrunk name); this app adds no fragments, so there is no back stack to pop and nothing to tell.
package R1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class E_2 {
    /** Fragments waiting for an activity result. */
    public final ArrayDeque<B> C = new ArrayDeque<>();
    /** The added fragments. */
    public final Store c = new Store();
    /** The activity's back dispatcher. */
    public d.D_2 g;
    /** The back callback, enabled while there is a back stack. */
    public d.u_2 h;

    /** Runs pending transactions. */
    public boolean x(boolean allowStateLoss) {
        return false;
    }

    /** Pops the back stack. */
    public boolean L() {
        return false;
    }

    /** Whether the fragments are shown. */
    public boolean G() {
        return false;
    }

    public void h(boolean recursive) {
    }

    public void l(boolean recursive) {
    }

    public void m(boolean recursive) {
    }

    public void r(boolean recursive) {
    }

    public static final class Store {
        public final Map<String, p_2> fragments = new HashMap<>();

        /** The fragment with this who, or null. */
        public p_2 m(String who) {
            return fragments.get(who);
        }
    }
}
