// Stands in for the compiled require() failure under the invented name of the screen content.
package helpers

object Preconditions {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = F.a_2.a(message)
}
