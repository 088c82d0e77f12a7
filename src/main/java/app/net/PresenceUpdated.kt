/*
 * Event type carrying the server's counts of active and connected users.
 */
package app.net

import app.belrenia.dto.BelreniaPresenceSummary as PresenceSummary

data class PresenceUpdated(val summary: PresenceSummary) : SessionEvent
