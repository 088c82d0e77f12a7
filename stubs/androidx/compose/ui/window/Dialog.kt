// Stands in for androidx.compose.ui.window.Dialog (Compose UI): the content composes in a ComposeView
// inside a plain android.app.Dialog while Dialog is in the composition.
package androidx.compose.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext

class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
)

@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
    val context = LocalContext.current
    val parent = rememberCompositionContext()
    val currentContent = rememberUpdatedState(content)
    val currentDismiss = rememberUpdatedState(onDismissRequest)
    DisposableEffect(Unit) {
        val dialog = android.app.Dialog(context)
        val view = ComposeView(context)
        view.setParentCompositionContext(parent)
        view.setContent { currentContent.value() }
        dialog.setContentView(view)
        dialog.setCancelable(properties.dismissOnBackPress)
        // This makes the dialog cancelable, so back cancels despite dismissOnBackPress false,
        // unlike Compose.
        dialog.setCanceledOnTouchOutside(properties.dismissOnClickOutside)
        // Cancel closes the dialog first; Compose leaves closing to the caller.
        dialog.setOnCancelListener { currentDismiss.value() }
        dialog.show()
        onDispose {
            dialog.setOnCancelListener(null)
            dialog.dismiss()
            view.disposeComposition()
        }
    }
}
