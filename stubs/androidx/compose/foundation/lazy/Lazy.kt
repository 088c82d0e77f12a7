// Stands in for androidx.compose.foundation.lazy (Compose foundation): LazyColumn composes every item
// in order in one column (nothing is lazy or scrolled); the list state keeps the requested position.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.LayoutElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LinearMeasurePolicy
import androidx.compose.ui.node.Emitter

interface LazyItemScope : G.c_2

object LazyItemScopeInstance : LazyItemScope

/** One run of items: count, its keys and the item content (LazyItemScope, index, composer, changed). */
class LazyInterval(val count: Int, val key: Function1<*, *>?, val content: Any)

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)

    fun items(count: Int, key: ((index: Int) -> Any)? = null, contentType: (index: Int) -> Any? = { null }, itemContent: @Composable LazyItemScope.(index: Int) -> Unit)
}

/** Collects the intervals a LazyListScope content block declares. */
open class LazyListIntervals : LazyListScope, G.h_2, H.h_2 {
    val collected = ArrayList<LazyInterval>()

    /** The grid form: intervals added with their item content. */
    override val c: H.Intervals = object : H.Intervals {
        override fun e(count: Int, interval: H.f_2) {
            collected.add(LazyInterval(count, null, interval.itemContent))
        }
    }

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        collected.add(LazyInterval(1, if (key != null) { _: Any? -> key } else null, SingleItem(content)))
    }

    /**
     * contentType is ignored here, where Compose uses it to reuse compositions between items of
     * the same type.
     */
    override fun items(count: Int, key: ((index: Int) -> Any)?, contentType: (index: Int) -> Any?, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) {
        collected.add(LazyInterval(count, key, itemContent))
    }

    override fun n(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any) {
        collected.add(LazyInterval(count, key, itemContent))
    }

    override val intervals: G.h_2.IntervalList = object : G.h_2.IntervalList {
        override fun addInterval(size: Int, interval: app.compose.list.ListInterval) {
            collected.add(LazyInterval(size, interval.key, interval.item))
        }
    }

    /** A single item's content (LazyItemScope, composer, changed) seen as an indexed one. */
    private class SingleItem(val content: Any) : Function4<Any?, Any?, Any?, Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
            if (content is C7.f_2) content.invoke(scope, composer, 0)
            else if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(scope, composer as androidx.compose.runtime.Composer, 0)
            else (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
    }
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(
    count = items.size,
    key = if (key != null) { index: Int -> key(items[index]) } else null,
    contentType = { index: Int -> contentType(items[index]) },
) { itemContent(items[it]) }

inline fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = items(items.size, if (key != null) { index: Int -> key(index, items[index]) } else null) { itemContent(it, items[it]) }

/** First visible item, as requested by scrollToItem. */
class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    private val index = mutableIntStateOf(firstVisibleItemIndex)
    private val offset = mutableIntStateOf(firstVisibleItemScrollOffset)

    val firstVisibleItemIndex: Int get() = index.intValue
    val firstVisibleItemScrollOffset: Int get() = offset.intValue

    /**
     * Stores the index and offset as given and returns at once; Compose scrolls, clamps to the
     * item count and suspends until done, and animateScrollToItem here also jumps without
     * animation.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {
        this.index.intValue = index
        offset.intValue = scrollOffset
    }

    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) {
        scrollToItem(index, scrollOffset)
    }
}

@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    remember { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    // The whole content block runs and every item is composed at once; contentPadding,
    // reverseLayout and userScrollEnabled are ignored, where Compose composes only visible items,
    // reverses the order for reverseLayout and can block scrolling.
    val intervals = LazyListIntervals().apply(content).collected
    emitLazyItems(
        currentComposer, intervals, LinearMeasurePolicy(false, verticalArrangement, horizontalAlignment),
        modifier.then(LayoutElement("lazyList", state)),
    )
}

/** Composes every item of the intervals, each in a group keyed by its key (or its position). */
fun emitLazyItems(composer: Composer, intervals: List<LazyInterval>, policy: LinearMeasurePolicy, modifier: Modifier) {
    Emitter.start(composer, policy, modifier)
    var position = 0
    for (interval in intervals) {
        for (index in 0 until interval.count) {
            @Suppress("UNCHECKED_CAST")
            val itemKey = (interval.key as Function1<Any?, Any?>?)?.invoke(index) ?: position
            composer.startMovableGroup(ITEM_GROUP, itemKey)
            val content = interval.content
            // A composable lambda (d0.c_2, ComposableLambda) is also a Function2, which a cast to Function4 rejects.
            @Suppress("UNCHECKED_CAST")
            if (content is C7.g_2) content.invoke(LazyItemScopeInstance, index, V.o_2.of(composer), 0)
            else if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(LazyItemScopeInstance, index, V.o_2.of(composer), 0)
            else (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(LazyItemScopeInstance, index, V.o_2.of(composer), 0)
            composer.endMovableGroup()
            position++
        }
    }
    composer.endNode()
}

private const val ITEM_GROUP = 0x4c415a59
