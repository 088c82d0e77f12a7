package sheet

import androidx.compose.runtime.mutableStateOf

/** What a choice sheet shows: its heading, the items to pick from and the action buttons. */
class SheetState(@JvmField val kind: Int) {
    @JvmField val heading = mutableStateOf("")
    @JvmField val items = mutableStateOf<List<Any?>>(emptyList())
    @JvmField val actions = mutableStateOf<List<Any?>>(emptyList())
}
