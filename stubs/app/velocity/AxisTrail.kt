// Stands in for Compose UI's VelocityTracker1D: the last 20 samples (time, position) of one axis.
package app.velocity

class AxisTrail {
    @JvmField val values: Array<Any?> = arrayOfNulls(20)
    @JvmField var count = 0

    fun add(time: Long, value: Float) {
        val index = count % values.size
        values[index] = longArrayOf(time, value.toRawBits().toLong())
        count++
    }
}
