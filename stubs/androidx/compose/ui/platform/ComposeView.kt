// Stands in for androidx.compose.ui.platform.ComposeView (Compose UI): composes its content with the
// real Compose runtime into a plain node tree and shows that tree as plain Android views, in order:
// texts as TextViews, clickable elements as clickable views holding their texts, text fields as
// EditTexts wired to onValueChange. State changes recompose through a Recomposer on the main looper.
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.UiApplier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalView = staticCompositionLocalOf<android.view.View> { error("CompositionLocal LocalView not present") }

open class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val root = LayoutNode()
    private val renderer = ViewRenderer(this)
    private var composition: Composition? = null
    private var parentContext: CompositionContext? = null

    init {
        orientation = VERTICAL
    }

    /** Lets the content compose as part of another composition (dialogs opened from content). */
    fun setParentCompositionContext(parent: CompositionContext?) {
        parentContext = parent
    }

    fun setContent(content: @Composable () -> Unit) {
        setContentBlock(content)
    }

    /** Content in the compiler's form: a (composer, changed) function such as a ComposableLambda. */
    @JvmName("setContentLambda")
    fun setContent(content: Function2<*, *, *>) {
        setContentBlock(content)
    }

    private fun setContentBlock(content: Any) {
        val current = composition ?: Composition(UiApplier(root) { renderer.sync(root) }, parentContext ?: UiRuntime.newRecomposer())
            .also { composition = it }
        current.setContent { Host(this, content) }
        renderer.sync(root)
    }

    fun disposeComposition() {
        composition?.dispose()
        composition = null
    }

    val hasComposition: Boolean get() = composition != null
}

@Composable
private fun Host(view: ComposeView, content: Any) {
    CompositionLocalProvider(LocalContext provides view.context, LocalView provides view) {
        invokeContent(content, currentComposer)
    }
}

/** Runs a (composer, changed) content block with the composer as the shrunk o_2 composer. */
@Suppress("UNCHECKED_CAST")
internal fun invokeContent(content: Any, composer: Composer) {
    (content as Function2<Any?, Any?, Any?>).invoke(V.o_2.of(composer), 0)
}

/** The Recomposer driver: the main looper is the dispatcher and the frame clock. */
internal object UiRuntime {
    private var writeObserver: ObserverHandle? = null
    private val sendApply = Runnable { Snapshot.sendApplyNotifications() }

    private fun main(): Handler = Handler(Looper.getMainLooper())

    private object MainDispatcher : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            main().post(block)
        }
    }

    private object MainFrameClock : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
            suspendCancellableCoroutine { continuation ->
                main().post { continuation.resumeWith(runCatching { onFrame(System.nanoTime()) }) }
            }
    }

    fun newRecomposer(): Recomposer {
        if (writeObserver == null) {
            // Writes to state outside composition are sent on from the main looper, once per batch.
            writeObserver = Snapshot.registerGlobalWriteObserver {
                val handler = main()
                if (!handler.hasCallbacks(sendApply)) {
                    handler.post(sendApply)
                }
            }
        }
        val context = MainDispatcher + MainFrameClock + CoroutineExceptionHandler { _, error ->
            main().post { throw error }
        }
        val recomposer = Recomposer(context)
        CoroutineScope(context).launch(start = CoroutineStart.UNDISPATCHED) {
            recomposer.runRecomposeAndApplyChanges()
        }
        return recomposer
    }
}
