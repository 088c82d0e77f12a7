package app.dialog

import app.actions.ActivityCallback

/**
 * The action buttons of a sheet: a button's key goes to the handler. Kind 19 is the tent session
 * sheet.
 */
class DialogAction(@JvmField val handler: ActivityCallback, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        handler.handle(key as String?)
        return Unit
    }
}
