/*
 * Reconstructs what a replay player should show at a given playback time from a recorded ReplayLog
 * of frames, environment frames and typed events. buildSnapshot is the entry point: it takes the
 * fight end from estimateFightEndTime, places an optional bonus window after it, clamps the
 * requested time and picks the phase. It then asks selectControlAction and findFishOnAlert for the
 * gesture and bite alert active at that time. Most event lookups filter replay.events by type and
 * take the latest or earliest match by offsetMillis, so events need not be sorted. The result is
 * flattened into a PlaybackSample.
 */
package app.replay

import com.bumptech.glide.c_2
import app.replay.ReplayLog
import app.belrenia.dto.BelreniaSpectatorReplayEventDto as SpectatorReplayEventDto
import kotlinx.serialization.json.JsonPrimitive

/**
 * Frames whose state is in this set count as still fighting when estimateFightEndTime looks for
 * the last fight frame.
 */
val fightStates = setOf("fishOn", "landing", "landingNet", "inFight")

/**
 * DRILL and HAUL read the gesture from recorded events, BONUS builds it from the caller's
 * normalized actions, and LANDING_NET shows none.
 */
fun selectControlAction(replay: ReplayLog, atMillis: Long, phase: PhaseType, control: String?, value: String?): Finger? {
    return when (phase) {
        PhaseType.DRILL -> {
            // Only non-haul control actions no older than 2400 ms count, so a gesture disappears
            // 2400 ms after it was made; at atMillis 5000 an action at 2700 shows but one at 2500
            // does not.
            val entry = replay.events
                .filter { it.type == "control_action" && !isHaulDecision(it) }
                .filter { it.offsetMillis <= atMillis && atMillis - it.offsetMillis <= 2400L }
                .maxByOrNull { it.offsetMillis } ?: return null
            // A non-primitive value is kept as its JSON text, and a missing value becomes an empty
            // string.
            Finger(c_2.y(entry.payload, "control"), entry.payload["value"]?.let { if (it is JsonPrimitive) it.content else it.toString() } ?: "")
        }
        PhaseType.HAUL -> {
            // Unlike DRILL there is no age limit, so the last haul decision at or before the time
            // stays shown for the rest of the haul.
            val entry = replay.events
                .filter { isHaulDecision(it) && it.offsetMillis <= atMillis }
                .maxByOrNull { it.offsetMillis } ?: return null
            Finger(c_2.y(entry.payload, "control"), entry.payload["value"]?.let { if (it is JsonPrimitive) it.content else it.toString() } ?: "")
        }
        PhaseType.LANDING_NET -> null
        PhaseType.BONUS -> {
            // The resolution action wins over the selection action
            val action = value ?: control ?: return null
            Finger(action, action)
        }
    }
}

/**
 * Returns the earliest event of any of the three bonus types, which marks where the bonus starts
 * in recorded time; null means the replay has no bonus.
 */
fun findEarliestBonusEvent(replay: ReplayLog): SpectatorReplayEventDto? {
    return replay.events
        .filter { it.type == "bonus_item_reveal" || it.type == "bonus_item_selection" || it.type == "bonus_item_resolution" }
        .minByOrNull { it.offsetMillis }
}

/**
 * Uses >= so a resolution recorded at the same offset as the starting event still counts.
 */
fun findBonusResolutionAfter(replay: ReplayLog, after: SpectatorReplayEventDto): SpectatorReplayEventDto? {
    return replay.events
        .filter { it.type == "bonus_item_resolution" && it.offsetMillis >= after.offsetMillis }
        .minByOrNull { it.offsetMillis }
}

/**
 * Only the latest alert at or before the time is considered, so an alert with zero or negative
 * repeats hides any earlier alert and yields null.
 */
fun findFishOnAlert(replay: ReplayLog, atMillis: Long): FishOnAlert? {
    val entry = replay.events
        .filter { it.type == "fish_on_alert" && it.offsetMillis <= atMillis }
        .maxByOrNull { it.offsetMillis } ?: return null
    val repeats = c_2.p(entry.payload, "repeats")
    if (repeats <= 0) return null
    return FishOnAlert(
        offsetMillis = entry.offsetMillis,
        dispatchId = c_2.q(entry.payload, "dispatchId"),
        repeats = repeats,
        biteSoundKey = c_2.y(entry.payload, "biteSoundKey"),
        powerOnTipDelta = c_2.p(entry.payload, "powerOnTipDelta"),
    )
}

// Later of the last fight-state frame (+800 ms) and the last haul decision (+2400 ms), never negative.
fun estimateFightEndTime(replay: ReplayLog): Long {
    var latestSetup: Long? = null
    for (frame in replay.frames) {
        val state = c_2.y(frame.setup, "state")
        if (state in fightStates) {
            if (latestSetup == null || latestSetup < frame.offsetMillis) latestSetup = frame.offsetMillis
        }
    }
    var latestDecision: Long? = null
    for (event in replay.events) {
        if (isHaulDecision(event)) {
            if (latestDecision == null || latestDecision < event.offsetMillis) latestDecision = event.offsetMillis
        }
    }
    // Example: a last fight frame at 10000 gives 10800 and a last haul decision at 9000 gives
    // 11400, so the fight ends at 11400; with neither present the result is 0.
    val setupCandidate = if (latestSetup != null) latestSetup + 800L else null
    val decisionCandidate = if (latestDecision != null) latestDecision + 2400L else null
    return listOfNotNull(setupCandidate, decisionCandidate).maxOrNull()?.takeIf { it >= 0L } ?: 0L
}

/**
 * selectControlAction relies on this test to split DRILL gestures from HAUL decisions.
 */
fun isHaulDecision(event: SpectatorReplayEventDto): Boolean {
    return event.type == "control_action" && c_2.y(event.payload, "action") == "haul_decision"
}

/**
 * Maps the recorded variants of the two upgrade choices to canonical names, so take_upgraded_ad
 * becomes upgradeAd; empty and null give null, and other strings pass through unchanged.
 */
fun normalizeUpgradeAction(s: String?): String? {
    return when (s) {
        "upgrade_money", "take_upgraded_money" -> "upgradeMoney"
        "upgrade_ad", "upgrade_ad_pending_take", "take_upgraded_ad" -> "upgradeAd"
        "" -> null
        null -> null
        else -> s
    }
}

fun buildSnapshot(replay: ReplayLog, atMillis: Long): PlaybackSample {
    val fightEnd = estimateFightEndTime(replay)
    val neutralEvent = findEarliestBonusEvent(replay)
    // Total playback length. Without a bonus it is the fight end plus 2400 ms; with one, a fight
    // end of 11400, bonus start at 5000 and resolution at 6500 give 11400 + 2400 + 3900 = 17700.
    val neutralEnd = if (neutralEvent == null) {
        fightEnd + 2400L
    } else {
        val neutralResolution = findBonusResolutionAfter(replay, neutralEvent)
        // A missing resolution makes the span exactly 2400 ms.
        fightEnd + 2400L + (((neutralResolution?.offsetMillis ?: neutralEvent.offsetMillis) + 2400L - neutralEvent.offsetMillis).let { if (it < 2400L) 2400L else it })
    }

    // Keeps the time inside 0..neutralEnd, so a request past the end shows the final state.
    val clampedOffset = when {
        atMillis < 0L -> 0L
        atMillis >= neutralEnd -> neutralEnd
        else -> atMillis
    }

    // Before the first frame, setup is null and the phase falls to DRILL unless HAUL applies.
    val frame = replay.frames.filter { it.offsetMillis <= clampedOffset }.maxByOrNull { it.offsetMillis }
    val setup = frame?.setup

    val environment = replay.environmentFrames.filter { it.offsetMillis <= clampedOffset }.maxByOrNull { it.offsetMillis }
    // Spot details come from the latest environment frame at or before the time, with two
    // fallbacks read from replay.setup when there is none.
    val spotDetails = environment?.spotDetails
        ?: c_2.t(replay.setup, "spotDetails")
        ?: c_2.t(replay.setup, "instance")?.let { c_2.t(it, "spotDetails") }

    val state = setup?.let { c_2.y(it, "state") }
    val fightEndCopy = estimateFightEndTime(replay)
    val neutralEventCopy = findEarliestBonusEvent(replay)

    val phase: PhaseType
    val snapshot: PlaybackSnapshot
    if (neutralEventCopy == null) {
        // HAUL from the fight end onward takes priority over the landingNet frame state.
        phase = when {
            clampedOffset >= fightEndCopy -> PhaseType.HAUL
            state == "landingNet" -> PhaseType.LANDING_NET
            else -> PhaseType.DRILL
        }
        val finger = selectControlAction(replay, clampedOffset, phase, null, null)
        val fishAlert = findFishOnAlert(replay, clampedOffset)
        snapshot = PlaybackSnapshot(
            offsetMillis = clampedOffset,
            durationMillis = neutralEnd,
            phase = phase,
            setup = setup,
            spotDetails = spotDetails,
            finger = finger,
            fishOnAlert = fishAlert,
            bonusRevealOffsetMillis = -1L,
            bonusItem = null,
            bonusSelection = null,
            bonusResolution = null,
        )
    } else {
        val bonusResolutionEvent = findBonusResolutionAfter(replay, neutralEventCopy)
        // The bonus window starts 2400 ms after the fight ends and lasts at least 2400 ms
        val bonusStartOffset = fightEndCopy + 2400L
        // Uses the same span as neutralEnd, so bonusEndOffset equals the clamped maximum and the
        // final playback time falls inside the inclusive window.
        val bonusEndOffset = bonusStartOffset + (((bonusResolutionEvent?.offsetMillis ?: neutralEventCopy.offsetMillis) + 2400L - neutralEventCopy.offsetMillis).let { if (it < 2400L) 2400L else it })
        val inBonusWindow = clampedOffset in bonusStartOffset..bonusEndOffset
        // Maps playback time inside the window back to recorded time: a window start of 13800 and
        // a bonus start at 5000 turn playback 15000 into recorded 6200. Outside the window -1
        // makes resolutionAction null.
        val bonusRequestedEndOffset = if (inBonusWindow) clampedOffset - bonusStartOffset + neutralEventCopy.offsetMillis else -1L
        val bonusEvent = if (inBonusWindow) {
            // Takes the latest selection between the bonus start and the mapped recorded time, so
            // selections appear in the order they were made.
            replay.events
                .filter { it.type == "bonus_item_selection" && it.offsetMillis >= neutralEventCopy.offsetMillis && it.offsetMillis <= bonusRequestedEndOffset }
                .maxByOrNull { it.offsetMillis }
        } else {
            null
        }
        // BONUS is checked first; between the fight end and bonusStartOffset the phase is HAUL.
        phase = when {
            inBonusWindow -> PhaseType.BONUS
            clampedOffset >= fightEndCopy -> PhaseType.HAUL
            state == "landingNet" -> PhaseType.LANDING_NET
            else -> PhaseType.DRILL
        }
        val selectionAction = normalizeUpgradeAction(bonusEvent?.payload?.let { c_2.y(it, "action") }?.takeIf { it.isNotEmpty() })
        // The resolution only counts once the mapped time has reached it; with 6200 mapped, a
        // resolution at 6500 still gives null.
        val resolutionAction = normalizeUpgradeAction(
            bonusResolutionEvent
                ?.takeIf { bonusRequestedEndOffset >= 0L && it.offsetMillis <= bonusRequestedEndOffset }
                ?.payload
                ?.let { c_2.y(it, "action") }
                ?.takeIf { it.isNotEmpty() }
        )
        // The normalized actions only matter in BONUS phase; selectControlAction ignores them for
        // the other phases.
        val finger = selectControlAction(
            replay = replay,
            atMillis = clampedOffset,
            phase = phase,
            control = selectionAction,
            value = resolutionAction,
        )
        val fishAlert = findFishOnAlert(replay, clampedOffset)
        val bonusItem = if (inBonusWindow) {
            // Item precedence: the resolution once reached, then the latest selection, then the
            // item of the earliest bonus event.
            bonusResolutionEvent?.takeIf { it.offsetMillis <= bonusRequestedEndOffset }?.payload?.let { c_2.t(it, "item") }
                ?: bonusEvent?.payload?.let { c_2.t(it, "item") }
                ?: c_2.t(neutralEventCopy.payload, "item")
        } else {
            null
        }
        val bonusSelection = if (inBonusWindow) selectionAction else null
        val bonusResolution = if (inBonusWindow) resolutionAction else null
        snapshot = PlaybackSnapshot(
            offsetMillis = clampedOffset,
            durationMillis = neutralEnd,
            phase = phase,
            setup = setup,
            spotDetails = spotDetails,
            finger = finger,
            fishOnAlert = fishAlert,
            bonusRevealOffsetMillis = if (inBonusWindow) bonusStartOffset else -1L,
            bonusItem = bonusItem,
            bonusSelection = bonusSelection,
            bonusResolution = bonusResolution,
        )
    }

    // Absent values become empty strings for text and JSON, 0 for the dispatch id and repeats, and
    // -1 for the alert offset.
    return PlaybackSample(
        phase = snapshot.phase,
        setupJson = snapshot.setup?.toString() ?: "",
        spotDetailsJson = snapshot.spotDetails?.toString() ?: "",
        fingerControl = snapshot.finger?.control ?: "",
        fingerValue = snapshot.finger?.value ?: "",
        fishOnAlertDispatchId = snapshot.fishOnAlert?.dispatchId ?: 0L,
        fishOnAlertRepeats = snapshot.fishOnAlert?.repeats ?: 0,
        fishOnAlertOffsetMillis = snapshot.fishOnAlert?.offsetMillis ?: -1L,
        fishOnAlertBiteSoundKey = snapshot.fishOnAlert?.biteSoundKey ?: "",
        bonusRevealOffsetMillis = snapshot.bonusRevealOffsetMillis,
        bonusItemJson = snapshot.bonusItem?.toString() ?: "",
        bonusSelection = snapshot.bonusSelection ?: "",
        bonusResolution = snapshot.bonusResolution ?: "",
    )
}
