package app.belrenia.ui

import android.widget.ImageView
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide

/** Images loaded from a URL inside Compose content, shown through an ImageView. */
object RemoteImages {
    /** Draws the image at url; a size of 0 leaves the size to the layout. */
    @JvmStatic
    @Composable
    fun sizedRemoteImage(url: String?, size: Float) {
        AndroidView(
            factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
            modifier = if (size > 0f) Modifier.size(size.dp) else Modifier,
            update = { view ->
                if (view.tag != url) {
                    view.tag = url
                    if (url.isNullOrEmpty()) view.setImageDrawable(null) else Glide.with(view).load(url).into(view)
                }
            },
        )
    }
}
