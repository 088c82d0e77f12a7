/*
 * Produces an image in one of two ways, picked by which constructor ran, since both take the same
 * three values in a different order. The first constructor sets mode 0: invoking with a Context
 * builds a square ImageView, fills it from a drawable resource looked up by name and tints it. The
 * second sets mode 1: invoking with an existing ImageView either blanks it to a background colour
 * when the name is empty or hands the name to Glide, which delivers a bitmap into a BitmapTarget.
 */
package app.lexicon

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

// Mode 0 builds an ImageView from a drawable resource name; mode 1 loads the
// name through Glide into an existing ImageView, with a striped fallback colour.
internal class DrawableImageFactory : (Any) -> Any {
    private val mode: Int
    private val sizeDp: Int
    private val drawableName: String
    private val tintColor: Int

    constructor(sizeDp: Int, drawableName: String, tintColor: Int) {
        mode = 0
        this.sizeDp = sizeDp
        this.drawableName = drawableName
        this.tintColor = tintColor
    }

    constructor(drawableName: String, sizeDp: Int, tintColor: Int) {
        mode = 1
        this.drawableName = drawableName
        this.sizeDp = sizeDp
        this.tintColor = tintColor
    }

    override fun invoke(target: Any): Any {
        when (mode) {
            0 -> {
                val context = target as Context
                // Converts dp to pixels with the screen density and truncates, so 24 dp at density
                // 2.75 gives 66 px; the floor of 1 stops a zero or negative size from giving an
                // empty view.
                val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

                return ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(sizePx, sizePx)

                    val resId = context.resources.getIdentifier(
                        drawableName,
                        "drawable",
                        context.packageName
                    )

                    // getIdentifier returns 0 when no drawable has that name, and the view is then
                    // left without an image but still sized and tinted.
                    if (resId != 0) {
                        setImageResource(resId)
                    }

                    scaleType = ImageView.ScaleType.FIT_CENTER
                    // A tint of 0 clears any colour filter rather than applying one.
                    if (tintColor == 0) {
                        clearColorFilter()
                    } else {
                        setColorFilter(tintColor)
                    }
                }
            }
            else -> {
                val image = target as ImageView
                if (drawableName.length == 0) {
                    image.setImageDrawable(null)
                    // With no name, sizeDp serves only as a parity switch between two background
                    // colours; an odd value such as 3 takes the second.
                    image.setBackgroundColor(if (sizeDp % 2 == 0) -10519962 else -9543848)
                } else {
                    Glide.with(image)
                        .asBitmap()
                        .load(drawableName)
                        .into(BitmapTarget(image, sizeDp, tintColor))
                }
                // Mode 1 builds nothing, so callers get Unit, and the picture appears only when
                // Glide hands the bitmap to the target.
                return Unit
            }
        }
    }
}
