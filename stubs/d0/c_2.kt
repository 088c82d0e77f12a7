// Stands in for the shrunk ComposableLambdaImpl: a composable lambda with its own restart group
// that hands the block an o_2 composer and recomposes its readers when the block changes.
package d0

import V.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda

@OptIn(InternalComposeApi::class)
class c_2(val key: Int, block: Any?, val tracked: Boolean) : C7.e_2, C7.f_2, C7.g_2 {

    /** The body this lambda runs. */
    var block: Any? = block
        private set
    private val readers = ArrayList<RecomposeScope>()

    /** Takes a new block; the scopes that ran the old one recompose. */
    fun update(block: Any?) {
        if (this.block !== block) {
            val hadBlock = this.block != null
            this.block = block
            if (hadBlock && tracked) {
                val scopes = ArrayList(readers)
                readers.clear()
                for (scope in scopes) {
                    scope.invalidate()
                }
            }
        }
    }

    private fun trackRead(composer: Composer) {
        if (tracked) {
            val scope = composer.recomposeScope
            if (scope != null) {
                composer.recordUsed(scope)
                if (readers.none { it === scope }) {
                    readers.add(scope)
                }
            }
        }
    }

    private fun start(composer: Any?, params: Int, changed: Any?): Pair<o_2, Int> {
        val c = o_2.of(composer as Composer).X(key)
        trackRead(c)
        val slot = params * 3 + 1
        val dirty = (changed as Int) or (if (c.changed(this)) 2 shl slot else 1 shl slot)
        return Pair(c, dirty)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val (c, dirty) = start(p1, 0, p2)
        val result = (block as Function2<Any?, Any?, Any?>).invoke(c, dirty)
        c.endRestartGroup()?.updateScope { nc, _ -> invoke(nc, V.b_2.v(p2 as Int) or 1) }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val (c, dirty) = start(p2, 1, p3)
        // A runtime ComposableLambda reports arity 2 to Kotlin's function casts, so it is called as itself.
        val b = block
        // A block of several arities (CardSlot) fails Kotlin's arity check of a function cast: it is called by its interface.
        val result = if (b is ComposableLambda) b.invoke(p1, c, dirty) else if (b is C7.f_2) b.invoke(p1, c, dirty) else (b as Function3<Any?, Any?, Any?, Any?>).invoke(p1, c, dirty)
        c.endRestartGroup()?.updateScope { nc, _ -> invoke(p1, nc, V.b_2.v(p3 as Int) or 1) }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val (c, dirty) = start(p3, 2, p4)
        val b = block
        val result = if (b is ComposableLambda) b.invoke(p1, p2, c, dirty) else if (b is C7.g_2) b.invoke(p1, p2, c, dirty) else (b as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, c, dirty)
        c.endRestartGroup()?.updateScope { nc, _ -> invoke(p1, p2, nc, V.b_2.v(p4 as Int) or 1) }
        return result
    }

    override fun e(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = invoke(p1, p2, p3, p4)
}
