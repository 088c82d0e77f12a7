// Stands in for androidx.compose.ui.viewinterop.AndroidView (Compose UI): the factory's view is shown
// in place of the node; update runs after every pass.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.AndroidViewElement
import androidx.compose.ui.node.Emitter

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    Emitter.leaf(currentComposer, modifier.then(AndroidViewElement(factory, update)))
}

/** The shrunk AndroidView: (factory, modifier, update, composer, changed, defaults). */
object a_2 {
    private val NoUpdate: (Any?) -> Unit = {}

    @JvmStatic
    fun b(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int) {
        composer.startReplaceGroup(-1783766393)
        Emitter.leaf(composer, (modifier ?: Modifier).then(AndroidViewElement(factory, update ?: NoUpdate)))
        composer.endReplaceGroup()
    }
}
