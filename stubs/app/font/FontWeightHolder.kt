// Stands in for the Compose UI text font weights the screens name.
package app.font

object FontWeightHolder {
    @JvmField
    val emphasized = androidx.compose.ui.text.font.FontWeight.SemiBold
}
