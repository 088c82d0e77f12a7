package app.events

data class ReduceResult(
    val state: GameState,
    val events: List<Any?>,
) {
    /**
     * Output uses the label BelreniaReduceResult rather than the class name.
     */
    override fun toString(): String = "BelreniaReduceResult(state=" + state + ", events=" + events + ")"
}
