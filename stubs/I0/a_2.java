// Stands in for the shrunk BringIntoViewParent: l brings the rectangle of the child coordinates into view.
package I0;

public interface a_2 {
    Object l(Object coordinates, C7.a_2 boundsProvider, kotlin.coroutines.Continuation<?> continuation);
}
