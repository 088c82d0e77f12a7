// Stands in for androidx.compose.material3 (Compose Material 3): Text, TextField, OutlinedTextField,
// Switch, Slider and Icon emit plain nodes that ComposeView shows as TextView, EditText, Switch,
// SeekBar and ImageView; colours and shapes are kept as values only.
package androidx.compose.material3

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.EmptyMeasurePolicy
import androidx.compose.ui.node.Emitter
import androidx.compose.ui.node.ImageElement
import androidx.compose.ui.node.SliderElement
import androidx.compose.ui.node.SwitchElement
import androidx.compose.ui.node.TextElement
import androidx.compose.ui.node.TextFieldElement
import androidx.compose.ui.res.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = TextStyle.Default,
) {
    // Only the text and a colour reach the node; fontSize, fontWeight, maxLines, overflow and the
    // other style arguments, which Compose applies, are ignored.
    emitText(currentComposer, text, modifier, if (color == Color.Unspecified) style.color.value else color.value)
}

/** Emits a text node with an explicit composer (shared by Text and the shrunk Text). */
fun emitText(composer: Composer, text: String, modifier: Modifier?, color: Long) {
    Emitter.leaf(composer, (modifier ?: Modifier).then(TextElement(text, color)))
}

/** TextField colours stand-in: the colours are kept as given. */
class TextFieldColors(val values: Map<String, Color>)

object TextFieldDefaults {
    /**
     * Every default is Color.Unspecified and kept as given, whereas Compose fills unset colours
     * from the Material theme.
     */
    fun colors(
        focusedTextColor: Color = Color.Unspecified,
        unfocusedTextColor: Color = Color.Unspecified,
        disabledTextColor: Color = Color.Unspecified,
        focusedContainerColor: Color = Color.Unspecified,
        unfocusedContainerColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        cursorColor: Color = Color.Unspecified,
        focusedIndicatorColor: Color = Color.Unspecified,
        unfocusedIndicatorColor: Color = Color.Unspecified,
        focusedLabelColor: Color = Color.Unspecified,
        unfocusedLabelColor: Color = Color.Unspecified,
        focusedPlaceholderColor: Color = Color.Unspecified,
        unfocusedPlaceholderColor: Color = Color.Unspecified,
    ): TextFieldColors = TextFieldColors(
        mapOf(
            "focusedText" to focusedTextColor, "unfocusedText" to unfocusedTextColor, "disabledText" to disabledTextColor,
            "focusedContainer" to focusedContainerColor, "unfocusedContainer" to unfocusedContainerColor,
            "disabledContainer" to disabledContainerColor, "cursor" to cursorColor,
            "focusedIndicator" to focusedIndicatorColor, "unfocusedIndicator" to unfocusedIndicatorColor,
            "focusedLabel" to focusedLabelColor, "unfocusedLabel" to unfocusedLabelColor,
            "focusedPlaceholder" to focusedPlaceholderColor, "unfocusedPlaceholder" to unfocusedPlaceholderColor,
        )
    )
}

object OutlinedTextFieldDefaults {
    fun colors(
        focusedTextColor: Color = Color.Unspecified,
        unfocusedTextColor: Color = Color.Unspecified,
        disabledTextColor: Color = Color.Unspecified,
        cursorColor: Color = Color.Unspecified,
        focusedBorderColor: Color = Color.Unspecified,
        unfocusedBorderColor: Color = Color.Unspecified,
        disabledBorderColor: Color = Color.Unspecified,
        focusedLabelColor: Color = Color.Unspecified,
        unfocusedLabelColor: Color = Color.Unspecified,
        focusedContainerColor: Color = Color.Unspecified,
        unfocusedContainerColor: Color = Color.Unspecified,
        disabledLabelColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        errorBorderColor: Color = Color.Unspecified,
        errorLabelColor: Color = Color.Unspecified,
        errorSupportingTextColor: Color = Color.Unspecified,
        errorCursorColor: Color = Color.Unspecified,
    ): TextFieldColors = TextFieldColors(
        mapOf(
            "focusedText" to focusedTextColor, "unfocusedText" to unfocusedTextColor, "disabledText" to disabledTextColor,
            "cursor" to cursorColor, "focusedBorder" to focusedBorderColor, "unfocusedBorder" to unfocusedBorderColor,
            "disabledBorder" to disabledBorderColor, "focusedLabel" to focusedLabelColor, "unfocusedLabel" to unfocusedLabelColor,
            "focusedContainer" to focusedContainerColor, "unfocusedContainer" to unfocusedContainerColor,
            "disabledLabel" to disabledLabelColor, "disabledContainer" to disabledContainerColor, "errorBorder" to errorBorderColor,
            "errorLabel" to errorLabelColor, "errorSupportingText" to errorSupportingTextColor, "errorCursor" to errorCursorColor,
        )
    )
}

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
) {
    val composer = currentComposer
    // Only value, onValueChange, enabled, singleLine, whether the transformation is a password
    // one, and onDone reach the node; readOnly is folded into enabled, whereas in Compose a
    // read-only field stays focusable with copyable text, and keyboardOptions, icons,
    // supportingText, isError and maxLines take effect there.
    Emitter.start(
        composer, EmptyMeasurePolicy,
        modifier.then(
            TextFieldElement(value, onValueChange, enabled && !readOnly, singleLine, visualTransformation is PasswordVisualTransformation,
                keyboardActions.onDone)
        )
    )
    // The label and placeholder texts stay in the node; ComposeView shows them as the field's hint.
    label?.invoke()
    placeholder?.invoke()
    composer.endNode()
}

@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
) {
    // Forwards everything to TextField, so no outline is drawn, unlike Compose.
    TextField(
        value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
        supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
        shape, colors,
    )
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: Any? = null,
) {
    Emitter.leaf(currentComposer, modifier.then(SwitchElement(checked, onCheckedChange, enabled)))
}

@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
) {
    // onValueChangeFinished is dropped and steps goes unchecked, whereas Compose calls that
    // callback when a drag ends and throws for negative steps.
    Emitter.leaf(
        currentComposer,
        modifier.then(SliderElement(value, onValueChange, valueRange.start, valueRange.endInclusive, steps, enabled)),
    )
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    // tint is ignored, whereas Compose tints the icon with the content colour when tint is
    // unspecified.
    Emitter.leaf(currentComposer, modifier.then(ImageElement(painter.resId, painter.bitmap, contentDescription)))
}
