package app.lexicon

import android.app.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.invokeContent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.belrenia.ui.CatalogEntry

// The contents ComposeDialogs shows: the list screen, the frame of its dialogs and their bodies.

/** The list screen state and its row callbacks. */
typealias Session = ListViewModel
typealias SessionActions = ListCallbacks

/** A choice sheet reports a plain pick to the first callback and an action with the chosen key to the second. */
typealias ChoiceCallback = StringCallback2
typealias ChoiceOptions = StringPairCallback

/** A summary dialog shows a sheet state's texts and buttons. */
typealias SummaryState = ButtonState

/** The dialog the content is shown in, for contents that close it. */
val LocalComposeDialog = staticCompositionLocalOf<Dialog?> { null }

/** The list screen: the rows of the state through the callbacks, each drawn by the entry slot (kind 1) or the given item content. */
class SessionContent(private val session: Session, private val actions: SessionActions, private val itemContent: d0.c_2) : C7.e_2 {

    constructor(session: Session, actions: SessionActions, kind: Int) : this(session, actions, ScreenContentLambdas.listEntry)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        ScreenContent(session, actions, itemContent).invoke(V.o_2.of(composer as androidx.compose.runtime.Composer), changed as Number)
        return Unit
    }
}

/** A dialog's content with the dialog it is shown in (kind 1). */
class DialogFrame(private val content: Any, private val dialog: Dialog, val kind: Int) : C7.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? = runBody(composer, changed) {
        CompositionLocalProvider(LocalComposeDialog provides dialog) {
            invokeContent(content, currentComposer)
        }
    }
}

/**
 * A dialog body in the compiler's form: one that takes the dialog's dismiss action first
 * (dismiss, composer, changed) gets it, any other runs as (composer, changed).
 */
fun DialogContent(content: Any): @Composable () -> Unit = {
    val dialog = LocalComposeDialog.current
    val block = if (content is d0.c_2) content.block else content
    val composer = V.o_2.of(currentComposer)
    if (block is Function3<*, *, *, *> && block !is Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(DismissAction(dialog), composer, 0)
    } else {
        invokeContent(content, composer)
    }
}

/** Closes the dialog. */
private class DismissAction(private val dialog: Dialog?) : C7.a_2 {
    override fun invoke(): Any? {
        dialog?.dismiss()
        return Unit
    }
}

@Composable
private fun DialogCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xF010283A), RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) { content() }
}

@Composable
private fun DialogText(text: String, title: Boolean = false) {
    if (text.isNotEmpty()) {
        Text(
            text, modifier = Modifier.padding(top = 4.dp), color = Color.White,
            fontSize = if (title) 20.sp else 15.sp, fontWeight = if (title) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

@Composable
private fun DialogButton(label: String, onClick: () -> Unit) {
    Text(
        label,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(Color(0x33FFFFFF), RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        color = Color.White,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * An info dialog: kind 2 a detail model (title, label and value rows, close label), kind 3 a
 * catalog entry (its image and name). The close button closes the dialog.
 */
fun InfoContent(source: Any?, kind: Int): @Composable () -> Unit = {
    val dialog = LocalComposeDialog.current
    DialogCard {
        if (kind == 3) {
            val entry = source as CatalogEntry?
            if (entry != null) {
                NamedImage(entry.imageName, 96)
                DialogText(entry.imageName, true)
            }
        } else {
            val model = source as app.details.DialogModel?
            if (model != null) {
                DialogText(model.title, true)
                for (row in model.rows.filterIsInstance<InkStat>()) DialogText(row.label + ": " + row.value)
                DialogButton(model.closeLabel.ifEmpty { "OK" }) { dialog?.dismiss() }
            }
        }
    }
}

/**
 * A choice sheet: the sheet's texts, its options and its actions. With flag set a tapped option
 * reports its key to callback at once; otherwise the sheet keeps the pick. An action reports its
 * key with the chosen option's key to options, or its key alone to callback when there are no
 * options; the dialog then closes.
 */
fun ChoiceDialogContent(state: ButtonState?, flag: Boolean, callback: ChoiceCallback?, options: ChoiceOptions?): @Composable () -> Unit = {
    val dialog = LocalComposeDialog.current
    if (state != null) {
        showSelectionRow(state, flag, ChoicePick(callback), ChoiceAction(callback, options, dialog), V.o_2.of(currentComposer), 0)
    }
}

/** A reported option pick goes to the callback. */
private class ChoicePick(private val callback: ChoiceCallback?) : C7.c_2 {
    override fun invoke(p1: Any?): Any? {
        callback?.onItemSelected(p1 as String)
        return Unit
    }
}

private class ChoiceAction(private val callback: ChoiceCallback?, private val options: ChoiceOptions?, private val dialog: Dialog?) : C7.e_2 {
    override fun invoke(key: Any?, chosen: Any?): Any? {
        dialog?.dismiss()
        if (options == null) callback?.onItemSelected(key as String) else options.onEntryChanged(key as String, chosen?.toString().orEmpty())
        return Unit
    }
}

/** A summary dialog (kind 1): the text above the summary's texts and buttons; a button reports its key and closes the dialog. */
fun SummaryContent(text: CharSequence?, summary: SummaryState?, callback: ChoiceCallback?, kind: Int): @Composable () -> Unit = {
    val dialog = LocalComposeDialog.current
    DialogCard {
        DialogText(text?.toString().orEmpty(), true)
        if (summary != null) {
            DialogText(summary.titleText.value?.toString().orEmpty())
            DialogText(summary.subtitleText.value?.toString().orEmpty())
            for (action in (summary.shapeState.value as? List<*>).orEmpty().filterIsInstance<ItemInfoAction>()) {
                DialogButton(action.label) {
                    dialog?.dismiss()
                    callback?.onItemSelected(action.key)
                }
            }
        }
    }
}

/**
 * A message dialog from a filter state: its title (query, else title), message (selectedTitle) and
 * one button per action (its options); a button closes the dialog and reports its key.
 */
fun MessageContent(state: HaulFilterState, callback: StringCallback2?): @Composable () -> Unit = {
    val dialog = LocalComposeDialog.current
    DialogCard {
        val icon = (state.sortLabel.value as? Number)?.toInt() ?: 0
        if (icon != 0) ResourceImageOf(icon, 56)
        DialogText(state.query.value.toString().ifEmpty { state.title.value.toString() }, true)
        DialogText(state.selectedTitle.value.toString())
        for (action in (state.options.value as? List<*>).orEmpty().filterIsInstance<ItemInfoAction>()) {
            DialogButton(action.label) {
                dialog?.dismiss()
                callback?.onItemSelected(action.key)
            }
        }
    }
}
