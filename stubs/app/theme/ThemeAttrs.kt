// Stands in for Material's MaterialAttributes.resolve: the theme's value of an attribute, or null.
package app.theme

import android.content.Context
import android.util.TypedValue

object ThemeAttrs {
    @JvmStatic
    fun resolve(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }
}
