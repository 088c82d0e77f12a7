/*
 * Sets an ImageView to a fixed drawable resource and tint, with a tint of 0 clearing any colour
 * filter.
 */
package app.lexicon

import android.widget.ImageView

internal class ImageStyler(
    private val imageResId: Int,
    private val tintColor: Int
) : (ImageView) -> Unit {
    override fun invoke(image: ImageView) {
        image.setImageResource(imageResId)

        if (tintColor == 0) {
            image.clearColorFilter()
        } else {
            image.setColorFilter(tintColor)
        }
    }
}
