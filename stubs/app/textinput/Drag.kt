// Stands in for Compose foundation's text drag observer and its drag lambda.
package app.textinput

interface DragObserver {
    fun onStart(position: Long)

    fun onDrag(delta: Long)

    fun onStop()

    fun onCancel()
}

class DragCallbackLambda(@JvmField val observer: DragObserver, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(change: Any?): Any? {
        val pointer = change as app.pointer.PointerChange
        observer.onDrag(pointer.position)
        pointer.consume()
        return null
    }
}
