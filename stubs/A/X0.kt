// Stands in for Compose foundation's tap gesture detection; the plain Compose UI stand-in delivers no pointer events, so it returns at once.
package A

object X0 {
    @JvmStatic
    fun b(scope: androidx.compose.ui.input.pointer.PointerInputScope, onTap: Any?, continuation: kotlin.coroutines.Continuation<*>): Any? = Unit
}
