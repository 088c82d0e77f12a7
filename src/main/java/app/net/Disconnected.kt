/*
 * Event type reporting a session that ended, with its reason and code.
 */
package app.net

data class Disconnected(val reason: String?, val remote: Boolean, val code: Int?) : SessionEvent
