package app.screens

/**
 * A slot of a composed screen that hosts a platform view; tag matches the view to its slot.
 */
class ComposableSlot(@JvmField val tag: Any?)

/**
 * Takes the text a screen action produced.
 */
fun interface ActionCallbackHolder {
    fun accept(text: String)
}
