/*
 * Holds the ranking search screen's observable values and turns them into a UserRankingQuery.
 * Typing goes only to inputState through setQuery. submit commits that input to textState and
 * committedText, resets step and the enabled and flag states, and makes the view visible.
 * buildResult then pairs the committed text with the current step and an id that is 0 unless
 * enabledState is true. Each button method runs a SearchStateAction with its own index.
 */
package app.lexicon

class SearchState {
    val pendingInput = V.b_2.p("")
    val indexState = V.b_2.p(0)
    val selectedState = V.b_2.p<app.belrenia.dto.BelreniaRankingDto?>(null)
    val stepState = V.b_2.p(1)
    val enabledState = V.b_2.p(false)
    @JvmField val textState = V.b_2.p("")
    val inputState = V.b_2.p("")
    @JvmField val visibleState = V.b_2.p(true)
    val flagState = V.b_2.p(false)
    @JvmField val loadingState = V.b_2.p(false)
    @JvmField var committedText: String = ""

    fun getText(): String = textState.value

    fun getStep(): Int = stepState.value

    /**
     * Steps run in order: committedText is read only after textState is updated, and enabled is
     * cleared before buildResult. So submit(42) always returns UserRankingQuery(0, committed text,
     * 1).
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
        // For example, enabled with l = 42 gives 42, and disabled gives 0.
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

    /** The last ranking reply; the screen shows its rows as they came. */
    val snapshot: V.f0_2<app.belrenia.dto.BelreniaRankingDto?> get() = selectedState
    /** Set while a ranking request is running. */
    val isLoading = V.b_2.p(false)
    /** Whether the last search matched a user. */
    val found: V.f0_2<Boolean> get() = flagState

    /** The search text last sent. */
    fun query(): String = committedText

    /**
     * Only the pending input changes; the query sent stays the same until submit.
     */
    fun setQuery(text: String) {
        setInput(text)
    }

    // The ranking screen's buttons; each builds its request with the user id and sends it.
    fun searchByText(sink: app.client.ui.RankingCallback, clock: app.client.ui.RankingCallback) { SearchStateAction(this, sink, clock, 0).invoke() }
    fun showFirstPage(sink: app.client.ui.RankingCallback, clock: app.client.ui.RankingCallback) { SearchStateAction(this, sink, clock, 1).invoke() }
    fun showPreviousPage(sink: app.client.ui.RankingCallback, clock: app.client.ui.RankingCallback) { SearchStateAction(this, sink, clock, 2).invoke() }
    fun showNextPage(sink: app.client.ui.RankingCallback, clock: app.client.ui.RankingCallback) { SearchStateAction(this, sink, clock, 3).invoke() }
    fun showOwnEntry(sink: app.client.ui.RankingCallback, clock: app.client.ui.RankingCallback) { SearchStateAction(this, sink, clock, 4).invoke() }
    fun searchGlobal(sink: app.client.ui.RankingCallback, clock: app.client.ui.RankingCallback) { SearchStateAction(this, sink, clock, 5).invoke() }
}
