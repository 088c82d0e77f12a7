// Stands in for the shrunk Compose composer calls of hand-written composables: each hands on to the real Composer.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

class GroupComposer(@JvmField val composer: Composer) {
    fun startRestart(key: Int) {
        composer.startRestartGroup(key)
    }

    fun changed(value: Any?): Boolean = composer.changed(value)

    fun changedInstance(value: Any?): Boolean = composer.changedInstance(value)

    @OptIn(InternalComposeApi::class)
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = composer.shouldExecute(parametersChanged, flags)

    fun skipToGroupEnd() {
        composer.skipToGroupEnd()
    }

    fun endRestart(): RestartScope? = composer.endRestartGroup()?.let { RestartScope(it) }
}

/** The restart scope of a group: setting updateBlock registers how the group recomposes. */
class RestartScope(@JvmField val scope: ScopeUpdateScope) {
    var updateBlock: ((Composer, Int) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) scope.updateScope(value)
        }
}
