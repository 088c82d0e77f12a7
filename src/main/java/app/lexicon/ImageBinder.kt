/*
 * Acts as a one-argument function: kind 0 loads payload as an image URL into the passed ImageView
 * through Glide with center crop, or shows resId when the URL is empty and resId is nonzero; any
 * other kind writes the passed Boolean into the payload list's element at index resId, doing
 * nothing when that index is out of range.
 */
package app.lexicon

class ImageBinder(private val resId: Int, private val kind: Int, private val payload: Any?) : (Any?) -> Any {
    override fun invoke(ctx: Any?): Any {
        when (kind) {
            0 -> {
                val img = ctx as android.widget.ImageView
                val url = payload as String
                if (url.isEmpty()) {
                    if (resId != 0) img.setImageResource(resId)
                } else {
                    var request = com.bumptech.glide.Glide.with(img).load(url)
                    request = request.centerCrop()
                    if (resId != 0) request.f(resId)
                    request.into(img)
                }
                return Unit
            }
            else -> {
                val onHit = ctx as Boolean
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<Any?>
                val st = list.getOrNull(resId)
                @Suppress("UNCHECKED_CAST")
                (st as V.W_2<Any?>?)?.let { it.value = onHit }
                return Unit
            }
        }
    }
}
