// Stands in for Compose's saveable state (SaveableStateRegistry, Saver, rememberSaveable's holder), which is not served.
package app.saveable

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.localbroadcastmanager.content.a_2

/** Values saved by key and values waiting to be restored. */
class StateRegistry(restored: Map<String, List<Any?>>?) {
    private val restored = HashMap(restored ?: emptyMap())
    private val providers = LinkedHashMap<String, MutableList<() -> Any?>>()

    fun consumeRestored(key: String): Any? {
        val list = restored.remove(key) ?: return null
        if (list.size > 1) restored[key] = list.subList(1, list.size)
        return list.firstOrNull()
    }

    fun registerProvider(key: String, provider: () -> Any?): () -> Unit {
        providers.getOrPut(key) { ArrayList() }.add(provider)
        return { providers[key]?.remove(provider) }
    }

    fun performSave(): Map<String, List<Any?>> = providers.mapValues { entry -> entry.value.map { it() } }
}

object RegistryLocals {
    @JvmField
    val CURRENT = staticCompositionLocalOf<StateRegistry?> { null }
}

/** The automatic saver: b restores, c saves; both keep the value as it is. */
object SaverDefaults {
    @JvmField
    val AUTO = a_2(0, { value: Any? -> value }, { value: Any? -> value })
}

/** What rememberSaveable remembers: the saver, the registry, the key, the current value and its inputs. */
class SaveableHolder(
    @JvmField var saver: a_2,
    @JvmField var registry: StateRegistry?,
    @JvmField var key: String,
    @JvmField var value: Any?,
    @JvmField var inputs: Array<Any?>,
) {
    @JvmField
    var unregister: (() -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    fun register() {
        unregister?.invoke()
        val registry = registry ?: return
        unregister = registry.registerProvider(key) { (saver.c as (Any?) -> Any?).invoke(value) }
    }
}

/** The side effect that brings the holder up to date and registers it under the key. */
class SaveEffect(
    @JvmField val holder: SaveableHolder,
    @JvmField val saver: a_2,
    @JvmField val registry: StateRegistry?,
    @JvmField val key: String,
    @JvmField val value: Any?,
    @JvmField val inputs: Array<Any?>,
) : () -> Any? {
    override fun invoke(): Any? {
        val changedRegistration = holder.registry !== registry || holder.key != key
        holder.saver = saver
        holder.registry = registry
        holder.key = key
        holder.value = value
        holder.inputs = inputs
        if (changedRegistration || holder.unregister == null) holder.register()
        return null
    }
}
