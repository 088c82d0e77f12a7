// Stands in for the shrunk recompose scope that the composer's t() (endRestartGroup) gives back:
// its field d takes the update lambda, which the real scope then runs with an o_2 composer.
package V

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

class RestartScope(private val scope: ScopeUpdateScope) : ScopeUpdateScope {

    /** The update lambda: (composer, changed) -> Unit; setting it hands it to the real scope. */
    var d: Any? = null
        set(value) {
            field = value
            if (value != null) {
                @Suppress("UNCHECKED_CAST")
                val block = value as Function2<Any?, Any?, Any?>
                scope.updateScope { composer, changed -> block.invoke(o_2.of(composer), changed) }
            }
        }

    override fun updateScope(block: (Composer, Int) -> Unit) {
        scope.updateScope { composer, changed -> block(o_2.of(composer), changed) }
    }
}
