package app.sequence

import android.app.Dialog

/**
 * A step handed over to run later: kind 12 dismisses the dialog it holds; every other kind runs
 * the task it holds (a Runnable or a function without arguments).
 */
class ThunkAction(@JvmField val target: Any?, @JvmField val kind: Int) : C7.a_2 {
    override fun invoke(): Any {
        when (kind) {
            12 -> (target as Dialog?)?.dismiss()
            else -> when (val task = target) {
                is Runnable -> task.run()
                is Function0<*> -> task.invoke()
            }
        }
        return Unit
    }
}
