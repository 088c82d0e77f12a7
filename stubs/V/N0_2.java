// Stands in for androidx.compose.runtime.State under its shrunk name.
package V;

public interface N0_2<T> extends androidx.compose.runtime.State<T> {
}
