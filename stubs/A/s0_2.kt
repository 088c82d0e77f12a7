// Stands in for a shrunk Compose lambda: creates the shader of a shader brush for a size.
package A

class s0_2(@JvmField val brush: o0.l_2, @JvmField val size: Long) : () -> Any? {
    override fun invoke(): Any? = brush.b(size)
}
