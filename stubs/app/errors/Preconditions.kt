// Stands in for the shrunk Compose precondition helper: throws IllegalArgumentException.
package app.errors

object Preconditions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
