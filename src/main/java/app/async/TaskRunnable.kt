/*
 * Runs one of thirty small UI and platform jobs, chosen by an integer task type: numbered cases 0
 * to 28, plus a fallback for every other value. Each instance holds a target object and a type,
 * both set once at construction. run() casts the target to the type that case expects and works
 * only through that object's own fields and methods, so no state is shared between instances. The
 * longer cases are font metadata loading with callback reporting (7), layout of a highlight
 * overlay's card (13), and collapsing queued text-input commands into one keyboard action (21).
 */
package app.async

import android.os.Trace
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.belrenia.client.MainActivity
import com.belrenia.client.ui.BootstrapActivity
import com.belrenia.client.ui.EquipmentActivity
import com.belrenia.client.ui.FishLexiconActivity
import com.belrenia.client.ui.InstancesActivity
import com.belrenia.client.ui.SpotsActivity
import com.belrenia.client.ui.UserRankingActivity
import com.belrenia.client.ui.WeatherParticleOverlayView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import completion.PendingAction
import core.BootstrapCallback
import core.PendingTask
import deferred.LazyRef
import emoji.FontMetadataLoader
import emojidata.MetadataRepository
import endicon.ClearIconDelegate
import endicon.DropdownIconDelegate
import exec.TaskExecutor
import fontio.FontFiles
import imm.InputMethodBinding
import instance.InstanceToggleListener
import keyboard.SoftKeyboardController
import app.haul.ui.UpdateDispatcher as ReadyListener
import metadata.MetadataReader
import org.json.JSONObject
import platform.ComposeRootView
import platform.SemanticsAccessibilityDelegate
import ref.ControllerRef
import refresh.RefreshHandle
import reportdrawn.DrawnReportExecutor
import reportdrawn.ReportDrawnHandle
import app.ads.RewardedAds
import tasks.DispatchRunnable
import textinput.InputCommand
import textinput.TextInputController
import app.fishing.SpotlightOverlay as TourOverlayView
import tracing.TraceHelper
import typeface.TypefaceFactory
import vector.ItemVector
import views.DeferredUpdate
import work.WorkScheduler

/** Runs one of several small deferred tasks, selected by [taskType], on [target]. */
class TaskRunnable : Runnable {
    /**
     * The target is cast in run() to the class that taskType's branch expects, so a target of the
     * wrong class fails with ClassCastException rather than being ignored. Any taskType outside 0
     * to 28 falls through to the ReportDrawnHandle branch.
     */
    val target: Any?
    val taskType: Int

    /**
     * This constructor always selects task 16, so the listener's activity is what case 16 works
     * on.
     */
    constructor(listener: InstanceToggleListener, json: JSONObject) {
        this.target = listener
        this.taskType = 16
    }

    constructor(target: Any?, taskType: Int) {
        this.target = target
        this.taskType = taskType
    }

    /**
     * Each call does one branch's work. Nothing here prevents run() from being invoked again on
     * the same instance.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val tracker = target as SheetSettleTracker
                // The posted flag is cleared before anything else, so it already reads false when
                // continueSettlingToState is called below.
                tracker.settleRunnablePosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(tracker.targetState)
                }
            }

            1 -> {
                (target as ClearIconDelegate).animateIcon(true)
            }

            2 -> {
                val delegate = target as DropdownIconDelegate
                val popupShowing = delegate.autoComplete.isPopupShowing
                delegate.setEndIconChecked(popupShowing)
                delegate.dropdownPopupDirty = popupShowing
            }

            3 -> {
                (target as TextInputLayout).d.requestLayout()
            }

            4 -> {
                val view = target as ComposeRootView
                view.hoverExitReceived = false
                // previousMotionEvent must be present, or the !! throws, and it must still be a
                // hover exit, or an IllegalStateException is thrown before the event is re-sent.
                val event = view.previousMotionEvent!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendMotionEvent(event)
            }

            5 -> {
                val delegate = target as SemanticsAccessibilityDelegate
                Trace.beginSection("measureAndLayout")
                try {
                    // Layout is measured and laid out first so that the semantics check below runs
                    // against up-to-date positions. Each step closes its trace section in finally,
                    // even if the step throws.
                    delegate.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The flag is only reset when both steps finish. If either throws,
                // checkingForSemanticsChanges stays true.
                delegate.checkingForSemanticsChanges = false
            }

            6 -> {
                (target as MainActivity).logScroll.fullScroll(130)
            }

            7 -> {
                val loader = target as FontMetadataLoader
                // The lock is held only to check for a callback. With no callback the load is
                // skipped entirely, and cleanUp is not called.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    if (resultCode != 0) {
                        // Any non-zero result code aborts the load here, and the catch below
                        // reports it through onFailed.
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val repo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fonts = arrayOf(fontInfo)
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo")
                        // Every beginSection in this block is paired with an endSection in a
                        // finally, so an exception thrown while building the typeface or the
                        // metadata still unwinds every trace section.
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFiles.mmap(loader.context, fontInfo.uri)
                        // A missing mapped buffer or typeface is turned into an exception, which
                        // therefore reaches onFailed rather than onLoaded.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepository(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is re-read under the lock because it may have become null since
                    // the first check. In that case the repository is built but not delivered.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(repo)
                    }
                    // cleanUp runs after both the success path and the failure path.
                    loader.cleanUp()
                } catch (e: Throwable) {
                    // Any failure, including one thrown by the success callback, is reported to the callback
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }

            8 -> {
                // Ready needs both the flag and a live instance: ads on and an item ad loaded.
                val ready = RewardedAds.enabled && RewardedAds.itemAd != null
                (target as ReadyListener).onReadyChanged(ready)
            }

            9 -> {
                (target as PendingTask).execute()
            }

            10 -> {
                (target as DeferredUpdate).commit()
            }

            11 -> {
                val scheduler = target as WorkScheduler
                // The scheduler is not worked on directly. It is wrapped in a new DispatchRunnable
                // with type 11 and handed to its own executor, so that work runs wherever that
                // executor runs it.
                val task = DispatchRunnable(scheduler, 11)
                (scheduler.executor as TaskExecutor).execute(task)
            }

            12 -> {
                RefreshHandle.dispatch(target as RefreshHandle)
            }

            13 -> {
                val overlay = target as TourOverlayView
                // Positions come from getLocationOnScreen for both views, so the rectangle ends up
                // in the overlay's own coordinates. It is padded by dp(10) on the left and top,
                // and its width and height grow by dp(20), so it extends dp(10) past the view on
                // every side.
                val targetView = overlay.highlightedView
                val rect = overlay.highlightRect
                val hasHighlight: Boolean
                if (targetView != null && targetView.isShown) {
                    val overlayLocation = IntArray(2)
                    val targetLocation = IntArray(2)
                    overlay.getLocationOnScreen(overlayLocation)
                    overlay.highlightedView.getLocationOnScreen(targetLocation)
                    val highlightLeft = (targetLocation[0] - overlayLocation[0] - overlay.dp(10)).toFloat()
                    val highlightTop = (targetLocation[1] - overlayLocation[1] - overlay.dp(10)).toFloat()
                    val highlightRight = overlay.highlightedView.width + highlightLeft + overlay.dp(20)
                    val highlightBottom = overlay.highlightedView.height + highlightTop + overlay.dp(20)
                    // A highlight only counts when the padded rectangle has positive width and
                    // height. A hidden or missing view, or a degenerate rectangle, leaves the rect
                    // empty and highlightActive false.
                    if (!(highlightRight <= highlightLeft) && !(highlightBottom <= highlightTop)) {
                        rect.set(highlightLeft, highlightTop, highlightRight, highlightBottom)
                        hasHighlight = true
                    } else {
                        rect.setEmpty()
                        hasHighlight = false
                    }
                } else {
                    rect.setEmpty()
                    hasHighlight = false
                }
                overlay.highlightActive = hasHighlight
                val card = overlay.card
                val layoutParams = card.layoutParams as FrameLayout.LayoutParams
                // The card is as wide as the overlay minus dp(32), but never wider than dp(360).
                layoutParams.width = Math.min(overlay.width - overlay.dp(32), overlay.dp(360))
                layoutParams.gravity = Gravity.TOP or Gravity.START
                val margin = overlay.dp(16)
                // With no highlight, the card sits at the left margin, at a top of at least dp(72)
                // or a quarter of the overlay height, whichever is larger.
                if (!overlay.highlightActive) {
                    layoutParams.leftMargin = margin
                    layoutParams.topMargin = Math.max(overlay.dp(72), overlay.height / 4)
                    card.layoutParams = layoutParams
                } else {
                    // The width spec is MeasureSpec.EXACTLY at the chosen card width, and the
                    // height spec is AT_MOST the overlay height, so measuredHeight is the card's
                    // natural height up to that limit.
                    card.measure(
                        View.MeasureSpec.makeMeasureSpec(layoutParams.width, 1073741824),
                        View.MeasureSpec.makeMeasureSpec(overlay.height, Int.MIN_VALUE)
                    )
                    var measuredHeight = card.measuredHeight
                    if (overlay.targetId == 2 && !overlay.highlightActive) {
                        layoutParams.leftMargin = Math.max(margin, (overlay.width - layoutParams.width) / 2)
                        layoutParams.topMargin = Math.max(overlay.dp(24), (overlay.height - measuredHeight) / 2)
                        card.layoutParams = layoutParams
                    } else {
                        val centerX = rect.centerX()
                        val edge = overlay.dp(24)
                        val gap = overlay.dp(18)
                        // Space above and below is what remains between the highlight and the
                        // overlay, after a gap of dp(18) from the highlight and an edge of dp(24)
                        // from the border. Both values are floored at zero.
                        val spaceAbove = Math.max(0, Math.round(rect.top) - gap - edge)
                        val spaceBelow = Math.max(0, overlay.height - Math.round(rect.bottom) - gap - edge)
                        // Place the card below the highlight unless it only fits (or fits better) above
                        val placeBelow = !(spaceBelow < measuredHeight && (spaceAbove >= measuredHeight || spaceBelow <= spaceAbove))
                        // For example, with spaceBelow 100, spaceAbove 300 and a card 200 tall,
                        // the card does not fit below but does fit above, so placeBelow is false
                        // and available becomes 300.
                        val available = if (placeBelow) spaceBelow else spaceAbove
                        // The card is shrunk only when it overflows the chosen side and that side
                        // still offers more than dp(150). Otherwise it keeps its height and is
                        // clamped later.
                        if (measuredHeight > available && available > overlay.dp(150)) {
                            val body = overlay.scrollView
                            val bodyHeight = body.measuredHeight
                            // Everything outside the scroll body counts as chrome and keeps its
                            // height, while the body absorbs the cut. For example, with a card 500
                            // tall, a body 400 tall and 300 available, chrome is 100, so the body
                            // is capped at max(dp(56), 200) and set to min(400, that cap).
                            val chromeHeight = Math.max(0, measuredHeight - bodyHeight)
                            val maxBodyHeight = Math.max(overlay.dp(56), available - chromeHeight)
                            body.layoutParams.height = Math.min(bodyHeight, maxBodyHeight)
                            card.measure(
                                View.MeasureSpec.makeMeasureSpec(layoutParams.width, 1073741824),
                                View.MeasureSpec.makeMeasureSpec(available, Int.MIN_VALUE)
                            )
                            measuredHeight = card.measuredHeight
                        }
                        // The card is centred on the highlight, then kept between the margin and
                        // the overlay width minus card width minus margin. The outer max means the
                        // left margin wins when the overlay is too narrow. For example, centerX 50
                        // with width 300 gives -100, which is raised to the margin.
                        val left = Math.max(
                            margin,
                            Math.min(
                                Math.round(centerX - layoutParams.width / 2.0f),
                                overlay.width - layoutParams.width - margin
                            )
                        )
                        var top: Int
                        if (placeBelow) {
                            val gapF = gap.toFloat()
                            top = Math.round(rect.bottom + gapF)
                            // Below placement flips above only when the card would cross the
                            // bottom edge and the space above fully fits it.
                            if (top + measuredHeight > overlay.height - edge && spaceAbove >= measuredHeight) {
                                top = Math.round(rect.top - measuredHeight - gapF)
                            }
                        } else {
                            val gapF = gap.toFloat()
                            top = Math.round(rect.top - measuredHeight - gapF)
                            // Above placement mirrors this: it flips below only when the card
                            // would cross the top edge and the space below fully fits it.
                            if (top < edge && spaceBelow >= measuredHeight) {
                                top = Math.round(rect.bottom + gapF)
                            }
                        }
                        // The final top stays between edge and overlay height minus card height
                        // minus edge. When the card is taller than that range allows, the top is
                        // pinned to edge.
                        val clampedTop = Math.max(edge, Math.min(top, Math.max(edge, overlay.height - measuredHeight - edge)))
                        layoutParams.leftMargin = left
                        layoutParams.topMargin = clampedTop
                        card.layoutParams = layoutParams
                    }
                }
                // Redraw is requested on every path, including when the highlight was cleared, so
                // the previous highlight is not left on screen.
                overlay.invalidate()
            }

            14 -> {
                (target as EquipmentActivity).refreshUi()
            }

            15 -> {
                val activity = target as FishLexiconActivity
                // The list is filtered again and its rows rebuilt.
                activity.buildRows(activity.filteredFish)
            }

            16 -> {
                val activity = (target as InstanceToggleListener).activity
                val json = activity.instanceJson
                var id = -1
                if (json != null) {
                    // The id comes from "id", falling back to "instanceId", and is -1 when both
                    // are absent. For example, {"instanceId":7} gives 7, but {"id":0} gives 0,
                    // because the key is present.
                    id = json.optInt("id", json.optInt("instanceId", -1))
                }
                // Only a positive id replaces the selection. The expanded state is toggled and the
                // rows are rebound and refreshed either way.
                if (id > 0) {
                    activity.selectedInstanceId = id
                }
                activity.expanded = !activity.expanded
                activity.bindInstance(activity.instanceJson)
                activity.listAdapter.refresh()
            }

            17 -> {
                (target as InstancesActivity).startTentSession()
            }

            18 -> {
                (target as SpotsActivity).enterSpot()
            }

            19 -> {
                (target as UserRankingActivity).let { it.showMessage(it.getString(2131821087)) }
            }

            20 -> {
                (target as WeatherParticleOverlayView).postInvalidateOnAnimation()
            }

            21 -> {
                val controller = target as TextInputController
                // The frame callback is cleared first, so it is already null on the early-return
                // path as well.
                controller.frameCallback = null
                val view = controller.view as View
                val focused = view.isFocused
                val queue = controller.commandQueue as ItemVector
                // When this view is not focused and another focused view is a text editor, the
                // queued commands are discarded without acting on them.
                if (!focused) {
                    val focusedView = view.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                // Collapse the queued commands into a final start-input and keyboard state
                val items = queue.items
                val size = queue.size
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // Commands are applied in queue order, so later ones win. Ordinal 0 sets both
                // values true and ordinal 1 sets both false.
                for (i in 0 until size) {
                    val command = items[i] as InputCommand
                    when (command.ordinal) {
                        0 -> {
                            startInput = true
                            showKeyboard = startInput
                        }

                        1 -> {
                            startInput = false
                            showKeyboard = startInput
                        }

                        // A show or hide request is ignored once input has been stopped earlier in
                        // the queue. For example, ordinal 1 followed by ShowKeyboard leaves
                        // showKeyboard false.
                        2, 3 -> {
                            if (startInput != false) {
                                showKeyboard = command == InputCommand.ShowKeyboard
                            }
                        }
                    }
                }
                queue.clear()
                val restartFirst = startInput == true
                val binding = controller.inputMethodHolder as InputMethodBinding
                // When input was started, restartInput runs before the keyboard is shown or
                // hidden. When it was stopped, restartInput runs after the keyboard change
                // instead. If neither happened, restartInput is not called at all.
                if (restartFirst) {
                    ((binding.managerLazy as LazyRef).value as InputMethodManager).restartInput(binding.view as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((binding.keyboardRef as ControllerRef).controller as SoftKeyboardController).show()
                    } else {
                        ((binding.keyboardRef as ControllerRef).controller as SoftKeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((binding.managerLazy as LazyRef).value as InputMethodManager).restartInput(binding.view as View)
                }
            }

            22 -> {
                (target as PendingAction?)?.run()
            }

            23 -> {
                val activity = (target as BootstrapCallback).activity as BootstrapActivity
                // The views are only touched while the activity is not finishing. Each view is
                // skipped if null.
                if (!activity.isFinishing) {
                    activity.retryText?.visibility = View.GONE
                    activity.statusText?.setText(2131820657)
                }
            }

            24 -> {
                val owner = target as ProcessLifecycleOwner
                val resumedCount = owner.b
                val registry = owner.f
                // The ON_PAUSE check runs first, and c may be set there. That lets the ON_STOP
                // check that follows fire in the same run.
                if (resumedCount == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }

            25 -> {
                (target as e_2).l()
            }

            26 -> {
                UnityAdsImplementation.a(target as InternalLoadListener)
            }

            27 -> {
                SdkProperties.e(target as InitializationListener)
            }

            28 -> {
                val executor = target as DrawnReportExecutor
                val pending = executor.pendingRunnable
                // The pending runnable is cleared only after it returns. If run() throws, it stays
                // set.
                if (pending != null) {
                    pending.run()
                    executor.pendingRunnable = null
                }
            }

            else -> {
                // This branch handles every taskType outside 0 to 28, not just one value.
                ReportDrawnHandle.runPending(target as ReportDrawnHandle)
            }
        }
    }
}
