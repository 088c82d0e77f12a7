/*
 * Packs many small one-argument callbacks into one class. The constructor's kind picks a branch in
 * invoke, which casts the captured target and the call argument to the types that branch expects
 * and then acts on them. Most branches return Unit, while kinds 10 and 11 build and return a view
 * and kinds 22 to 28 return what their static helper returns. Kind 0 is the per-key installer that
 * PluginRegistry.install stores. A target or argument of the wrong type for the kind fails with
 * ClassCastException, and an unknown kind does nothing.
 */
package app.client.plugins

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.appset.AppSetInfo
import app.callbacks2.ActionHandler
import app.client.io.EngineHandle
import app.client.ui.FriendRequestSender
import app.client.ui.LoginRef
import app.encoding.Escapes
import app.engine.EngineLog
import app.engine.PluginKeys
import app.engine.PluginRecord
import app.events.CallbackLambda
import app.feed.FeedRowHandler
import app.belrenia.ui.CallbackAdapter
import app.haul.ui.SelectionHandler
import app.haul.ui.TextFieldAction
import app.jobs.CancellationErrors
import app.jobs.EngineEvents
import app.jobs.EngineJob
import app.jobs.EngineScope
import app.layout.LayoutBounds
import app.layout.LayoutBox
import app.listeners.ArgClickListener
import app.fishing.DeferredRunnable
import app.fishing.TutorialOverlay
import app.screens.ActionCallbackHolder
import app.screens.ComposableSlot
import app.lexicon.HighlightBounds
import app.lexicon.SearchState
import app.state.StateCell
import app.store.AttributeStore
import com.belrenia.client.ui.LoginActivity
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.AdRevenueObserver
import com.unity3d.ads.core.domain.events.LifecycleEventObserver
import com.unity3d.services.core.di.UnityAdsModule
import okhttp3.ResponseBody

/**
 * Single-capture function object whose behaviour is picked by [kind].
 */
class ActionCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val ctx = o as ClientScope
            val key = PluginKeys.pluginsKey
            val factory = FactoryLambda(0)
            // The plugin store is created on first use by FactoryLambda(0) and is then reused by
            // every later install on the same scope.
            val renderer = ctx.attributes.getOrPut(key, factory) as AttributeStore
            val savedCfgs = ctx.config.configurators
            val spec = target as PluginRecord
            // The !! throws NullPointerException when no configurator exists for this plugin's
            // key, so a configurator must be registered before this installer runs.
            val savedCfg = savedCfgs[spec.key]!!
            val bound = spec.prepare(savedCfg)
            spec.install(bound, ctx)
            // The prepared value is stored only after install returns, so an install that throws
            // leaves no entry under the key.
            renderer.put(spec.key, bound)
            Unit
        }
        1 -> { (target as EngineHandle).close(); Unit }
        2 -> { (target as ResponseBody?)?.close(); Unit }
        3 -> {
            val failure = o as Throwable?
            val log = EngineLog.logger
            val job = target as EngineJob
            // A non-null cause means the engine job failed, so the request job is cancelled with
            // that cause wrapped; null means normal completion, so the request job is completed
            // instead.
            if (failure != null) {
                log.trace("Cancelling request because engine Job failed with error: $failure")
                job.cancel(CancellationErrors.create("Engine failed", failure))
            } else {
                log.trace("Cancelling request because engine Job completed")
                job.complete()
            }
            Unit
        }
        4 -> { (target as EngineEvents).dispose(); Unit }
        5 -> { (target as EngineScope).cancel(null); Unit }
        6 -> { (target as TextFieldAction).update(o as String); Unit }
        7 -> { (target as TextFieldAction).update(o as String); Unit }
        8 -> { (target as ActionHandler).onItemSelected(o as String); Unit }
        9 -> { (target as SelectionHandler).onItemSelected(o as String); Unit }
        // Returns a new FrameLayout carrying the slot's tag, so callers can find the slot's
        // container by tag.
        10 -> { val frame = FrameLayout(o as Context); frame.tag = (target as ComposableSlot).tag; frame }
        11 -> {
            TextView(o as Context).apply {
                text = target as CharSequence?
                setTextColor(Color.WHITE)
                textSize = 15f
                setLinkTextColor(Color.parseColor("#8FD0FF"))
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        12 -> { (target as FeedRowHandler).open(o as String); Unit }
        13 -> { (target as SelectionHandler).onItemSelected(o as String); Unit }
        // Installs the click listener on the image each time this runs, with the captured function
        // wrapped as ArgClickListener kind 12.
        14 -> { (o as ImageView).setOnClickListener(ArgClickListener(target as () -> Any?, 12)); Unit }
        15 -> { (target as FriendRequestSender).sendFriendRequest(); Unit }
        16 -> {
            val coordinates = o as LayoutBox
            val rect = LayoutBounds.windowBounds(coordinates)
            val left = rect.left
            val top = rect.top
            // Bounds are floats and toInt truncates them, so left 10.7 and right 110.2 give x 10
            // and width 99.
            val width = (rect.right - left).toInt()
            val height = (rect.bottom - top).toInt()
            val cutout = HighlightBounds(left.toInt(), top.toInt(), width, height)
            val callback = (target as CallbackLambda)
            val overlay = callback.owner as TutorialOverlay
            // The highlight is updated even for a zero-sized box.
            overlay.highlight = cutout
            val anchor = overlay.anchorView
            // The deferred redraw is posted only when an anchor view exists and the box has a
            // positive area, so an unlaid-out node causes no redraw.
            if (anchor != null && width > 0 && height > 0) {
                anchor.post(DeferredRunnable(overlay, 3))
            }
            Unit
        }
        17 -> {
            val text = o as String
            val state = target as CallbackAdapter
            (state.text as StateCell).value = text
            Unit
        }
        18 -> {
            val login = target as LoginRef
            LoginActivity.DEFAULT_FLAG
            login.activity.submitForm()
            Unit
        }
        19 -> { (target as ActionCallbackHolder).accept(o as String); Unit }
        20 -> { (target as SearchState).setQuery(o as String); Unit }
        21 -> {
            val byte = o as Byte
            val sb = target as StringBuilder
            // Space (byte 32) becomes "%20", bytes in either safe set are appended as their own
            // character, and any other byte goes through Escapes.percentEncode.
            if (byte == 32.toByte()) {
                sb.append("%20")
            } else if (byte in Escapes.safeChars || byte in Escapes.extraSafe) {
                sb.append(byte.toInt().toChar())
            } else {
                sb.append(Escapes.percentEncode(byte))
            }
            Unit
        }
        // Kinds 22 to 28 pass the target first and the argument second to the named static helper,
        // and return its result.
        22 -> AndroidFullscreenWebViewAdPlayer.b(target as AndroidFullscreenWebViewAdPlayer, o as Throwable?)
        23 -> AndroidAppSetIdDataSource.b(target as AndroidAppSetIdDataSource, o as AppSetInfo)
        24 -> CachedFIdDataSource.a(target as CachedFIdDataSource, o as Throwable?)
        25 -> MaxAdRevenueListener.a(target as Bundle, o as String)
        26 -> AdRevenueObserver.a(target as AdRevenueObserver, o as Throwable?)
        27 -> LifecycleEventObserver.a(target as LifecycleEventObserver, o as Throwable?)
        28 -> UnityAdsModule.b(target as DiagnosticEventRepository, o as Throwable?)
        else -> Unit
    }
}
