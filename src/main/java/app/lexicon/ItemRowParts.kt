package app.lexicon

import V.o_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.invokeContent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fishing.compose.AbstractUntypedDecoder

// The models and restart lambdas of the item rows, item cards and section headers that
// AbstractUntypedDecoder draws.

/** One row or card of a list: its image or icons, texts, colours, indicator and badge. */
class ItemModel(
    @JvmField val title: String,
    @JvmField val subtitle: String = "",
    @JvmField val imageKey: String = "",
    @JvmField val primaryIcon: Int = 0,
    @JvmField val secondaryIcon: Int = 0,
    @JvmField val backgroundColor: Int = 0,
    @JvmField val textColor: Int = -1,
    @JvmField val depth: Int = 0,
    @JvmField val showIndicator: Boolean = false,
    @JvmField val indicatorLevel: Int = 0,
    @JvmField val badge: String = "",
    @JvmField val starred: Boolean = false,
)

/** A settings row: its label and the formatted value. */
class SettingEntry(@JvmField val label: String, @JvmField val text: String)

/** The shared slots: an icon by resource id and size, and a header with title and count. */
object SharedLambdas {
    @JvmField
    val iconContent = d0.c_2(-1426314207, ItemIconSlot(), false)

    @JvmField
    val headerContent = d0.c_2(-1426314208, ItemHeaderSlot(), false)
}

private class ItemIconSlot : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(icon: Any?, size: Any?, composer: Any?, changed: Any?): Any? {
        invokeContent(@Composable { ResourceImageOf((icon as Number).toInt(), (size as Number).toInt()) }, composer as Composer)
        return Unit
    }
}

private class ItemHeaderSlot : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(title: Any?, count: Any?, composer: Any?, changed: Any?): Any? {
        invokeContent(@Composable {
            Text("$title ($count)", modifier = Modifier.padding(12.dp), color = Color.White, fontSize = 18.sp)
        }, composer as Composer)
        return Unit
    }
}

/** A message dialog body (kind 1): the message and a button that closes the dialog. */
class MessageDialogContent(private val kind: Int, private val message: String, private val buttonText: String) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(dismiss: Any?, composer: Any?, changed: Any?): Any? {
        invokeContent(@Composable {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(message, color = Color.White, fontSize = 15.sp)
                Text(
                    buttonText,
                    modifier = Modifier.padding(top = 12.dp).clickable { (dismiss as? Function0<*>)?.invoke() },
                    color = Color.White,
                    fontSize = 16.sp,
                )
            }
        }, composer as Composer)
        return Unit
    }
}

/** Recomposes an item row with the arguments it was drawn with. */
class ItemRowRestart(
    private val item: ItemModel, private val imageContent: d0.c_2, private val onClick: () -> Unit,
    private val onPrimaryIconClick: () -> Unit, private val onSecondaryIconClick: () -> Unit, private val modifier: h0.p_2,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AbstractUntypedDecoder.ItemRow(item, imageContent, onClick, onPrimaryIconClick, onSecondaryIconClick, modifier, composer as o_2, changed or 1)
        return Unit
    }
}

/** Recomposes an item card (kind 2) with the arguments it was drawn with. */
class ItemRestartLambda(
    private val item: ItemModel, private val imageContent: d0.c_2, private val modifier: h0.p_2, private val onClick: () -> Unit,
    private val changed: Int, private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AbstractUntypedDecoder.ItemCard(item, imageContent, modifier, onClick, composer as o_2, changed or 1)
        return Unit
    }
}

/** Recomposes a section header with the arguments it was drawn with. */
class HeaderRowRestart(
    private val title: String, private val actionText: String, private val actionIcon: Int, private val modifier: h0.p_2,
    private val onActionClick: () -> Unit, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AbstractUntypedDecoder.SectionHeader(title, actionText, actionIcon, modifier, onActionClick, composer as o_2, changed or 1)
        return Unit
    }
}

/** Recomposes a session screen with the arguments it was drawn with. */
class SessionScreenRestart(
    private val changed: Int, private val actions: SessionActions, private val session: Session, private val imageContent: d0.c_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AbstractUntypedDecoder.SessionScreen(session, actions, imageContent, composer as o_2, changed or 1)
        return Unit
    }
}
