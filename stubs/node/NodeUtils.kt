// Stands in for Compose UI's LayoutNode internals: the node chain and the outer coordinator.
package node

import bounds.BoundsNode
import bounds.NodeState

class Coordinator(@JvmField val tail: NodeState, @JvmField val positionInRoot: Long) {
    /** Adds this coordinator's root position to a local offset (both as packed float bits). */
    fun localToRoot(local: Long): Long {
        val x = java.lang.Float.intBitsToFloat((local shr 32).toInt()) + java.lang.Float.intBitsToFloat((positionInRoot shr 32).toInt())
        val y = java.lang.Float.intBitsToFloat((local and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat((positionInRoot and 0xffffffffL).toInt())
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }
}

class NodeChain(@JvmField val outer: Any?)

class LayoutNodeRef(@JvmField val nodes: NodeChain)

object NodeUtils {
    @JvmStatic
    fun requireLayoutNode(node: BoundsNode): LayoutNodeRef =
        node.layoutNode as? LayoutNodeRef ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
}
