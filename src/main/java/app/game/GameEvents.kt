package app.game

/**
 * Handles game events by name that are posted to the main thread.
 */
fun interface GameEvents {
    fun onEvent(name: String?)
}
