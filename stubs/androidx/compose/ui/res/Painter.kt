// Stands in for androidx.compose.ui.graphics.painter.Painter and painterResource (Compose UI): a
// drawable resource id (or bitmap) that ComposeView puts into an ImageView.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable

open class Painter(val resId: Int, val bitmap: Any?) {
    override fun equals(other: Any?): Boolean = other is Painter && other.resId == resId && other.bitmap === bitmap
    override fun hashCode(): Int = resId
}

@Composable
fun painterResource(id: Int): Painter = Painter(id, null)
