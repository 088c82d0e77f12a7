// Stands in for Compose UI's modifier node internals: a node's attached state and size.
package bounds

class NodeState {
    @JvmField
    var isAttached = false
}

/** A node of a laid-out element: its state, its size (width high, height low 32 bits) and its layout node. */
class BoundsNode(@JvmField val node: NodeState, @JvmField val size: Long, @JvmField val layoutNode: Any?)
