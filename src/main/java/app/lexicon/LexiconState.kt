package app.lexicon

import androidx.compose.runtime.mutableStateOf

/**
 * Holds the lexicon screen state as Compose mutable states, so reading composables recompose when
 * a value changes. Strings start empty, flags false, lists empty, page and pageCount 0, and
 * emptyIconName starts as a fixed icon name.
 */
class LexiconState {
    val query = mutableStateOf("")
    val selectedKey = mutableStateOf("")
    @JvmField val subtitle = mutableStateOf("")
    @JvmField val page = mutableStateOf(0)
    val pageCount = mutableStateOf(0)
    val loading = mutableStateOf(false)
    val refreshing = mutableStateOf(false)
    /**
     * Starts at -1, outside every valid list index.
     */
    val selectedIndex = mutableStateOf(-1)
    val expanded = mutableStateOf(false)
    val showFilters = mutableStateOf(false)
    val hasError = mutableStateOf(false)
    val sortOrder = mutableStateOf(emptyList<Any>())
    val filterMode = mutableStateOf(emptyList<Any>())
    val viewMode = mutableStateOf(emptyList<Any>())
    val emptyMessage = mutableStateOf("")
    val searchText = mutableStateOf("")
    @JvmField val emptyIconName = mutableStateOf("ic_ok_transparent_inverted")
    val allSelected = mutableStateOf(false)
    val layoutMode = mutableStateOf(emptyList<Any>())

    /**
     * Writes only searchText; query is a separate state and keeps its value.
     */
    fun setSearchText(value: String) {
        searchText.value = value
    }
}
