// Stands in for a Compose graphics brush as a text style reads it: its color, shader and alpha.
package app.brush

interface Brush {
    fun colorLong(): Long
    fun shader(): app.graphics.Shader?
    fun alpha(): Float
}
