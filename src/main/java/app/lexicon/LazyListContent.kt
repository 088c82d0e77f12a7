/*
 * Receives a list scope and registers one item for each current row of state. Each item's content
 * is built from that rows snapshot, content and rowActions. Kind 0 and the other kinds expect
 * different scope types.
 */
package app.lexicon

class LazyListContent(
    val kind: Int,
    val rowActions: ListCallbacks,
    val state: ListViewModel,
    val content: d0.c_2
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val actions = rowActions
        val contentRef = content
        val modelRef = state
        when (kind) {
            0 -> {
                val lazyListScope = p1 as H.h_2
                // rows is read once, so the item count and every item's content come from the same
                // list.
                val ui = modelRef.rows.value as List<ListRowUi>
                val size = ui.size
                val contentType = ItemContentType(5, ui)
                val itemContent = RowItemContent(ui, contentRef, modelRef, actions)
                val itemLambda = d0.c_2(1229287273, itemContent, true)
                val span = H.g_2.b
                lazyListScope.c.e(size, H.f_2(span, contentType, itemLambda))
            }
            else -> {
                val lazyListScope = p1 as G.h_2
                val ui = modelRef.rows.value as List<ListRowUi>
                // Unlike kind 0, this branch passes actions before modelRef to RowItemContent and
                // uses ItemContentType 6 instead of 5.
                lazyListScope.n(
                    ui.size,
                    null,
                    ItemContentType(6, ui),
                    d0.c_2(-1091073711, RowItemContent(ui, contentRef, actions, modelRef), true)
                )
            }
        }
    }
}
