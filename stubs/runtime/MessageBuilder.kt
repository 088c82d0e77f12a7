// Stands in for the shrunk Kotlin string builder of "label value label value" messages.
package runtime

object MessageBuilder {
    @JvmStatic
    fun describe(first: Int, second: Int, firstLabel: String, secondLabel: String): String = firstLabel + first + secondLabel + second
}
