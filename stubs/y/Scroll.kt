// Stands in for the shrunk ScrollState (t0_2, with its saver i) and its initial-value lambda (U_2).
package y

import androidx.compose.foundation.ScrollState

typealias t0_2 = ScrollState

/** rememberScrollState's initializer: kind 2 creates a ScrollState at the initial position. */
class U_2(private val initial: Int, val kind: Int) : C7.a_2 {
    override fun invoke(): Any = ScrollState(initial)
}
