package app.lexicon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The session panel's title and item count. */
class SessionState {
    @JvmField val title: MutableState<Any?> = mutableStateOf("")
    @JvmField val count: MutableState<Any?> = mutableStateOf(0)
}
