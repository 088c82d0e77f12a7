package app.search

/** The fish lexicon screen state: header, search query, the rows and the count line. */
class LexiconUiState {
    @JvmField val title: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val spotLabel: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val iconRes: V.f0_2<Any?> = V.b_2.p<Any?>(0)
    @JvmField val countTitle: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val query: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val rows: V.f0_2<Any?> = V.b_2.p<Any?>(emptyList<Any?>())
    /** The search suggestions (app.lexicon.LexiconSuggestion), filled from the fish list. */
    @JvmField val suggestions: V.f0_2<Any?> = V.b_2.p<Any?>(emptyList<Any?>())
}
