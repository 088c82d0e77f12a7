/*
 * TextPaint that applies text style values and skips work when a value equals the last one
 * applied, caching each last value in a field. Color, brush, decoration, draw style and shadow
 * each have their own apply method. A solid color clears any brush shader, and a shader brush
 * clears solidColor, so at most one of the two is cached at a time. paintHolder is created lazily
 * around this paint and carries the color, shader and stroke settings.
 */
package app.state

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var paintHolder: D4.o_2? = null
    @JvmField
    var colorArgb: Int = 0

    @JvmField
    var shaderHolder: V.B<*>? = null
    @JvmField
    var brush: o0.k? = null
    @JvmField
    var shaderSize: n0.e_2? = null

    @JvmField
    var textDecoration: Z0.l_2? = null

    @JvmField
    var drawStyle: q0.e_2? = null

    @JvmField
    var shadow: o0.F_2? = null

    @JvmField
    var solidColor: o0.o_2? = null

    /**
     * Created on first use and cached, so every later call works on the same holder.
     */
    fun getPaintHolder(): D4.o_2 = paintHolder ?: D4.o_2(this).also { paintHolder = it }

    fun applyColor(c: Int) {
        // colorArgb starts at 0, so a first applyColor(0) does nothing.
        if (c == colorArgb) return
        getPaintHolder().d(c)
        colorArgb = c
    }

    fun applyBrush(f: o0.k?, l1: Long, f1: Float) {
        // A null brush clears the cached brush, size and holder, and removes the shader.
        if (f == null) {
            brush = null
            shaderHolder = null
            shaderSize = null
            setShader(null)
        } else {
            when (f) {
                is o0.I_2 -> {
                    // A solid brush is converted using alpha f1 and routed through
                    // applyColorValue, which also drops any shader state.
                    val color = m8.b_2.y(f.a, f1)
                    applyColorValue(color)
                }

                is o0.l_2 -> {
                    // The shader is rebuilt only when the brush or size changed. An unspecified
                    // size keeps the previous holder, which may be null and then yields a null
                    // shader.
                    val alreadySet = brush == f &&
                        shaderSize?.let { size -> n0.e_2.a(size.a, l1) } == true
                    // 9205357640488583168L marks an unspecified size
                    if (!alreadySet && l1 != 9205357640488583168L) {
                        brush = f
                        shaderSize = n0.e_2(l1)
                        shaderHolder = V.b_2.k(A.s0_2(f, l1))
                    }
                    val shader = shaderHolder?.value as Shader?
                    getPaintHolder().c = shader
                    (getPaintHolder().b as Paint).setShader(shader)
                    solidColor = null
                    TextPaintAlpha.setAlpha(this, f1)
                } else -> {}
            }
        }
    }

    fun applyColorValue(l1: Long) {
        // Proceeds when no solidColor is cached or when o0.o_2.c reports false for the cached
        // value and l1.
        if (solidColor?.let { o0.o_2.c(it.a, l1) }?.not() ?: true) {
            // 16L marks an unspecified color
            if (l1 != 16L) {
                solidColor = o0.o_2(l1)
                color = o0.D_2.u(l1)
                brush = null
                shaderHolder = null
                shaderSize = null
                setShader(null)
            }
        }
    }

    fun applyTextDecoration(b: Z0.l_2?) {
        if (b != null && !b.equals(textDecoration)) {
            textDecoration = b
            val mask = b.a
            // Bit 1 turns on underline and bit 2 strikethrough. Mask 3 sets both and mask 0 clears
            // both; a null argument leaves the current flags alone.
            isUnderlineText = (mask or 1) == mask
            isStrikeThruText = (mask or 2) == mask
        }
    }

    fun applyDrawStyle(i: q0.e_2?) {
        if (i != null && i != drawStyle) {
            drawStyle = i
            when (i) {
                // Other draw style types are still cached in drawStyle but leave the paint's style
                // unchanged.
                q0.g_2.a -> {
                    style = Paint.Style.FILL
                }

                is q0.h_2 -> {
                    getPaintHolder().i(1)
                    (getPaintHolder().b as Paint).strokeWidth = i.a
                    (getPaintHolder().b as Paint).strokeMiter = 4f
                    getPaintHolder().h()
                    getPaintHolder().g()
                    (getPaintHolder().b as Paint).setPathEffect(null)
                }
            }
        }
    }

    fun applyShadow(d1: o0.F_2?) {
        if (d1 != null && d1 != shadow) {
            shadow = d1
            // Matching o0.F_2.d removes the shadow; any other value sets a new shadow layer.
            if (d1.equals(o0.F_2.d)) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    shadow!!.c.takeIf { it != 0f } ?: Float.MIN_VALUE,
                    java.lang.Float.intBitsToFloat((shadow!!.b shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((shadow!!.b and 0xFFFFFFFFL).toInt()),
                    o0.D_2.u(shadow!!.a)
                )
            }
        }
    }
}
