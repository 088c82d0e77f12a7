/*
 * Forwards calls to whatever object it holds in target, with kind recording which role that object
 * plays. Each constructor sets kind and usually target, and each method casts target to the one
 * type it needs. Most methods build a named JSON request from KeyValue pairs, through
 * SharedHelpers.buildRequest or RequestSender, and send it over the socket client held in target.
 * Other methods pass callbacks on to a request handler, an ad callback, a parcel, an argument
 * parser or an asset manager. A method called on an instance whose target has a different type
 * fails at its cast, so callers must pair each instance's kind with the methods they call.
 */
package game.fishing

import android.content.Context
import android.content.IntentFilter
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Process
import android.os.RemoteException
import android.util.Pair
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import cancel.CancelListener
import com.bumptech.glide.f_2
import com.bumptech.glide.load.data.e_2
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.android.gms.common.internal.I_2
import com.google.android.gms.internal.ads.zzatw
import com.google.android.gms.internal.ads.zzaub
import com.google.android.gms.internal.ads.zzcgo
import com.ironsource.adqualitysdk.sdk.StringFog
import contexts.ContextHolder
import dismiss.DismissCallback
import display.ShowCallback
import errors.ErrorCallback
import hsdpcallbacks.HsdpCallback
import http.RequestCallback
import http.RequestHandler
import insets.DeliverySettingsState
import app.belrenia.ui.CallbackAdapter
import json.BiteSoundKeys
import loaders.AssetLoader
import loaders.FetcherFactory
import loaders.ImageLoadCallback2
import loaders.LoaderFactory
import loaders.LoaderRegistry
import logs.AdLogger
import maps.Defaults
import maps.JsonMaps
import app.socket.SocketClient as FishingSocketClient
import nodes.Node
import pairs.KeyValue
import parser.ArgumentParser
import parser.ParseException
import parser.ResultParser
import parser.TokenType
import progress.ProgressListener
import providers.ValueProvider
import app.shared.SharedHelpers
import screens.InstanceScreen
import screens.ScreenDefaults
import screens.ScreenState
import app.solrilin.JsonUtils as RequestSender
import sound.BiteSoundOptions
import soundkeys.SoundKeySelectedListener
import sources.Source
import text.Strings
import units.DismissListener
import units.TouchListener
import updates.UpdateManager
import vectors.ArrayVector
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Implements many callback and factory interfaces at once, but on a given instance only those
 * whose cast matches the stored target can succeed.
 */
open class FishingBridge : ValueProvider, ResultParser, ProgressListener, DismissCallback, RequestCallback,
    ErrorCallback, zzatw, ShowCallback, CancelListener, LoaderFactory, FetcherFactory {
    /**
     * The delegate for every forwarding method. It is mutable, and assigning it later does not
     * refresh the alias fields below.
     */
    @JvmField
    var target: Any? = null

    /**
     * The role number chosen by the constructor: 1, 2, 8, 15, 16, 20, 21, 24 and 29 are set here,
     * and callers pass any other value themselves. toString reads it.
     */
    @JvmField
    val kind: Int

    // The target of kind 10, the socket client, under the names its callers use.
    @JvmField
    var payload: Any? = null

    @JvmField
    var socketClient: Any? = null

    @JvmField
    var apiClient: Any? = null

    @JvmField
    var emitter: Any? = null

    @JvmField
    var client: Any? = null

    @JvmField
    var socket: Any? = null

    /**
     * Copies one value into all six alias fields. Only the (target, kind) constructor calls it, so
     * the aliases stay null on instances built any other way.
     */
    private fun setAliases(value: Any?) {
        payload = value
        socketClient = value
        apiClient = value
        emitter = value
        client = value
        socket = value
    }

    // Requests of kind 10 under the names their callers use.

    fun requestWaters(userId: Long, waterId: Int, inclPopulation: Boolean, inclSpots: Boolean, inclInstances: Boolean, listMode: String?) =
        getWaterList(userId, waterId, inclPopulation, inclSpots, inclInstances, listMode)

    /**
     * Sends exactly the same getWaterList request as requestWaters, with every argument passed
     * through unchanged.
     */
    fun requestJoin(userId: Long, waterId: Int, inclPopulation: Boolean, inclSpots: Boolean, inclInstances: Boolean, listMode: String?) =
        getWaterList(userId, waterId, inclPopulation, inclSpots, inclInstances, listMode)

    /**
     * Forwards all four flags, in order, to setTentSession.
     */
    fun update(active: Boolean, allowSpinning: Boolean, allowFishingTour: Boolean, campfireEnabled: Boolean) =
        setTentSession(active, allowSpinning, allowFishingTour, campfireEnabled)

    fun setFishingMode(setupId: Int, forName: String?, tourMode: String?, stopReason: String?, enabled: Boolean, triesPerSpot: Int) =
        setFishingTour(setupId, forName, tourMode, stopReason, enabled, triesPerSpot)

    fun requestItems() = getShopItems()

    fun requestFishDetails(fishId: Int, inclPopulation: Boolean) = getFishList(fishId, inclPopulation)

    /**
     * Forwards the id unchanged to cancelFriendRequest.
     */
    fun d(targetUserId: Long) = cancelFriendRequest(targetUserId)

    /**
     * Forwards both arguments unchanged to respondFriendRequest.
     */
    fun x(requestUserId: Long, action: String?) = respondFriendRequest(requestUserId, action)

    fun resumeEvent(eventId: Long) = resumeFishingCompetition(eventId)

    fun sendHaulTarget(instanceId: Int, emotionKey: String?, toUserId: Long, haulId: Long) =
        sendHaulEmotion(instanceId, emotionKey, toUserId, haulId)

    fun broadcastInstance(emotionKey: String?) = sendInstanceEmotion(emotionKey)

    fun sendDirectMessage(emotionKey: String?, messageId: String, targetUserId: Long) =
        sendMessage(emotionKey, messageId, targetUserId)

    /**
     * Builds exactly the same message as sendDirectMessage, because both go through sendMessage
     * with the same three arguments.
     */
    fun sendMessageRead(emotionKey: String?, messageId: String, targetUserId: Long) =
        sendMessage(emotionKey, messageId, targetUserId)

    /**
     * A null emotionKey is sent as an empty string, while the three ids are sent as numbers in the
     * same request.
     */
    fun sendHaulEmotion(instanceId: Int, emotionKey: String?, toUserId: Long, haulId: Long) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "sendHaulEmotion", JsonMaps.of(
                    KeyValue("toUserId", BiteSoundKeys.ofNumber(toUserId)),
                    KeyValue("emotionKey", BiteSoundKeys.ofString(emotionKey ?: "")),
                    KeyValue("instanceId", BiteSoundKeys.ofNumber(instanceId)),
                    KeyValue("haulId", BiteSoundKeys.ofNumber(haulId))
                )
            ).toString()
        )
    }

    fun sendInstanceEmotion(emotionKey: String?) {
        val client = target as FishingSocketClient
        // Uses RequestSender's single-parameter shortcut instead of building the map here, so the
        // request carries only emotionKey.
        RequestSender.sendParam("emotionKey", BiteSoundKeys.ofString(emotionKey ?: ""), "sendInstanceEmotion", client)
    }

    /**
     * forName and tourMode fall back to an empty string when null, but stopReason goes to ofString
     * as it is, null included.
     */
    fun setFishingTour(setupId: Int, forName: String?, tourMode: String?, stopReason: String?, enabled: Boolean, triesPerSpot: Int) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "setFishingTour", JsonMaps.of(
                    KeyValue("forName", BiteSoundKeys.ofString(forName ?: "")),
                    KeyValue("setupId", BiteSoundKeys.ofNumber(setupId)),
                    KeyValue("enabled", BiteSoundKeys.ofBoolean(enabled)),
                    KeyValue("triesPerSpot", BiteSoundKeys.ofNumber(triesPerSpot)),
                    KeyValue("tourMode", BiteSoundKeys.ofString(tourMode ?: "")),
                    KeyValue("stopReason", BiteSoundKeys.ofString(stopReason))
                )
            ).toString()
        )
    }

    /**
     * The remaining time goes out under the key clientRemainingLandingTimeMillis, not under the
     * parameter's name.
     */
    fun setLandingVelocity(setupId: Int, velocity: Int, remainingMillis: Long, forName: String?) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "setLandingVelocity", JsonMaps.of(
                    KeyValue("forName", BiteSoundKeys.ofString(forName ?: "")),
                    KeyValue("setupId", BiteSoundKeys.ofNumber(setupId)),
                    KeyValue("velocity", BiteSoundKeys.ofNumber(velocity)),
                    KeyValue("clientRemainingLandingTimeMillis", BiteSoundKeys.ofNumber(remainingMillis))
                )
            ).toString()
        )
    }

    /**
     * Sends a request whose only parameter is the quiet flag.
     */
    fun setQuiet(quiet: Boolean) {
        val client = target as FishingSocketClient
        RequestSender.sendParam("quiet", BiteSoundKeys.ofBoolean(quiet), "setQuiet", client)
    }

    /**
     * All four record flags are always sent, including false ones, so the receiver gets the full
     * set on every call.
     */
    fun setRecordInfo(belreniaRecords: Boolean, fishRecords: Boolean, waterRecords: Boolean, friendHauls: Boolean) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "setRecordInfo", JsonMaps.of(
                    KeyValue("belreniaRecords", BiteSoundKeys.ofBoolean(belreniaRecords)),
                    KeyValue("fishRecords", BiteSoundKeys.ofBoolean(fishRecords)),
                    KeyValue("waterRecords", BiteSoundKeys.ofBoolean(waterRecords)),
                    KeyValue("friendHauls", BiteSoundKeys.ofBoolean(friendHauls))
                )
            ).toString()
        )
    }

    /**
     * Sends all four flags every time, so the receiver always gets the whole tent state rather
     * than a change.
     */
    fun setTentSession(active: Boolean, allowSpinning: Boolean, allowFishingTour: Boolean, campfireEnabled: Boolean) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "setTentSession", JsonMaps.of(
                    KeyValue("active", BiteSoundKeys.ofBoolean(active)),
                    KeyValue("allowSpinning", BiteSoundKeys.ofBoolean(allowSpinning)),
                    KeyValue("allowFishingTour", BiteSoundKeys.ofBoolean(allowFishingTour)),
                    KeyValue("campfireEnabled", BiteSoundKeys.ofBoolean(campfireEnabled))
                )
            ).toString()
        )
    }

    /**
     * Both flags are sent together in one setTutorialEnabled request.
     */
    fun setTutorialEnabled(enabled: Boolean, helpKeptAfterXp: Boolean) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "setTutorialEnabled", JsonMaps.of(
                    KeyValue("enabled", BiteSoundKeys.ofBoolean(enabled)),
                    KeyValue("helpKeptAfterXp", BiteSoundKeys.ofBoolean(helpKeptAfterXp))
                )
            ).toString()
        )
    }

    /**
     * Progress and retry notices are accepted and dropped without any effect.
     */
    override fun onProgress(value: Int) {
    }

    override fun onRetry(value: Int) {
    }

    /**
     * Passes every failure detail, nulls included, unchanged to the RequestHandler held in target.
     */
    override fun onRequestFailed(name: String?, code: Int, error: IOException?, data: ByteArray?, headers: MutableMap<*, *>?) {
        (target as RequestHandler).handleFailure(name, code, error, data, headers)
    }

    /**
     * Requires target to be a SoundKeySelectedListener and calls its cancel.
     */
    override fun onCancel() {
        (target as SoundKeySelectedListener).cancel()
    }

    /**
     * The cast is nullable, so a null target makes this a no-op. A RemoteException from the
     * callback is logged and not rethrown, so it never reaches the caller.
     */
    override fun onDismissed(bundle: Bundle?) {
        try {
            (target as HsdpCallback?)?.onDismissed(bundle)
        } catch (e: RemoteException) {
            AdLogger.error("RemoteException in onDismissed", e)
        }
    }
    /**
     * Same pattern as onDismissed: skips a null target and logs a RemoteException instead of
     * throwing it.
     */
    override fun onError(bundle: Bundle?) {
        try {
            (target as HsdpCallback?)?.onError(bundle)
        } catch (e: RemoteException) {
            AdLogger.error("RemoteException in onError", e)
        }
    }

    /**
     * Same pattern again, for the shown notice.
     */
    override fun onShown(bundle: Bundle?) {
        try {
            (target as HsdpCallback?)?.onShown(bundle)
        } catch (e: RemoteException) {
            AdLogger.error("RemoteException in onShown", e)
        }
    }

    /**
     * Leaves target null, so a forwarding method only works on this instance after target is
     * assigned directly.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The only constructor that fills the alias fields, so socket-client callers that read those
     * names need an instance built here.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        setAliases(target)
    }

    /**
     * Picks an empty container from the kind. For example, 8 gives an ArrayVector over 16 null
     * Nodes, 24 an ArrayList, 29 a HashMap, and any other value such as 5 a HashSet.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            8 -> {
                this.target = ArrayVector(arrayOfNulls<Node>(16))
            }

            24 -> {
                this.target = ArrayList<Any?>()
            }

            29 -> {
                this.target = HashMap<Any, Any?>()
            }

            else -> {
                this.target = HashSet<Any?>()
            }
        }
    }

    /**
     * Only kind 23 gets a custom text. It joins a builder started with Phase(' to the target
     * string and a closing '), so target must be a String for that kind. Every other kind falls
     * back to Object.toString.
     */
    override fun toString(): String {
        when (kind) {
            23 -> {
                return Strings.concat(target as String, "')", StringBuilder("Phase('"))
            }
        }
        return super.toString()
    }

    /**
     * Kind 21 stores only the callback, which onShown, onDismissed and onError later forward to.
     */
    constructor(wrapper: HsdpDeepLinkServiceWrapper?, callback: HsdpCallback?) {
        this.kind = 21
        this.target = callback
    }

    /**
     * Calls I_2.i on the source before storing it as the kind 16 target.
     */
    constructor(source: Source?) {
        this.kind = 16
        I_2.i(source)
        this.target = source
    }

    /**
     * Reading the two INSTANCE fields only forces those objects to be initialized before the state
     * is stored, and their values are not kept.
     */
    constructor(state: ScreenState?) {
        this.kind = 15
        ScreenDefaults.INSTANCE
        InstanceScreen.INSTANCE
        this.target = state
    }

    /**
     * Passes the event unchanged to zzd on the zzcgo held in target.
     */
    override fun zza(event: zzaub?) {
        (target as zzcgo).zzd(event)
    }

    fun cancelFriendRequest(targetUserId: Long) {
        val client = target as FishingSocketClient
        RequestSender.sendParam("targetUserId", BiteSoundKeys.ofNumber(targetUserId), "cancelFriendRequest", client)
    }

    /**
     * Requires target to be a Parcel, and writeCompactLong relies on it for its first byte.
     */
    fun writeByteValue(value: Byte) {
        (this.target as Parcel).writeByte(value)
    }

    /**
     * Reads a NAME token and throws a ParseException tied to parser.source if the first token is
     * any other type. It then reads the next token and checks it with parser.check against the
     * name's text. It returns a Pair of that name and whatever parser.readRemaining yields. For
     * example, the tokens depth, a separator and the rest give Pair("depth", rest).
     */
    override fun buildResult(list: java.util.ArrayList<*>?): Any? {
        val parser = target as ArgumentParser
        val token = parser.readToken(list)
        if (token.type != TokenType.NAME) {
            val message = StringFog.decrypt("", "") + token
            throw ParseException(parser.source, message, null)
        }
        val before = StringFog.decrypt("", "")
        val after = StringFog.decrypt("", "")
        val nextToken = parser.readToken(list)
        val text = token.text
        parser.check(nextToken, before, text, after)
        return Pair<Any?, Any?>(
            text,
            parser.readRemaining(list)
        )
    }

    fun writeFloatValue(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    // Writes the unit as a byte (0, 1 or 2), followed by the value unless the unit is unspecified.
    fun writeCompactLong(value: Long) {
        // Maps the unit to a code. Unit 0x100000000 gives 1, unit 0x200000000 gives 2, and zero or
        // any other unit gives 0. For example, unit 0x200000000 writes byte 2 followed by the
        // float.
        val unit = DismissListener.typeOf(value)
        var unitCode = 0
        if (!TouchListener.isSame(unit, 0L)) {
            unitCode = if (TouchListener.isSame(unit, 0x100000000L)) {
                1
            } else if (TouchListener.isSame(unit, 0x200000000L)) {
                2
            } else {
                0
            }
        }
        writeByteValue(unitCode.toByte())
        // This test checks only for a zero unit, so a nonzero unit outside the two known ones
        // writes code 0 and still appends the float.
        if (!TouchListener.isSame(DismissListener.typeOf(value), 0L)) {
            writeFloatValue(DismissListener.valueOf(value))
        }
    }

    /**
     * Ignores the registry and builds the loader from the AssetManager in target, passing this
     * bridge as the loader's factory.
     */
    override fun createAssetLoader(registry: LoaderRegistry?): ImageLoadCallback2 {
        return AssetLoader(0, target as AssetManager, this)
    }

    /**
     * Builds the fetcher from its arguments alone with mode 1, without touching target.
     */
    override fun createFetcher(manager: AssetManager, path: String?): e_2 {
        return com.bumptech.glide.load.data.k(manager, path, 1)
    }

    /**
     * Kind 1 wraps the view in DeliverySettingsState on API 30 and newer, also setting its view
     * field, and in CallbackAdapter on older releases.
     */
    constructor(view: View) {
        this.kind = 1
        target = if (Build.VERSION.SDK_INT >= 30) {
            DeliverySettingsState(view, 1).also {
                it.view = view
            }
        } else {
            CallbackAdapter(view, 1)
        }
    }

    /**
     * Sends the fish id together with the population flag in a single getFishList request.
     */
    fun getFishList(fishId: Int, inclPopulation: Boolean) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "getFishList",
                JsonMaps.of(
                    KeyValue("fishId", BiteSoundKeys.ofNumber(fishId)),
                    KeyValue("inclPopulation", BiteSoundKeys.ofBoolean(inclPopulation))
                )
            ).toString()
        )
    }

    /**
     * Sends getFishingEvents with Defaults.EMPTY_MAP, so the request carries no parameters.
     */
    fun getFishingEvents() {
        val client = target as FishingSocketClient
        RequestSender.sendParams("getFishingEvents", Defaults.EMPTY_MAP, client)
    }

    fun getHaulInfoById(haulId : Long) {
        val client = target as FishingSocketClient
        RequestSender.sendParam("haulId", BiteSoundKeys.ofNumber(haulId), "getHaulInfoById", client)
    }

    /**
     * Always asks for the catalog list mode. It still passes through normalizeListMode and
     * formatListMode, so the sent text matches what the other list requests produce.
     */
    fun getShopItems() {
        val client = target as FishingSocketClient
        RequestSender.sendParam(
            "listMode",
            BiteSoundKeys.ofString(
                SharedHelpers.formatListMode(
                    normalizeListMode(
                        "catalog"
                    )
                )
            ),
            "getShopItems",
            client
        )
    }

    /**
     * inclInstances is always true here, and listMode is normalized, so null or unknown modes
     * become full.
     */
    fun getSpotList(waterId: Int, userId: Long, listMode: String?) {
        val normalizeListMode = normalizeListMode(listMode)
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "getSpotList",
                JsonMaps.of(
                    KeyValue(
                        "userId",
                        BiteSoundKeys.ofNumber(userId)
                    ),
                    KeyValue("waterId", BiteSoundKeys.ofNumber(waterId)),
                    KeyValue("inclInstances", BiteSoundKeys.ofBoolean(true)),
                    KeyValue("listMode", BiteSoundKeys.ofString(SharedHelpers.formatListMode(normalizeListMode)))
                )
            ).toString()
        )
    }

    /**
     * A null search is sent as an empty string, and start and limit are passed through unchecked.
     */
    fun getUserRanking(start: Int, limit: Int, focusUserId: Long, search: String?) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "getUserRanking", JsonMaps.of(
                    KeyValue("focusUserId", BiteSoundKeys.ofNumber(focusUserId)),
                    KeyValue("search", BiteSoundKeys.ofString(search ?: "")),
                    KeyValue("start", BiteSoundKeys.ofNumber(start)),
                    KeyValue("limit", BiteSoundKeys.ofNumber(limit))
                )
            ).toString()
        )
    }

    /**
     * Requires target to be a BiteSoundOptions whose holder is a ContextHolder holding a Context,
     * and returns a new UpdateManager.
     */
    override fun createUpdateListener(): Any {
        val context =
            ((target as BiteSoundOptions).holder as ContextHolder).context as Context
        ("UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ") + "AppUpdateListenerRegistry"
        IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
        val manager = UpdateManager()
        HashSet<Any?>()
        context.applicationContext
        return manager
    }

    /**
     * Uses a mutable map so that waterId can be added conditionally. A waterId of 0 or below
     * leaves the key out entirely, while 7 sends waterId 7. The list mode is normalized first, so
     * null becomes full.
     */
    fun getWaterList(userId: Long, waterId: Int, inclPopulation: Boolean, inclSpots: Boolean, inclInstances: Boolean, s: String?) {
        val lMode = normalizeListMode(s)
        val hashMap = JsonMaps.mutableOf(
            KeyValue("userId", BiteSoundKeys.ofNumber(userId)),
            KeyValue("inclPopulation", BiteSoundKeys.ofBoolean(inclPopulation)),
            KeyValue("inclSpots", BiteSoundKeys.ofBoolean(inclSpots)),
            KeyValue("inclInstances", BiteSoundKeys.ofBoolean(inclInstances)),
            KeyValue("listMode", BiteSoundKeys.ofString(SharedHelpers.formatListMode(lMode)))
        )
        if (waterId > 0) {
            hashMap.put("waterId", BiteSoundKeys.ofNumber(waterId))
        }
        (target as FishingSocketClient).sendJson(SharedHelpers.buildRequest("getWaterList", hashMap).toString())
    }

    /**
     * placeId -1 means none and leaves the key out, but any other value, 0 included, is sent.
     */
    fun joinSpot(waterId: Int, spotId: Int, instanceId: Int, placeId: Int) {
        val hashMap = JsonMaps.mutableOf(
            KeyValue("waterId", BiteSoundKeys.ofNumber(waterId)),
            KeyValue("spotId", BiteSoundKeys.ofNumber(spotId)),
            KeyValue("instanceId", BiteSoundKeys.ofNumber(instanceId))
        )
        if (placeId != -1) {
            hashMap.put("placeId", BiteSoundKeys.ofNumber(placeId))
        }
        (target as FishingSocketClient).sendJson(SharedHelpers.buildRequest("joinSpot", hashMap).toString())
    }

    /**
     * Sends a request whose only parameter is the event id.
     */
    fun registerFishingCompetition(eventId: Long) {
        val client = target as FishingSocketClient
        RequestSender.sendParam("eventId", BiteSoundKeys.ofNumber(eventId), "registerFishingCompetition", client)
    }

    /**
     * Sends status selected. placement, provider, unitId, format and sessionId fall back to an
     * empty string, while reason and extra may pass on as null.
     */
    fun reportRewardedAdSelected(
        placement: String?, reason: String?, provider: String?, unitId: String?,
        format: String?, sessionId: String?, extra: String?
    ) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "reportRewardedAdSelected",
                SharedHelpers.rewardedAdParams(
                    placement ?: "", "selected", reason, provider ?: "", unitId ?: "",
                    format ?: "", sessionId ?: "", extra
                )
            ).toString()
        )
    }

    /**
     * Unlike the selected report, reason also falls back to an empty string here. Only extra can
     * still pass on as null, and the status is unavailable.
     */
    fun reportRewardedAdUnavailable(
        placement: String?, reason: String?, provider: String?, unitId: String?,
        format: String?, sessionId: String?, extra: String?
    ) {
        val client = target as FishingSocketClient
        val placementValue = placement ?: ""
        val reasonValue = reason ?: ""
        val providerValue = provider ?: ""
        val unitIdValue = unitId ?: ""
        val formatValue = format ?: ""
        val sessionIdValue = sessionId ?: ""
        client.sendJson(
            SharedHelpers.buildRequest(
                "reportRewardedAdUnavailable",
                SharedHelpers.rewardedAdParams(
                    placementValue, "unavailable", reasonValue,
                    providerValue, unitIdValue, formatValue, sessionIdValue, extra
                )
            ).toString()
        )
    }

    /**
     * action goes to ofString as it is, so a null action is not replaced by an empty string.
     */
    fun respondFriendRequest(requestUserId: Long, action: String?) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildRequest(
                "respondFriendRequest", JsonMaps.of(
                    KeyValue("requestUserId", BiteSoundKeys.ofNumber(requestUserId)),
                    KeyValue("action", BiteSoundKeys.ofString(action))
                )
            ).toString()
        )
    }

    /**
     * Sends a request whose only parameter is the event id, the same shape as
     * registerFishingCompetition.
     */
    fun resumeFishingCompetition(eventId: Long) {
        val client = target as FishingSocketClient
        RequestSender.sendParam("eventId", BiteSoundKeys.ofNumber(eventId), "resumeFishingCompetition", client)
    }

    /**
     * Builds the payload with SharedHelpers.buildMessage instead of buildRequest. A null key
     * becomes an empty string, while messageId and value are passed through.
     */
    fun sendMessage(key: String?, messageId: String, value: Long) {
        (target as FishingSocketClient).sendJson(
            SharedHelpers.buildMessage(key ?: "", messageId, value).toString()
        )
    }

    /**
     * Copies f.a into a new HashMap before wrapping it read-only, so later changes to f.a do not
     * show through this kind 20 target.
     */
    constructor(f: f_2) {
        this.kind = 20
        target = Collections.unmodifiableMap(HashMap<Any, Any?>(f.a))
    }

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: FishingBridge? = null

        /**
         * Matches case-insensitively and returns the lower-case spelling. For example, DYNAMIC
         * gives dynamic, while null, an empty string or any unknown text gives full.
         */
        @JvmStatic
        fun normalizeListMode(s: String?): String {
            return if ("catalog".equals(s, ignoreCase = true)) {
                "catalog"
            } else if ("dynamic".equals(s, ignoreCase = true)) {
                "dynamic"
            } else {
                "full"
            }
        }

        /**
         * Wraps a non-hierarchical CollectionInfo with the given counts and selection mode as a
         * kind 2 target, going through the constructor that also fills the aliases.
         */
        @JvmStatic
        fun fromCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): FishingBridge {
            return FishingBridge(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 2
            )
        }
    }
}
