// Stands in for the shrunk material3 Checkbox (a_2.a) in the compiler's form: shown as a switch.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Emitter
import androidx.compose.ui.node.SwitchElement

object a_2 {
    /** Checkbox(checked, onCheckedChange, modifier, enabled, colors, composer, changed, defaults). */
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int, defaults: Int) {
        Emitter.leaf(composer, (modifier ?: Modifier).then(SwitchElement(checked, onCheckedChange, enabled)))
    }
}
