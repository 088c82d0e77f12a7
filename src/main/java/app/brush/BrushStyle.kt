/*
 * A brush described by a stored value and an alpha, which reports no colour and no shader.
 */
package app.brush

import app.graphics.BrushValue
import app.graphics.ColorCompanion
import app.graphics.Shader

data class BrushStyle(val value: BrushValue?,val alpha:Float) : Brush {
    override fun colorLong() = ColorCompanion.noColor
    override fun shader(): Shader?  = null
    override fun alpha(): Float = alpha

}
