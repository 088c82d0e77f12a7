/*
 * Holds Compose state for a filter screen and a message dialog, in slots typed Any whose starting
 * values depend on the constructor variant. The setters write straight into those slots, so any
 * composable reading them recomposes. The dialog setters reuse the filter slots rather than having
 * their own, and a reader that casts a slot must know which variant created it.
 */
package app.lexicon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Variant 1 holds text and counter values; any other variant holds flags and text.
class HaulFilterState(variant: Int) {
    /**
     * Typed Any so the same slot can start as a String in variant 1 or a Boolean in other
     * variants.
     */
    val query: MutableState<Any>
    val title: MutableState<Any>
    val selectedTitle: MutableState<Any>
    val sortOrder: MutableState<Any>
    @JvmField val sortLabel: MutableState<Any>
    @JvmField val isExpanded: MutableState<Any>
    @JvmField val status: MutableState<Any>
    val options: MutableState<Any>

    init {
        when (variant) {
            1 -> {
                query = mutableStateOf<Any>("")
                title = mutableStateOf<Any>("")
                selectedTitle = mutableStateOf<Any>("")
                sortOrder = mutableStateOf<Any>("")
                // In variant 1 these three slots start as the integer 0 rather than as text or
                // false.
                sortLabel = mutableStateOf<Any>(0)
                isExpanded = mutableStateOf<Any>(0)
                status = mutableStateOf<Any>(0)
                mutableStateOf("")
                options = mutableStateOf<Any>(emptyList<Any>())
            }
            else -> {
                query = mutableStateOf<Any>(false)
                title = mutableStateOf<Any>("")
                selectedTitle = mutableStateOf<Any>("")
                sortOrder = mutableStateOf<Any>("")
                sortLabel = mutableStateOf<Any>("")
                isExpanded = mutableStateOf<Any>(false)
                status = mutableStateOf<Any>("")
                options = mutableStateOf<Any>(emptyList<Any>())
            }
        }
    }

    fun setOptions(value: List<*>) {
        options.value = value
    }

    fun setSelectedTitle(value: String) {
        selectedTitle.value = value
    }

    fun setQuery(value: String) {
        query.value = value
    }

    /** The message dialog's names: title, message and its action buttons (ItemInfoAction). */
    fun setTitle(value: String) {
        title.value = value
    }

    /**
     * The message is stored in selectedTitle, so setting a message replaces the selected title,
     * and the reverse.
     */
    fun setMessage(value: String) = setSelectedTitle(value)

    /**
     * Actions share the options slot, so whichever of setActions or setOptions ran last decides
     * the list.
     */
    fun setActions(value: List<*>) = setOptions(value)

    /** The highlighted use, its colour (0 for none), the badge and the texts of the option sheet. */
    val highlight = mutableStateOf("")
    val highlightColor = mutableStateOf(0)
    val badgeVisible = mutableStateOf(false)
    val badge = mutableStateOf("")
    val subtitle = mutableStateOf("")
    val description = mutableStateOf("")
}
