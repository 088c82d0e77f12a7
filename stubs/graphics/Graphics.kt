// Stands in for androidx.compose.ui.graphics helpers under the invented names of the screen content:
// the rectangle shape, Color(Long) as an ARGB long, and named colours.
package graphics

object Graphics {
    @JvmField val rectangleShape = o0.D_2.a

    @JvmStatic
    fun color(argb: Long): Long = o0.D_2.c(argb)
}

object NamedColors {
    @JvmField val white: Long = o0.o_2.c
}
