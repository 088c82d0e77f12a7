// Stands in for a shrunk class of kotlin stdlib collection helpers: u is listOf(vararg).
package z8

object h_2 {
    @JvmStatic
    fun u(vararg elements: Any?): List<Any?> = elements.asList()

    /** The connected-TV device type of the ad measurement SDK. */
    @JvmField
    val c: Int = 3
}
