/*
 * Holds screen state as fields built by V.b_2.p, each starting value chosen by the constructor's
 * kind: kind 1, which the no-argument constructor uses, or any other kind. Callers read and write
 * each field's value and cast it to the type they expect, so the same field can hold a different
 * type under each kind. Many getters return the same field object under another name, so a write
 * through one name shows through all of them. createEntry turns the current mode, scope, selected
 * ids, first rank and sort flag into a RecordsQuery, or null when they are not usable.
 */
package app.lexicon

@Suppress("UNCHECKED_CAST")
class CatchState(kind: Int) {
    /**
     * The records screen state: mode "belrenia", scope "global", first rank 1.
     */
    constructor() : this(1)

    /**
     * Stays null for kind 1; for any other kind, init stores a wrapped empty list here, which
     * setSpecies and optionList then use.
     */
    var speciesHolder: Any? = null

    /**
     * Kind 1 starts in mode "belrenia" and scope "global", with count 1.
     */
    val mode: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p("belrenia") else -> V.b_2.p("") }
    val scope: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p("global") else -> V.b_2.p("") }
    val flag: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(false) else -> V.b_2.p("") }
    val count: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(1) else -> V.b_2.p("") }
    /**
     * A value of 0 or below makes createEntry return null while the mode is "fish"; kind 1 starts
     * this at -1, and waterCount behaves the same for "water".
     */
    val fishCount: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(-1) else -> V.b_2.p(0) }
    val waterCount: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(-1) else -> V.b_2.p(0) }
    val toggled: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(false) else -> V.b_2.p(false) }
    val label: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p("") else -> V.b_2.p(false) }
    val fishList: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(emptyList<Any?>()) else -> V.b_2.p("") }
    val waterList: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(emptyList<Any?>()) else -> V.b_2.p("") }
    val status: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(emptyList<Any?>()) else -> V.b_2.p("") }
    val active: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(false) else -> V.b_2.p("") }
    val enabled: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p("") else -> V.b_2.p(false) }
    val level: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(0) else -> V.b_2.p(emptyList<Any?>()) }

    init {
        if (kind != 1) speciesHolder = V.b_2.p(emptyList<Any?>())
    }

    fun isEnabled(): Boolean = enabled.value as Boolean
    /**
     * Any mode other than "water", including the starting "belrenia", reads the fish list.
     */
    fun getSpeciesList(): List<*> = if (getMode() == "water") waterList.value as List<*> else fishList.value as List<*>
    fun getCount(): Int = (count.value as Number).toInt()
    fun getScope(): String = scope.value as String
    fun getMode(): String = mode.value as String

    /**
     * Example: mode "fish", fishCount 5, scope "global", count 1 and flag false give
     * RecordsQuery(0, 5, 0, 1, false); with scope "own" and officialId 0, it instead clears
     * status, sets active to false and returns null.
     */
    fun createEntry(officialId: Long): RecordsQuery? {
        if (getMode() == "fish" && (fishCount.value as Number).toInt() <= 0) { status.value = emptyList<Any?>(); active.value = false; return null }
        if (getMode() == "water" && (waterCount.value as Number).toInt() <= 0) { status.value = emptyList<Any?>(); active.value = false; return null }
        // Only scope "own" sends the caller's id; every other scope sends 0.
        val pidActual = if (getScope() == "own") officialId else 0L
        if (getScope() == "own" && pidActual <= 0L) { status.value = emptyList<Any?>(); active.value = false; return null }
        return RecordsQuery(pidActual, if (getMode() == "fish") (fishCount.value as Number).toInt() else 0, if (getMode() == "water") (waterCount.value as Number).toInt() else 0, getCount(), flag.value as Boolean)
    }

    @Suppress("UNCHECKED_CAST")
    fun setSpecies(groups: ArrayList<*>) { (speciesHolder as V.f0_2<Any?>).value = groups }
    fun setCount(c: Int) { count.value = c }
    fun setLabel(d: String) { label.value = d }

    // The records screen reads the same states under these names.
    val selectedFishId: V.f0_2<Int> get() = fishCount as V.f0_2<Int>
    val selectedWaterId: V.f0_2<Int> get() = waterCount as V.f0_2<Int>
    val focusedFishId: V.f0_2<Int> get() = fishCount as V.f0_2<Int>
    val focusedWaterId: V.f0_2<Int> get() = waterCount as V.f0_2<Int>
    val fishId: V.f0_2<Int> get() = fishCount as V.f0_2<Int>
    val waterId: V.f0_2<Int> get() = waterCount as V.f0_2<Int>
    @JvmField val fishItems: V.f0_2<Any?> = fishList
    @JvmField val waterItems: V.f0_2<Any?> = waterList
    val focusLocked: V.f0_2<Boolean> get() = toggled as V.f0_2<Boolean>
    val sortByLevel: V.f0_2<Boolean> get() = flag as V.f0_2<Boolean>
    val hasNextPage: V.f0_2<Boolean> get() = active as V.f0_2<Boolean>
    val query: V.f0_2<String> get() = label as V.f0_2<String>
    val title: V.f0_2<Any?> get() = enabled
    val badgeCount: V.f0_2<Int> get() = level as V.f0_2<Int>
    val category: String get() = getMode()
    val firstRank: Int get() = getCount()
    val options: List<RecordsOption> get() = getSpeciesList() as List<RecordsOption>
    /**
     * Null unless speciesHolder itself is a RecordsOption; for kind 1, speciesHolder starts null.
     */
    val focusedOption: RecordsOption? get() = speciesHolder as? RecordsOption
    fun currentMode(): String = getMode()
    fun currentScope(): String = getScope()
    fun mode(): String = getMode()
    fun scope(): String = getScope()
    fun recordType(): String = getMode()

    // The catch picker built on this state (any kind other than 1) keeps its texts here.
    val headline: V.f0_2<Any?> = V.b_2.p("")
    val subtitle: V.f0_2<Any?> = V.b_2.p("")
    val description: V.f0_2<Any?> = V.b_2.p("")
    val imageName: V.f0_2<Any?> = V.b_2.p("")
    val actionText: V.f0_2<Any?> = V.b_2.p("")
    val highlighted: V.f0_2<Any?> = V.b_2.p(false)
    val locked: V.f0_2<Any?> = V.b_2.p(false)
    val loading: V.f0_2<Boolean> = V.b_2.p(false)
    val entries: V.f0_2<Any?> get() = level
    val optionList: V.f0_2<Any?> get() = speciesHolder as V.f0_2<Any?>
    fun isLoading(): Boolean = loading.value

    /** The bonus item dialog's chosen option, by label; empty while none is chosen. */
    val selectionLabel: V.f0_2<Any?> = V.b_2.p("")
    /**
     * A label that is not a String, or is empty, counts as no selection.
     */
    fun hasSelection(): Boolean = (selectionLabel.value as? String).orEmpty().isNotEmpty()
}
