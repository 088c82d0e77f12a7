package app.lexicon

import androidx.compose.runtime.mutableStateOf

/**
 * Each field is Compose snapshot state, so writing a new value recomposes the readers. Default
 * mutableStateOf uses structural equality, so writing an equal value does not invalidate anything.
 */
class BonusPickState {
    val keyState = mutableStateOf("")
    val titleState = mutableStateOf("")
    val nameState = mutableStateOf("")
    val imageUrlState = mutableStateOf("")
    val subtitleState = mutableStateOf("")
    val loadingState = mutableStateOf(false)
    val messageState = mutableStateOf("")
    val enabledState = mutableStateOf(true)
    val labelState = mutableStateOf("")
    val urlState = mutableStateOf("")
    val errorState = mutableStateOf(false)
    val errorTextState = mutableStateOf("")
    val selectedState = mutableStateOf(false)
    val selectionTextState = mutableStateOf("")
    val dialogVisibleState = mutableStateOf(false)
    val dialogTextState = mutableStateOf("")
    val confirmVisibleState = mutableStateOf(false)
    val confirmTitleState = mutableStateOf("")
    val confirmTextState = mutableStateOf("")
    val confirmButtonState = mutableStateOf("")
    val listVisibleState = mutableStateOf(false)
    val listTitleState = mutableStateOf("")
    /**
     * The list is observed by reference. Assign a new list to notify readers; mutating contents is
     * not observed.
     */
    val listItemsState = mutableStateOf(emptyList<Any>())
    val pickerVisibleState = mutableStateOf(false)
    val pickerTitleState = mutableStateOf("")
    val countVisibleState = mutableStateOf(false)
    val countState = mutableStateOf(0)
    val noteVisibleState = mutableStateOf(false)
    val noteState = mutableStateOf("")
    val optionsVisibleState = mutableStateOf(false)
    val optionsTitleState = mutableStateOf("")
    val optionsState = mutableStateOf(emptyList<Any>())
    val summaryVisibleState = mutableStateOf(false)
    val summaryTitleState = mutableStateOf("")
    val summaryTextState = mutableStateOf("")
    val indexState = mutableStateOf(0)
    val entriesState = mutableStateOf<List<Any>>(emptyList())

    /**
     * The setters write straight to state and add no checks.
     */
    fun setUrl(value: String) {
        urlState.value = value
    }

    fun setSelected(value: Boolean) {
        selectedState.value = value
    }

}
