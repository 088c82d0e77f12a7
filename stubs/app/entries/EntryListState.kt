// Stands in for a copied list screen state: its entries.
package app.entries

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class EntryListState(val entries: MutableState<Any?> = mutableStateOf(emptyList<Any?>()))
