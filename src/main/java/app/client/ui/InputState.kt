package app.client.ui

/**
 * A list selection driven from the keyboard: the id selected now, and selecting an entry.
 */
interface InputState {
    fun selectedId(): Int
    fun select(entry: Any?)
}
