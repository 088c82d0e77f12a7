// Stands in for the compiled update of a node's compound key hash (invented name).
package composition

object KeyHashes {
    @JvmStatic
    fun update(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, setter: Function2<*, *, *>) {
        w2.a_2.h(hash, composer, value, setter)
    }
}
