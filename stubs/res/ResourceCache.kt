// Stands in for AndroidX ResourcesCompat's per-thread TypedValue cache.
package res

import android.util.TypedValue

object ResourceCache {
    @JvmField
    val typedValueCache: ThreadLocal<TypedValue> = ThreadLocal()
}
