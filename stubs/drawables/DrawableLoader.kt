// Stands in for AndroidX's resource drawable loader: hands on to Context.getDrawable, null when missing.
package drawables

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

object DrawableLoader {
    @JvmStatic
    fun load(context: Context, resId: Int): Drawable? = try {
        context.getDrawable(resId)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
