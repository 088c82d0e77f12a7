// Stands in for the Compose Color companion: the unspecified color value.
package app.graphics

object ColorCompanion {
    /** Color.Unspecified */
    const val noColor: Long = 16L
}
