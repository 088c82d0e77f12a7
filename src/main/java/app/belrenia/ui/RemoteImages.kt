package app.belrenia.ui

import androidx.compose.runtime.Composable
import app.lexicon.RemoteImageOf

/** Images loaded from a URL inside Compose content; hands on to RemoteImageOf. */
object RemoteImages {
    /** Draws the image at url; a size of 0 leaves the size to the layout. */
    @JvmStatic
    @Composable
    fun sizedRemoteImage(url: String?, size: Float) {
        RemoteImageOf(url ?: "", size)
    }
}
