// Stands in for AndroidX ContextCompat.getDrawable: hands on to Context.getDrawable.
package content

import android.content.Context
import android.graphics.drawable.Drawable

object ContextDrawables {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
