// Stands in for the shrunk ComposeUiNode companion (node constructor and setters): hands on to the Compose UI stand-in's nodes.
package app.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object NodeOps {
    @JvmField val create: () -> Any? = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocals: ComposeUiNode.(CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
    @JvmField val setModifier: ComposeUiNode.(Modifier) -> Unit = ComposeUiNode.SetModifier
}

/** The shrunk lazy-list item provider lambda: the item count and content of the current interval content. */
class IndexedLambda(@JvmField val kind: Int, @JvmField val content: Any?, @JvmField val state: Any?) : () -> Any? {
    override fun invoke(): Any? = (content as? androidx.compose.runtime.State<*>)?.value
}
