// Stands in for androidx.compose.ui.graphics.Shape, RectangleShape and Shadow (Compose UI): values only.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

interface Shape

object RectangleShapeValue : Shape

@JvmField
val RectangleShape: Shape = RectangleShapeValue

data class Shadow(val color: Color = Color(0xFF000000L), val offset: Offset = Offset(0f, 0f), val blurRadius: Float = 0f)
