package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The composable slots SharedHelpers' rows and session frame are filled with.
 */
object ComposableLambdas {
    /** A row's label, before its text. */
    @JvmField
    val rowLabel = d0.c_2(-1196731203, @Composable { label: String ->
        Text(label, color = Color(0xB3FFFFFF), fontSize = 14.sp)
    }, false)

    /** A row's image by URL: shown as the URL's file name while no image loader is at hand. */
    @JvmField
    val rowImage = d0.c_2(-1512045911, @Composable { url: String ->
        Text(url.substringAfterLast('/').substringBefore('?'), color = Color.White, fontSize = 12.sp)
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
