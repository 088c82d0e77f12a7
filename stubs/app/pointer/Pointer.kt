// Stands in for Compose UI's pointer input: changes, events, passes and the awaiting scope.
package app.pointer

/** One pointer's change: id, time, position (packed), type (1 touch, 2 mouse), pressed state. */
class PointerChange(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val type: Int,
    @JvmField val pressed: Boolean,
    @JvmField val previousPressed: Boolean,
) {
    @JvmField
    var consumed = false

    fun consume() {
        consumed = true
    }
}

class PointerFrame(@JvmField val changes: List<Any?>)

enum class PointerPass { Initial, Main, Final }

object PointerChecks {
    @JvmStatic
    fun isReleased(change: PointerChange): Boolean = !change.pressed

    /** A change that moved or was released and is not consumed yet. */
    @JvmStatic
    fun shouldConsume(change: PointerChange): Boolean = !change.consumed
}

/** The node the scope belongs to and its last event. */
class PointerNode(@JvmField var lastEvent: PointerFrame)

/** Where a gesture detector waits for the next pointer event. */
interface PointerScope {
    val node: PointerNode

    suspend fun awaitEvent(pass: PointerPass): PointerFrame

    fun touchConfig(): app.platform.TouchConfig
}
