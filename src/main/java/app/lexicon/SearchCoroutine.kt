package app.lexicon

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list to the first item whose key equals the query.
 */
class SearchCoroutine(private val token: ListViewModel, private val list: LazyListState) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(onItem: CoroutineScope) {
        val items = token.rows.value
        // Only entries with a non-empty key can match the current query
        val index = items.indexOfFirst { it.key.isNotEmpty() && it.key == token.query.value }
        // When nothing matches, the index is -1 and the list stays where it is.
        if (index >= 0) {
            list.scrollToItem(index)
        }
    }
}
