// Stands in for the shrunk Compose pointer input scope of a node: A0 runs a block in its pointer event scope.
package x0;

import androidx.compose.ui.input.pointer.PointerInputScope;

public interface F_2 extends PointerInputScope {
    Object A0(kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation);
}
