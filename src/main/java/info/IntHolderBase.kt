package info

import app.lexicon.InfoRow

/**
 * The model of an info sheet: its title and its label and value rows, both observed by the sheet.
 */
open class IntHolderBase {
    val title: V.f0_2<String> = V.b_2.p("")
    val rows: V.f0_2<List<InfoRow>> = V.b_2.p(emptyList())
}
