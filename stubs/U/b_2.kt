// Stands in for WorkManager's WorkInfo.State ordinal lookup: states 1..6 map to 0..5, anything else to -1.
package U

object b_2 {
    @JvmStatic
    fun b(state: Int): Int = if (state in 1..6) state - 1 else -1
}
