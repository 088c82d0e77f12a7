/*
 * Holds one timed sample whose optional parts are nullable, nesting Finger and FishOnAlert instead
 * of PlaybackSample's flat fields.
 */
package app.replay

import app.json.JsonPayload as w_2

data class Sample(
    val offsetMillis: Long,
    val durationMillis: Long,
    val phase: PhaseType,
    val setup: w_2?,
    val spotDetails: w_2?,
    val finger: Finger?,
    val fishOnAlert: FishOnAlert?,
    val bonusRevealOffsetMillis: Long,
    val bonusItem: w_2?,
    val bonusSelection: String?,
    val bonusResolution: String?,
)
