// Stands in for the shrunk restart lambda of a composable taking one int: recomposes showBelreNiaClientUi.
package app.scope

import androidx.compose.runtime.Composer
import app.belrenia.util2.showBelreNiaClientUi
import app.runtime.Logger

class IntRestarter(@JvmField val value: Int, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        showBelreNiaClientUi(value, Logger(composer))
    }
}
