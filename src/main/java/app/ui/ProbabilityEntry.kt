package app.ui

/** One row of an item's probability card: its label and the shown value. */
data class ProbabilityEntry(
    @JvmField val label: String,
    @JvmField val value: String,
)
