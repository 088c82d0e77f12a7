// Stands in for androidx.compose.runtime.MutableState under its shrunk name.
package V;

public interface W_2<T> extends androidx.compose.runtime.MutableState<T>, N0_2<T> {
}
