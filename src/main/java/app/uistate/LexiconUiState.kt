package app.uistate

/** The fish lexicon screen state. */
typealias LexiconUiState = app.search.LexiconUiState
