/*
 * Runs one of three repeating tasks for InstanceActivity, chosen by kind, and each task
 * reschedules itself by posting this same Runnable to one of the activity's handlers. Kind 0
 * repeats every 32 ms while updateBobberAnimation returns true. Kind 1 replays the recorded
 * fishing timeline every 50 ms until its padded end. Any other kind refreshes the countdown every
 * second and has no stop condition here.
 */
package app.client.ui

import android.os.SystemClock
import android.view.View
import app.replay.FishingReplay
import com.belrenia.client.ui.InstanceActivity

/** Periodic work for InstanceActivity; kind selects the task. */
class InstanceTickRunnable(val activity: InstanceActivity, val kind: Int) : Runnable {
    override fun run() {
        val a = activity
        when (kind) {
            0 -> {
                // repeating bobber tick
                if (a.updateBobberAnimation()) { a.mainHandler.postDelayed(this, 32L) }
            }
            1 -> {
                // replay playback: advance the clock and keep posting until the timeline ends
                if (!a.awaitingResult || !a.isAnimating || a.headerBinder == null) return
                // The replay clock is lastFetchMillis plus the real time since lastFrameTime, and
                // never drops below lastFetchMillis. For example, 5000 + (10300 − 10000) = 5300
                // ms.
                val now = SystemClock.elapsedRealtime(); a.baseElapsedTime = a.lastFetchMillis + Math.max(0L, now - a.lastFrameTime)
                a.onStateUpdate(FishingReplay.stateAt(a.headerBinder, a.baseElapsedTime))
                val binder = a.headerBinder
                var lastEndOffset = FishingReplay.endOffset(binder)
                val lastEvent = FishingReplay.lastEvent(binder)
                var fightPadding = 2400L
                if (lastEvent != null) {
                    val lastFightEnd = FishingReplay.fightEnd(binder, lastEvent)
                    // With a last event, the end offset gains 2400 ms and the padding covers the
                    // last fight plus 2400 ms, with a minimum of 2400. For example, an event at
                    // 8000 with its fight ending at 11000 gives a padding of 5400.
                    lastEndOffset += 2400L
                    val eventStart = lastEvent.offsetMillis
                    val eventEnd = lastFightEnd?.offsetMillis ?: eventStart
                    fightPadding = Math.max((eventEnd + 2400L) - eventStart, 2400L)
                }
                val timelineEndWithPadding = lastEndOffset + fightPadding
                if (a.baseElapsedTime < timelineEndWithPadding) {
                    a.animationHandler.postDelayed(this, 50L)
                } else {
                    // Once the padded end is reached, the animating flag is cleared and the icon
                    // is shown and brought to the front.
                    a.isAnimating = false
                    if (a.iconView != null) {
                        a.iconView.setVisibility(View.VISIBLE); a.iconView.bringToFront()
                    }
                }
            }
            else -> {
                // countdown updater
                a.updateCountdown(a.cachedJson); a.dialogHandler.postDelayed(this, 1000L)
            }
        }
    }
}
