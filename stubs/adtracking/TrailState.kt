// Stands in for Compose UI's VelocityTracker: one AxisTrail per axis and the time of the last event.
package adtracking

import app.velocity.AxisTrail

class TrailState {
    @JvmField val xTrail: Any = AxisTrail()
    @JvmField val yTrail: Any = AxisTrail()
    @JvmField var lastTime = 0L
}
