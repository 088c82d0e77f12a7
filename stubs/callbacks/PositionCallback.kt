// Stands in for the shrunk lambda Compose's onGloballyPositioned gets: hands the coordinates on.
package callbacks

class PositionCallback(@JvmField val target: ((Any?) -> Unit)?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        target?.invoke(coordinates)
    }
}
