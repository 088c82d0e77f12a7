// Stands in for the Compose runtime under the invented names of the compiled screen content: the
// composer (ComposerImpl is the o_2 composer), the state types, Updater.set and LaunchedEffect.
package runtime

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

typealias ComposerImpl = V.o_2

typealias Composer = androidx.compose.runtime.Composer

typealias MutableValue = androidx.compose.runtime.MutableState<*>

typealias ObservableState = androidx.compose.runtime.State<*>

object RuntimeHelpers {

    /** Updater.set. */
    @JvmStatic
    fun set(setter: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, value: Any?) {
        V.b_2.t(setter, composer, value)
    }

    @OptIn(InternalComposeApi::class)
    /** LaunchedEffect(key1, key2, block): runs block while in the composition, restarted when a key changes. */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: androidx.compose.runtime.Composer) {
        val context = composer.applyCoroutineContext
        val invalid = composer.changed(key1) or composer.changed(key2)
        val current = composer.rememberedValue()
        if (invalid || current === androidx.compose.runtime.Composer.Empty) {
            composer.updateRememberedValue(EffectRun(context, block))
        }
    }

    /** Runs a suspend block in the composition's coroutine context from remembered to forgotten. */
    private class EffectRun(context: CoroutineContext, private val block: Function2<*, *, *>) : RememberObserver {
        private val scope = CoroutineScope(context)
        private var job: Job? = null

        override fun onRemembered() {
            job?.cancel()
            @Suppress("UNCHECKED_CAST")
            val task = block as suspend CoroutineScope.() -> Unit
            job = scope.launch(block = task)
        }

        override fun onForgotten() {
            job?.cancel()
            job = null
        }

        override fun onAbandoned() {
            scope.cancel()
        }
    }
}
