/*
 * Event type telling subscribers the server forced this session out.
 */
package app.net

data class ForcedLogout(val reason: String) : SessionEvent
