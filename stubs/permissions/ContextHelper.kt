// Stands in for AndroidX ContextCompat's API 30 helper.
package permissions

import android.content.Context

object ContextHelper {
    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}
