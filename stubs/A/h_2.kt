// Stands in for a shrunk outlined helper: v runs content with (composer, changed) and then ends the
// open node (true) or group (false).
package A

import androidx.compose.runtime.Composer

object h_2 {
    @JvmStatic
    fun v(changed: Int, content: Function2<*, *, *>, composer: Composer, isNode: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }

    /** StringBuilder(a).append(b) */
    @JvmStatic
    fun r(a: String, b: String): StringBuilder = StringBuilder(a).append(b)
}
