// Stands in for Compose UI's platform locals and ViewConfiguration.
package app.platform

import androidx.compose.runtime.staticCompositionLocalOf
import app.graphics.GraphicsHost

class TouchConfig(@JvmField val slop: Float, @JvmField val doubleTap: Long) {
    fun touchSlop(): Float = slop

    fun doubleTapTimeout(): Long = doubleTap
}

object Locals {
    /**
     * Unprovided, this gives a GraphicsHost, where Compose throws.
     */
    @JvmField val graphicsContext = staticCompositionLocalOf { GraphicsHost() }
    @JvmField val scrollCaptureInProgress = staticCompositionLocalOf { false }
}
