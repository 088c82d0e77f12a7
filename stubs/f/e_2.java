// Stands in for AndroidX ActivityResultRegistry's callback and contract pair (shrunk name).
package f;

import androidx.activity.result.contract.ActivityResultContract;

public final class e_2 {
    public final b_2 a;
    @SuppressWarnings("rawtypes")
    public final ActivityResultContract b;

    @SuppressWarnings("rawtypes")
    public e_2(b_2 callback, ActivityResultContract contract) {
        a = callback;
        b = contract;
    }
}
