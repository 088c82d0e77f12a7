// Stands in for a shrunk lambda class of the lazy item helpers: kinds 1 and 2 give the key of the
// item at an index by handing the list element to the key lambda.
package V

class u0_2(val kind: Int, val keyOf: Function1<Any?, Any?>, val list: List<*>) : Function1<Any?, Any?> {

    override fun invoke(index: Any?): Any? {
        val position = (index as Number).toInt()
        return when (kind) {
            else -> keyOf.invoke(list[position])
        }
    }
}
