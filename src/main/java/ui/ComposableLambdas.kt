package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.lexicon.NamedImage
import app.lexicon.RemoteImageOf

/**
 * The composable slots SharedHelpers' rows and session frame are filled with.
 */
object ComposableLambdas {
    /** A row's label before its text: the drawable of that name. */
    @JvmField
    val rowLabel = d0.c_2(-1196731203, @Composable { label: String ->
        NamedImage(label, 20)
    }, false)

    /** A row's image by URL. */
    @JvmField
    val rowImage = d0.c_2(-1512045911, @Composable { url: String ->
        RemoteImageOf(url, 40f)
    }, false)

    /** A row's icon by drawable resource. */
    @JvmField
    val rowIcon = d0.c_2(-1511997104, @Composable { iconRes: Int ->
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(40.dp))
    }, false)

    /** The session frame's own content, shown above the actions. */
    @JvmField
    val sessionContent = d0.c_2(1413407214, @Composable { ->
    }, false)

    /** Empty content. */
    @JvmField
    val defaultContent = d0.c_2(1413407215, @Composable { ->
        Column {}
    }, false)
}
