// Stands in for the one-axis velocity tracker of the copied scroll code: velocity over the recent points.
package app.tracking

class AxisVelocityTracker {
    private val times = LongArray(20)
    private val values = FloatArray(20)
    private var count = 0
    private var head = 0

    fun addDataPoint(timeMillis: Long, delta: Float) {
        head = (head + 1) % times.size
        times[head] = timeMillis
        values[head] = delta
        if (count < times.size) count++
    }

    /** Units per second over the last 100 ms of points, limited to maximumVelocity in magnitude. */
    fun calculateVelocity(maximumVelocity: Float): Float {
        if (count < 2) return 0f
        val newest = times[head]
        var sum = 0f
        var oldest = newest
        var i = 0
        var index = head
        while (i < count) {
            if (newest - times[index] > 100L) break
            sum += values[index]
            oldest = times[index]
            index = (index - 1 + times.size) % times.size
            i++
        }
        val span = (newest - oldest).toFloat()
        if (span <= 0f) return 0f
        val velocity = sum / span * 1000f
        return velocity.coerceIn(-maximumVelocity, maximumVelocity)
    }
}
