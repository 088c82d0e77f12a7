// Stands in for the shrunk snapshot MutableState class: hands on to the runtime's mutableStateOf, so
// reads are observed and writes recompose; getValue/setValue are its accessors.
package V;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function1;

public final class f0_2<T> implements W_2<T> {

    private final MutableState<T> state;

    public f0_2(T initial, SnapshotMutationPolicy<T> policy) {
        state = SnapshotStateKt.mutableStateOf(initial, policy);
    }

    public f0_2(T initial) {
        this(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public T getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(T value) {
        state.setValue(value);
    }

    @Override
    public T component1() {
        return state.component1();
    }

    @Override
    public Function1<T, kotlin.Unit> component2() {
        return state.component2();
    }

    @Override
    public String toString() {
        return "MutableState(value=" + state.getValue() + ")";
    }
}
