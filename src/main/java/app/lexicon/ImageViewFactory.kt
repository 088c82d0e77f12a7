/*
 * Creates a square `ImageView` from a drawable resource, as a view factory taking a `Context`. A
 * non-zero `tintColor` is applied as a color filter; zero clears any filter.
 */
package app.lexicon

import android.view.ViewGroup
import android.widget.ImageView

internal class ImageViewFactory(private val sizeDp: Int, private val resId: Int, private val tintColor: Int) : kotlin.jvm.functions.Function1<android.content.Context, android.view.View> {

    override operator fun invoke(context: android.content.Context): android.view.View {
        // Converts dp to pixels, so 24 dp at a density of 2.75 gives 66 px; any result below 1 is
        // raised to 1.
        val size = (sizeDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            setImageResource(resId)
            scaleType = ImageView.ScaleType.FIT_CENTER
            if (tintColor != 0) {
                setColorFilter(tintColor)
            } else {
                clearColorFilter()
            }
        }
        return imageView
    }
}
