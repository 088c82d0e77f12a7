package actions

/**
 * A button tap of the screen content: runs its target when the target is something to run
 * (kinds 17 and 21 are the info panel and shop buttons).
 */
class ClickAction(private val target: Any?, val kind: Int) : C7.a_2 {
    override fun invoke(): Any? {
        when (target) {
            is Runnable -> target.run()
            is Function0<*> -> target.invoke()
        }
        return Unit
    }
}
