// Stands in for the shrunk ComposableLambda of a dialog body taking its dismiss action: hands on to the Compose runtime's composableLambdaInstance.
package app.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableContent(key: Int, block: Any, tracked: Boolean) {
    @JvmField
    val lambda: ComposableLambda = composableLambdaInstance(key, tracked, block)

    /** The body as dialog content, handing it the action that closes the dialog. */
    fun content(onDismiss: () -> Unit): @Composable () -> Unit = { lambda.invoke(onDismiss, currentComposer, 0) }
}
