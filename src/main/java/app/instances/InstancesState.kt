package app.instances

import androidx.compose.runtime.mutableStateOf

/**
 * The instances list of a spot: title and subtitle, the status line, the spot's conditions and the
 * instances with their places.
 */
class InstancesState {
    val titleState = mutableStateOf("")
    val subtitleState = mutableStateOf("")
    val statusState = mutableStateOf("")
    val placesState = mutableStateOf<List<app.lexicon.LexiconGroup?>>(emptyList())
    val spotInfoState = mutableStateOf("")
    val pendingPlaceState = mutableStateOf("")

    var title: String
        get() = titleState.value
        set(value) { titleState.value = value }
    var subtitle: String
        get() = subtitleState.value
        set(value) { subtitleState.value = value }
    var statusText: String
        get() = statusState.value
        set(value) { statusState.value = value }
    /** The instances with their places. */
    var places: List<app.lexicon.LexiconGroup?>
        get() = placesState.value
        set(value) { placesState.value = value }
    /** The spot's conditions line. */
    var spotInfo: String
        get() = spotInfoState.value
        set(value) { spotInfoState.value = value }
    /** The place key ("place:<id>:<place>") the tutorial rings. */
    var pendingPlaceKey: String
        get() = pendingPlaceState.value
        set(value) { pendingPlaceState.value = value }
    /** Told where the pending place is laid out. */
    var callback: app.callbacks.Callback? = null
}
