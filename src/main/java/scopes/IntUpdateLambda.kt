package scopes

import app.lexicon.showDivider

/**
 * Recomposes a composable that takes only its changed flags; kind 7 is showDivider.
 */
class IntUpdateLambda(private val changed: Int, val kind: Int) : C7.e_2 {

    override fun invoke(composer: Any?, force: Any?): Any? {
        showDivider(V.b_2.v(changed or 1), V.o_2.of(composer as androidx.compose.runtime.Composer))
        return Unit
    }
}
