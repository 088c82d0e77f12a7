// Stands in for a copied list screen state: its rows.
package app.rows

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class RowListState(val rows: MutableState<Any?> = mutableStateOf(emptyList<Any?>()))
