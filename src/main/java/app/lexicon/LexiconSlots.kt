package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The small icon, counter, image and label bodies the slot lambdas draw, in the compiled calling
// form (composer and changed flags last, then the defaults mask where one is passed).

/** A drawable found by name at size dp; a set defaults bit 4 means no tint was given. */
fun Icon(name: String, size: Int, tint: Int, composer: Composer, changed: Int, defaults: Int) =
    composeWith(composer, changed) { NamedImage(name, size, if (defaults and 4 != 0) 0 else tint) }

/** A count in a round badge of size dp. */
fun Counter(count: Int, size: Int, tint: Int, composer: Composer, changed: Int, defaults: Int) =
    composeWith(composer, changed) {
        val background = if (defaults and 4 != 0 || tint == 0) Color(0xFF1B6B4A) else Color(tint)
        Box(
            modifier = Modifier.size(size.dp).background(background, RoundedCornerShape(50)),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = count.toString(), color = Color.White, fontSize = (size / 2).coerceAtLeast(10).sp, fontWeight = FontWeight.Bold)
        }
    }

/** An image of size dp: a url is loaded, any other name is a drawable. */
fun Image(name: String, size: Int, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        if (name.contains("://")) RemoteImageOf(name, size.toFloat()) else NamedImage(name, size)
    }

/** A text of the given size (sp); tint 0 draws it white. */
fun Label(text: String, size: Int, tint: Int, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        Text(
            text = text,
            color = if (tint == 0) Color.White else Color(tint),
            fontSize = (if (size > 0) size else 15).sp,
        )
    }

/** Shared slot lambdas referred to by name. */
object StandingSlots {
    /** A count badge, or the done icon for a count of 0 or less (arguments count, size, tint). */
    @JvmField
    val countSlot = ButtonSlotLambda.slot0
}
