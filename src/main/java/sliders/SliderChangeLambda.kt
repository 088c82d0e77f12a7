package sliders

/**
 * A slider's onValueChange for a row: the value is rounded to a whole step, which goes to the
 * row's callback. Kind 7 is the feed weight row.
 */
class SliderChangeLambda(val kind: Int, private val callback: C7.c_2, val row: Any?) : C7.c_2 {

    override fun invoke(value: Any?): Any? {
        callback.invoke(Math.round((value as Number).toFloat()))
        return Unit
    }
}
