/*
 * A zero-argument callback that returns the brush's alpha when kind is 0, and otherwise returns
 * the brush itself.
 */
package app.brush

import app.callback.ActionCallback
import kotlin.jvm.internal.Lambda

class BrushValueGetter(val brush: Brush,val kind: Int) : Lambda<Any?>(0), ActionCallback {
    override fun invoke(): Any? {
        if(kind==0) return brush.alpha()
        return brush
    }
}
