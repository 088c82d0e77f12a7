// Stands in for the shrunk Compose precondition helper: throws IllegalArgumentException with the message.
package app.checks

object ArgumentChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
