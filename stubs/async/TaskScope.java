// Stands in for a coroutine scope as a scroll sees it.
package async;

public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
