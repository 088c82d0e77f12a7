// Stands in for the shrunk require() failure: throws IllegalArgumentException with the message.
package F

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
