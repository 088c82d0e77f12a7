// Stands in for androidx.compose.ui.node.ComposeUiNode and LayoutNode (Compose UI): a plain tree of
// nodes, each with its layout kind, its modifier chain and its children, built through an Applier.
package androidx.compose.ui.node

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.EmptyMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy

interface ComposeUiNode {
    var measurePolicy: MeasurePolicy
    var modifier: Modifier
    var compositionLocalMap: CompositionLocalMap
    var compositeKeyHash: Int

    companion object {
        @JvmField val Constructor: () -> ComposeUiNode = { LayoutNode() }
        @JvmField val SetModifier: ComposeUiNode.(Modifier) -> Unit = { this.modifier = it }
        @JvmField val SetMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = { this.measurePolicy = it }
        @JvmField val SetResolvedCompositionLocals: ComposeUiNode.(CompositionLocalMap) -> Unit = { this.compositionLocalMap = it }
        @JvmField val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = { this.compositeKeyHash = it }
    }
}

class LayoutNode : ComposeUiNode {
    override var measurePolicy: MeasurePolicy = EmptyMeasurePolicy
    override var modifier: Modifier = Modifier
    override var compositionLocalMap: CompositionLocalMap = CompositionLocalMap.Empty
    override var compositeKeyHash: Int = 0
    val children = ArrayList<LayoutNode>()

    /** The Android view ComposeView shows for this node, and what kind of view it is. */
    var view: android.view.View? = null
    var viewKind: Int = -1
}

/** Builds the node tree: nodes are inserted bottom-up; every batch of changes ends in onChanged. */
class UiApplier(root: LayoutNode, private val onChanged: () -> Unit) : AbstractApplier<LayoutNode>(root) {
    override fun insertTopDown(index: Int, instance: LayoutNode) {}

    override fun insertBottomUp(index: Int, instance: LayoutNode) {
        current.children.add(index, instance)
    }

    override fun remove(index: Int, count: Int) {
        current.children.remove(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        current.children.move(from, to, count)
    }

    override fun onClear() {
        root.children.clear()
    }

    override fun onEndChanges() {
        onChanged()
    }
}

/** Emits nodes with an explicit composer, the way compiled composables do. */
object Emitter {

    /** Opens a node with the given layout kind and modifier; close it with composer.endNode(). */
    @JvmStatic
    fun start(composer: Composer, policy: MeasurePolicy, modifier: Modifier) {
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        V.b_2.t(ComposeUiNode.SetMeasurePolicy, composer, policy)
        V.b_2.t(ComposeUiNode.SetModifier, composer, modifier)
    }

    /** A node without children. */
    @JvmStatic
    fun leaf(composer: Composer, modifier: Modifier) {
        start(composer, EmptyMeasurePolicy, modifier)
        composer.endNode()
    }
}
