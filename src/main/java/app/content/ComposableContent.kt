package app.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A detail card: header icon (drawable id, 0 for none), title, subtitle and its entry lines. */
class ComposableContent {
    val iconRes: MutableState<Any?> = mutableStateOf(0)
    val title: MutableState<Any?> = mutableStateOf("")
    val subtitle: MutableState<Any?> = mutableStateOf("")
    val entries: MutableState<Any?> = mutableStateOf(emptyList<Any?>())
}
