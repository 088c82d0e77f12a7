// Stands in for shrunk Compose runtime helpers: Updater.set (t), mutableStateOf (p),
// updateChangedFlags (v) and derivedStateOf (k).
package V;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class b_2 {

    /** Updater.set: applies the value to the current node on insert or when it changed. */
    @SuppressWarnings("unchecked")
    public static void t(Function2<?, ?, ?> block, Composer composer, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<Object, Object, Unit>) block);
        }
    }

    public static <T> f0_2<T> p(T value) {
        return new f0_2<>(value);
    }

    public static int v(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static <T> B<T> k(Function0<? extends T> calculation) {
        State<T> state = SnapshotStateKt.derivedStateOf(calculation);
        return new B<T>() {
            @Override
            public T getValue() {
                return state.getValue();
            }
        };
    }
}
