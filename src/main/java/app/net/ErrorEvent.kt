/*
 * Event type carrying an error message and an optional underlying cause.
 */
package app.net

data class ErrorEvent(val message: String, val cause: Throwable?) : SessionEvent {
    override fun toString(): String = "Error(message=$message, cause=$cause)"
}
