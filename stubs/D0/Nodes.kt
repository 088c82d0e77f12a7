// Stands in for shrunk Compose UI node internals used by the bring-into-view walk: m_2 a node
// that can be walked from, n_2 a delegating node, K_2 a layout node with its chain Q and parent v(),
// C0_2 the chain's tail, J_2 the rectangle lambda, f_2 the walk helpers; K_2.b is the node's semantics id.
package D0

interface m_2

open class n_2 : h0.o_2()

open class C0_2 : h0.o_2()

/** The node chain of a layout node: f its head, e its tail. */
class NodeChain(@JvmField val f: h0.o_2, @JvmField val e: h0.o_2)

open class K_2(@JvmField val Q: NodeChain, private val parent: K_2?) {
    /** The node's semantics id. */
    @JvmField var b: Int = 0

    /** The parent layout node. */
    fun v(): K_2? = parent
}

/** The rectangle of the coordinates to bring into view, from the action (null means all of it). */
class J_2(private val action: C7.a_2, private val coordinates: Any?) : C7.a_2 {
    override fun invoke(): Any? = action.invoke()
}

object f_2 {
    /** The layout node a node belongs to. */
    @JvmStatic
    fun x(node: m_2): K_2? = (node as? LayoutNodeOwned)?.layoutNode

    /** The node's layout coordinates. */
    @JvmStatic
    fun w(node: m_2): Any? = (node as? LayoutNodeOwned)?.layoutNode

    /** Takes the last node off the stack; null when it is empty. */
    @JvmStatic
    fun f(stack: X.e_2?): h0.o_2? = stack?.pop() as h0.o_2?
}

/** A node attached to a layout node. */
interface LayoutNodeOwned {
    val layoutNode: K_2?
}
