package app.events

/**
 * A click on a row of a list: the row's position and key.
 */
class ClickEvent(@JvmField val position: Int, @JvmField val key: String?)
