package app.viewmodel

/**
 * The shop screen state: header (title, spot label, icon), the user's money, xp and capacity, the
 * item rows and the highlighted row key. Each field is a snapshot state.
 */
class LexiconViewModel {
    @JvmField val titleState: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val labelState: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val iconState: V.f0_2<Any?> = V.b_2.p<Any?>(0)
    @JvmField val moneyState: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val xpState: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val capacityState: V.f0_2<Any?> = V.b_2.p<Any?>("")
    @JvmField val rowsState: V.f0_2<Any?> = V.b_2.p<Any?>(emptyList<Any?>())
    @JvmField val highlightKeyState: V.f0_2<Any?> = V.b_2.p<Any?>("")

    /** Told when a row is tapped. */
    @JvmField var callback: Any? = null

    /** The header title and icon, as the session header reads them. */
    val title: V.f0_2<Any?> get() = titleState
    val count: V.f0_2<Any?> get() = iconState
}
