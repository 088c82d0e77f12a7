// Stands in for a shrunk class of helpers: v Modifier.verticalScroll, s rememberScrollState,
// d lenientFormat.
package W4

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic
    fun v(modifier: Modifier, state: ScrollState): h0.p_2 = CombinedModifier(modifier, ScrollingLayoutElement(state))

    @JvmStatic
    fun s(composer: Composer): ScrollState {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = ScrollState(0)
            composer.updateRememberedValue(state)
        }
        return state as ScrollState
    }

    @JvmStatic
    fun d(template: String, vararg args: Any?): String = app.compose.util.lenientFormat(template, *args)

    /** A list screen: the header slot with the title and count, then the content below it. */
    @JvmStatic
    fun b(title: String, count: Int, header: d0.c_2, content: d0.c_2, composer: V.o_2, changed: Int) {
        header.invoke(title, count, composer, 0)
        content.invoke(composer, 0)
    }
}
