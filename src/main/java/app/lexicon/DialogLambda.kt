package app.lexicon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.itemdetails.ItemDetails
import app.ui.itemdetails.ItemDetailsState

/**
 * Dialog bodies built from a filled-in state.
 *
 * - The item dialog (ItemDetailsUtils.showItemDialog): `DialogLambda(state, onPrimary, onAction).content`
 *   draws the item details; the primary button and the option actions report to the callbacks.
 * - Kind 2, the tent session sheet of an instance (TaskRunnable kind 17), runs as a compiled
 *   block (composer, changed): the title, description, hint and caption of the ButtonState, one
 *   switch per TentToggle of its colorState reporting (key, checked) to [onToggle], and one button
 *   per ItemInfoAction of its shapeState reporting the action key to [onAction].
 */
class DialogLambda private constructor(
    @JvmField val state: Any?,
    @JvmField val onToggle: Function2<Any?, Any?, Any?>?,
    @JvmField val onAction: Function1<Any?, Any?>?,
    @JvmField val onPrimary: (() -> Unit)?,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {

    /** The item dialog. */
    constructor(state: ItemDetailsState, onPrimary: () -> Unit, onAction: (String) -> Unit) :
        this(state, null, { key: Any? -> onAction(key as String) }, onPrimary, 0)

    /** A sheet over a ButtonState; kind 2 is the tent session sheet. */
    constructor(
        state: ButtonState,
        onToggle: Function2<Any?, Any?, Any?>,
        onAction: Function1<Any?, Any?>,
        kind: Int,
    ) : this(state, onToggle, onAction, null, kind)

    /** The body as a plain composable. */
    val content: @Composable () -> Unit = { Body() }

    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer, changed) { Body() }
    }

    @Composable
    private fun Body() {
        val current = state
        if (current is ItemDetailsState) {
            ItemDetails(current, onPrimary ?: {}, { key -> onAction?.invoke(key) })
        } else if (current is ButtonState) {
            SessionSheet(current)
        }
    }

    @Composable
    private fun SessionSheet(sheet: ButtonState) {
        val title = sheet.titleText.value as? String ?: ""
        val description = sheet.subtitleText.value as? String ?: ""
        val hint = sheet.hintText.value as? String ?: ""
        val caption = sheet.captionText.value as? String ?: ""
        val toggles = (sheet.colorState.value as? List<*>).orEmpty().filterIsInstance<TentToggle>()
        val actions = (sheet.shapeState.value as? List<*>).orEmpty().filterIsInstance<ItemInfoAction>()
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (title.isNotEmpty()) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            if (description.isNotEmpty()) {
                Text(description, Modifier.padding(top = 6.dp), color = Color.White, fontSize = 15.sp)
            }
            if (hint.isNotEmpty()) {
                Text(hint, Modifier.padding(top = 6.dp), color = Color(0xB3FFFFFF), fontSize = 14.sp)
            }
            for (toggle in toggles) {
                // The switch shows its own latest value; the handler keeps it for the next action.
                val checked = remember(toggle.key) { mutableStateOf(toggle.checked) }
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 6.dp).alpha(if (toggle.enabled) 1f else 0.45f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(toggle.label, Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
                    Switch(
                        checked = checked.value,
                        onCheckedChange = { value ->
                            checked.value = value
                            onToggle?.invoke(toggle.key, value)
                        },
                        enabled = toggle.enabled,
                    )
                }
            }
            if (caption.isNotEmpty()) {
                Text(caption, Modifier.padding(top = 6.dp), color = Color(0xB3FFFFFF), fontSize = 13.sp)
            }
            Row(
                Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (action in actions) {
                    LabeledButton(action.label, { ResourceImageOf(action.icon, 18) }) { onAction?.invoke(action.key) }
                }
            }
        }
    }
}
