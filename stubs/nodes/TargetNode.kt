// Stands in for a traversable node of Compose UI internals: tryHandle(offset) tells whether the node
// takes the offset.
package nodes

open class TargetNode(private val range: IntRange) {
    fun tryHandle(offset: Int): Boolean = offset in range
}
