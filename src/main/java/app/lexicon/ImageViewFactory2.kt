/*
 * Builds a square ImageView, scaled to fit and centered, from a Context and a size in dp.
 */
package app.lexicon

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.functions.ComposeFunction1

class ImageViewFactory2(val sizeDp: Float) : ComposeFunction1 {

    override fun invoke(p1: Any?): Any? {
        val ctx = p1 as Context
        val density = ctx.getResources().getDisplayMetrics().density
        // toInt truncates, so 24 dp at density 1.5 gives 36 px; anything under one pixel,
        // including negative sizes, is raised to 1.
        var px = (sizeDp * density).toInt()
        if (px < 1) {
            px = 1
        }
        val iv = ImageView(ctx)
        iv.setLayoutParams(ViewGroup.LayoutParams(px, px))
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER)
        return iv
    }
}
