// Stands in for androidx.compose.ui.text.font FontWeight, FontStyle and FontFamily (Compose UI).
package androidx.compose.ui.text.font

/**
 * This stub accepts any weight; Compose throws for one outside 1 to 1000.
 */
data class FontWeight(val weight: Int) {
    companion object {
        @JvmField val Thin = FontWeight(100)
        @JvmField val Light = FontWeight(300)
        @JvmField val Normal = FontWeight(400)
        @JvmField val Medium = FontWeight(500)
        @JvmField val SemiBold = FontWeight(600)
        @JvmField val Bold = FontWeight(700)
        @JvmField val ExtraBold = FontWeight(800)
        @JvmField val Black = FontWeight(900)
    }
}

data class FontStyle(val value: Int) {
    companion object {
        @JvmField val Normal = FontStyle(0)
        @JvmField val Italic = FontStyle(1)
    }
}

open class FontFamily {
    companion object {
        @JvmField val Default = FontFamily()
        @JvmField val Serif = FontFamily()
        @JvmField val Monospace = FontFamily()
    }
}
