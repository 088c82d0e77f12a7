@file:JvmName("RecordsCallbacks")

package app.belrenia.ui

import com.belrenia.client.ui.RecordsActivity

// The records screen's filter actions, for CallbackAdapter kind 12. Each change starts again at
// the first page and requests it.

private fun RecordsActivity.reload() {
    requestRecordsPage(session.createEntry(currentUserId()))
}

/** "global" or "own" records. */
fun selectRecordsScope(activity: RecordsActivity, scope: String) {
    activity.session.scope.value = scope
    activity.session.setCount(1)
    activity.reload()
}

/** Sorts by level (true) or by degree. */
fun sortRecordsByLevel(activity: RecordsActivity, byLevel: Boolean) {
    activity.session.flag.value = byLevel
    activity.session.setCount(1)
    activity.reload()
}

/** "belrenia", "fish" or "water" records; the species choice is dropped. */
fun selectRecordsCategory(activity: RecordsActivity, mode: String) {
    val session = activity.session
    session.mode.value = mode
    session.setLabel("")
    session.speciesHolder = null
    session.toggled.value = false
    session.setCount(1)
    activity.reload()
}

/** Applies the chosen species (fish or water), else the first one the typed text names, as the records filter. */
fun applyRecordsQuery(activity: RecordsActivity) {
    val session = activity.session
    val typed = session.query.value.trim()
    if (typed.isNotEmpty() && session.focusedOption?.label != typed) {
        session.options.firstOrNull { it.label.contains(typed, true) }?.let { session.speciesHolder = it }
    }
    val option = session.focusedOption
    if (option != null) {
        if (session.getMode() == "water") session.selectedWaterId.value = option.id else session.selectedFishId.value = option.id
    }
    session.toggled.value = session.speciesHolder != null
    session.setCount(1)
    activity.reload()
}
