package app.haul.ui

/**
 * Takes the new text of a text field as the user types.
 */
fun interface TextFieldAction {
    fun update(text: String)
}
