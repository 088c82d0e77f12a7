// Stands in for the shrunk name of kotlinx.coroutines.CoroutineScope.
package Z6;

public interface a_2 extends kotlinx.coroutines.CoroutineScope {
}
