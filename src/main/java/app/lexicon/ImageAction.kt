/*
 * Acts as a one-argument function whose kind picks the job: kind 0 tints the passed ImageView with
 * value, or clears the tint when value is 0; kinds 1 and 2 build and return a new ImageView for
 * the passed Context; any other kind sets value as the passed view's image and returns Unit.
 */
package app.lexicon

class ImageAction(private val value: Int, private val kind: Int) : (Any?) -> Any {

    override fun invoke(ctx: Any?): Any {
        when (kind) {
            0 -> {
                val img = ctx as android.widget.ImageView
                if (value == 0) img.clearColorFilter() else img.setColorFilter(value)
                return Unit
            }
            1 -> {
                val context = ctx as android.content.Context
                val view = android.widget.ImageView(context)
                view.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP)
                if (value != 0) view.setImageResource(value)
                return view
            }
            2 -> {
                val context = ctx as android.content.Context
                val density = context.getResources().getDisplayMetrics().density
                // A square of 148 dp, e.g. 296 px at density 2.0.
                val sizePx = (148 * density).toInt()
                val view = android.widget.ImageView(context)
                view.setLayoutParams(android.view.ViewGroup.LayoutParams(sizePx, sizePx))
                view.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER)
                view.setImageResource(value)
                return view
            }
            else -> {
                (ctx as android.widget.ImageView).setImageResource(value)
                return Unit
            }
        }
    }
}
