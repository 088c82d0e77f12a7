// Stands in for a shrunk lambda class of the lazy item helpers: the key of the item at an index,
// from the key lambda applied to that element of the list (kinds 1 and 2).
package V

class u0_2(val kind: Int, val keyOf: Function1<Any?, Any?>, val list: List<*>) : Function1<Any?, Any?> {

    override fun invoke(index: Any?): Any? = keyOf.invoke(list[(index as Number).toInt()])
}
