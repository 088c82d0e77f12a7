package app.lexicon

class CatchState(kind: Int) {
    var speciesHolder: Any? = null

    /**
     * Kind 1 starts in mode "belrenia" and scope "global", with count 1.
     */
    val mode = when (kind) { 1 -> V.b_2.p("belrenia") else -> V.b_2.p("") }
    val scope = when (kind) { 1 -> V.b_2.p("global") else -> V.b_2.p("") }
    val flag = when (kind) { 1 -> V.b_2.p(false) else -> V.b_2.p("") }
    val count: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(1) else -> V.b_2.p("") }
    /**
     * With kind 1, -1 makes createEntry return null in "fish" or "water" mode until a positive
     * count is set.
     */
    val fishCount = when (kind) { 1 -> V.b_2.p(-1) else -> V.b_2.p(0) }
    val waterCount = when (kind) { 1 -> V.b_2.p(-1) else -> V.b_2.p(0) }
    val toggled = when (kind) { 1 -> V.b_2.p(false) else -> V.b_2.p(false) }
    val label: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p("") else -> V.b_2.p(false) }
    val fishList = when (kind) { 1 -> V.b_2.p(emptyList<Any?>()) else -> V.b_2.p("") }
    val waterList = when (kind) { 1 -> V.b_2.p(emptyList<Any?>()) else -> V.b_2.p("") }
    val status: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(emptyList<Any?>()) else -> V.b_2.p("") }
    val active: V.f0_2<Any?> = when (kind) { 1 -> V.b_2.p(false) else -> V.b_2.p("") }
    val enabled = when (kind) { 1 -> V.b_2.p("") else -> V.b_2.p(false) }
    val level = when (kind) { 1 -> V.b_2.p(0) else -> V.b_2.p(emptyList<Any?>()) }

    init {
        // speciesHolder is only set for kinds other than 1.
        if (kind != 1) speciesHolder = V.b_2.p(emptyList<Any?>())
    }

    fun isEnabled(): Boolean = enabled.getValue() as Boolean
    /**
     * Only "water" reads waterList; every other mode reads fishList.
     */
    fun getSpeciesList(): List<*> = if (getMode() == "water") waterList.getValue() as List<*> else fishList.getValue() as List<*>
    fun getCount(): Int = (count.getValue() as Number).toInt()
    fun getScope(): String = scope.getValue() as String
    fun getMode(): String = mode.getValue() as String

    /**
     * A null return always clears status and sets active to false first.
     */
    fun createEntry(officialId: Long): RecordsQuery? {
        if (getMode() == "fish" && (fishCount.getValue() as Number).toInt() <= 0) { status.setValue(emptyList<Any?>()); active.setValue(false); return null }
        if (getMode() == "water" && (waterCount.getValue() as Number).toInt() <= 0) { status.setValue(emptyList<Any?>()); active.setValue(false); return null }
        // Only scope "own" sends officialId; every other scope sends 0.
        val pidActual = if (getScope() == "own") officialId else 0L
        if (getScope() == "own" && pidActual <= 0L) { status.setValue(emptyList<Any?>()); active.setValue(false); return null }
        // Only the active mode's count is passed; the other is 0. For example, mode "fish",
        // fishCount 3, scope "own", officialId 42 gives (42, 3, 0, count, flag).
        return RecordsQuery(pidActual, if (getMode() == "fish") (fishCount.getValue() as Number).toInt() else 0, if (getMode() == "water") (waterCount.getValue() as Number).toInt() else 0, getCount(), flag.getValue() as Boolean)
    }

    @Suppress("UNCHECKED_CAST")
    fun setSpecies(groups: ArrayList<*>) { (speciesHolder as V.f0_2<Any?>).setValue(groups) }
    fun setCount(c: Int) { count.setValue(c) }
    fun setLabel(d: String) { label.setValue(d) }
}
