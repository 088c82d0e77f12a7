package app.lexicon

import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The catch result dialog (InstanceScreen): its state, its buttons and its content block.

/** Shows a dialog with a compiled content block (onDismiss, composer, changed). */
object DialogHost {
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        id: Int,
        widthFraction: Float,
        cancelable: Boolean,
        onDismiss: Any?,
        onCancel: Any?,
        content: d0.c_2,
    ): Dialog = ComposeDialogs.createDialog(activity, id, widthFraction, cancelable, onDismiss, onCancel, content)
}

/** The catch result dialog's state: the fish, who caught it, size and weight and the actions. */
class SolriLinState(private val kind: Int) {
    val fishTitle = mutableStateOf("")
    val caughtBy = mutableStateOf("")
    val weightSize = mutableStateOf("")
    val fishOfWeek = mutableStateOf(false)
    val actionsLabel = mutableStateOf("")
    val showAdvertisements = mutableStateOf(false)
    val actions: MutableState<List<ActionButton>> = mutableStateOf(emptyList())
}

/**
 * One action of the catch result dialog: its key, icon (drawable name), label, description and
 * hint; a highlighted one is filled, a dimmed one faded. Every action takes taps: the dialog's
 * actions decide what a tap may do.
 */
class ActionButton(
    @JvmField val tint: Int,
    @JvmField val key: String,
    @JvmField val iconName: String,
    @JvmField val label: String,
    @JvmField val description: String,
    @JvmField val hint: String,
    @JvmField val highlighted: Boolean,
    @JvmField val adBadge: Boolean,
    @JvmField val dimmed: Boolean,
) {
    @JvmField val enabled = true

    constructor(key: String, iconName: String, label: String, description: String, highlighted: Boolean) :
        this(0, key, iconName, label, description, "", highlighted, false, false)
}

/**
 * The catch result dialog's content: the fish image (heightDp by widthDp), its name, who caught
 * it, size and weight, the fish of the week mark, then one button per action; a tap reports the
 * action's key to the dialog actions.
 */
class SolriLinContent(
    private val state: SolriLinState,
    private val actions: StringCallback2,
    private val imageUrl: String,
    private val heightDp: Float,
    private val widthDp: Float,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(onDismiss: Any?, composer: Any?, changed: Any?): Any? {
        composeWith(composer as Composer, 1) {
            Column(
                Modifier.fillMaxWidth().background(Color(0xF010283A), RoundedCornerShape(18.dp)).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (imageUrl.isNotEmpty()) {
                    Box(Modifier.size(widthDp.dp, heightDp.dp), contentAlignment = Alignment.Center) { RemoteImageOf(imageUrl, 0f) }
                }
                Text(state.fishTitle.value, Modifier.padding(top = 8.dp), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                if (state.caughtBy.value.isNotEmpty()) Text(state.caughtBy.value, color = captionColor, fontSize = 15.sp)
                if (state.weightSize.value.isNotEmpty()) Text(state.weightSize.value, color = Color.White, fontSize = 15.sp)
                if (state.fishOfWeek.value) NamedImage("ic_fishparade_bgtransparent_inverted", 36)
                if (state.actionsLabel.value.isNotEmpty()) {
                    Text(state.actionsLabel.value, Modifier.padding(top = 10.dp), color = captionColor, fontSize = 14.sp)
                }
                Column(Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (button in state.actions.value) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .alpha(if (button.dimmed || !button.enabled) 0.5f else 1f)
                                .background(
                                    when {
                                        button.highlighted -> Color(0xFFF0C14A)
                                        button.tint != 0 -> Color(button.tint)
                                        else -> Color(0xFF1B6B4A)
                                    },
                                    RoundedCornerShape(10.dp),
                                )
                                .clickable(enabled = button.enabled) { actions.onItemSelected(button.key) }
                                .padding(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            NamedImage(button.iconName, 28)
                            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                                Text(button.label, color = if (button.highlighted) Color(0xFF2A1C10) else Color.White, fontWeight = FontWeight.SemiBold)
                                if (button.description.isNotEmpty()) Text(button.description, color = if (button.highlighted) Color(0xFF2A1C10) else captionColor, fontSize = 13.sp)
                                if (button.hint.isNotEmpty()) Text(button.hint, color = if (button.highlighted) Color(0xFF2A1C10) else captionColor, fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
