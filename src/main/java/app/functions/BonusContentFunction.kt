package app.functions

import app.callbacks2.ActionHandler

/**
 * The pick of a bonus item panel as a (key, count) function; kind 5 uses the bonus item with that
 * key count times through the handler.
 */
class BonusContentFunction(private val handler: ActionHandler, val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(key: Any?, count: Any?): Any? {
        handler.onAction((count as Number).toInt(), "bonusItem", key as String, "")
        return Unit
    }
}
