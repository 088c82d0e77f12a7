// Stands in for a shrunk composition-bound resource: release frees what it holds when its composition goes away.
package app.fishing.compose

class ComposeComponents(private val onRelease: ((Throwable?) -> Unit)? = null) {
    fun release(cause: Throwable?) {
        onRelease?.invoke(cause)
    }
}
