// Stands in for a shrunk class of helpers: h writes the compound key hash to the current node,
// g joins five strings.
package w2

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun h(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    @JvmStatic
    fun g(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e
}
