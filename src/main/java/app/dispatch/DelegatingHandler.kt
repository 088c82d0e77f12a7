/*
 * Implements many unrelated callback, listener and factory interfaces in one class, and `kind`
 * plus `delegate` decide which role an instance plays. Each callback casts `delegate` to the type
 * it expects and forwards work to it, so calling a method that does not match the instance's
 * delegate fails with a ClassCastException. Constructors either take a ready delegate or build one
 * from `kind` through the companion factories. The roles cover WebView message forwarding, billing
 * connection results, window-inset handling for an action-mode bar, cascading-menu hover timing,
 * event-batch upload responses, analytics logging, signal-collection retries and scroll animation.
 */
package app.dispatch

import accessibility.ViewCommand
import adquality.CompletionTask
import adquality.DebugLog
import adquality.EventDelivery
import adquality.EventQueue
import adquality.FailureTask
import adquality.HttpResponse
import adquality.MainThread
import adquality.PendingListener
import adquality.QueuedEvent
import adquality.RejectTask
import adquality.RequestCallback
import adquality.RequestResult
import adquality.ArgumentsHandler
import adquality.ScriptEvaluator
import adquality.ScriptList
import adquality.ScriptObject
import adquality.SuccessTask
import adquality.Tasks
import aderrors.MediationError
import ads.AdsServices
import adsconfig.AdsConfig
import adslog.LogLevel
import adsutil.AdsLog
import analytics.AnalyticsComponent
import analytics.AnalyticsRuntime
import analytics.AnalyticsService
import analytics.EventLogger
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.R
import animation.AnimatedValue
import animation.AnimatedValues
import animation.Converters
import animation.FloatVelocity
import appcompat.DecorDelegate
import arrays.ArrayCopy
import async.Launch
import async.TaskScope
import batch.EventBatch
import billing.BillingConnection
import billing.PendingAction
import boundary.BoundaryCast
import checks.Checks
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.ads.zzhcv
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.ironsource.adqualitysdk.sdk.StringFog
import com.unity3d.ads.IUnityAdsTokenListener
import content.ColorCompat
import credentials.RequestOptions
import emoji.FixedValue
import emoji.LoadCallback
import emojiloader.EmojiLoader
import errors.RangeErrors
import fido.PasskeyClient
import fido.TaskResultCallback
import graphics.InsetValues
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import layout.NodeOrder
import layout.NodeSortedSet
import layout.TreeNode
import loaders.KeyedLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderKeySource
import loaders.LoaderMultiFactory
import loaders.MessagePort
import loaders.ResourceUriLoader
import longs.LongArrayList
import mediation.TokenCallback
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONArray
import peers.PeerFactory
import reporting.SignalReporter
import scrolling.AnimateScrollTask
import scrolling.ScrollThresholds
import scrolling.SnapScrollTask
import selection.HandleMode
import signals.SignalCollector
import signals.WebViewHost
import snapshots.SnapshotScope
import state.StateFactory
import state.ValueHolder
import text.RangePacking
import textlayout.TextLayoutInfo
import textselect.SelectionController
import units.PixelDensity
import viewcompat.DeferredAction
import viewcompat.InsetsBuilderApi20
import viewcompat.InsetsBuilderApi29
import viewcompat.InsetsBuilderApi30
import viewcompat.InsetsBuilderImpl
import viewcompat.InsetsCompat
import viewcompat.OnApplyInsetsListener
import viewcompat.RootInsetsApi
import viewcompat.SelectionRule
import viewcompat.ViewCompatState
import viewcompat.ViewInsetsApi
import webmessage.MessageListener
import webmessage.WebMessageData
import widget.MenuHoverListener
import widget.ViewActionCallback
import widget.ViewReflection

class DelegatingHandler :
  WebMessageListenerBoundaryInterface,
  ArgumentsHandler,
  RequestCallback,
  BillingClientStateListener,
  RemoteCall<Any, Any>,
  zzv,
  EventLogger,
  IUnityAdsTokenListener,
  OnApplyInsetsListener,
  ViewCommand,
  MenuHoverListener,
  zzhcv<Any?>,
  ViewActionCallback,
  LoaderFactory {

  /**
   * Fixed at construction. It picks the branch in createDelegate, createLoader and toString: kind
   * 3 holds a NodeSortedSet and kind 28 holds a LoaderKeySource, for example.
   */
  @JvmField
  val kind: Int

  /**
   * Every method reads this through an unchecked cast. It is mutable because scrollBy replaces the
   * AnimatedValue with a new one on each accepted scroll.
   */
  @JvmField
  var delegate: Any? = null

  /**
   * The client is not kept; only the options are stored, and accept later casts them back to
   * RequestOptions.
   */
  constructor(client: PasskeyClient, options: RequestOptions) {
    this.kind = 14
    this.delegate = options
  }

  /**
   * The general constructor does not check that the delegate matches the kind, so the caller must
   * pair them correctly.
   */
  constructor(delegate: Any?, kind: Int) {
    this.kind = kind
    this.delegate = delegate
  }

  /**
   * requireNonNull throws before anything is stored, so the signal callbacks can assume a non-null
   * SignalCollector.
   */
  constructor(generator: SignalCollector) {
    this.kind = 26
    Objects.requireNonNull(generator)
    this.delegate = generator
  }

  /**
   * The delegate comes from createDelegate; kind 9, for example, starts with an AnimatedValue at
   * 0f for scrollBy to work on.
   */
  constructor(kind: Int) {
    this.kind = kind
    this.delegate = createDelegate(kind)
  }

  /**
   * A null array yields an empty list with capacity 16; otherwise the values are copied into a new
   * list.
   */
  constructor(values: LongArray?) {
    this.kind = 21
    this.delegate = createLongDelegate(values)
  }

  companion object {
    /**
     * Unlisted kinds get an empty ArrayList, kind 15 gets null, and kind 22 gets an empty
     * ConcurrentHashMap.
     */
    private fun createDelegate(
      kind: Int,
    ): Any? {
      return when (kind) {
        3 -> NodeSortedSet(NodeOrder.comparator)
        9 -> {
          val converter = Converters.floatConverter
          val initial: Float = 0.0f
          // Starts at 0f with zero velocity, Long.MIN_VALUE in both long slots, and the final flag
          // false.
          AnimatedValue(converter, initial, FloatVelocity(0.0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
        }
        15 -> null
        22 -> {
          val map = ConcurrentHashMap<Any, Any>()
          AtomicInteger(0)
          map
        }
        28 -> LoaderKeySource(7)
        else -> ArrayList<Any?>()
      }
    }

    private fun createLongDelegate(
      source: LongArray?,
    ): LongArrayList {
      if (source == null) {
        return LongArrayList(16)
      }

      // Copies the caller's array first, so later changes to the caller's array do not reach the
      // list.
      val values = Arrays.copyOf(source, source.size)
      val result = LongArrayList(values.size)
      val index = result.size
      if (index < 0) {
        RangeErrors.fail("")
        throw NullPointerException()
      }
      if (values.isNotEmpty()) {
        // Grows the backing array to the larger of the needed size and 1.5 times the current size.
        // For example, capacity 4 with 10 values needs 10, and 4 * 3 / 2 = 6, so the array grows
        // to 10.
        val required = values.size + index
        val content = result.content
        if (content.size < required) {
          result.content = Arrays.copyOf(
            content,
            maxOf(required, content.size * 3 / 2),
          )
        }
        val elements = result.content
        val end = result.size
        // Shift the existing tail before copying the new values in
        if (index != end) {
          ArrayCopy.copyRange(
            elements,
            elements,
            values.size + index,
            index,
            end,
          )
        }
        // Copies all inserted values into the backing array starting at index.
        ArrayCopy.copyRange(
          values,
          elements,
          index,
          0,
          values.size,
        )
        // The size changes only after both copies have finished, so it never counts slots that are
        // not yet written.
        result.size += values.size
      }
      return result
    }

    /**
     * Wraps the platform CollectionItemInfo as a kind-2 delegate. The heading argument is always
     * false, and the selected flag goes in the last position of obtain.
     */
    @JvmStatic
    fun createCollectionItem(
      selected: Boolean,
      rowIndex: Int,
      rowSpan: Int,
      columnIndex: Int,
      columnSpan: Int,
    ): DelegatingHandler {
      return DelegatingHandler(
        AccessibilityNodeInfo.CollectionItemInfo.obtain(
          rowIndex,
          rowSpan,
          columnIndex,
          columnSpan,
          false,
          selected,
        ),
        2,
      )
    }
  }

  /**
   * Only valid for kind 3. An unattached node is reported through Checks.fail before the add.
   */
  fun addNode(
    node: TreeNode,
  ) {
    if (!node.isAttached()) {
      Checks.fail("DepthSortedSet.add called on an unattached node")
    }
    (delegate as NodeSortedSet).add(node)
  }

  /**
   * Wraps the completion source in a TaskResultCallback so that the service's result completes
   * that task. It then passes the RequestOptions stored by the kind-14 constructor.
   */
  override fun accept(client: Any, source: Any) {
    val clientInfo = client as zzp
    val completion = source as TaskCompletionSource<*>
    val callback = TaskResultCallback(completion)
    (clientInfo.service as zzs).zzc(callback, this.delegate as RequestOptions)
  }

  /**
   * A null or empty appId drops the event; an error naming the event is logged only when the
   * service has a runtime. Otherwise the event is deferred to the scheduler's worker as
   * DeferredAction code 13.
   */
  override fun logEvent(appId: String?, eventName: String?, params: Bundle?) {
    val empty = TextUtils.isEmpty(appId)
    val service = delegate as AnalyticsService
    if (empty) {
      val runtime = service.runtime
      if (runtime != null) {
        val logs = runtime.logs
        AnalyticsRuntime.ensureInitialized(logs)
        logs.error.logWithArg("AppId not known when logging event", eventName)
      }
      return
    }
    service.scheduler().runOnWorker(DeferredAction(this, appId, eventName, params, 13, false))
  }

  /**
   * Load state 1 returns a fixed true value at once. Any other state returns a holder that starts
   * false and is handed, together with this handler, to a LoadCallback registered on the loader.
   */
  fun obtainResult(): ValueHolder {
    val loader = EmojiLoader.instance()
    if (loader.loadState() == 1) {
      return FixedValue(true)
    }
    val state = StateFactory.create(false)
    loader.registerCallback(LoadCallback(state, this))
    return state
  }

  /**
   * Returns false and leaves the view untouched when the behavior refuses the dismiss.
   */
  override fun perform(child: View): Boolean {
    val behavior = delegate as SwipeDismissBehavior<*>
    if (!behavior.canSwipeDismissView(child)) {
      return false
    }
    val viewState = ViewCompatState.animators
    // Direction 0 under right-to-left, or direction 1 under left-to-right, moves the view left by
    // its width; every other case moves it right. For example, in left-to-right with direction 1
    // and width 300, the offset is -300.
    val isRtl = child.layoutDirection == 1
    val moveLeft = (
        (behavior.swipeDirection == 0 && isRtl)
            || (behavior.swipeDirection == 1 && !isRtl)
    )
    child.offsetLeftAndRight(
      if (moveLeft) -child.width else child.width
    )
    child.alpha = 0.0f

    return true
  }

  override fun onApplyInsets(
    view: View,
    windowInsets: InsetsCompat,
  ): InsetsCompat {
    // Starts as the incoming insets and is replaced only when the top inset changes or the view's
    // own dispatch returns different insets.
    var y0: InsetsCompat = windowInsets

    // Captured before any changes; the comparison at the end decides whether new insets must be
    // built.
    val statusBarInitialHeight = windowInsets.insetTop()
    val owner = delegate as DecorDelegate

    var updatedStatusBarHeight = windowInsets.insetTop()
    var contextualActionBarVisible = false

    val actionModeView = owner.actionModeView
    // Inset handling for the action-mode bar runs only when that view exists and has margin layout
    // params.
    if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
      val marginParams = owner.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
      var containerMarginChanged = false
      if (owner.actionModeView.isShown) {
        // Both rects are allocated once and reused on later passes.
        if (owner.insetsRect == null) {
          owner.insetsRect = Rect()
          owner.tempRect = Rect()
        }
        val layoutInsetDst = owner.insetsRect
        val tempRect = owner.tempRect
        layoutInsetDst.set(
          windowInsets.insetLeft(),
          windowInsets.insetTop(),
          windowInsets.insetRight(),
          windowInsets.insetBottom(),
        )
        val subDecor = owner.subDecor
        // The reflective fitSystemWindows call may adjust the rect in place. A missing method or a
        // failing invoke leaves the raw system-window insets in the rect.
        val fitSystemWindows = ViewReflection.fitSystemWindowsMethod
        if (fitSystemWindows != null) {
          try {
            fitSystemWindows.invoke(subDecor, layoutInsetDst, tempRect)
          } catch (e: Exception) {
            // Reflection failures leave the insets unchanged
          }
        }
        val newTopInset = layoutInsetDst.top
        val insetLeft = layoutInsetDst.left
        val insetRight = layoutInsetDst.right
        val viewState = ViewCompatState.animators
        // The left and right root insets of the sub-decor position the status guard; with no root
        // insets both are 0.
        val actionBarOverlaySpace = RootInsetsApi.getRootInsets(owner.subDecor)
        val actionBarOverlayStartLeftInset = if (actionBarOverlaySpace == null) 0 else actionBarOverlaySpace.insetLeft()
        val actionBarOverlayEndRightInset = if (actionBarOverlaySpace == null) 0 else actionBarOverlaySpace.insetRight()

        // Margins are written only when they differ. The flag makes the params be set again at the
        // end, which lets the view pick up the new margins.
        if (marginParams.topMargin != newTopInset ||
          marginParams.leftMargin != insetLeft ||
          marginParams.rightMargin != insetRight
        ) {
          containerMarginChanged = true
          marginParams.topMargin = newTopInset
          marginParams.leftMargin = insetLeft
          marginParams.rightMargin = insetRight
        }

        val ctx = owner.context
        // Creates the status guard once, the first time the top inset is positive. It starts GONE,
        // is as tall as the top margin, and is added at the end of the sub-decor.
        if (newTopInset > 0 && owner.statusGuard == null) {
          owner.statusGuard = View(ctx)
          owner.statusGuard.visibility = View.GONE

          val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, marginParams.topMargin, 51)
          lp.leftMargin = actionBarOverlayStartLeftInset
          lp.rightMargin = actionBarOverlayEndRightInset
          owner.subDecor.addView(owner.statusGuard, -1, lp)
        } else {
          // An existing guard has its height and side margins updated only when they differ.
          val guard = owner.statusGuard
          if (guard != null) {
            val mlp = guard.layoutParams as ViewGroup.MarginLayoutParams
            if (mlp.height != marginParams.topMargin ||
              mlp.leftMargin != actionBarOverlayStartLeftInset ||
              mlp.rightMargin != actionBarOverlayEndRightInset
            ) {
              mlp.height = marginParams.topMargin
              mlp.leftMargin = actionBarOverlayStartLeftInset
              mlp.rightMargin = actionBarOverlayEndRightInset
              owner.statusGuard.layoutParams = mlp
            }
          }
        }
        // Once the guard exists it counts as visible. If the top inset was never positive, no
        // guard exists and the top inset is passed on unchanged.
        if (owner.statusGuard != null) {
          contextualActionBarVisible = true
        }

        // The guard is recolored only while its visibility is not 0; the light color is chosen
        // when bit 8192 is set in the system UI visibility.
        if (contextualActionBarVisible && owner.statusGuard.visibility != 0) {
          val x1 = owner.statusGuard

          x1.setBackgroundColor(
            if ((x1.windowSystemUiVisibility and 8192) != 0)
              ColorCompat.getColor(ctx, R.color.abc_decor_view_status_guard_light)
            else
              ColorCompat.getColor(ctx, R.color.abc_decor_view_status_guard)
          )
        }

        // When the action mode does not overlay the content, the guard consumes the top inset, so
        // 0 is passed on.
        if (!owner.overlayActionMode && contextualActionBarVisible) {
          updatedStatusBarHeight = 0
        }
      } else if (marginParams.topMargin != 0) {
        marginParams.topMargin = 0
        containerMarginChanged = true
      }

      if (containerMarginChanged) {
        owner.actionModeView.layoutParams = marginParams
      }
    }

    val guard = owner.statusGuard
    if (guard != null) {
      // This runs even without an action-mode view; the guard then gets 8 because the flag stayed
      // false.
      guard.visibility = if (contextualActionBarVisible) 0 else 8
    }

    // New insets are built only when the top inset changed, using the builder for SDK 30, SDK 29
    // or older. For example, a top of 63 consumed by the guard becomes a top of 0, with left,
    // right and bottom copied unchanged.
    if (statusBarInitialHeight != updatedStatusBarHeight) {
      val left = windowInsets.insetLeft()
      val right = windowInsets.insetRight()
      val bottom = windowInsets.insetBottom()
      val sdk = Build.VERSION.SDK_INT
      val builder: InsetsBuilderImpl = if (sdk >= 30) {
        InsetsBuilderApi30(windowInsets)
      } else if (sdk >= 29) {
        InsetsBuilderApi29(windowInsets)
      } else {
        InsetsBuilderApi20(windowInsets)
      }
      builder.setSystemWindowInsets(
        InsetValues.of(
          left,
          updatedStatusBarHeight,
          right,
          bottom,
        ),
      )
      y0 = builder.build()
    }

    val viewState = ViewCompatState.animators

    // The view's own platform dispatch then applies the insets. A different result is converted
    // back, and null platform insets skip this step.
    val platformInsets = y0.toWindowInsets()
    if (platformInsets != null) {
      val insets = ViewInsetsApi.onApplyInsets(view, platformInsets)
      if (!insets.equals(platformInsets)) {
        y0 = InsetsCompat.fromWindowInsets(view, insets)
      }
    }

    return y0
  }

  /**
   * Only list or object results are returned. Any other result is passed to raiseError with a
   * message built from the result, and an NPE follows if raiseError returns.
   */
  override fun handle(e: ArrayList<*>): Any {
    val evaluator = delegate as ScriptEvaluator
    val rf = evaluator.evaluate(e)
    if (rf is ScriptList || rf is ScriptObject) {
      return rf
    } else {
      evaluator.raiseError(StringFog.decrypt("", "") + rf)
      throw NullPointerException()
    }
  }

  /**
   * These are the features this listener reports it supports. onPostMessage checks array-buffer
   * support separately, through WebViewFeatures.
   */
  override fun getSupportedFeatures(): Array<String> {
    return arrayOf(
      "WEB_MESSAGE_LISTENER",
      "WEB_MESSAGE_ARRAY_BUFFER",
    )
  }

  fun noOp() {
  }

  /**
   * Cancels everything posted with this menu as the token, including the delayed action that
   * onHoverEnter posted for it.
   */
  override fun onHoverExit(menu: MenuModel, item: MenuEntry) {
    (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
  }

  /**
   * Kind 28 builds a KeyedLoader over the key source. Every other kind assumes a Resources
   * delegate and wraps the factory's Uri-to-AssetFileDescriptor loader.
   */
  override fun createLoader(factory: LoaderMultiFactory): Loader {
    return when (kind) {
      28 -> {
        val source = delegate as LoaderKeySource
        KeyedLoader(source, 1)
      }
      else -> {
        val loader = factory.loaderFor(Uri::class.java, AssetFileDescriptor::class.java)
        val resources = delegate as Resources
        ResourceUriLoader(resources, loader)
      }
    }
  }

  /**
   * Ignores both the result and the message and just submits a FailureTask.
   */
  override fun onFailure(
    s: RequestResult,
    r: String,
  ) {
    Tasks.submit(FailureTask(this))
  }

  /**
   * Mirrors addNode, including the attachment check, and returns the set's own removal result.
   */
  fun removeNode(
    node: TreeNode,
  ): Boolean {
    if (!node.isAttached()) {
      Checks.fail("DepthSortedSet.remove called on an unattached node")
    }
    return (delegate as NodeSortedSet).remove(node)
  }

  /**
   * A 2xx status logs the payload, posts each queued event to the main thread and submits a
   * SuccessTask, and returns without a CompletionTask. Status 403 rejects every pending listener,
   * any other status logs a message, and both of those paths end with a CompletionTask.
   */
  override fun onResponse(
    s: RequestResult,
  ) {
    val status = (s.response as HttpResponse).statusCode
    if (status >= 200 && status <= 299) {
      val tag = StringFog.decrypt("", "")
      StringFog.decrypt("", "")
      DebugLog.json(tag, tag, (delegate as EventBatch).payload as JSONArray, true)
      val events = (delegate as EventBatch).events as ArrayList<*>
      val size = events.size
      // Queued events are delivered on the main thread
      for (index in 0 until size) {
        val queued = events[index] as QueuedEvent
        // The receiver is read from the batch's queue again on each iteration, and each delivery
        // is a separate post.
        val receiver = ((delegate as EventBatch).queue as EventQueue).receiver
        val event = queued.event
        MainThread.handler().post(EventDelivery(receiver, event))
      }
      Tasks.submit(SuccessTask(this, s))
      return
    }
    if (status == 403) {
      val queue = (delegate as EventBatch).queue as EventQueue
      // Holds the queue's monitor while walking the listeners, so other code that synchronizes on
      // the same queue cannot run during the walk.
      synchronized(queue) {
        val listeners = ((delegate as EventBatch).queue as EventQueue).listeners
        val size = listeners.size
        for (index in 0 until size) {
          val listener = listeners[index] as PendingListener
          Tasks.submit(RejectTask(listener))
        }
      }
    } else {
      val tag = StringFog.decrypt("", "")
      StringFog.decrypt("", "")
      DebugLog.message(tag)
    }
    Tasks.submit(CompletionTask(this))
  }

  fun setCursorSelection(
    startCursor: TextLayoutInfo,
    dragPosition: Long,
    isStartHandle: Boolean,
    previousPosition: SelectionRule,
  ) {
    // updateSelection returns a packed range: a collapsed range switches the handles to Cursor
    // mode, and any other range switches them to Selection mode.
    val selectionState = if (RangePacking.isCollapsed(SelectionController.updateSelection(delegate as SelectionController, startCursor, dragPosition, isStartHandle, false, previousPosition, false))) {
      HandleMode.Cursor
    } else {
      HandleMode.Selection
    }
    (delegate as SelectionController).setHandleMode(selectionState)
  }

  override fun onHoverEnter(
    stateBlocking: MenuModel,
    finishedListener: MenuEntry,
  ) {
    val f = (delegate as CascadingPopup)
    // A null token removes every pending callback on the handler, so only the latest hover stays
    // scheduled.
    f.handler.removeCallbacksAndMessages(null)

    val groups = f.shownMenus

    // Find the shown menu by reference equality
    val currentIndex = groups.indexOfFirst { it -> (it as ShownMenu).menu === stateBlocking }

    // A menu that is not among the shown menus gets nothing posted.
    if (currentIndex == -1) return

    // This is null when the hovered menu is the last one shown.
    val nextGroup = groups.getOrNull(currentIndex + 1) as ShownMenu?

    val action = DeferredAction(
      this@DelegatingHandler,
      nextGroup,
      finishedListener,
      stateBlocking,
      15,
      false,
    )

    val delay = 200L
    // Uses uptime because postAtTime uses the same clock. For example, at uptime 10000 the action
    // runs at 10200 unless onHoverExit cancels it first.
    val targetTime = SystemClock.uptimeMillis() + delay

    f.handler.postAtTime(action, stateBlocking, targetTime)
  }

  override fun onBillingServiceDisconnected() {
    val connection = delegate as BillingConnection
    connection.isConnecting = false
    // The queue is copied and cleared before any callback runs, so a callback that queues again
    // adds to the empty queue rather than to the list being walked.
    val queue = connection.pendingActions
    val remaining = ArrayList(queue)
    queue.clear()

    Log.w("Example-Billing", "Billing service disconnected; failedActions=${remaining.size}")
    remaining.forEach { action -> (action as PendingAction).onFailure.run() }
  }

  override fun onBillingSetupFinished(result: BillingResult) {
    val connection = delegate as BillingConnection
    connection.isConnecting = false
    val queue = connection.pendingActions
    // Response code 0 runs onReady for each action; any other code logs the code and debug message
    // and runs onFailure. Both paths empty the queue first.
    if (result.responseCode == 0) {
      val remaining = ArrayList(queue)
      queue.clear()
      remaining.size
      remaining.forEach { action -> (action as PendingAction).onReady.run() }
    } else {
      val remaining = ArrayList(queue)
      queue.clear()
      Log.w(
        "Example-Billing",
        "Billing setup failed: ${result.responseCode} ${result.debugMessage}",
      )
      remaining.forEach { action -> (action as PendingAction).onFailure.run() }
    }
  }

  override fun onPostMessage(
    view: WebView,
    message: InvocationHandler,
    sourceOrigin: Uri,
    isMainFrame: Boolean,
    replyProxy: InvocationHandler,
  ) {
    val webMessageBoundaryInterface = BoundaryCast.cast(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface

    val ports = webMessageBoundaryInterface.ports
    // Each raw port handler is wrapped in a MessagePort adapter that holds its boundary interface.
    val portAdapters = ports.map { portInvoker ->
      val port = MessagePort()
      port.boundary = BoundaryCast.cast(WebMessagePortBoundaryInterface::class.java, portInvoker) as WebMessagePortBoundaryInterface
      port
    }.toTypedArray()

    val webMessage = if (WebViewFeatures.arrayBufferMessages.isSupported()) {
      val payload = BoundaryCast.cast(WebMessagePayloadBoundaryInterface::class.java, webMessageBoundaryInterface.messagePayload) as WebMessagePayloadBoundaryInterface
      val type = payload.type

      // Payload type 0 is read as a string and type 1 as an array buffer. Any other type yields
      // null, and the message is then dropped without calling the listener.
      if (type != 0) {
        if (type != 1) {
          null
        } else {
          WebMessageData(payload.asArrayBuffer)
        }
      } else {
        WebMessageData(payload.asString)
      }
    } else {
      // Without array-buffer support, the plain data string is used.
      WebMessageData(webMessageBoundaryInterface.data)
    }

    webMessage?.let { data ->
      val replyProxyBoundaryInterface = BoundaryCast.cast(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface

      val adapter = PeerFactory(replyProxyBoundaryInterface, 2)

      // The peer comes from the boundary proxy, with a kind-2 PeerFactory supplied to build it.
      val peer = replyProxyBoundaryInterface.getOrCreatePeer(adapter) as ReplyProxy

      (delegate as MessageListener).onPostMessage(view, data, sourceOrigin, isMainFrame, peer)
    }
  }

  override fun onUnityAdsTokenReady(token: String?) {
    val empty = TextUtils.isEmpty(token)
    val callback = delegate as TokenCallback
    // A null or empty token fails with error 112 and a fixed domain string; only a non-empty token
    // reaches onSuccess.
    if (empty) {
      callback.onFailure(
        MediationError(
          112,
          "Unity Ads returned a null or empty bidding token.",
          "com.google.ads.mediation.unity",
          null,
        ),
      )
      return
    }

    callback.onSuccess(token)
  }

  fun scrollBy(
    value: Float,
    density: PixelDensity,
    coroutineScope: TaskScope,
  ) {
    // Ignores any value at or below the minimum distance converted to pixels for this density.
    if (value <= density.toPx(ScrollThresholds.minDistance)) return
    val snapshot = SnapshotScope.current()
    val observer = if (snapshot != null) snapshot.readObserver() else null
    // The delegate is read and replaced inside the entered snapshot scope, and the finally block
    // restores the previous scope even when an exception is thrown.
    val previous = SnapshotScope.enter(snapshot)
    try {
      val previousOffset = ((delegate as AnimatedValue).valueState.value as Number).toFloat()
      val currentAnimation = delegate as AnimatedValue
      // A running animation is replaced by a copy moved by -value, and AnimateScrollTask is
      // launched. For example, offset -40 with value 25 gives -65. Otherwise a new value at -value
      // starts a SnapScrollTask.
      if (currentAnimation.running) {
        delegate = AnimatedValues.copyWithValue(currentAnimation, previousOffset - value)
        Launch.start(coroutineScope, null, AnimateScrollTask(this, null), 3)
      } else {
        delegate = AnimatedValue(Converters.floatConverter, -value, null, 60)
        Launch.start(coroutineScope, null, SnapScrollTask(this, null), 3)
      }
    } finally {
      SnapshotScope.restore(snapshot, previous, observer)
    }
  }

  override fun toString(): String {
    // Only kind 3 prints the node set's contents; every other kind uses the default Object string.
    if (kind != 3) {
      return super.toString()
    } else {
      return (delegate as NodeSortedSet).toString()
    }
  }

  override fun zza(
    e: Throwable,
  ) {
    // Each failure is reported to the crash reporter and sent as an "sgf" signal carrying the
    // reason and the current retry count.
    AdsServices.instance.crashReporter.zzh(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")

    val k = delegate as SignalCollector
    val pairs = arrayOf(
      Pair("sgf_reason", e.message),
      Pair("se", "query_g"),
      Pair("ad_format", "BANNER"),
      Pair("rtype", Integer.toString(6)),
      Pair("scar", "true"),
      Pair("sgi_rn", Integer.toString(k.retryCount.get())),
    )
    SignalReporter.report(k.context, "sgf", pairs)
    val logLevel = LogLevel.current
    AdsLog.error("Failed to initialize webview for loading SDKCore. ", e)

    // And go round again.
    val config = AdsConfig.instance
    // Retries only when the first config value is true and no success has been recorded.
    // getAndIncrement returns the count before the increment, so a limit of 3 allows retries after
    // attempts 0, 1 and 2 and stops at 3.
    if ((config.flags.zzd(zzbjg.zzlp) as Boolean) && !k.initialized.get()) {
      val attempt = k.retryCount.getAndIncrement()
      if (attempt < (config.flags.zzd(zzbjg.zzlq) as Int)) {
        k.initializeWebView()
      }
    }
  }

  override fun zzb(
    a: Any?,
  ) {
    a as WebViewHost?
    val logLevel = LogLevel.current
    AdsLog.debug("Initialized webview successfully for SDKCore.")

    // Under the same config value, success sends an "sgs" signal and marks the collector as
    // initialized, which stops further retries in the failure callback.
    if (AdsConfig.instance.flags.zzd(zzbjg.zzlp) as Boolean) {
      val k = delegate as SignalCollector
      val pairs = arrayOf(
        Pair("se", "query_g"),
        Pair("ad_format", "BANNER"),
        Pair("rtype", Integer.toString(6)),
        Pair("scar", "true"),
        Pair("sgi_rn", Integer.toString(k.retryCount.get())),
      )
      SignalReporter.report(k.context, "sgs", pairs)
      k.initialized.set(true)
    }
  }

  override fun zza(
    level: com.google.android.gms.internal.measurement.zzs,
    tag: String,
    parameters: List<*>,
    isForeignOrigin: Boolean,
    isOldActivity: Boolean,
  ) {
    val receiver = (delegate as AnalyticsComponent).logs()
    // Ordinal 0 maps to debug, 3 to verbose, and 1 and 4 to the error and warning families. Within
    // those families, foreign origin wins first, then not-old-activity picks the service variant.
    // Every other ordinal maps to info.
    val eventHandler = when (level.ordinal) {
      0 -> receiver.debug
      1 -> when {
        isForeignOrigin -> receiver.monitoredError
        !isOldActivity -> receiver.serviceError
        else -> receiver.error
      }
      4 -> when {
        isForeignOrigin -> receiver.monitoredWarning
        !isOldActivity -> receiver.serviceWarning
        else -> receiver.warning
      }
      3 -> receiver.verbose
      else -> receiver.info
    }
    // Up to three parameters are forwarded. A list of more than three logs only the tag, dropping
    // every argument.
    when (parameters.size) {
      0 -> eventHandler.logMessage(tag)
      1 -> eventHandler.logWithArg(
        tag,
        parameters[0]
      )
      2 -> eventHandler.logWithTwoArgs(
        parameters[0],
        tag,
        parameters[1]
      )
      3 -> eventHandler.logWithThreeArgs(
        tag,
        parameters[0],
        parameters[1],
        parameters[2]
      )
      else -> eventHandler.logMessage(tag)
    }
  }
}
