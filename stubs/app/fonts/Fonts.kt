// Stands in for Compose UI's font types: FontWeight, FontVariation settings and a resource font.
package app.fonts

class FontWeightSpec(@JvmField val weight: Int) {
    companion object {
        @JvmField
        val strong = FontWeightSpec(700)
    }
}

class FontSettings

class ResourceFontSpec(@JvmField val resId: Int, @JvmField val weight: FontWeightSpec, @JvmField val settings: FontSettings)
