package app.dispatch

import app.events.ClickEvent

/**
 * Handles row clicks that are posted to the main thread.
 */
fun interface ClickDispatcher {
    fun onClick(event: ClickEvent?)
}
