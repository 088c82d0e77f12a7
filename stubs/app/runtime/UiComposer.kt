// Stands in for the shrunk composer calls of hand-written composables (layout nodes, groups,
// remembered values): each hands on to the real Compose runtime Composer.
package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class UiComposer(@JvmField val composer: Composer) {
    @OptIn(InternalComposeApi::class)
    val compoundKeyHash: Int get() = composer.compoundKeyHash
    val inserting: Boolean get() = composer.inserting

    fun startRestartGroup(key: Int) {
        composer.startRestartGroup(key)
    }

    fun endRestartGroup(): UiScope? = composer.endRestartGroup()?.let { UiScope(it) }

    fun startReplaceGroup(key: Int) {
        composer.startReplaceGroup(key)
    }

    /** Ends a replace group, or with true the current node. */
    fun endGroup(node: Boolean) {
        if (node) composer.endNode() else composer.endReplaceGroup()
    }

    fun changed(value: Any?): Boolean = composer.changed(value)
    fun changedInt(value: Int): Boolean = composer.changed(value)
    fun changedBoolean(value: Boolean): Boolean = composer.changed(value)
    fun changedInstance(value: Any?): Boolean = composer.changedInstance(value)
    fun isSkipping(): Boolean = composer.skipping

    fun skipToGroupEnd() {
        composer.skipToGroupEnd()
    }

    @OptIn(InternalComposeApi::class)
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = composer.shouldExecute(parametersChanged, flags)

    fun startDefaults() {
        composer.startDefaults()
    }

    fun defaultsInvalid(): Boolean = composer.defaultsInvalid

    fun endDefaults() {
        composer.endDefaults()
    }

    fun currentLocals(): CompositionLocalMap = composer.currentCompositionLocalMap

    @OptIn(InternalComposeApi::class)
    fun consume(local: CompositionLocal<*>): Any? = composer.consume(local)

    fun startNode() {
        composer.startNode()
    }

    fun createNode(factory: () -> Any?) {
        composer.createNode(factory)
    }

    fun useNode() {
        composer.useNode()
    }

    fun rememberedValue(): Any? = composer.rememberedValue()

    fun updateRememberedValue(value: Any?) {
        composer.updateRememberedValue(value)
    }
}

/** The restart scope of a group: setting block registers how the group recomposes. */
class UiScope(@JvmField val scope: ScopeUpdateScope) {
    var block: ((Composer, Int) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) scope.updateScope(value)
        }
}

/** A value holder read through .value (a Compose State or MutableState). */
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>

/** A remembered holder of one value. */
class ValueHolder(@JvmField var value: Any?)

object Sentinels {
    @JvmField
    val empty: Any = Composer.Empty
}

object RuntimeToken {
    @JvmField
    val structuralPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** The shrunk Updater.set, rememberUpdatedState, derivedStateOf and rememberCoroutineScope. */
object ComposeOps {
    @JvmStatic
    fun <T> update(setter: ComposeUiNode.(T) -> Unit, composer: UiComposer, value: T) {
        val c = composer.composer
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply<T, Any?>(value) { setter(this as ComposeUiNode, it) }
        }
    }

    @JvmStatic
    fun rememberUpdated(value: Any?, composer: UiComposer): State<Any?> {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = androidx.compose.runtime.mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST")
        val mutable = state as androidx.compose.runtime.MutableState<Any?>
        mutable.value = value
        return mutable
    }

    @JvmStatic
    fun derived(calculation: () -> Any?, policy: SnapshotMutationPolicy<Any?>): State<Any?> = derivedStateOf(policy, calculation)

    /**
     * Makes a new MainScope on every call and never cancels it, unlike rememberCoroutineScope,
     * which remembers one scope and cancels it when the composition leaves.
     */
    @JvmStatic
    fun rememberScope(composer: UiComposer): Any = MainScope() as CoroutineScope
}
