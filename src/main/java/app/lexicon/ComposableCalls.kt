package app.lexicon

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Runs composable content under a composer handed over explicitly, the way the compiled lambdas
 * call their children.
 */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Any?).invoke(composer, changed)
}

/** Calls a compiled composable lambda (composer, changed) from composable code. */
@Composable
fun ComposedSlot(slot: Function2<Any?, Any?, Any?>) {
    slot.invoke(currentComposer, 1)
}

/** Looks up a drawable by its resource name; 0 when the app has none of that name. */
fun drawableId(context: android.content.Context, name: String): Int =
    if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)

/** A drawable found by name, size dp square (0 keeps its own size); tint 0 draws it untinted. */
@Composable
fun NamedImage(name: String, size: Int, tint: Int = 0) {
    val context = LocalContext.current
    ResourceImageOf(drawableId(context, name), size, tint)
}

@Composable
fun ResourceImageOf(res: Int, size: Int, tint: Int = 0) {
    if (res == 0) return
    val modifier = if (size > 0) Modifier.size(size.dp) else Modifier
    if (tint == 0) {
        Image(painter = painterResource(id = res), contentDescription = null, modifier = modifier)
    } else {
        AndroidView(factory = { context -> ImageViewFactory(if (size > 0) size else 24, res, tint).invoke(context) }, modifier = modifier)
    }
}

/** An image loaded from a url into a plain ImageView. */
@Composable
fun RemoteImageOf(url: String, size: Float) {
    val modifier = if (size > 0f) Modifier.size(size.dp) else Modifier.fillMaxWidth()
    AndroidView(
        factory = { context -> ImageViewFactory2(if (size > 0f) size else 48f).invoke(context) as ImageView },
        modifier = modifier,
        update = { view -> ImageBinder(0, 0, url).invoke(view) },
    )
}

/** Text on the dark rounded button background used across the lexicon screens. */
@Composable
fun ButtonText(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    ActionButton(text, enabled, onClick)
}

/**
 * Icons, images and small wrappers in the compiled calling form: the composer and the changed
 * flags come last, then the defaults mask where the callers pass one.
 */
object ComposableCalls {

    @JvmStatic
    fun ActionButton(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composeWith(composer, changed) { ButtonText(text, true, onClick) }

    /** A text field with its own remembered text; every edit goes to onChange. */
    @JvmStatic
    fun LabeledInput(label: String, onChange: (String) -> Unit, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            val text = remember { mutableStateOf("") }
            OutlinedTextField(
                value = text.value,
                onValueChange = { value ->
                    text.value = value
                    onChange(value)
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(label) },
                singleLine = true,
            )
        }

    @JvmStatic
    fun NamedIcon(name: String, size: Int, tint: Int, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer, changed) { NamedImage(name, size, if (defaults and 4 != 0) 0 else tint) }

    @JvmStatic
    fun drawIcon(name: String, size: Int, tint: Int, composer: Composer, changed: Int, defaults: Int) =
        NamedIcon(name, size, tint, composer, changed, defaults)

    @JvmStatic
    fun ResourceIcon(res: Int, size: Int, tint: Int, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer, changed) { ResourceImageOf(res, size, if (defaults and 4 != 0) 0 else tint) }

    @JvmStatic
    fun ResourceImage(res: Int, composer: Composer, changed: Int) =
        composeWith(composer, changed) { ResourceImageOf(res, 0) }

    @JvmStatic
    fun UrlImage(url: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) { RemoteImageOf(url, 0f) }

    /**
     * A numbered badge of size dp: the number on a round background, brighter while selected is
     * not 0. An index of 0 or less shows nothing.
     */
    @JvmStatic
    fun drawIconState(index: Int, size: Int, selected: Int, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer, changed) {
            if (index > 0) {
                Box(
                    modifier = Modifier
                        .size(if (size > 0) size.dp else 24.dp)
                        .background(if (selected != 0) Color(0xFFF0C14A) else Color(0xCC10283A), RoundedCornerShape(50)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = index.toString(),
                        color = if (selected != 0) Color(0xFF2A1C10) else Color.White,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

    @JvmStatic
    fun drawLabel(value: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) { Text(text = value, color = Color.White, fontSize = 15.sp) }

    /** Places content over the whole space given. */
    @JvmStatic
    fun placeContent(content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Box(modifier = Modifier.fillMaxSize()) { ComposedSlot(content) }
        }

    @JvmStatic
    fun render(content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
        placeContent(content, composer, changed)

    @JvmStatic
    fun wrapContent(content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
        placeContent(content, composer, changed)

    /** A label with its number after it. */
    @JvmStatic
    fun showLabelled(label: String, index: Int, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = label, modifier = Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
                Text(text = index.toString(), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }

    /** The content stacked in a plain column. */
    @JvmStatic
    fun showPlain(content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Column(modifier = Modifier.fillMaxWidth()) { ComposedSlot(content) }
        }

    @JvmStatic
    fun showTextAction(text: String, action: () -> Any?, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Text(
                text = text,
                modifier = Modifier.clickable { action() }.padding(vertical = 6.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

    @JvmStatic
    fun showValue(value: Int, composer: Composer, changed: Int) =
        composeWith(composer, changed) { Text(text = value.toString(), color = Color.White, fontSize = 15.sp) }
}

/** The screen a FishingBridge was made for (its target), as the records screens name it. */
val game.fishing.FishingBridge.host: Any? get() = target

/** The same screen under the name the records panels use. */
val game.fishing.FishingBridge.activity: Any? get() = target
