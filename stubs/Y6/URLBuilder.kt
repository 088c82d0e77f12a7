// Stands in for ktor's URLBuilder and URLProtocol (shrunk): protocol, host, port, credentials, path
// segments, parameters and fragment.
package Y6

/** A URL protocol: its name and default port. */
class Protocol(@JvmField val a: String, @JvmField val b: Int)

class y_2(
    private val protocol: Protocol = Protocol("https", 443),
    @JvmField var a_3: String = "localhost",
    @JvmField var c: Int = 0,
    @JvmField var e: String? = null,
    @JvmField var f: String? = null,
    @JvmField var h: List<*> = emptyList<String>(),
    @JvmField var i: G6.K8 = G6.K8(emptyMap()),
    @JvmField var g: String = "",
    @JvmField var b: Boolean = false,
) {
    /** The protocol. */
    fun c(): Protocol = protocol
}

/** The path of a URL that is only "/". */
object z_2 {
    @JvmField
    val a: List<String> = listOf("")
}
