// Stands in for the modifier elements of Compose UI that ComposeView turns into Android views:
// text, text fields, clicks, switches, sliders, images, embedded views and descriptions.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

data class TextElement(val text: String, val color: Long) : Modifier.Element, h0.p_2

data class TextFieldElement(
    val value: String,
    val onValueChange: Function1<*, *>,
    val enabled: Boolean,
    val singleLine: Boolean,
    val password: Boolean,
    val onDone: Function1<*, *>?,
) : Modifier.Element, h0.p_2

data class ClickableElement(val enabled: Boolean, val onClick: Function0<*>) : Modifier.Element, h0.p_2

data class SwitchElement(val checked: Boolean, val onCheckedChange: Function1<*, *>?, val enabled: Boolean) :
    Modifier.Element, h0.p_2

data class SliderElement(
    val value: Float,
    val onValueChange: Function1<*, *>,
    val start: Float,
    val end: Float,
    val steps: Int,
    val enabled: Boolean,
) : Modifier.Element, h0.p_2

data class ImageElement(val resId: Int, val bitmap: Any?, val contentDescription: String?) : Modifier.Element, h0.p_2

class AndroidViewElement(val factory: Function1<*, *>, val update: Function1<*, *>) : Modifier.Element, h0.p_2

data class SemanticsElement(val contentDescription: String?) : Modifier.Element, h0.p_2
