/*
 * Acts, depending on which constructor built it, as an ad-load callback, a scroll-and-fling
 * driver, a catch-result dialog or a holder for profile-related settings, reusing the same untyped
 * fields for each role. Every method casts those fields to the types its own constructor stored,
 * so it works only on an instance built by the matching constructor, and otherwise throws
 * ClassCastException. For scrolling, scrollAndFling merges queued deltas, feeds them to per-axis
 * velocity trackers, runs a FlingLoop through runScroll and then passes a packed velocity to the
 * stored fling action. For ads, onResponse turns a response body into a LoadedAd and submits a
 * result task, or posts a no-fill failure. For catches, show builds a state object and action
 * buttons from the JSON metrics and hosts them in a dialog that dismiss and findViewByTag later
 * use.
 */
package app.solrilin

import adtracking.AdFormat
import adtracking.AdError
import adtracking.AdListener
import adtracking.AdManager
import adtracking.AdRequest
import adtracking.AdResponse
import adtracking.LoadCallback
import adtracking.LoadFailedTask
import adtracking.LoadResultTask
import adtracking.LoadedAd
import adtracking.Tasks
import adtracking.TrackerPair
import app.ads.RewardedAds
import app.animation.AnimationStates
import app.callbacks.TaskRunnable
import app.channels.EventChannel
import d0.c_2 as ContentBlock
import app.fishing.SeenFish
import app.geometry.Packing
import app.haul.ui.CatchCallback
import app.haul.ui.DialogActions
import app.haul.ui.ReleaseTask
import app.lexicon.ActionButton
import app.lexicon.DialogHost
import app.lexicon.SolriLinContent
import app.lexicon.SolriLinState
import app.profiles.DiagnosticsListener
import app.profiles.ProfileVersions
import app.scroll.ScrollConfig
import app.sequence.ThunkAction
import app.support.ScreenHelper
import app.tracking.AxisVelocityTracker
import app.ui.FishNames
import app.ui.Formats
import app.units.PackedVelocity
import app.units.ScreenDensity
import android.app.Dialog
import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.belrenia.client.BelreniaApp
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fields are typed Any? because their contents change with the constructor; a value read with the
 * wrong cast fails at run time.
 */
class InstanceScreen : LoadCallback {
    /**
     * Holds the placement string (ad constructor), the ScrollLogic (scroll constructor), the
     * Android Context (context constructor) or the Executor (asset constructor).
     */
    @JvmField val context: Any?
    @JvmField var dialog: Any? = null
    /**
     * Holds the AdRequest, the fling action, or the byte array picked by SDK level in the asset
     * constructor.
     */
    @JvmField var sheetDialog: Any? = null
    @JvmField var title: Any? = null
    @JvmField var listener: Any? = null
    @JvmField var state: Any? = null
    /**
     * In ad mode it suppresses the no-fill failure callback; during a scroll it is true while
     * runScroll is active; in show it disables bait and sell buttons and sets the advertisement
     * flag.
     */
    @JvmField var shown: Boolean = false
    @JvmField var mApp: Any? = null
    /** The dialog a dismiss listener may clear, the reaction sheet and the choice callback. */
    @JvmField var activeDialog: Any? = null
    @JvmField var reactionSheet: Any? = null
    /**
     * Set only by the context constructor, to the same ScreenHelper object as mApp.
     */
    @JvmField var messageLoader: Any? = null
    @JvmField var finishPerformed: Boolean = false
    @JvmField var choiceCallback: Any? = null

    constructor(
        manager: AdManager,
        shown: Boolean,
        placement: String,
        context: Context,
        request: AdRequest,
        title: String,
        format: AdFormat,
        listener: AdListener
    ) {
        // Parameters are stored crosswise: placement in context, the Android Context in dialog,
        // the format in listener and the AdListener in mApp; onResponse reads each back from the
        // same field.
        state = manager
        this.shown = shown
        this.context = placement
        dialog = context
        sheetDialog = request
        this.title = title
        this.listener = format
        mApp = listener
    }

    companion object {
        @JvmStatic
        fun dispatchDelta(screen: InstanceScreen, handle: ScrollHandle, delta: Float): Float {
            // Reverses the delta when the logic requires it, converts it to an offset, dispatches
            // it through the handle's logic and its source, then undoes the reversal and converts
            // the result back to a float.
            val logic = screen.context as ScrollLogic
            val offset = logic.toOffset(logic.reverseIfNeeded(delta))
            val target = handle.logic
            return logic.toFloat(logic.reverseOffset(ScrollLogic.dispatchScroll(target, target.source, offset, 1)))
        }

        @JvmStatic
        suspend fun scrollAndFling(
            screen: InstanceScreen,
            logic: ScrollLogic,
            first: ScrollDelta,
            speed: Float,
            velocityLimit: Float
        ) {
            // The pending delta, target distance and animation state are held in Ref cells so
            // FlingLoop and awaitNextDelta can replace them and this method sees the updated
            // values after the loop.
            val pending = Ref.ObjectRef<ScrollDelta>()
            pending.element = first
            // The first delta is recorded before merging, so the trackers hold both it and any
            // queued delta as separate samples.
            screen.trackVelocity(first)
            // Merge every delta that is already waiting in the queue
            val queued = drainQueued(screen.listener as EventChannel)
            // drainQueued returns null when nothing is waiting, leaving only the first delta.
            if (queued != null) {
                screen.trackVelocity(queued)
                pending.element = pending.element.plus(queued)
            }
            val target = Ref.FloatRef()
            target.element = logic.toFloat(logic.reverseOffset(pending.element.value))
            // A zero distance returns at once, so neither the loop nor the fling action runs.
            if (ScrollChecks.isZero(target.element)) {
                return
            }
            val animation = Ref.ObjectRef<Any?>()
            animation.element = AnimationStates.create(0.0f, 30)
            // Suspends until the loop finishes; the velocity below is computed only after that.
            screen.runScroll(logic, FlingLoop(target, animation, pending, speed, screen, velocityLimit, logic))

            val trackers = screen.state as TrackerPair
            var velocity = Packing.pack(
                (trackers.x as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
                (trackers.y as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE)
            )
            // No tracked velocity: derive one from the remaining distance
            if (velocity == 0L) {
                val limited = Math.min(Math.abs(target.element) / 100, velocityLimit)
                val value = logic.reverseIfNeeded(Math.signum(target.element)) * limited * 1000
                velocity = if (value == 0.0f) {
                    0L
                } else if (logic.orientation == ScrollAxis.Horizontal) {
                    Packing.pack(value, 0.0f)
                } else {
                    Packing.pack(0.0f, value)
                }
            }
            (screen.sheetDialog as FlingAction).invoke(PackedVelocity(velocity))
        }

        @JvmStatic
        suspend fun awaitNextDelta(
            screen: InstanceScreen,
            pending: Ref.ObjectRef<ScrollDelta>,
            target: Ref.FloatRef,
            logic: ScrollLogic,
            animation: Ref.ObjectRef<Any?>,
            timeoutMillis: Long
        ): Boolean {
            // A negative timeout returns false without waiting.
            if (timeoutMillis < 0L) {
                return false
            }
            // withTimeoutOrNull yields null on timeout, which ends the loop step with false.
            val next = withTimeoutOrNull(timeoutMillis, AwaitDelta(screen))
            return if (next != null) {
                // The new delta replaces the pending value instead of adding to it, but keeps the
                // previous immediate flag.
                val immediate = pending.element.immediate
                val value = next.value
                pending.element = ScrollDelta(value, next.timeMillis, immediate)
                target.element = logic.toFloat(logic.reverseOffset(value))
                animation.element = AnimationStates.create(0.0f, 30)
                screen.trackVelocity(next)
                // Returns true only while the new delta still maps to a non-zero distance.
                !ScrollChecks.isZero(target.element)
            } else {
                false
            }
        }

        @JvmStatic
        fun containsIgnoreCase(array: JSONArray?, s: String): Boolean {
            if (array != null) {
                for (i in 0 until array.length()) {
                    if (s.equals(array.optString(i, ""), ignoreCase = true)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun drainQueued(channel: EventChannel): ScrollDelta? {
            val poll = ChannelPoll(channel, 0)
            var sum: ScrollDelta? = null
            val deltas = iterator(DeltaSequence(poll))
            while (deltas.hasNext()) {
                var next = deltas.next()
                if (sum != null) {
                    next = sum.plus(next)
                }
                sum = next
            }
            return sum
        }
    }

    override fun onResponse(s: String?) {
        // Null and empty bodies are both treated as no fill.
        if (TextUtils.isEmpty(s)) {
            // The failure is posted only when shown is false and the manager has a callback;
            // either way no result task is submitted.
            if (!shown) {
                val callback = (state as AdManager).callback
                if (callback != null) {
                    val placement = context as String
                    val error = AdError.NO_FILL
                    Tasks.post(LoadFailedTask(callback, placement, error))
                }
            }
            return
        }
        val manager = state as AdManager
        val ctx = dialog as Context
        val request = sheetDialog as AdRequest
        val ad: LoadedAd?
        if (TextUtils.isEmpty(s)) {
            ad = null
        } else {
            // The response is parsed with the manager's config, and the ad is built with the
            // manager's handler and tracker plus the stored request.
            val response = AdResponse(s, manager.config)
            ad = LoadedAd(ctx, response, manager.handler, manager.tracker, request)
        }
        val owner = state as AdManager
        val adTitle = title as String
        val placement = context as String
        val format = listener as AdFormat
        val adRequest = sheetDialog as AdRequest
        val adListener = mApp as AdListener
        // Every non-empty body leads to exactly one submitted LoadResultTask.
        Tasks.submit(LoadResultTask(owner, ad, format, placement, false, adListener, adTitle, adRequest))
    }

    fun dismiss() {
        // The sheet is dismissed before the main dialog, and any exception is swallowed so the
        // reset below always runs.
        try {
            val sheet = sheetDialog as Dialog?
            sheet?.dismiss()
            val main = dialog as Dialog?
            main?.dismiss()
        } catch (e: Exception) {
        }
        // Clearing these fields makes isShowing return false and findViewByTag return null
        // afterwards.
        sheetDialog = null
        dialog = null
        shown = false
        title = ""
        listener = null
        state = null
        (mApp as ScreenHelper).release()
    }

    /**
     * Works only while shown is true and the dialog has a window; an empty or null tag returns
     * null.
     */
    fun findViewByTag(s: String?): View? {
        if (shown) {
            val main = dialog as Dialog?
            if (main != null && main.window != null && !TextUtils.isEmpty(s)) {
                val root = (dialog as Dialog).window!!.decorView
                var tag: String = s!!
                // A case-insensitive "haul_" prefix is dropped and "sellAd" maps to "sell", the id
                // of the sell button that show builds. Example: "HAUL_sellAd" becomes "sellAd",
                // then "sell".
                if (tag.regionMatches(0, "haul_", 0, 5, ignoreCase = true)) {
                    tag = tag.substring(5)
                }
                return root.findViewWithTag<View>(if ("sellAd".equals(tag, ignoreCase = true)) "sell" else tag)
            }
        }
        return null
    }

    fun isShowing(): Boolean {
        val main = dialog as Dialog?
        return main != null && main.isShowing
    }

    @Throws(IOException::class)
    fun openAssetFd(amgr: AssetManager, filename: String): FileInputStream? {
        try {
            val afd = amgr.openFd(filename)
            return afd.createInputStream()
        } catch (fnf: FileNotFoundException) {
            val msg = fnf.message
            msg?.contains("compressed")
            return null
        }
    }

    /**
     * Returns the fish record's "size", or 500 when the application object, session data or record
     * is missing or any lookup throws.
     */
    fun getFishSize(id: Int): Int {
        try {
            val app = (context as Context).applicationContext as BelreniaApp?
            if (app != null) {
                val data = app.sessionData
                if (data != null) {
                    val fish = data.findFishById(id)
                    if (fish != null) return fish.optInt("size", 500)
                }
            }
        } catch (e: Exception) {
        }
        return 500
    }

    fun runOnExecutor(position: Int, pos: Serializable?) {
        // The listener is read when the task runs on the executor, and nothing happens if it is
        // null at that point.
        val task = Runnable { (dialog as DiagnosticsListener?)?.onResultReceived(position, pos) }
        (context as Executor).execute(task)
    }

    fun show(obj: JSONObject, quantity: Int, metrics: JSONObject, count: CatchCallback?) {
        val ctx = context as Context
        // A non-positive quantity, or a dialog that is already showing, makes the call do nothing.
        if (quantity <= 0 || isShowing()) {
            return
        }
        // Snapshot of shown used for every enable decision below.
        val shownState = shown

        // angler info
        val anglerName = obj.optString("name", obj.optString("Name", ""))
        val userId = JsonUtils.optFirstInt(obj, "userId", 0, "ID", "id")
        // True only when the session user's role equals "admin", ignoring case; missing data or an
        // exception gives false.
        val isFishOwner = try {
            val app = ctx.applicationContext as BelreniaApp?
            if (app != null) {
                val data = app.sessionData
                data != null && "admin".equals(data.user?.optString("role", ""), ignoreCase = true)
            } else {
                false
            }
        } catch (ignored: Exception) {
            false
        }

        // Without an angler name nothing is built or shown.
        if (TextUtils.isEmpty(anglerName)) {
            return
        }

        // fish info
        val fishName = metrics.optString("fishName", metrics.optString("fish", metrics.optString("name", getStringSafe(2131820966))))
        val fishId = metrics.optInt("fishId", 0)
        val size = metrics.optInt("size", 0)
        val weight = metrics.optInt("weight", 0)
        val score = metrics.optInt("score", 0)
        // Uses personalScoreNet when present, otherwise rankingScoreDelta defaulting to score,
        // then floors at zero. Example: only score 40 gives 40; personalScoreNet -5 gives 0.
        val releaseScore = Math.max(0, if (metrics.has("personalScoreNet")) metrics.optInt("personalScoreNet", 0) else metrics.optInt("rankingScoreDelta", score))
        val sellMoney = metrics.optInt("money", 0)

        // fish name
        val displayName = if (fishId > 0) FishNames.localized(ctx, fishName, fishId) else if (!TextUtils.isEmpty(fishName)) fishName else getStringSafe(2131820966)

        // action info
        val actions = metrics.optJSONArray("use")
        val hasReleaseSkill = containsIgnoreCase(actions, "release")
        val hasSellAdSkill = containsIgnoreCase(actions, "sellAd")
        // The ad counts as ready only with the sellAd action, ads enabled and a loaded haul ad.
        val isAdReady = hasSellAdSkill && RewardedAds.enabled && RewardedAds.haulAd != null
        if (hasSellAdSkill && !isAdReady) {
            // Starts a load for later calls; this call still treats the ad as not ready.
            RewardedAds.loadHaulAd(ctx)
        }
        val hasSellSkill = containsIgnoreCase(actions, "sell") || hasSellAdSkill
        val hasBaitSkill = containsIgnoreCase(actions, "baitFish")
        // Example: sellMoney 6000 with sellAd gives (6000 - 1000) / 5 = 1000; without sellAd the
        // full 6000 is used.
        val adCoins: Int = if (hasSellAdSkill) (sellMoney - 1000) / 5 else sellMoney
        val showedSellPrice = if (isAdReady) sellMoney else adCoins
        // Example: a shown price of 1000 becomes 2000 when isFishOfWeek is true.
        val sellPriceDoubled = if (metrics.optBoolean("isFishOfWeek", false)) showedSellPrice * 2 else showedSellPrice
        // For any other Context no state, dialog or seen-fish entry is created.
        if (ctx is ComponentActivity) {
            // State bucket for [SolriLinContent].
            val viewModel = SolriLinState(0)
            // The state field now holds the view state instead of whatever the constructor stored.
            state = viewModel

            // Static fish information and UI flags.
            viewModel.fishTitle.value = displayName
            viewModel.caughtBy.value = getStringSafe(2131821760, anglerName)
            viewModel.weightSize.value = Formats.formatNumber(ctx, size) + " mm   \u2022   " + Formats.formatNumber(ctx, weight) + " g"
            viewModel.fishOfWeek.value = metrics.optBoolean("isFishOfWeek", false)
            viewModel.actionsLabel.value = getStringSafe(2131820980)
            val showAds = viewModel.showAdvertisements
            showAds.value = shownState

            // Build action buttons: bait, release and sell (with or without ad) as applicable.
            val buttons = ArrayList<ActionButton>()
            if (hasBaitSkill) {
                // Bait is enabled only for non-admin users when the shown snapshot is false.
                val enabled = !isFishOwner && !shownState
                buttons.add(
                        ActionButton("baitFish", "ic_baitfish_transparent_inverted", getStringSafe(2131821053),
                                getStringSafe(2131821040, getStringSafe(2131821053)), enabled))
            }
            if (hasReleaseSkill) {
                buttons.add(
                        ActionButton("release", "ic_release_transparent_inverted", getStringSafe(2131821054),
                                getStringSafe(2131821056, "+" + Formats.formatNumber(ctx, Math.max(0, releaseScore))), false))
            }
            if (hasSellSkill) {
                // The ready-ad path changes the icon, adds a subtitle and sets the enable flags
                // together.
                val sellEnabled = isAdReady && !shownState
                buttons.add(
                        ActionButton(
                                if (sellEnabled) -10929 else 0,
                                "sell", if (sellEnabled) "ic_upgrade_ad_transparent_inverted" else "ic_sell_transparent_inverted", getStringSafe(2131821055),
                                getStringSafe(2131821042, Formats.formatNumber(ctx, sellPriceDoubled)),
                                if (sellEnabled) getStringSafe(2131821072) else "", sellEnabled, sellEnabled, false)
                )
            }
            viewModel.actions.value = buttons

            val fishImg = Formats.imageName(ctx, fishName, fishId)
            val photoView = ImageView(ctx)
            photoView.setImageResource(2131165440)

            // Compute overlay display size in pixels using the activity display metrics.
            val f = 0.94f
            val screenW = ctx.resources.displayMetrics.widthPixels
            val iconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, ctx.resources.displayMetrics))
            // Example: 1080 px width and density 2.75 give a 66 px icon; 1015 - 66 = 949 px, never
            // below 1.
            val de = Math.max(1, (screenW * f).toInt() - iconSize)
            val w = Formats.imageWidth(de, size, getFishSize(fishId))
            val maxSize = getFishSize(fishId)
            // A missing record or any exception gives a maximum weight of 0.
            val maxWeight = try {
                val app = ctx.applicationContext as BelreniaApp?
                app?.sessionData?.findFishById(fishId)?.optInt("weight", 0) ?: 0
            } catch (ignored: Exception) {
                0
            }
            val h = Formats.imageHeight(photoView, w, size, maxSize, weight, maxWeight)

            // Host compose content inside the activity and show the dialog.
            val hostActivity = ctx as ComponentActivity
            val contentW = Math.max(1, w)
            val contentH = Math.max(1, h)
            val dialogActions = DialogActions(this, shownState, isFishOwner, count, userId, anglerName, quantity, isAdReady, sellMoney, adCoins)
            val firstHandler = ReleaseTask(this, 0)
            val secondHandler = ReleaseTask(this, 1)
            val density = hostActivity.resources.displayMetrics.density
            // Converts pixels to dp, floored at 1. Example: 949 px at density 2.75 is about 345
            // dp.
            val widthDp = contentW / density
            val boxWidth = if (widthDp < 1.0f) 1.0f else widthDp
            val heightDp = contentH / density
            val boxHeight = if (heightDp < 1.0f) 1.0f else heightDp
            // Reads back the advertisement flag, which equals the shown snapshot.
            val dimmed = showAds.value as Boolean
            val firstCallback = ThunkAction(firstHandler, 6)
            val secondCallback = ThunkAction(secondHandler, 7)
            val dialogFactory = SolriLinContent(viewModel, dialogActions, fishImg, boxHeight, boxWidth)
            // From here isShowing and dismiss cast this result to Dialog.
            dialog = DialogHost.show(hostActivity, 2131297167, f, dimmed, firstCallback, secondCallback, ContentBlock(-1191260785, dialogFactory, true))
            // The fish id is recorded as seen only when the shown snapshot is false.
            if (!shownState) {
                SeenFish.ids.add(fishId)
            }
        }
    }

    fun getStringSafe(resId: Int, vararg args: Any?): String {
        val length = args.size
        val ctx = context as Context
        return try {
            // Uses plain getString without arguments and the formatting overload otherwise; any
            // exception, such as a missing resource, returns an empty string.
            if (length == 0) ctx.getString(resId) else ctx.getString(resId, *args)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Requires the TrackerPair set by the scroll constructor. Example: value 0x3F80000040000000
     * feeds x = 1.0 and y = 2.0 with the delta's time.
     */
    fun trackVelocity(delta: ScrollDelta) {
        val time = delta.timeMillis
        val trackers = state as TrackerPair
        val value = delta.value
        // The delta packs x in the high and y in the low 32 bits
        val x = Float.fromBits((value shr 32).toInt())
        (trackers.x as AxisVelocityTracker).addDataPoint(time, x)
        val y = Float.fromBits((value and 0xffffffffL).toInt())
        (trackers.y as AxisVelocityTracker).addDataPoint(time, y)
    }

    suspend fun runScroll(logic: ScrollLogic, loop: FlingLoop) {
        // shown marks a running scroll. It is set back to false when coroutineScope returns or
        // is cancelled.
        shown = true
        try {
            // coroutineScope returns only after the runner and every child it starts have
            // finished.
            coroutineScope(ScrollRunner(logic, loop))
        } finally {
            shown = false
        }
    }

    /**
     * Scroll mode: each instance gets its own event channel and tracker pair, read by
     * scrollAndFling, drainQueued and trackVelocity.
     */
    constructor(logic: ScrollLogic, config: ScrollConfig, onFling: FlingAction, density: ScreenDensity) {
        context = logic
        dialog = config
        sheetDialog = onFling
        title = density
        listener = EventChannel()
        state = TrackerPair(1)
    }

    /**
     * Dialog mode: dismiss later releases the ScreenHelper through mApp.
     */
    constructor(context: Context) {
        title = ""
        this.context = context
        mApp = ScreenHelper(context)
        messageLoader = mApp
    }

    constructor(manager: AssetManager, executor: Executor, diagnostics: DiagnosticsListener, name: String, file: File) {
        shown = false
        context = executor
        dialog = diagnostics
        listener = name
        title = file
        val sdk = Build.VERSION.SDK_INT
        // SDK 31 and newer share one array, 24 to 30 map to four arrays (29 uses the 28 one), and
        // older levels store null.
        val version: ByteArray? = if (sdk >= 31) {
            ProfileVersions.FOR_API_31
        } else {
            when (sdk) {
                24, 25 -> ProfileVersions.FOR_API_24
                26 -> ProfileVersions.FOR_API_26
                27 -> ProfileVersions.FOR_API_27
                28, 29, 30 -> ProfileVersions.FOR_API_28
                else -> null
            }
        }
        sheetDialog = version
    }
}
