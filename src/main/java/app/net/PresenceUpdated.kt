package app.net

import app.dto.PresenceSummary

/**
 * Emitted before any roster-reducer events for the same payload.
 */
data class PresenceUpdated(val summary: PresenceSummary) : SessionEvent
