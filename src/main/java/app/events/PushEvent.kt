package app.events

/**
 * Something the roster reducer derived from a server payload.
 */
interface PushEvent
