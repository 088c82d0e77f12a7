/*
 * Holds one sample flattened to non-null strings and numbers: JSON text, a finger's control and
 * value, alert fields and bonus details.
 */
package app.replay

data class PlaybackSample(
    val phase: PhaseType,
    val setupJson: String,
    val spotDetailsJson: String,
    val fingerControl: String,
    val fingerValue: String,
    val fishOnAlertDispatchId: Long,
    val fishOnAlertRepeats: Int,
    val fishOnAlertOffsetMillis: Long,
    val fishOnAlertBiteSoundKey: String,
    val bonusRevealOffsetMillis: Long,
    val bonusItemJson: String,
    val bonusSelection: String,
    val bonusResolution: String,
)
