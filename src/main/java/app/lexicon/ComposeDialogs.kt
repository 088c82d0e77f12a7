/*
 * Builds Android `Dialog` windows whose content is a Compose composable, and sets the content of
 * an existing `ComposeView`. Every dialog entry point ends in the full `showDialog`. That method
 * wraps the content in `DialogFrame` inside a `FrameLayout` and makes the activity the lifecycle
 * and saved-state owner of the views it creates. It then wires the cancel and dismiss callbacks,
 * shows the dialog, and sizes the window width to a fraction of the display width. The
 * `@JvmStatic` overloads take untyped dismiss and cancel actions, which `actionOf` converts, and
 * take content as a raw function that `DialogContent` wraps.
 */
package app.lexicon

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.belrenia.ui.CatalogEntry
import app.details.DialogModel as DetailInfo

internal object ComposeDialogs {

    fun configureWindow(view: View, session: Session, actions: SessionActions) {
        // The cast throws `ClassCastException` if the view is not a `ComposeView`.
        val composeView = view as ComposeView
        composeView.setContent(SessionContent(session, actions, 1))
    }

    fun showChoiceDialog(activity: ComponentActivity, state: ButtonState?, flag: Boolean, callback: ChoiceCallback?, options: ChoiceOptions?, onDismiss: Runnable?) {
        // Uses 92% of the display width and the always-cancelable overload; on dismiss it runs
        // `onDismiss` only if it is non-null.
        showDialog(activity, 0, 0.92f, { onDismiss?.run() }, ChoiceDialogContent(state, flag, callback, options))
    }

    fun showDialog(
        activity: ComponentActivity,
        id: Int,
        widthFraction: Float,
        cancelable: Boolean,
        onDismiss: () -> Unit,
        onCancel: (() -> Unit)?,
        content: @Composable () -> Unit,
    ): Dialog {
        val dialog = Dialog(activity)
        val layout = FrameLayout(activity)
        // An id of 0 leaves the layout without an id; any other value is assigned to it.
        if (id != 0) {
            layout.id = id
        }
        // `ComposeView` looks up its lifecycle and saved-state owners in the view tree, so both
        // the wrapper and the `ComposeView` get the activity as owner.
        layout.setViewTreeLifecycleOwner(activity)
        layout.setViewTreeSavedStateRegistryOwner(activity)
        val composeView = ComposeView(activity)
        composeView.setViewTreeLifecycleOwner(activity)
        composeView.setViewTreeSavedStateRegistryOwner(activity)
        composeView.setContent(DialogFrame(content, dialog, 1))
        // Width fills the wrapper and height wraps the content, so the dialog's height follows
        // what the composable draws.
        layout.addView(composeView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setContentView(layout)
        // Compose inside a dialog window needs the owners on the decor view as well
        dialog.window?.decorView?.let { decorView ->
            decorView.setViewTreeLifecycleOwner(activity)
            decorView.setViewTreeSavedStateRegistryOwner(activity)
        }
        // One flag controls both back-button cancel and cancel on a touch outside the window.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // The cancel listener is installed only when a callback is given; a cancel also dismisses
        // the dialog, so `onDismiss` runs after `onCancel`.
        if (onCancel != null) {
            dialog.setOnCancelListener { onCancel() }
        }
        dialog.setOnDismissListener { onDismiss() }
        // A transparent window background leaves only the composable's own background visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Example: a display 1080 px wide with a fraction of 0.92 gives 993.6, which `toInt`
        // truncates to 993.
        val width = (activity.resources.displayMetrics.widthPixels * widthFraction).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * This overload is always cancelable and installs no cancel callback.
     */
    fun showDialog(activity: ComponentActivity, id: Int, widthFraction: Float, onDismiss: () -> Unit, content: @Composable () -> Unit): Dialog =
        showDialog(activity, id, widthFraction, true, onDismiss, null, content)

    fun showDetailDialog(activity: ComponentActivity, info: DetailInfo?) {
        showDialog(activity, 0, 0.92f, {}, InfoContent(info, 2))
    }

    fun showCatalogDialog(activity: ComponentActivity, entry: CatalogEntry?) {
        showDialog(activity, 0, 0.9f, {}, InfoContent(entry, 3))
    }

    fun showSummaryDialog(activity: ComponentActivity, summary: SummaryState?, text: CharSequence?, callback: ChoiceCallback?): Dialog =
        showDialog(activity, 0, 0.92f, true, {}, null, SummaryContent(text, summary, callback, 1))

    /** The list screen in a ComposeView (setComposeContent = configureWindow). */
    @JvmStatic
    fun setComposeContent(view: View, session: Session, actions: SessionActions) = configureWindow(view, session, actions)

    /**
     * showDialog with content in the compiler's form, (onDismiss, composer, changed) or (composer,
     * changed); the dismiss and cancel actions may be Runnables or functions.
     */
    @JvmStatic
    fun createDialog(
        activity: ComponentActivity,
        id: Int,
        widthFraction: Float,
        cancelable: Boolean,
        onDismiss: Any?,
        onCancel: Any?,
        content: kotlin.Function<*>,
    ): Dialog = showDialog(activity, id, widthFraction, cancelable, actionOf(onDismiss) ?: {}, actionOf(onCancel), DialogContent(content))

    /** showDialog (always cancelable) with content in the compiler's form. */
    @JvmStatic
    fun showDialog(activity: ComponentActivity, id: Int, widthFraction: Float, onDismiss: Any?, content: kotlin.Function<*>): Dialog =
        createDialog(activity, id, widthFraction, true, onDismiss, null, content)

    /** A message dialog from a filter state: title, message and one button per action; a button reports its key. */
    @JvmStatic
    fun showTextDialog(activity: ComponentActivity, state: HaulFilterState, extra: Any?, callback: StringCallback2?): Dialog =
        showDialog(activity, 0, 0.92f, true, {}, null, MessageContent(state, callback))

    /** The same message dialog under its other name. */
    @JvmStatic
    fun show(activity: ComponentActivity, state: HaulFilterState, extra: Any?, callback: StringCallback2?): Dialog =
        showTextDialog(activity, state, extra, callback)

    /**
     * Only `Runnable` and `Function0` are recognised; null or any other type yields null, which
     * `createDialog` turns into a no-op dismiss and no cancel listener.
     */
    private fun actionOf(action: Any?): (() -> Unit)? = when (action) {
        null -> null
        is Runnable -> { { action.run() } }
        is Function0<*> -> { { action.invoke() } }
        else -> null
    }
}
