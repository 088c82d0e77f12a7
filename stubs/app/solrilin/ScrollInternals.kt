// Stands in for the scrolling and fling internals (axis logic, deltas, fling loop) that the copied
// scroll code of InstanceScreen calls.
package app.solrilin

import app.channels.EventChannel
import app.geometry.Packing
import app.units.PackedVelocity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

enum class ScrollAxis { Horizontal, Vertical }

/** A packed scroll offset with the time it happened; immediate deltas skip animation. */
class ScrollDelta(@JvmField val value: Long, @JvmField val timeMillis: Long, @JvmField val immediate: Boolean) {
    operator fun plus(other: ScrollDelta): ScrollDelta =
        ScrollDelta(Packing.pack(Packing.x(value) + Packing.x(other.value), Packing.y(value) + Packing.y(other.value)), other.timeMillis, immediate)
}

/** One scroll axis: converts between a float distance and a packed offset, reversed if asked. */
class ScrollLogic(@JvmField val orientation: ScrollAxis, @JvmField val reverse: Boolean, @JvmField val source: Any?) {
    /** Consumes an offset and returns the part it used; without one everything is used. */
    @JvmField var consumer: ((Long) -> Long)? = null

    fun toOffset(value: Float): Long = if (orientation == ScrollAxis.Horizontal) Packing.pack(value, 0f) else Packing.pack(0f, value)
    fun reverseIfNeeded(value: Float): Float = if (reverse) -value else value
    fun toFloat(offset: Long): Float = if (orientation == ScrollAxis.Horizontal) Packing.x(offset) else Packing.y(offset)
    fun reverseOffset(offset: Long): Long = if (reverse) Packing.pack(-Packing.x(offset), -Packing.y(offset)) else offset

    companion object {
        @JvmStatic
        fun dispatchScroll(target: ScrollLogic, source: Any?, offset: Long, mode: Int): Long = target.consumer?.invoke(offset) ?: offset
    }
}

class ScrollHandle(@JvmField val logic: ScrollLogic)

object ScrollChecks {
    @JvmStatic
    fun isZero(value: Float): Boolean = value == 0f || value.isNaN()
}

/** Receives the fling velocity once a drag ends. */
fun interface FlingAction {
    fun invoke(velocity: PackedVelocity)
}

/** What a running drag animates towards and how fast. */
class FlingLoop(
    @JvmField val target: Ref.FloatRef,
    @JvmField val animation: Ref.ObjectRef<Any?>,
    @JvmField val pending: Ref.ObjectRef<ScrollDelta>,
    @JvmField val speed: Float,
    @JvmField val screen: InstanceScreen,
    @JvmField val velocityLimit: Float,
    @JvmField val logic: ScrollLogic,
)

/** Scrolls the pending distance, then takes every further delta until none comes in time. */
class ScrollRunner(@JvmField val logic: ScrollLogic, @JvmField val loop: FlingLoop) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            ScrollLogic.dispatchScroll(logic, logic.source, logic.toOffset(logic.reverseIfNeeded(loop.target.element)), 1)
        } while (InstanceScreen.awaitNextDelta(loop.screen, loop.pending, loop.target, logic, loop.animation, (16f / Math.max(0.01f, loop.speed)).toLong()))
    }
}

/** Waits for the next delta of the screen's channel. */
class AwaitDelta(@JvmField val screen: InstanceScreen) : suspend (CoroutineScope) -> ScrollDelta? {
    override suspend fun invoke(scope: CoroutineScope): ScrollDelta? = (screen.listener as EventChannel).receive()
}

/** Takes the deltas already queued in a channel, without waiting. */
class ChannelPoll(@JvmField val channel: EventChannel, @JvmField val taken: Int) {
    fun next(): ScrollDelta? = channel.poll()
}

/** The queued deltas as a sequence. */
fun DeltaSequence(poll: ChannelPoll): suspend SequenceScope<ScrollDelta>.() -> Unit = {
    while (true) {
        val next = poll.next() ?: break
        yield(next)
    }
}
