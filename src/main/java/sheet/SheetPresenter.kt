/*
 * Builds a choice dialog from plain Android views and shows it. A centered heading sits above one
 * button per SheetItem and a right-aligned row of SheetAction buttons, all inside a ScrollView.
 * The state is read once, so later changes to it do not alter a dialog already shown.
 */
package sheet

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * Shows a choice sheet as a dialog: the heading, one button per item and the actions. Picking an
 * item hands its key to onSelect and closes the sheet; an action closes it when onAction says so;
 * onDismiss runs whenever the sheet closes.
 */
object SheetPresenter {
    @JvmStatic
    fun show(
        context: Context,
        state: SheetState,
        cancelable: Boolean,
        onSelect: (String) -> Unit,
        onAction: (String) -> Boolean,
        onDismiss: () -> Unit,
    ): Dialog {
        val dialog = Dialog(context)
        // This is 16 dp converted to pixels by screen density; at density 2.0 it is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(padding, padding, padding, padding)
        val heading = TextView(context)
        heading.text = state.heading.value
        heading.textSize = 18f
        heading.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(heading)
        for (entry in state.items.value) {
            // Entries that are not a SheetItem, including null, are skipped.
            val item = entry as? SheetItem ?: continue
            val button = Button(context)
            // With an emoji the text reads icon, two spaces, then label; a null or empty icon
            // shows only the label.
            button.text = if (item.icon.isNullOrEmpty()) item.label else item.icon + "  " + item.label
            button.isSelected = item.selected
            // onSelect runs before dismiss, so it sees the choice before onDismiss fires.
            button.setOnClickListener {
                onSelect(item.key)
                dialog.dismiss()
            }
            column.addView(button)
        }
        val actionRow = LinearLayout(context)
        actionRow.orientation = LinearLayout.HORIZONTAL
        actionRow.gravity = Gravity.END
        for (entry in state.actions.value) {
            val action = entry as? SheetAction ?: continue
            val button = Button(context)
            button.text = action.label
            // An iconRes of 0 means no drawable; any other value is drawn to the left of the text.
            if (action.iconRes != 0) button.setCompoundDrawablesWithIntrinsicBounds(action.iconRes, 0, 0, 0)
            button.setOnClickListener {
                // The dialog stays open when onAction returns false.
                if (onAction(action.key)) dialog.dismiss()
            }
            actionRow.addView(button)
        }
        column.addView(actionRow)
        val scroll = ScrollView(context)
        scroll.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setContentView(scroll)
        // cancelable governs both the back key and touches outside the dialog.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // This listener also fires when an item or an action dismisses the dialog, not only on
        // cancel.
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        return dialog
    }
}
