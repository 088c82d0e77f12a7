package app.media

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.a_2
import binder.BinderBase
import binder.Releasable
import bitmap.BitmapPool
import datasource.ByteBufferDataSource
import datasource.DataSourceHolder
import digest.DigestWrapper
import frames.FrameSource
import items.ItemHolder
import pools.ArrayPool
import roundrect.RoundRectDrawable
import roundrect.RoundRectMath
import timeout.TimeoutNode
import watchdog.WatchdogThread
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.min

/**
 * Default implementations: bitmaps are made fresh and recycled on put, arrays are never kept, and
 * cache sizes report 0.
 */
open class MediaHelper : MediaCallbacks, BitmapPool, ArrayPool, ItemHolder, DataSourceHolder, Releasable, FrameSource {
    override fun selectDefault(
        pos: Long,
        segment: BinderBase?,
        window: BinderBase?,
        seg: BinderBase?
    ): BinderBase? {
        // Always returns the last argument and ignores the position.
        return seg
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun put(bitmap: Bitmap) {
        // The bitmap is recycled, not kept, so a caller must not touch it after put.
        bitmap.recycle()
    }

    override fun put(size: Int, array: Serializable?) {
        // Do nothing by default.
    }

    override fun onAttach(game: FragmentActivity?) {
    }

    /**
     * Every Java platform must support SHA-256, so the failure is rethrown unchecked instead of
     * recovered.
     */
    override fun newDigest(): Any = try {
        DigestWrapper(MessageDigest.getInstance("SHA-256"))
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
    }

    @Throws(IOException::class)
    override fun loadExtractor(extractor: MediaExtractor, frames: Any?) {
        // frames must be a ByteBuffer; any other type throws ClassCastException.
        extractor.setDataSource(ByteBufferDataSource(frames as ByteBuffer))
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getMaxSize() = 0

    override fun trimMemory(level: Int) {}

    override fun clearMemory() {}

    override fun selectByTime(timeUs: Long, segment: BinderBase?, window: BinderBase?, seg: BinderBase?) = when {
        // The bound is 0, so negative times choose segment and zero or positive times choose
        // window.
        timeUs < 0 * 1_000_000L -> segment
        else -> window
    }

    override fun getCurrentSize() = 0

    override fun loadRetriever(retriever: MediaMetadataRetriever?, frames: Any?) {
        retriever!!.setDataSource(ByteBufferDataSource(frames as ByteBuffer))
    }

    fun applyCardPadding(args: a_2?, radius: Float) {
        val background = args!!.c as RoundRectDrawable
        val useCompatPadding = (args!!.b as CardView).useCompatPadding
        val preventCornerOverlap = (args!!.b as CardView).preventCornerOverlap
        // The drawable is rebuilt and invalidated only when the radius or a flag actually changed.
        if (radius != background.cornerRadius || background.addPaddingForCorners != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.cornerRadius = radius
            background.addPaddingForCorners = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateRect(null)
            background.invalidateSelf()
        }
        if (!(args!!.b as CardView).useCompatPadding) {
            // Without compat padding no space is reserved for the shadow.
            args!!.v(0, 0, 0, 0)
            return
        }
        val background2 = (args!!.c as RoundRectDrawable)!!
        val currentRadius: Float = background2.cornerRadius
        val maxElevation: Float = background2.maxElevation
        // Rounded up so fractional shadow space is never cut off, e.g. 4.2 becomes 5.
        val hPadding: Int = ceil(
            RoundRectMath.calculateHorizontalPadding(
                currentRadius,
                maxElevation,
                (args!!.b as CardView)!!.preventCornerOverlap
            ).toDouble()
        ).toInt()
        val vPadding: Int = ceil(
            RoundRectMath.calculateVerticalPadding(
                currentRadius,
                maxElevation,
                (args!!.b as CardView)!!.preventCornerOverlap
            ).toDouble()
        ).toInt()
        args!!.v(hPadding, vPadding, hPadding, vPadding)
    }

    companion object {
        /**
         * Inserts [node] into the queue.
         *
         * @param node the node to schedule.
         * @param timeoutNanos the timeout of the node, or 0 if it has none.
         * @param hasDeadline true if the node has a deadline.
         */
        @JvmStatic
        fun scheduleTimeout(
            node: TimeoutNode?,
            timeoutNanos: Long,
            hasDeadline: Boolean
        ) {
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (TimeoutNode.head == null) {
                // head is a sentinel, and real nodes follow it; the daemon watchdog starts once,
                // with the first scheduled node, and never keeps the process alive.
                TimeoutNode.head = TimeoutNode()
                WatchdogThread("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }
            val now: Long = System.nanoTime()
            when {
                // Example: timeout 5 s and deadline 3 s away gives timeoutAt = now + 3 s.
                timeoutNanos != 0L && hasDeadline -> {
                    // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                    // Math.min() is undefined for absolute values, but meaningful for relative ones.
                    node!!.timeoutAt = now + min(timeoutNanos, node!!.timeoutNanos() - now)
                }
                timeoutNanos != 0L -> {
                    node!!.timeoutAt = now + timeoutNanos
                }
                hasDeadline -> {
                    node!!.timeoutAt = node!!.timeoutNanos()
                }
                else -> {
                    // Should never happen.
                    throw AssertionError()
                }
            }

            // Insert the node in sorted order.
            val remainingNanos = node!!.timeoutAt - now
            var prev = TimeoutNode.head
            while (true) {
                if (prev!!.next == null) break
                // Comparing times relative to now keeps ordering correct across nanoTime
                // wraparound; equal times go after existing nodes, keeping insertion order.
                if (remainingNanos < prev.next!!.timeoutAt - now) break
                prev = prev.next
            }
            node.next = prev!!.next
            prev.next = node

            // Notify that a new node was enqueued.
            if (prev === TimeoutNode.head) {
                // Only a new first node shortens the watchdog's wait, so other inserts need no
                // wakeup.
                TimeoutNode.condition.signal()
            }
        }

        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary. This returns
         * the head node if there was no node at the head of the list when starting, and there continues to be no node
         * after waiting the idle timeout. It returns null if the wait ended without a timed-out node.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            // Get the next eligible node.
            var node = TimeoutNode.head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // head is returned only if the queue stayed empty for the whole idle period; an
                // early or spurious wakeup returns null.
                return if (TimeoutNode.head!!.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                    TimeoutNode.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Waiting for any update in the node chain or a new head node.
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                // null makes the caller call again, since the first node may have changed while
                // waiting.
                return null
            }

            // The head of the queue has timed out. Remove it.
            TimeoutNode.head!!.next = node.next
            // Detached so the removed node no longer references the rest of the queue.
            node.next = null
            node.state = 2
            return node
        }
    }
}
