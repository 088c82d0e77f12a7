package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.BackgroundCard
import app.lexicon.LambdaDefaults
import app.lexicon.NamedImage
import app.lexicon.RemoteImageOf
import app.lexicon.composeWith

/** The text size of a packed TextUnit (n.sp packed as the compiled code passes it). */
fun packedTextSize(packed: Long): TextUnit = Float.fromBits((packed and 0xffffffffL).toInt()).sp

/**
 * A screen's frame: the background (the image at background, else the drawable backgroundRes)
 * filling the screen and the content padded on top of it. A C7.g_2 background slot draws the
 * background itself; any other controls leave the plain one.
 */
@Composable
fun ScreenFrame(background: Any?, backgroundRes: Int, controls: Function<Unit>?, content: @Composable () -> Unit) {
    val slot = controls as? C7.g_2 ?: LambdaDefaults.slotLambda
    val frame = d0.h_2.d(-752145427, content, currentComposer)
    BackgroundCard(background?.toString() ?: "", backgroundRes, slot, frame, V.o_2.of(currentComposer), 0)
}

/** A section title of the given size with a badge content after it. */
@Composable
fun SectionTitle(title: String, size: TextUnit, content: @Composable () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), color = Color.White, fontSize = size, fontWeight = FontWeight.Bold)
        content()
    }
}

/** A header text of a packed size with the background content behind it. */
object HeaderViews {
    @JvmStatic
    fun header(text: String, size: Long, flags: Int, background: d0.c_2, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer, changed) {
            Column(Modifier.fillMaxWidth()) {
                background.invoke(currentComposer, 0)
                Text(text, color = Color.White, fontSize = packedTextSize(size), fontWeight = FontWeight.Bold)
            }
        }
}

/** Images and texts for the lexicon rows, in the compiled calling form. */
object ComposableStrings {
    /** The image at url across the full width. */
    @JvmStatic
    fun showImageLarge(url: String, composer: Composer, changed: Int) =
        composeWith(composer, changed) { RemoteImageOf(url, 0f) }

    /** The image at url at size dp (an image name that is no url is a drawable). */
    @JvmStatic
    fun showImage(url: String, size: Int, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer, changed) {
            if (url.contains("://")) RemoteImageOf(url, size.toFloat()) else NamedImage(url, size)
        }

    /** A step label of width by height dp. */
    @JvmStatic
    fun renderText(label: String, width: Int, height: Int, composer: Composer, changed: Int) =
        composeWith(composer, changed) {
            Text(
                label,
                Modifier.padding(horizontal = (width / 8).dp, vertical = (height / 8).dp),
                color = Color.White,
                fontSize = 15.sp,
            )
        }
}
