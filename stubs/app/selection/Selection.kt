// Stands in for Compose foundation's text field selection manager and selection modes.
package app.selection

/**
 * These modes hold only a name, unlike Compose foundation's, which snap selection ends to
 * character, word or paragraph boundaries.
 */
class SelectionModes private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val character = SelectionModes("Character")
        @JvmField val word = SelectionModes("Word")
        @JvmField val paragraph = SelectionModes("Paragraph")
    }
}

class AnnotatedText(@JvmField val text: String)

class FieldValue(@JvmField val annotated: AnnotatedText)

class LayoutHolder(@JvmField val result: Any?) {
    fun layoutResult(): Any? = result
}

class SelectionManager {
    @JvmField var value = FieldValue(AnnotatedText(""))
    @JvmField var enabled = true
    @JvmField var layoutHolder: LayoutHolder? = null
    @JvmField var focusRequester: Any? = null
    @JvmField var dragStart = 0L
    @JvmField var dragIndex = -1
    @JvmField var handlesVisible = false

    fun isEnabled(): Boolean = enabled

    fun currentValue(): FieldValue = value

    fun setHandlesVisible(visible: Boolean) {
        handlesVisible = visible
    }
}
