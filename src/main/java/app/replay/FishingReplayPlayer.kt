package app.replay

import app.belrenia.dto.BelreniaSpectatorReplayEventDto

/**
 * Entry points for the playback clock of the instance screen: the state at a moment, where the
 * fight ends, and the bonus window's first event and its resolution.
 */
object FishingReplay {
    @JvmStatic
    fun stateAt(replay: ReplayLog, atMillis: Long): PlaybackSample = buildSnapshot(replay, atMillis)

    @JvmStatic
    fun endOffset(replay: ReplayLog): Long = estimateFightEndTime(replay)

    @JvmStatic
    fun lastEvent(replay: ReplayLog): BelreniaSpectatorReplayEventDto? = findEarliestBonusEvent(replay)

    @JvmStatic
    fun fightEnd(replay: ReplayLog, event: BelreniaSpectatorReplayEventDto): BelreniaSpectatorReplayEventDto? =
        findBonusResolutionAfter(replay, event)
}
