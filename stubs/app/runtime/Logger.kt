// Stands in for the shrunk Compose composer calls of the saveable and label helpers: each hands on to the real Composer.
package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

class Logger(@JvmField val composer: Composer) {
    @OptIn(InternalComposeApi::class)
    val keyHash: Int get() = composer.compoundKeyHash

    @OptIn(InternalComposeApi::class)
    fun consume(local: CompositionLocal<*>): Any? = composer.consume(local)

    fun rememberedValue(): Any? = composer.rememberedValue()

    fun updateRememberedValue(value: Any?) {
        composer.updateRememberedValue(value)
    }

    fun changed(value: Any?): Boolean = composer.changed(value)

    fun changedKey(key: String): Boolean = composer.changed(key)

    fun startGroup(key: Int) {
        composer.startRestartGroup(key)
    }

    fun isSkipping(): Boolean = composer.skipping

    fun skipToGroupEnd() {
        composer.skipToGroupEnd()
    }

    fun endGroup(): RestartBlock? = composer.endRestartGroup()?.let { RestartBlock(it) }
}

/** The restart scope of a group: setting block registers how the group recomposes. */
class RestartBlock(@JvmField val scope: androidx.compose.runtime.ScopeUpdateScope) {
    var block: ((Composer, Int) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) scope.updateScope(value)
        }
}

/** Composer.Empty, the value rememberedValue returns for a slot not yet filled. */
object ComposerDefaults {
    @JvmField
    val EMPTY: Any = Composer.Empty
}

/** Stands in for the shrunk SideEffect: runs the effect after the composition is applied. */
object Effects {
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun sideEffect(effect: () -> Any?, composer: Logger) {
        composer.composer.recordSideEffect { effect() }
    }
}
