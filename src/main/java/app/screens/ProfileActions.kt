package app.screens

/** The taps of a profile body: the founding tester badge, a best haul and an award. */
interface ProfileActions {
    fun onBadgeClick()
    fun onToggle(key: String)
    fun onLink(key: String)
}
