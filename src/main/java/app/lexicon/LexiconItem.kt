package app.lexicon

/** One row of a fish info list: indent depth, colours, 0..100 rating (-1 hides it), title, subtitle and badge. */
class LexiconItem(
    @JvmField val depth: Int,
    @JvmField val backgroundColor: Int,
    @JvmField val rating: Int,
    @JvmField val titleColor: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val subtitleColor: Int,
    @JvmField val badge: String,
)
