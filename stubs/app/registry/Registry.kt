// Stands in for a shrunk registry of open dialogs by key.
package app.registry

object Registry {
    @JvmField
    val keys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
}
