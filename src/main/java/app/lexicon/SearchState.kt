package app.lexicon

class SearchState {
    val pendingInput = V.b_2.p("")
    val indexState = V.b_2.p(0)
    val selectedState = V.b_2.p(null)
    val stepState = V.b_2.p(1)
    val enabledState = V.b_2.p(false)
    val textState = V.b_2.p("")
    val inputState = V.b_2.p("")
    val visibleState = V.b_2.p(true)
    val flagState = V.b_2.p(false)
    val loadingState = V.b_2.p(false)
    var committedText: String = ""

    fun getText(): String = textState.value

    fun getStep(): Int = stepState.value

    /**
     * Commits the processed input, resets the step to 1 and disables the state, so the result
     * always carries 0 rather than l.
     */
    fun submit(l: Long): UserRankingQuery {
        textState.value = K7.g_2.B0(inputState.value).toString()
        setInput(getText())
        setEnabled(false)
        setFlag(false)
        committedText = getText()
        setStep(1)
        visibleState.value = true
        return buildResult(l)
    }

    fun buildResult(l: Long): UserRankingQuery {
        // A disabled state reports 0 in place of l.
        val f = if (!enabledState.value) 0L else l
        return UserRankingQuery(f, committedText, getStep())
    }

    fun setEnabled(z: Boolean) {
        enabledState.value = z
    }

    fun setStep(i: Int) {
        stepState.value = i
    }

    fun setInput(s: String) {
        inputState.value = s
    }

    fun setFlag(z: Boolean) {
        flagState.value = z
    }
}
