package app.views

import android.content.Context
import android.widget.ImageView
import app.functions.ComposeFunction1

/**
 * The interop view of the backdrop drawable: kind 16 builds the image view, kind 17 (and any
 * other) puts the drawable into a given view.
 */
class ViewCallback(private val kind: Int) : ComposeFunction1 {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            16 -> ImageView(p1 as Context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(BACKDROP)
            }
            else -> {
                (p1 as ImageView).setImageResource(BACKDROP)
                Unit
            }
        }
    }

    companion object {
        /** The drawable both kinds show (the id the slot keys its factory on). */
        const val BACKDROP = 2131165334
    }
}
