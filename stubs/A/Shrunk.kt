// Stands in for shrunk Compose foundation names: x0_2 the Orientation enum, S0_2 a Saver's save function.
package A

enum class x0_2 { Vertical, Horizontal }

class S0_2(val save: C7.e_2) : C7.e_2 {
    override fun invoke(scope: Any?, value: Any?): Any? = save.invoke(scope, value)
}
