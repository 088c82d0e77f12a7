// Stands in for the animation state factory (value and velocity) of the copied scroll code.
package app.animation

object AnimationStates {
    class State(@JvmField var value: Float, @JvmField val durationMillis: Int) {
        @JvmField var velocity: Float = 0f
    }

    @JvmStatic
    fun create(initial: Float, durationMillis: Int): Any = State(initial, durationMillis)
}
