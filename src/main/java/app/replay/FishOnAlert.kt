/*
 * Holds one alert's offset, dispatch id, repeat count, sound key and tip delta.
 */
package app.replay

data class FishOnAlert(
    val offsetMillis: Long,
    val dispatchId: Long,
    val repeats: Int,
    val biteSoundKey: String,
    val powerOnTipDelta: Int,
)
