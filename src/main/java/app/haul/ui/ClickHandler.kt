package app.haul.ui

import app.actions.ActivityCallback

/**
 * The option toggles of the tent session sheet: whether the session runs (active), whether the
 * user may set one up (pending), the screen's handler (host) and whether the toggles can change.
 * A toggle's new value is kept by the host for the next action.
 */
class ClickHandler(
    @JvmField val active: Boolean,
    @JvmField val pending: Boolean,
    @JvmField val host: ActivityCallback,
    @JvmField val toggleable: Boolean,
) : (Any?, Any?) -> Any? {
    override fun invoke(key: Any?, checked: Any?): Any? {
        if (toggleable) host.setOption(key as String, checked as Boolean)
        return Unit
    }
}
