package selection

import androidx.compose.runtime.mutableStateOf

/** The selected entry id of a card list and the index it scrolls to. */
class SelectionState {
    val selectedId = mutableStateOf("")
    val scrollTarget = mutableStateOf(-1)
}
