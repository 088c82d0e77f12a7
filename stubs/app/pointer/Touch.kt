// Stands in for Compose UI's PointerInputChange as the velocity tracker reads it: time, position and history.
package app.pointer

/** One historical sample: time and position (x, y as float bits, high and low 32 bits). */
class TouchSample(@JvmField val time: Long, @JvmField val packed: Long)

/** A pointer change: time, current position, historical samples and whether it went down or up. */
class LayoutRunnable(
    @JvmField val timestamp: Long,
    @JvmField val finalPoint: Long,
    @JvmField val samples: List<TouchSample>?,
    @JvmField val pressed: Boolean,
    @JvmField val previousPressed: Boolean,
)

object TouchListener {
    @JvmStatic
    fun isDown(change: LayoutRunnable): Boolean = change.pressed && !change.previousPressed

    @JvmStatic
    fun isUp(change: LayoutRunnable): Boolean = !change.pressed && change.previousPressed
}
