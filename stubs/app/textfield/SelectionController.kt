// Stands in for Compose foundation's text field selection gesture controller.
package app.textfield

import app.selection.FieldValue

class SelectionController(@JvmField val manager: Any?) {
    @JvmField var anchor = 0L
    @JvmField var position = 0L
    @JvmField var mode: Any? = null

    fun update(value: FieldValue, position: Long, isStart: Boolean, mode: Any?) {
        if (isStart) anchor = position
        this.position = position
        this.mode = mode
    }
}
