// Stands in for Compose foundation's gesture helpers: orientation, fling, drag and slop detection.
package app.gestures

import app.pointer.PointerChange
import app.pointer.PointerChecks
import app.pointer.PointerPass
import app.pointer.PointerScope

enum class Axis { Vertical, Horizontal }

/** How a list keeps moving after the finger leaves. */
class Fling(@JvmField val friction: Float)

object GestureUtils {
    @JvmField
    val mouseSlopFactor = 0.125f

    /** Waits until the pointer moved past the touch slop; null when it was released first. */
    @JvmStatic
    suspend fun awaitSlop(scope: PointerScope, pointerId: Long): PointerChange? {
        val slop = scope.touchConfig().touchSlop()
        var start: PointerChange? = null
        while (true) {
            val event = scope.awaitEvent(PointerPass.Main)
            val change = event.changes.firstOrNull { (it as PointerChange).id == pointerId } as PointerChange? ?: return null
            if (PointerChecks.isReleased(change)) return null
            if (start == null) start = change
            val moved = app.geometry.Offsets.distance(app.geometry.Offsets.minus(change.position, start.position))
            if (moved >= slop) return change
        }
    }

    /** Hands every move of the pointer to onDrag; true when it ends by release, false when cancelled. */
    @JvmStatic
    suspend fun awaitDrag(scope: PointerScope, pointerId: Long, onDrag: (Any?) -> Any?): Boolean {
        while (true) {
            val event = scope.awaitEvent(PointerPass.Main)
            val change = event.changes.firstOrNull { (it as PointerChange).id == pointerId } as PointerChange? ?: return false
            if (PointerChecks.isReleased(change)) return true
            onDrag(change)
        }
    }
}

/** The drag handler of a text selection: extends the selection to each position. */
class SelectionDragLambda(
    @JvmField val controller: Any?,
    @JvmField val mode: Any?,
    @JvmField val extended: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(change: Any?): Any? {
        val pointer = change as PointerChange
        val selection = controller as app.textfield.SelectionController
        val manager = selection.manager as app.selection.SelectionManager
        selection.update(manager.currentValue(), pointer.position, false, mode)
        pointer.consume()
        return null
    }
}
