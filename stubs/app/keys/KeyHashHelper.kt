// Stands in for the shrunk Updater step that writes the composite key hash to a new node.
package app.keys

import androidx.compose.ui.node.ComposeUiNode
import app.runtime.UiComposer

object KeyHashHelper {
    @JvmStatic
    fun setKeyHash(keyHash: Int, composer: UiComposer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(keyHash)
        composer.composer.apply<Int, Any?>(value) { setter(this as ComposeUiNode, it) }
    }
}
