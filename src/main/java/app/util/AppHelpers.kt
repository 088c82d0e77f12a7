/*
 * Gathers static helpers, exposed to Java callers through @JvmStatic, for font weight adjustment,
 * font metadata parsing, chunked text writing, coroutine wrapping, error-name mapping, Compose UI
 * rows and lists, pointer gestures, server message classification and a fish detail dialog. A few
 * helpers are linked. showFishDetailDialog runs resolveDetailData (built on copyJsonFields),
 * buildFishDetailStats and collectSimilarFishLabels before opening the dialog.
 * composeDrawFishInfoRow calls printFiveSegmentStatusBar, classifyMessage and parseServerError
 * both start from errcheck, and parseErrorStatus delegates to toErrorStatus. The composable
 * functions follow the runtime's group protocol: each start call is matched by an end call in
 * nesting order, and each registers a restart lambda that re-invokes the function with its
 * original arguments. The only shared mutable state is the static sharedCache field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package app.util

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.ActionCallback
import app.adlog.AdLog
import app.adlog.DebugLogState
import app.adsetup.AdSdkInfo
import app.adupdate.DebugLogUpdater
import app.arrays.ArrayUtils
import app.billing.ErrorSink
import app.cache.CacheHolder
import app.callbacks.TaskRunnable
import app.clicks.Clickables
import app.collections.ListUtils
import app.compose.lambda.LambdaFactory
import app.lambdas.ComposableContent as RestartableLambda
import app.components.TextComponents
import app.coroutines.TaskScope
import app.coroutines.impl.BaseContinuation
import app.coroutines.impl.InterceptableContinuation
import app.coroutines.wrappers.ContextLambdaWrapper
import app.coroutines.wrappers.ContextWrapper
import app.coroutines.wrappers.RestrictedLambdaWrapper
import app.coroutines.wrappers.RestrictedWrapper
import app.draw.Clip
import app.effects.EdgeEffectSpec
import app.errors.Preconditions
import listeners.FishDialogCallback as Callback
import app.focus.FocusHandle
import app.fonts.FontSettings
import app.fonts.FontWeightSpec
import app.fonts.ResourceFontSpec
import app.geometry.Offsets
import app.gestures.Axis
import app.gestures.Fling
import app.gestures.GestureUtils
import app.gestures.SelectionDragLambda
import app.graphics.ColorValue
import app.graphics.Colors
import app.graphics.GraphicsHost
import app.keys.KeyHashHelper
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.Insets
import app.layout.ItemAlignment
import app.layout.ItemArrangement
import app.layout.RowPolicies
import app.layout.Spacers
import app.lazy.ListBoundsState
import app.lazy.ListConfig
import app.lazy.ListRestartLambda
import app.lazy.ListSemanticsState
import app.lazy.ListState
import app.lazylayout.LazyLayouts
import app.lazylayout.StickyPlacements
import app.lazylayout.TapCounter
import app.lazylist.IntervalContentLambda
import app.lazylist.ListMeasureLambda
import app.lazylist.ValueReference
import app.lexicon.ComposeDialogs
import app.lexicon.DialogActionsContent
import app.lexicon.InkChip
import app.lexicon.InkStat
import app.lexicon.LexiconComposables
import app.lexicon.LexiconItem
import app.ui.SessionPanelContent as PanelContentLambda
import app.lexicon.ProfileState
import app.lexicon.RowRestartLambda
import app.lexicon.SessionRestartLambda
import app.lexicon.SessionState
import app.lexicon.StatusBarRestartLambda
import app.callbacks2.ActionHandler as Listener
import app.math.MathUtils
import app.messages.MessageKind
import app.messages.ServerError
import app.metadata.MetadataReader
import app.modifier.Alignments
import app.modifier.BaseModifier
import app.modifier.ModifierChain
import app.modifier.ModifierMaterializer
import app.node.IndexedLambda
import app.node.NodeOps
import app.platform.Locals
import app.platform.TouchConfig
import app.pointer.PointerChange
import app.pointer.PointerChecks
import app.pointer.PointerFrame
import app.pointer.PointerPass
import app.pointer.PointerScope
import kotlinx.serialization.json.JsonObject as JsonPayload
import app.reflect.PropertyRef
import app.registry.Registry
import app.rows.UiKit
import app.runtime.ComposeOps
import app.runtime.MutableValue
import app.runtime.RuntimeToken
import app.runtime.Sentinels
import app.runtime.UiComposer
import app.runtime.ValueHolder
import app.selection.SelectionManager
import app.selection.SelectionModes
import app.shapes.RoundedShapes
import app.strings.StringJoin
import app.client.ui.FishLexiconRunnable
import app.text.TextHelperHooks
import app.textfield.SelectionController
import app.textinput.DragCallbackLambda
import app.textinput.DragObserver
import app.textops.TextMatch
import app.textops.TextParts
import app.belrenia.ui.AppUtils
import app.ui.SessionActions
import app.belrenia.ui.Translations
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.zzdc
import com.belrenia.client.BelreniaApp
import com.belrenia.client.R
import com.bumptech.glide.c_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.zzbld
import com.google.android.gms.internal.ads.zzcgj
import com.google.android.gms.internal.ads.zzcgm
import com.google.android.gms.internal.play_billing.zzjs
import com.google.android.gms.internal.play_billing.zzjz
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.CharBuffer
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref.BooleanRef as v_2
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract base for TextHelperHooks implementations. Subclasses supply the input-filter and
 * transformation wrappers and the expanded, collapsed and pending-change state, while onStart and
 * onStop default to doing nothing.
 */
abstract class AppHelpers : TextHelperHooks {
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    /**
     * Left empty so subclasses only override the lifecycle hooks they actually use.
     */
    override fun onStart() {}

    override fun onStop() {}

    abstract fun hasPendingChanges(): Boolean

    abstract fun setExpandedState(value: Boolean)

    abstract fun setCollapsedState(value: Boolean)

    abstract fun wrapTransformation(input: TransformationMethod): TransformationMethod

    companion object {
        /**
         * Java-visible static field that starts out null until some caller assigns it.
         */
        @JvmField
        var sharedCache: CacheHolder? = null

        /**
         * Returns a typeface reweighted by the system font weight adjustment, or null when no new
         * typeface is needed. That is the case below API 31, when the adjustment is undefined or
         * zero, or when no typeface is given. The new weight is clamped to 1..1000, so a weight
         * 400 typeface with adjustment 300 becomes 700, while weight 900 with adjustment 300 stops
         * at 1000. The italic flag is carried over.
         */
        @JvmStatic
        fun applyWeightAdjustment(configuration: Configuration, typeface: Typeface?): Typeface? {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || configuration.fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) {
                null
            } else if (configuration.fontWeightAdjustment != 0 && typeface != null) {
                val updatedWeight = MathUtils.clamp(configuration.fontWeightAdjustment + typeface.weight, 1, 1000)
                Typeface.create(typeface, updatedWeight, typeface.isItalic)
            } else {
                null
            }
        }

        /**
         * Finds the metadata entry inside a memory-mapped font and returns a MetadataReader
         * positioned on it. It walks the big-endian OpenType table directory to the 'meta' table
         * and scans that table's data maps for the tags in the inner check. It then switches to
         * little-endian and reads the FlatBuffers-style root of the entry. Every failure,
         * including over 100 tables, no 'meta' table or no matching data map, throws IOException
         * with the same message.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun MetadataReader(buffer: MappedByteBuffer): MetadataReader {
            // Works on a duplicate so the caller's buffer keeps its position and byte order; the
            // duplicate shares the same bytes.
            val duplicate = buffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte version field at the start of the table directory.
            duplicate.position(duplicate.position() + 4)

            // The table count is an unsigned 16-bit value, so it is masked to stay positive.
            val tableCount = duplicate.short.toInt() and 0xFFFF
            // A directory claiming more than 100 tables is rejected before any record is read.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            // Skips the three 16-bit search fields after the count, leaving the position on the
            // first 16-byte table record.
            duplicate.position(duplicate.position() + 6)
            var metaBase = -1L
            for (index in 0 until tableCount) {
                // Each record is tag, checksum, offset and length; the checksum and length are
                // stepped over.
                val tag = duplicate.int
                duplicate.position(duplicate.position() + 4)
                // Masking to 32 bits reads the offset unsigned, so offsets above Int.MAX_VALUE
                // stay positive.
                val offset = duplicate.int.toLong() and 0xFFFF_FFFFL
                duplicate.position(duplicate.position() + 4)
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaBase = offset
                    break
                }
            }

            // -1 is the not-found marker; an offset read unsigned can never be negative.
            if (metaBase == -1L) {
                throw IOException("Cannot read metadata.")
            }

            // Moves to the absolute start of the 'meta' table, then skips its 12-byte header of
            // version, flags and a reserved field to reach the data map count.
            duplicate.position(duplicate.position() + (metaBase - duplicate.position()).toInt())
            duplicate.position(duplicate.position() + 12)

            val entryCount = duplicate.int.toLong() and 0xFFFF_FFFFL
            // Each data map is 12 bytes: tag, offset from the start of the 'meta' table, and a
            // length that is read only to advance.
            for (index in 0 until entryCount) {
                val key = duplicate.int
                val dataOffset = duplicate.int.toLong() and 0xFFFF_FFFFL
                duplicate.int

                // 'Emji' or 'emji' data entry
                if (1164798569 == key || 1701669481 == key) {
                    // Data offsets are relative to the 'meta' table, so the absolute position is
                    // metaBase plus dataOffset.
                    duplicate.position(metaBase.plus(dataOffset).toInt())
                    val reader = app.metadata.MetadataReader()
                    reader.buffer = duplicate
                    // The embedded data is little-endian, unlike the big-endian font tables above
                    // it.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    // The first int at the data start is the offset to the root table. The root
                    // table begins with a signed offset that is subtracted from the root to find
                    // bar, whose first short goes into kind. With data at 1000, a root offset of
                    // 12 and a stored value of 8, offset is 1012, bar is 1004 and kind is read
                    // from 1004.
                    val root = duplicate.getInt(duplicate.position()).plus(duplicate.position())
                    val listOffset = root.minus(duplicate.getInt(root))
                    reader.offset = root
                    reader.bar = listOffset
                    reader.kind = duplicate.getShort(listOffset).toInt()
                    return reader
                }
            }

            // Reached when the 'meta' table holds no data map with a matching tag.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Builds the state for a fish detail dialog and shows it as a Compose dialog. It returns
         * without doing anything when the context is not a ComponentActivity. The fish JSON is
         * first merged with the session's stored copy, then turned into a title, subtitle, stat
         * rows and optional similar-fish chips. The extra-action and visibility flags are set from
         * whether their handlers are non-null.
         */
        @JvmStatic
        fun showFishDetailDialog(
            activity: Context,
            title: String?,
            fishData: JSONObject,
            whyEntries: MutableList<JSONObject?>?,
            primaryCallback: Callback?,
            isPrivateProvider: ActionCallback?,
            extraActionHandler: Runnable?,
        ) {
            val componentActivity = activity as? ComponentActivity ?: return
            val detailData = resolveDetailData(activity, fishData)

            val fishState = ProfileState(0).apply {
                // A null or empty title falls back to the display name computed from the merged
                // data.
                val resolvedTitle = title
                    ?.takeIf { it.isNotEmpty() }
                    ?: AppUtils.getFishDisplayName(activity, detailData)
                titleText.value = resolvedTitle
                // The species key prefers id, then fishId, then 0, the same lookup
                // resolveDetailData uses.
                val speciesKey = detailData.optInt(
                    "id",
                    detailData.optInt("fishId", 0),
                )
                // A null species name becomes an empty subtitle rather than null.
                subtitleText.value = AppUtils.getSpeciesName(
                    activity,
                    detailData.optString("name", ""),
                    speciesKey,
                ) ?: ""
                hintText.value = activity.getString(R.string.fishing_dialog_fish_hint)
                tooltipText.value = activity.getString(R.string.ok)
                cancelText.value = activity.getString(R.string.cancel)
                hasExtraAction.value = extraActionHandler != null
                isVisible.value = isPrivateProvider != null
                contentState.value = buildFishDetailStats(activity, detailData)
                // The chips and their heading are set only when at least one entry exists; the
                // heading is formatted with the chip count and the constant 3.
                val labels = collectSimilarFishLabels(activity, whyEntries)
                if (labels.isNotEmpty()) {
                    similarTitleText.value = activity.getString(R.string.core_dialog_similar_fish_title, labels.size, 3)
                    similarEntries.value = labels
                }
            }

            // A one-element array lets the runnables and the dismiss lambda, all created before
            // the dialog exists, reach the dialog once showDialog's result is stored. Until then
            // dialogField[0] is null, and the dismiss lambda's safe call does nothing.
            val dialogField = arrayOfNulls<Dialog>(1)
            // The primary callback is wrapped with its activity only when it is non-null;
            // otherwise the listener receives null.
            val entryListener = Listener(6, whyEntries, primaryCallback?.let { app.callback.Callback(it.activity) })
            val extraTask = TaskRunnable(28, dialogField, extraActionHandler)
            val privateTask = TaskRunnable(29, dialogField, isPrivateProvider)
            val lexiconRunnable = FishLexiconRunnable(4)
            val actionsContent = DialogActionsContent(fishState, entryListener, extraTask, privateTask, 0)
            dialogField[0] = ComposeDialogs.showDialog(
                componentActivity,
                R.layout.panel_xhdpi,
                0.9f,
                true,
                lexiconRunnable::run,
                null,
                RestartableLambda(-1542380199, actionsContent, true).content { dialogField[0]?.dismiss() },
            )
            val openKeys = Registry.keys
        }

        /**
         * Invokes a suspend-style block directly, without dispatching, after wrapping completion.
         * An EmptyCoroutineContext gets RestrictedWrapper, and any other context gets
         * ContextWrapper carrying it. The block's return value is passed straight back, so callers
         * must handle COROUTINE_SUSPENDED as well as a real result.
         */
        @JvmStatic
        fun runSuspending(
            block: Function2<in Any?, in Continuation<Any?>, out Any?>,
            receiver: Any?,
            completion: Continuation<Any?>,
        ): Any? {
            val context = completion.context
            val wrapped: BaseContinuation = if (context === EmptyCoroutineContext) {
                RestrictedWrapper(completion)
            } else {
                ContextWrapper(completion, context)
            }
            return block.invoke(receiver, wrapped)
        }

        /**
         * Writes text to the stream in the given charset. Strings of 16384 characters or more are
         * encoded in 8192-character chunks, so their whole byte form is never held at once, while
         * shorter text is encoded in one call. Malformed or unmappable characters are replaced
         * rather than raising errors, matching what String.toByteArray does on the short path.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun writeTextChunked(stream: FileOutputStream, text: String, charset: Charset) {
            if (text.length >= 16384) {
                val encoder = charset.newEncoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE)
                val chars = CharBuffer.allocate(8192)
                // Sized for the worst case of a full chunk so its encoding cannot overflow; for
                // UTF-8, whose encoder reports maxBytesPerChar 3.0, this is 24576 bytes.
                val output = ByteBuffer.allocate(
                    ceil(encoder.maxBytesPerChar().toDouble()).toFloat().toInt() * 8192,
                )
                // number of characters carried over from the previous chunk
                var carried = 0
                var position = 0

                while (position < text.length) {
                    // Fills the space left after any carried character. With one carried character
                    // and 20000 characters remaining, 8191 new characters are copied starting at
                    // index 1.
                    val length = minOf(8192 - carried, text.length - position)
                    val nextPosition = position + length
                    (text as java.lang.String).getChars(position, nextPosition, chars.array(), carried)
                    // Limits the buffer to the carried character plus the newly copied ones, so
                    // stale characters from the previous chunk are not encoded again.
                    chars.limit(length + carried)
                    carried = 1

                    // endOfInput is true only for the last chunk, telling the encoder that no more
                    // characters follow.
                    val endOfInput = nextPosition == text.length
                    // Any result other than underflow means the encoder stopped before using all
                    // input it could, which the output sizing is meant to prevent, so it fails the
                    // check.
                    if (!encoder.encode(chars, output, endOfInput).isUnderflow) {
                        throw IllegalStateException("Check failed.")
                    }

                    stream.write(output.array(), 0, output.position())
                    // A character the encoder left unconsumed, such as a high surrogate whose low
                    // half is in the next chunk, is moved to index 0 and carried stays 1. When all
                    // input was consumed, carried resets to 0.
                    if (chars.position() != chars.limit()) {
                        chars.put(0, chars.get())
                    } else {
                        carried = 0
                    }
                    // Both buffers are reset for the next round; a carried character survives at
                    // index 0 because clear only resets position and limit.
                    chars.clear()
                    output.clear()
                    position = nextPosition
                }
            } else {
                stream.write(text.toByteArray(charset))
            }
        }

        /**
         * Parses text of the form NAME or NAME:message into a Status. Null or empty input yields
         * code 17499 with no message. Only the first colon splits, and both parts are trimmed of
         * spaces and control characters. So "INVALID_EMAIL : bad address" gives 17008 with message
         * "bad address", and "A:b:c" keeps "b:c" as the message.
         */
        @JvmStatic
        fun parseErrorStatus(string: String?): Status {
            if (string.isNullOrEmpty()) {
                return Status(17499, null, null, null)
            }

            val parts = string.split(":", limit = 2)
                .map { it.trim { ch -> ch <= ' ' } }
            val message = if (parts.size > 1) parts[1] else null
            return toErrorStatus(parts[0], message)
        }

        /**
         * Maps an error name to a numeric status code, with several names sharing one code and
         * 17499 for any name not listed. For known names the Status carries only the given
         * message. For unknown names the name is kept, joined with a colon to the message when
         * there is one, so the unrecognised text is not lost. For example FOO with message bar
         * gives 17499 and text built from FOO, a colon and bar.
         */
        @JvmStatic
        fun toErrorStatus(value: String, message: String?): Status {
            val statusCode = when (value) {
                "USER_CANCELLED" -> 18001
                "INVALID_RECIPIENT_EMAIL" -> 17033
                "WEB_CONTEXT_ALREADY_PRESENTED" -> 17057
                "INTERNAL_SUCCESS_SIGN_OUT" -> 17091
                "INVALID_IDP_RESPONSE", "INVALID_LOGIN_CREDENTIALS", "INVALID_PENDING_TOKEN" -> 17004
                "DYNAMIC_LINK_NOT_ACTIVATED" -> 17068
                "QUOTA_EXCEEDED" -> 17052
                "WEB_NETWORK_REQUEST_FAILED" -> 17061
                "INVALID_RECAPTCHA_VERSION" -> 17206
                "RECAPTCHA_NOT_ENABLED" -> 17200
                "EXPIRED_OOB_CODE" -> 17029
                "UNAUTHORIZED_DOMAIN" -> 17038
                "INVALID_OOB_CODE" -> 17030
                "MISSING_EMAIL" -> 17034
                "INVALID_CODE" -> 17044
                "INVALID_HOSTING_LINK_DOMAIN" -> 17214
                "TOKEN_EXPIRED" -> 17021
                "INVALID_TENANT_ID" -> 17079
                "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> 18002
                "INVALID_SESSION_INFO" -> 17046
                "SECOND_FACTOR_EXISTS" -> 17087
                "INVALID_EMAIL", "INVALID_IDENTIFIER" -> 17008
                "ADMIN_ONLY_OPERATION" -> 17085
                "MISSING_OR_INVALID_NONCE" -> 17094
                "INVALID_CERT_HASH" -> 17064
                "NO_SUCH_PROVIDER" -> 17016
                "MFA_ENROLLMENT_NOT_FOUND" -> 17084
                "MISSING_PASSWORD" -> 17035
                "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> 17014
                "TIMEOUT", "<<Network Error>>" -> 17020
                "INVALID_REQ_TYPE" -> 17207
                "INVALID_RECAPTCHA_ACTION" -> 17203
                "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> 17006
                "WEB_INTERNAL_ERROR" -> 17062
                "SECOND_FACTOR_LIMIT_EXCEEDED" -> 17088
                "MISSING_MFA_ENROLLMENT_ID" -> 17082
                "USER_NOT_FOUND", "EMAIL_NOT_FOUND" -> 17011
                "CAPTCHA_CHECK_FAILED" -> 17056
                "WEAK_PASSWORD" -> 17026
                "UNSUPPORTED_FIRST_FACTOR" -> 17089
                "INVALID_SENDER" -> 17032
                "MISSING_PHONE_NUMBER" -> 17041
                "INVALID_DYNAMIC_LINK_DOMAIN" -> 17074
                "MISSING_MFA_PENDING_CREDENTIAL" -> 17081
                "UNSUPPORTED_PASSTHROUGH_OPERATION" -> 17095
                "EMAIL_EXISTS" -> 17007
                "INVALID_ID_TOKEN" -> 17017
                "WEB_STORAGE_UNSUPPORTED" -> 17065
                "MISSING_CLIENT_TYPE" -> 17204
                "MISSING_RECAPTCHA_VERSION" -> 17205
                "UNVERIFIED_EMAIL" -> 17086
                "REJECTED_CREDENTIAL" -> 17075
                "INVALID_MFA_PENDING_CREDENTIAL" -> 17083
                "INVALID_VERIFICATION_PROOF" -> 17049
                "INVALID_PROVIDER_ID" -> 17071
                "CREDENTIAL_MISMATCH" -> 17002
                "WEB_CONTEXT_CANCELED" -> 17058
                "REQUIRES_SECOND_FACTOR_AUTH" -> 17078
                "MISSING_CLIENT_IDENTIFIER" -> 17093
                "INVALID_MESSAGE_PAYLOAD" -> 17031
                "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> 17010
                "INVALID_CUSTOM_TOKEN" -> 17000
                "INVALID_PASSWORD" -> 17009
                "INVALID_RECAPTCHA_TOKEN" -> 17202
                "SESSION_EXPIRED" -> 17051
                "MISSING_CODE" -> 17043
                "FEDERATED_USER_ID_ALREADY_LINKED" -> 17025
                "MISSING_RECAPTCHA_TOKEN" -> 17201
                "USER_DISABLED" -> 17005
                "INVALID_PHONE_NUMBER" -> 17042
                "INVALID_APP_CREDENTIAL" -> 17028
                "MISSING_CONTINUE_URI" -> 17040
                "MISSING_SESSION_INFO" -> 17045
                "EMAIL_CHANGE_NEEDS_VERIFICATION" -> 17090
                "UNSUPPORTED_TENANT_OPERATION" -> 17073
                else -> 17499
            }

            return if (statusCode == 17499) {
                if (message != null) {
                    Status(statusCode, StringJoin.join(value, ":", message), null, null)
                } else {
                    Status(statusCode, value, null, null)
                }
            } else {
                Status(statusCode, message, null, null)
            }
        }

        /**
         * Refreshes ad debug logging only when the flag read through zzbld.zza is on and the
         * device's developer options setting is non-zero. Reading that setting can throw; the
         * error is logged and the method returns. When DebugLogState, read under its lock, shows
         * logging not yet enabled, a pending update from DebugLogUpdater is passed to zzcgm.zza
         * with a label and zzcgj.zzh.
         */
        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            val lock = DebugLogState.lock
            if (zzbld.zza.zze() as Boolean) {
                val enabled: Int
                try {
                    enabled = Settings.Global.getInt(
                        context.contentResolver,
                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                        0,
                    )
                } catch (e: Exception) {
                    AdLog.error("Fail to determine debug setting.", e)
                    return
                }
                if (enabled != 0) {
                    // The enabled flag is read inside the same lock that guards DebugLogState, so
                    // the check sees a consistent value.
                    val loggingEnabled = synchronized(DebugLogState.lock) {
                        DebugLogState.enabled
                    }
                    if (!loggingEnabled) {
                        val pending = DebugLogUpdater(context).fetch()
                        val sdkLevel = AdSdkInfo.level
                        AdLog.debug("Updating ad debug logging enablement.")
                        zzcgm.zza(pending, "AdDebugLogUpdater.updateEnablement", zzcgj.zzh)
                        return
                    }
                }
            }
        }

        /**
         * Builds a billing log entry through zzdc.zzb from the given values, with a null message
         * and an unspecified broadcast action, then passes it to sink.log together with details.
         */
        @JvmStatic
        fun sendBillingResult(
            billingResult: zzjs,
            responseCode: BillingResult,
            sink: ErrorSink,
            code: Int,
            details: Int,
        ) {
            val responseField = zzdc.zza
            sink.log(
                zzdc.zzb(
                    billingResult,
                    code,
                    responseCode,
                    null,
                    zzjz.BROADCAST_ACTION_UNSPECIFIED,
                ),
                details,
            )
        }

        /**
         * Same as sendBillingResult, except that message is placed in the entry instead of null.
         */
        @JvmStatic
        fun sendBillingResultWithMessage(
            billingResult: zzjs,
            responseCode: BillingResult,
            sink: ErrorSink,
            code: Int,
            details: Int,
            message: String,
        ) {
            val responseField = zzdc.zza
            sink.log(
                zzdc.zzb(
                    billingResult,
                    code,
                    responseCode,
                    message,
                    zzjz.BROADCAST_ACTION_UNSPECIFIED,
                ),
                details,
            )
        }

        /**
         * Draws a row of five small bars showing percentage rounded to the nearest 20, with at
         * least one bar lit. It is a composable in expanded form. It opens a restart group, skips
         * the body when percentage is unchanged and skipping is allowed, and otherwise emits a row
         * node whose children are five spacers.
         */
        @JvmStatic
        fun printFiveSegmentStatusBar(percentage: Int, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-2116316801)
            // The mask keeps bits 0 and 1. The body is skipped when they equal 2, which holds when
            // changedInt reports no change (2) and the caller's bit 0, which forces recomposition,
            // is clear.
            if ((((if (composer.changedInt(percentage)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Rounds to the nearest multiple of 20 after clamping to 0..100. Math.rint rounds
                // halves to even, so 47 gives 40, 50 gives 40, 70 gives 80 and 90 gives 80.
                var step = (Math.rint(MathUtils.coerceIn(percentage, 0, 100) / 20.0) * 20).toInt()
                // Values from 0 through 10 round to 0, so the floor of 20 keeps one bar lit.
                if (step < 20) {
                    step = 20
                }
                // Turns the step into a lit-bar count from 1 to 5, so 40 lights 2 bars and 100
                // lights all 5.
                val filledSegments = MathUtils.coerceIn((if (step <= 100) step else 100) / 20, 1, 5)

                // Five palette entries, one for each possible lit-bar count, indexed by count
                // minus one.
                val segments = arrayOfNulls<ColorValue>(5)
                segments[0] = ColorValue(Colors.fromArgb(0xFFB22222L))
                segments[1] = ColorValue(Colors.fromArgb(0xFFFF6666L))
                segments[2] = ColorValue(Colors.fromArgb(0xFFFFA500L))
                segments[3] = ColorValue(Colors.fromArgb(0xFF66CC66L))
                segments[4] = ColorValue(Colors.fromArgb(0xFF228B22L))
                val palette = ArrayUtils.toList(segments)
                // Bars below the last lit one take the palette color one step under the active
                // one. With 3 lit bars, indices 0 and 1 use palette[1], index 2 uses palette[2],
                // and indices 3 and 4 use the inactive color. With 1 lit bar, baseIndex is clamped
                // to 0.
                val activeIndex = filledSegments - 1
                var baseIndex = filledSegments - 2
                if (baseIndex < 0) {
                    baseIndex = 0
                }
                val inactive = Colors.fromInt(0x33000000)
                val baseModifier = BaseModifier.instance
                val gap = 3f
                val rowModifier = androidx.compose.foundation.layout.b_2.h(baseModifier, 0f, gap, 0f, 0f, 13)
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val nodeFactory = NodeOps.create
                // Emits or reuses the row node. While inserting, a new node is created from the
                // factory; otherwise the existing node is reused. Its measure policy, locals, key
                // hash and modifier are then written to it.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(NodeOps.setMeasurePolicy, composer, rowPolicy)
                ComposeOps.update(NodeOps.setLocals, composer, locals)
                val setKeyHash = NodeOps.setKeyHash
                // The compound key hash is written only on insertion or when the remembered value
                // differs, avoiding a redundant update on each recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashHelper.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.update(NodeOps.setModifier, composer, materialized)
                // The replace group around the loop is closed by endGroup(false), and
                // endGroup(true) then closes the row node opened by startNode; swapping them would
                // unbalance the groups.
                composer.startReplaceGroup(-1119363833)
                for (index in 0 until 5) {
                    val color = if (index < activeIndex) {
                        (palette[baseIndex] as ColorValue).packed
                    } else if (index == activeIndex) {
                        (palette[activeIndex] as ColorValue).packed
                    } else {
                        inactive
                    }
                    val endPadding = if (index < 4) 1f else 0f
                    Spacers.spacer(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.i(
                                androidx.compose.foundation.layout.b_2.h(baseModifier, 0f, 0f, endPadding, 0f, 11),
                                gap,
                                7f,
                            ),
                            color,
                            Colors.rectangle,
                        ),
                        composer,
                        0,
                    )
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }

            // When a scope is returned, its block is set to a lambda that re-invokes this function
            // with the same percentage and changed value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StatusBarRestartLambda(percentage, changed, 1)
            }
        }

        /**
         * Draws one clickable row for a LexiconItem. It has a clipped, colored background indented
         * by the item's depth, a column of leading icons with an optional rating bar, a weighted
         * text column with the title and an optional subtitle, and an optional badge at the end.
         * Five inputs feed its skip check: item, the two LexiconComposables lambdas, modifier and
         * onClick.
         */
        @JvmStatic
        fun composeDrawFishInfoRow(item: LexiconItem, modifier: ModifierChain, onClick: Function0<Unit>, composer: UiComposer, changed: Int) {
            val leading = LexiconComposables.rowLeading
            val trailing = LexiconComposables.rowTrailing
            composer.startRestartGroup(1620973682)
            // Each input sets the higher bit of its pair (4, 32, 256, 2048, 16384) when the
            // composer reports a change, and the lower bit (2, 16, 128, 1024, 8192) when it does
            // not.
            val changedFlags = changed or
                (if (composer.changed(item)) 4 else 2) or
                (if (composer.changedInstance(leading)) 32 else 16) or
                (if (composer.changedInstance(trailing)) 256 else 128) or
                (if (composer.changed(modifier)) 2048 else 1024) or
                (if (composer.changedInstance(onClick)) 16384 else 8192)

            // The mask keeps each input's lower bit plus bit 0. 9362 is exactly
            // 2+16+128+1024+8192, meaning every input is unchanged and the force bit 0 is clear.
            if ((changedFlags and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val vertical = 4f
                // The start value passed to b_2.h is depth times 16, so depth 2 gives 32, with 4
                // above and below. The result is clipped with RoundedShapes.roundedPercent(10).
                val rowModifier = Clip.clip(
                    androidx.compose.foundation.layout.b_2.h(
                        modifier.then(androidx.compose.foundation.layout.c_2.a),
                        (item.depth * 16).toFloat(),
                        vertical,
                        0f,
                        vertical,
                        4,
                    ),
                    RoundedShapes.roundedPercent(10),
                )
                val background = Colors.fromInt(item.backgroundColor)
                val rectangle = Colors.rectangle
                val clickableModifier = Clickables.clickable(
                    androidx.compose.foundation.a_2.a(rowModifier, background, rectangle),
                    false,
                    null,
                    onClick,
                    7,
                )
                val inner = 8f
                val paddedModifier = androidx.compose.foundation.layout.b_2.d(clickableModifier, inner)
                // The same node factory and setter references serve all three nested layouts
                // below. Each node repeats the create-or-reuse and update sequence with its own
                // policy, locals, key hash and modifier.
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(composer, paddedModifier)
                val nodeFactory = NodeOps.create
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                ComposeOps.update(setMeasurePolicy, composer, rowPolicy)
                val setLocals = NodeOps.setLocals
                ComposeOps.update(setLocals, composer, rowLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    KeyHashHelper.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                ComposeOps.update(setModifier, composer, rowMaterialized)

                val baseModifier = BaseModifier.instance
                val top = Arrangements.top
                val iconPolicy = ColumnPolicies.columnPolicy(top, Alignments.centerHorizontally, composer, 48)
                val iconKeyHash = composer.compoundKeyHash
                val iconLocals = composer.currentLocals()
                val iconMaterialized = ModifierMaterializer.materialize(composer, baseModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(setMeasurePolicy, composer, iconPolicy)
                ComposeOps.update(setLocals, composer, iconLocals)
                if (composer.inserting || composer.rememberedValue() != iconKeyHash) {
                    KeyHashHelper.setKeyHash(iconKeyHash, composer, iconKeyHash, setKeyHash)
                }
                ComposeOps.update(setModifier, composer, iconMaterialized)
                // Passes only the change bits for item and the two lambdas (mask 0x3fe covers bits
                // 1 to 9), so the callee's skip check sees exactly those inputs.
                UiKit.leadingIcons(item, leading, trailing, composer, changedFlags and 0x3fe)
                composer.startReplaceGroup(1302734325)
                // A negative rating hides the bar. Any value 0 or above shows it, and 0 still
                // lights one bar.
                val rating = item.rating
                if (rating >= 0) {
                    printFiveSegmentStatusBar(rating, composer, 0)
                }
                composer.endGroup(false)
                // Closes the icon column node; the text column below is a sibling inside the same
                // row.
                composer.endGroup(true)

                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true makes the text column take the width left after the icon
                // column and badge.
                val weightModifier = androidx.compose.foundation.layout.b_2.f(LayoutWeightElement(1.0f, true), inner, 0f, 2)
                val textPolicy = ColumnPolicies.columnPolicy(top, Alignments.start, composer, 0)
                val textKeyHash = composer.compoundKeyHash
                val textLocals = composer.currentLocals()
                val textMaterialized = ModifierMaterializer.materialize(composer, weightModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(setMeasurePolicy, composer, textPolicy)
                ComposeOps.update(setLocals, composer, textLocals)
                if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                    KeyHashHelper.setKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
                }
                ComposeOps.update(setModifier, composer, textMaterialized)
                val titleColor = Colors.fromInt(item.titleColor)
                val strong = FontWeightSpec.strong
                val titleSize = UiKit.sp(16)
                TextComponents.text(item.title, null, titleColor, titleSize, strong, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 199680, 3120, 120786)
                composer.startReplaceGroup(-1697285744)
                // The subtitle is emitted only when non-empty; the surrounding replace group keeps
                // the slot layout consistent whether or not it appears.
                if (item.subtitle.length > 0) {
                    val subtitleColor = Colors.fromInt(item.subtitleColor)
                    val subtitleSize = UiKit.sp(14)
                    TextComponents.text(item.subtitle, null, subtitleColor, subtitleSize, null, 0L, null, null, 0L, 2, false, 5, 0, null, composer, 3072, 3120, 120818)
                }
                composer.endGroup(false)
                // Closes the text column node, so the badge below is placed in the outer row.
                composer.endGroup(true)

                composer.startReplaceGroup(407729964)
                // The badge is drawn only for a non-empty badge string, in the fixed translucent
                // backdrop color and the rounded clip built from inner.
                if (item.badge.length > 0) {
                    val badgeModifier = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.a_2.a(
                            Clip.clip(
                                androidx.compose.foundation.layout.c_2.l(baseModifier, 36f, 0f, 2),
                                RoundedShapes.rounded(inner),
                            ),
                            Colors.fromInt(0x66000000),
                            rectangle,
                        ),
                        inner,
                        6f,
                    )
                    val badgeColor = ColorValue.white
                    TextComponents.text(item.badge, badgeModifier, badgeColor, 0L, strong, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 196992, 3072, 122840)
                }
                composer.endGroup(false)
                // This endGroup(true) closes the outer row node opened before the icon column.
                composer.endGroup(true)
            }

            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RowRestartLambda(item, modifier, onClick, changed, 0)
            }
        }

        /**
         * Composes a session panel. It reads the current title string and count from the session's
         * MutableValue fields and passes them to SessionPanels.panelFrame, together with the
         * header lambda and a remembered content lambda built from session, actions and content.
         * The skip check compares only session and actions, while content reaches the body through
         * the remembered lambda and the restart lambda.
         */
        @JvmStatic
        fun frameBufferNonnull(session: SessionState, actions: SessionActions, content: RestartableLambda, composer: UiComposer, changed: Int) {
            val header = LexiconComposables.sessionHeader
            val defaultContent = LexiconComposables.defaultContent
            val fallbackContent = LexiconComposables.defaultContent
            composer.startRestartGroup(863696166)
            val changedFlags = (if (composer.changedInstance(session)) 4 else 2) or
                changed or
                (if (composer.changed(actions)) 32 else 16)

            // 74898 is the unchanged pattern across six slots (2+16+128+1024+8192+65536). Only the
            // first two slots are filled from the composer here, so the body is skipped only when
            // the caller's changed value supplies the rest.
            if ((changedFlags and 0x12493) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                app.ui.SessionPanels.panelFrame(
                    (session.title as MutableValue).value as String,
                    ((session.count as MutableValue).value as Number).toInt(),
                    header,
                    LambdaFactory.remember(-704188555, PanelContentLambda(session, actions, content), composer.composer),
                    composer,
                    3456,
                )
            }

            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SessionRestartLambda(session, actions, content, changed)
            }
        }

        /**
         * Creates a resource font spec for the given resource and weight, using default
         * FontSettings.
         */
        @JvmStatic
        fun resourceFont(resId: Int, weight: FontWeightSpec): ResourceFontSpec {
            return ResourceFontSpec(resId, weight, FontSettings())
        }

        /**
         * Composes a vertical lazy list. It compares each input with the previous composition and
         * remembers an item provider, a semantics state, a coroutine scope and a measure policy,
         * rebuilding each only when its inputs change. It then builds the scrolling modifier chain
         * and hands everything to LazyLayouts.lazyLayout. Inputs are tracked in two change words:
         * changed covers ten slots, and changed1 covers horizontalAlignment and content.
         */
        @JvmStatic
        fun composePlaceableList(
            modifier: ModifierChain,
            state: ListState,
            config: ListConfig,
            contentPadding: Insets,
            flingBehavior: Fling,
            userScrollEnabled: Boolean,
            overscroll: EdgeEffectSpec,
            verticalArrangement: ItemArrangement,
            horizontalAlignment: ItemAlignment,
            content: Function1<Any?, Unit>,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
        ) {
            composer.startRestartGroup(708740370)
            // Change flags: two bits per parameter, as in the generated composable calling convention
            var flags = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            // A slot is compared only when the caller left its bits clear; otherwise the caller's
            // value is trusted. Slots start 3 bits apart (6, 0x30, 0x180 and so on), and within a
            // pair the higher value means changed.
            if ((changed and 0x30) == 0) {
                flags = flags or (if (composer.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of config's slot selects changedInstance instead of changed for the
                // comparison.
                val configChanged = if ((changed and 0x200) == 0) composer.changed(config) else composer.changedInstance(config)
                flags = flags or (if (configChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                flags = flags or (if (composer.changed(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // Two fixed Boolean arguments, false and true, occupy their own slots between
                // contentPadding and flingBehavior.
                flags = flags or (if (composer.changedBoolean(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                flags = flags or (if (composer.changedBoolean(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                flags = flags or (if (composer.changed(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                flags = flags or (if (composer.changedBoolean(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                flags = flags or (if (composer.changed(overscroll)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                flags = flags or (if (composer.changed(verticalArrangement)) 536870912 else 268435456)
            }
            var flags1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changed(horizontalAlignment)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                flags1 = flags1 or (if (composer.changedInstance(content)) 32 else 16)
            }

            // The body runs unless every slot reads unchanged and bit 0 is clear. 306783378 is the
            // pattern 2 in each of the ten slots of flags, and 18 is the same pattern for the two
            // slots in flags1.
            if (composer.shouldExecute(flags and 1, (flags and 0x12492493) != 306783378 || (flags1 and 0x13) != 18)) {
                composer.startDefaults()
                // When the caller asked to skip defaults and they are still valid, the composer
                // skips to the group end.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val shifted = flags shr 3
                val stateBits = shifted and 0xe
                // stateBits moves state's slot from bits 4-6 down to bits 1-3, while content's
                // slot from flags1 stays in bits 4-6, so the checks below can read them as a first
                // and second slot.
                val contentBits = stateBits or (flags1 and 0x70)
                val latestContent = ComposeOps.rememberUpdated(content, composer)
                // A remembered value is rebuilt when the caller marks its slot as changed (value
                // 4), or when the slot is unset and the composer reports a change; a slot already
                // known as unchanged skips the composer call.
                val providerInvalid = (((contentBits and 0xe) xor 6) > 4 && composer.changed(state)) || (contentBits and 6) == 4
                var remembered = composer.rememberedValue()
                val empty = Sentinels.empty
                // The provider is a derived state that chains the latest content into interval
                // content and then into an item provider for state. It is exposed through a
                // property reference to its value getter, so each read sees the current provider.
                if (providerInvalid || remembered === empty) {
                    val holderClass = ValueHolder::class.java
                    val policy = RuntimeToken.structuralPolicy
                    val intervalContent = ComposeOps.derived(IntervalContentLambda(latestContent, 1), policy)
                    val provider = ComposeOps.derived(IndexedLambda(7, intervalContent, state), policy)
                    remembered = ValueReference(0, 1, holderClass, provider, "value", "getValue()Ljava/lang/Object;")
                    composer.updateRememberedValue(remembered)
                }
                val itemProvider = remembered as PropertyRef

                val semanticsBits = stateBits or ((flags shr 9) and 0x70)
                // The second term checks the slot of the constant false, moved from bits 13-15
                // into bits 4-6 by the shift of 9.
                val semanticsInvalid = ((((semanticsBits and 0xe) xor 6) > 4 && composer.changed(state)) || (semanticsBits and 6) == 4) or
                    ((((semanticsBits and 0x70) xor 0x30) > 32 && composer.changedBoolean(false)) || (semanticsBits and 0x30) == 32)
                var semantics = composer.rememberedValue()
                if (semanticsInvalid || semantics === empty) {
                    semantics = ListSemanticsState(state)
                    composer.updateRememberedValue(semantics)
                }
                val semanticsState = semantics as ListSemanticsState

                // The coroutine scope is created once per composition slot and is not rebuilt when
                // inputs change.
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = ComposeOps.rememberScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as TaskScope
                val graphicsContext = composer.consume(Locals.graphicsContext) as GraphicsHost
                // Sticky placement is turned off, passed as null, while scroll capture is in
                // progress.
                val stickyPlacement = if (!(composer.consume(Locals.scrollCaptureInProgress) as Boolean)) StickyPlacements.stickToTop else null

                // Regroups slots for the measure-policy check. Flags bits 4-18 stay,
                // horizontalAlignment's slot moves from flags1 bits 1-3 up to bits 19-21, and
                // verticalArrangement's slot moves from bits 28-30 down to 22-24.
                val policyBits = (flags and 0x7fff0) or ((flags1 shl 18) and 0x380000) or ((flags shr 6) and 0x1c00000)
                val stateChanged = (((policyBits and 0x70) xor 0x30) > 32 && composer.changed(state)) || (policyBits and 0x30) == 32
                val inputsChanged = ((((policyBits and 0x380) xor 0x180) > 256 && composer.changed(config)) || (policyBits and 0x180) == 256) or
                    stateChanged or
                    ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.changed(contentPadding)) || (policyBits and 0xc00) == 2048) or
                    ((((0xe000 and policyBits) xor 0x6000) > 16384 && composer.changedBoolean(false)) || (policyBits and 0x6000) == 16384) or
                    ((((0x70000 and policyBits) xor 0x30000) > 131072 && composer.changedBoolean(true)) || (policyBits and 0x30000) == 131072) or
                    ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.changed(horizontalAlignment)) || (policyBits and 0x180000) == 1048576)
                // The graphics context has no slot, so it is always compared, and any change to it
                // also rebuilds the measure policy.
                val policyChanged = ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(verticalArrangement)) || (policyBits and 0xc00000) == 8388608) or
                    inputsChanged or
                    composer.changed(graphicsContext)
                var measure = composer.rememberedValue()
                if (policyChanged || measure === empty) {
                    measure = ListMeasureLambda(
                        state,
                        contentPadding,
                        itemProvider,
                        config,
                        verticalArrangement,
                        horizontalAlignment,
                        coroutineScope,
                        graphicsContext,
                        stickyPlacement,
                    )
                    composer.updateRememberedValue(measure)
                }
                val measurePolicy = measure as Function2<*, *, *>
                val orientation = Axis.Vertical

                val boundsModifier: ModifierChain
                // The two replace-group keys give the scrolling and non-scrolling branches
                // separate slots, so toggling userScrollEnabled does not reuse the bounds state in
                // the wrong branch.
                if (userScrollEnabled) {
                    composer.startReplaceGroup(-1614890700)
                    // Same rebuild rule as the other remembered values, applied to state's slot.
                    val boundsInvalid = !((((stateBits xor 6) <= 4) || !composer.changed(state)) && (shifted and 6) != 4)
                    var bounds = composer.rememberedValue()
                    if (boundsInvalid || bounds === empty) {
                        bounds = ListBoundsState(state)
                        composer.updateRememberedValue(bounds)
                    }
                    boundsModifier = androidx.compose.foundation.lazy.layout.a_2.a(bounds as ListBoundsState, state.beyondBoundsInfo, orientation)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1614595456)
                    composer.endGroup(false)
                    boundsModifier = BaseModifier.instance
                }

                // The modifier chain runs in this order: the caller's modifier, state's
                // remeasurement and await-layout modifiers, the a_2.b wrapper over the item
                // provider and semantics state, the bounds modifier, the item animator, and
                // finally a_2.d with the fling, interaction source and overscroll on the vertical
                // axis.
                LazyLayouts.lazyLayout(
                    itemProvider,
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.lazy.layout.a_2.b(
                            modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                            itemProvider,
                            semanticsState,
                            orientation,
                            userScrollEnabled,
                        ).then(boundsModifier).then(state.itemAnimator.modifier),
                        state,
                        orientation,
                        userScrollEnabled,
                        flingBehavior,
                        state.interactionSource,
                        false,
                        overscroll,
                    ),
                    state.prefetchState,
                    measurePolicy,
                    composer,
                    0,
                )
            } else {
                // Every input is unchanged, so the previous layout is kept.
                composer.skipToGroupEnd()
            }

            // The restart lambda stores the caller's original changed words, not the computed
            // flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ListRestartLambda(
                    modifier,
                    state,
                    config,
                    contentPadding,
                    flingBehavior,
                    userScrollEnabled,
                    overscroll,
                    verticalArrangement,
                    horizontalAlignment,
                    content,
                    changed,
                    changed1,
                )
            }
        }

        /**
         * Packs first into the high 32 bits and second into the low 32 bits of a Long, using raw
         * IEEE bits. The low half must be masked because toLong sign-extends: -1f has bits
         * 0xBF800000, which would otherwise fill the high half with ones. packFloats(1f, 2f) gives
         * 0x3F800000_40000000.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xFFFF_FFFFL) or (high shl 32)
        }

        /**
         * Returns the first reason the view is not shown, checked in order: detached, invisible,
         * gone, any other non-visible value, then alpha exactly 0. Null means every check passed.
         * Only the view's own visibility is checked, not its parents', and a tiny non-zero alpha
         * still passes.
         */
        @JvmStatic
        fun visibilityReason(view: View): String? {
            if (!view.isAttachedToWindow) {
                return "notAttached"
            }
            if (view.visibility == View.INVISIBLE) {
                return "viewInvisible"
            }
            if (view.visibility == View.GONE) {
                return "viewGone"
            }
            if (view.visibility != View.VISIBLE) {
                return "viewNotVisible"
            }
            if (view.alpha == 0f) {
                return "viewAlphaZero"
            }
            return null
        }

        /**
         * Suspends until a main-pass pointer event arrives in which every change reports released,
         * then returns that event. Earlier events are read and dropped without being consumed, and
         * an event with no changes counts as all released.
         */
        @JvmStatic
        suspend fun awaitAllReleased(scope: PointerScope): PointerFrame {
            var event = scope.awaitEvent(PointerPass.Main)
            while (true) {
                val changes = event.changes
                var allReleased = true
                for (index in 0 until changes.size) {
                    if (!PointerChecks.isReleased(changes[index] as PointerChange)) {
                        allReleased = false
                        break
                    }
                }
                if (allReleased) {
                    return event
                }
                event = scope.awaitEvent(PointerPass.Main)
            }
        }

        /**
         * Handles a press for text selection. It counts consecutive clicks, picks the selection
         * granularity from the count, starts a selection at the press position and then follows
         * the drag. It returns early, without waiting for a drag, when selection cannot start.
         */
        @JvmStatic
        suspend fun startTapSelection(
            scope: PointerScope,
            controller: SelectionController,
            counter: TapCounter,
            event: PointerFrame,
        ) {
            val previous = counter.lastChange as PointerChange?
            val first = event.changes[0] as PointerChange
            if (previous != null) {
                // A press continues the click sequence only when it comes within the double-tap
                // timeout of the previous one and lands within slop of it; otherwise the count
                // restarts at 1. With a 300 ms timeout and 8 px slop, a press 200 ms later and 3
                // px away makes the count 2.
                val elapsed = first.uptime - previous.uptime
                val config = counter.config as TouchConfig
                if (elapsed < config.doubleTapTimeout()) {
                    val slopFactor = GestureUtils.mouseSlopFactor
                    // When the previous change has type 2, the touch slop is multiplied by
                    // mouseSlopFactor.
                    val slop = if (previous.type == 2) config.touchSlop() * slopFactor else config.touchSlop()
                    if (Offsets.distance(Offsets.minus(previous.position, first.position)) < slop) {
                        counter.count++
                    } else {
                        counter.count = 1
                    }
                } else {
                    counter.count = 1
                }
            } else {
                counter.count = 1
            }
            // Stores this press so the next one can be compared with it.
            counter.lastChange = first

            val down = event.changes[0] as PointerChange
            val clicks = counter.count
            val character = SelectionModes.character
            // one click selects characters, two select words, more select paragraphs
            val mode = if (clicks != 1) {
                if (clicks != 2) SelectionModes.paragraph else SelectionModes.word
            } else {
                character
            }
            val position = down.position
            val manager = controller.manager as SelectionManager
            val started: Boolean
            // Selection starts only when the manager is enabled, its text is not empty and a
            // layout result exists; focus is requested first when a focus requester is set.
            if (manager.isEnabled() && manager.currentValue().annotated.text.length != 0 && manager.layoutHolder?.layoutResult() != null) {
                val focus = manager.focusRequester
                if (focus != null) {
                    FocusHandle.request(focus)
                }
                manager.dragStart = position
                manager.dragIndex = -1
                manager.setHandlesVisible(true)
                controller.update(manager.currentValue(), manager.dragStart, true, mode)
                started = true
            } else {
                started = false
            }
            if (!started) {
                return
            }

            // extendedMode is a shared Boolean reference, so the drag lambda can read and change
            // whether the gesture is still in word or paragraph mode.
            val extendedMode = v_2()
            extendedMode.element = mode != character
            val dragLambda = SelectionDragLambda(controller, mode, extendedMode, 7)
            val dragged = GestureUtils.awaitDrag(scope, down.id, dragLambda)
            // After a completed drag in extended mode, the changes of the last event that pass
            // shouldConsume are consumed so that other handlers do not act on them.
            if (dragged && extendedMode.element) {
                val changes = scope.node.lastEvent.changes
                for (index in 0 until changes.size) {
                    val change = changes[index] as PointerChange
                    if (PointerChecks.shouldConsume(change)) {
                        change.consume()
                    }
                }
            }
        }

        /**
         * Follows one drag from the first pointer of the event and reports it to observer. It
         * calls onStart with the position once slop is passed, then onStop when the drag completes
         * or onCancel when it does not. If awaitSlop returns null, or the slop change is not
         * within slop distance of the down position, it returns without any observer call.
         */
        @JvmStatic
        suspend fun trackDrag(scope: PointerScope, observer: DragObserver, event: PointerFrame) {
            try {
                val down = ListUtils.first(event.changes) as PointerChange
                val change = GestureUtils.awaitSlop(scope, down.id) ?: return
                val position = change.position
                val config = scope.touchConfig()
                val slopFactor = GestureUtils.mouseSlopFactor
                val slop = if (down.type == 2) config.touchSlop() * slopFactor else config.touchSlop()
                if (!(Offsets.distance(Offsets.minus(down.position, position)) < slop)) {
                    return
                }
                observer.onStart(position)
                val dragged = GestureUtils.awaitDrag(scope, change.id, DragCallbackLambda(observer, 1))
                if (dragged) {
                    val changes = scope.node.lastEvent.changes
                    for (index in 0 until changes.size) {
                        val pointer = changes[index] as PointerChange
                        if (PointerChecks.shouldConsume(pointer)) {
                            pointer.consume()
                        }
                    }
                    observer.onStop()
                } else {
                    observer.onCancel()
                }
            } catch (e: CancellationException) {
                observer.onCancel()
                throw e
            }
        }

        /**
         * Assigns a MessageKind to a server JSON message by testing rules in a fixed order and
         * returning the first match, so the order settles any overlap. An error always wins, and
         * login responses are recognised before the broader USER and INSTANCE rules that share
         * their fields. Names are compared ignoring case, and anything unmatched is UNKNOWN.
         */
        @JvmStatic
        fun classifyMessage(message: JsonPayload): MessageKind {
            if (errcheck(message)) {
                return MessageKind.ERROR
            }
            val function = c_2.y(message, "function")
            val objectName = c_2.y(message, "object")
            val locale = Locale.ROOT
            val functionLower = function.lowercase(locale)
            val shutdownLower = "_shutdownGracefully_quit".lowercase(locale)
            // LOGOUT covers any function ending in _logout or _quit, compared in lower case,
            // except _shutdownGracefully_quit itself; for example user_logout and app_quit both
            // qualify.
            if (!(functionLower == shutdownLower || !functionLower.endsWith("_logout") && !functionLower.endsWith("_quit"))) {
                return MessageKind.LOGOUT
            }
            if (objectName.equals("fishingEvents", true) ||
                objectName.equals("competitionRankingChanged", true) ||
                function.equals("getFishingEvents", true) ||
                function.equals("getFishingCompetitionLeaderboard", true) ||
                function.equals("registerFishingCompetition", true) ||
                function.equals("claimFishingCompetitionReward", true)
            ) {
                return MessageKind.FISHING_EVENTS
            }
            if (objectName.equals("accountDeletion", true) || function.equals("deleteMyAccount", true)) {
                return MessageKind.ACCOUNT_DELETION
            }
            if (objectName.equals("clientVersionPolicy", true) || function.equals("getClientVersionPolicy", true)) {
                return MessageKind.CLIENT_VERSION_POLICY
            }
            val listObject = c_2.y(message, "object")
            val listFunction = c_2.y(message, "function")
            // Change notifications name the list in either object or function, so both are checked
            // for each list.
            if (listObject.equals("waterListChanged", true) ||
                listFunction.equals("waterListChanged", true) ||
                listObject.equals("spotListChanged", true) ||
                listFunction.equals("spotListChanged", true) ||
                listObject.equals("shopItemListChanged", true) ||
                listFunction.equals("shopItemListChanged", true)
            ) {
                return MessageKind.CATALOG_INVALIDATION
            }
            val serverFunction = c_2.y(message, "function")
            val serverObject = c_2.y(message, "object")
            if (serverFunction.equals("_newMessageFromAdmin", true) ||
                serverFunction.equals("serverMessage", true) ||
                serverObject.equals("serverMessage", true)
            ) {
                return MessageKind.SERVER_MESSAGE
            }
            // POSSIBLE_HAUL needs all three conditions and is tested before the general haul rule,
            // so a _possibleNewHaul message with a haul field never becomes HAUL_INFO.
            if (c_2.y(message, "object").equals("haul", true) &&
                c_2.y(message, "function").equals("_possibleNewHaul", true) &&
                c_2.t(message, "haul") != null
            ) {
                return MessageKind.POSSIBLE_HAUL
            }
            val itemObject = c_2.y(message, "object")
            // BONUS_ITEM requires object userItem or bonusItem, function _newBonusItem, and a
            // non-null c_2.t result for at least one of userItem or bonusItem.
            if (!(!itemObject.equals("userItem", true) && !itemObject.equals("bonusItem", true) ||
                    !c_2.y(message, "function").equals("_newBonusItem", true) ||
                    c_2.t(message, "userItem") == null && c_2.t(message, "bonusItem") == null)
            ) {
                return MessageKind.BONUS_ITEM
            }
            val haulFunction = c_2.y(message, "function")
            // HAUL_INFO accepts the exact function _haulInfo, or any function containing
            // _haulinfo_ in lower case, and only when a haul field is present.
            if (c_2.y(message, "object").equals("haul", true) && c_2.t(message, "haul") != null) {
                if (haulFunction.equals("_haulInfo", true)) {
                    return MessageKind.HAUL_INFO
                }
                val haulFunctionLower = haulFunction.lowercase(locale)
                if (TextMatch.containsText(haulFunctionLower, "_haulinfo_", false)) {
                    return MessageKind.HAUL_INFO
                }
            }
            if (c_2.y(message, "object").equals("instanceEmotion", true) &&
                c_2.y(message, "function").equals("instanceEmotion", true) &&
                !TextParts.isBlankText(c_2.y(message, "emotionKey"))
            ) {
                return MessageKind.INSTANCE_EMOTION
            }
            if (c_2.y(message, "object").equals("presence", true) ||
                TextMatch.matchesText(TextParts.afterDelimiter(c_2.y(message, "function"), '_'), "getPresenceSummary")
            ) {
                return MessageKind.PRESENCE
            }
            // A second CATALOG_INVALIDATION rule matches list requests by the part of the function
            // name that TextParts.afterDelimiter returns for '_'.
            val catalogFunction = TextParts.afterDelimiter(c_2.y(message, "function"), '_')
            if (TextMatch.matchesText(catalogFunction, "getWaterList") ||
                TextMatch.matchesText(catalogFunction, "getSpotList") ||
                TextMatch.matchesText(catalogFunction, "getFishList") ||
                TextMatch.matchesText(catalogFunction, "getShopItems")
            ) {
                return MessageKind.CATALOG_INVALIDATION
            }
            val loginFunction = c_2.y(message, "function")
            // The login check requires a user or instance field and runs before the USER and
            // INSTANCE rules below, which would otherwise claim these responses.
            if (c_2.t(message, "user") != null || c_2.t(message, "instance") != null) {
                val loginName = TextParts.beforeDelimiter(
                    TextParts.afterDelimiter(TextParts.trimmed(loginFunction).toString(), '_'),
                    '_',
                )
                if (loginName.equals("login", true) ||
                    loginName.equals("loginSessionToken", true) ||
                    loginName.equals("loginWithToken", true)
                ) {
                    return MessageKind.LOGIN_OR_SESSION_RESPONSE
                }
            }
            // Compares the function name as given, without splitting off any prefix.
            if (function.equals("getSpectatorReplay", true) || function.equals("getSpectatorReplayList", true)) {
                return MessageKind.SPECTATOR_REPLAY
            }
            if (c_2.t(message, "user") != null || objectName.equals("user", true)) {
                return MessageKind.USER
            }
            if (c_2.t(message, "instance") != null || objectName.equals("spotInstance", true)) {
                return MessageKind.INSTANCE
            }
            if (c_2.t(message, "setup") != null) {
                return MessageKind.SETUP
            }
            val requestName = TextParts.afterDelimiter(function, '_')
            if (TextMatch.matchesText(requestName, "getPersonalRecordPresence") || objectName.equals("personalRecordPresence", true)) {
                return MessageKind.PERSONAL_RECORD_PRESENCE
            }
            if (TextMatch.matchesText(requestName, "getRecords") || objectName.equals("records", true)) {
                return MessageKind.RECORDS
            }
            if (TextMatch.matchesText(requestName, "getUserRanking") || objectName.equals("userRanking", true)) {
                return MessageKind.USER_RANKING
            }
            return MessageKind.UNKNOWN
        }

        /**
         * Copies every key of source into target, overwriting keys that already exist. putOpt
         * skips null values, and a JSONException for one key is ignored so the remaining keys are
         * still copied.
         */
        @JvmStatic
        fun copyJsonFields(target: JSONObject, source: JSONObject) {
            val keys = source.keys()
            while (keys.hasNext()) {
                val key = keys.next() ?: continue
                try {
                    target.putOpt(key, source.opt(key))
                } catch (ignored: JSONException) {
                }
            }
        }

        /**
         * Returns a continuation that runs block with receiver and then completes into completion.
         * A block that is already a BaseContinuation creates its own. Other blocks are wrapped,
         * with RestrictedLambdaWrapper for an EmptyCoroutineContext and ContextLambdaWrapper
         * otherwise, the same split runSuspending uses.
         */
        @JvmStatic
        fun createCoroutine(
            block: Function2<in Any?, in Continuation<Any?>, out Any?>,
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>,
        ): Continuation<Any?> {
            if (block is BaseContinuation) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                return RestrictedLambdaWrapper(block, completion, receiver)
            }
            return ContextLambdaWrapper(completion, context, block, receiver)
        }

        /**
         * Encodes input from start to endExclusive into bytes. String input takes the toByteArray
         * path, whole or through substring, which uses only the encoder's charset and ignores its
         * error settings. Other sequences go through the encoder itself, so its configured error
         * actions apply and may throw. The result buffer's array is returned directly only when it
         * exactly matches the bytes; otherwise the remaining bytes are copied.
         */
        @JvmStatic
        fun encodeRange(encoder: CharsetEncoder, input: CharSequence, start: Int, endExclusive: Int): ByteArray {
            return if (input is String && start == 0 && endExclusive == input.length) {
                input.toByteArray(encoder.charset())
            } else if (input is String) {
                input.substring(start, endExclusive).toByteArray(encoder.charset())
            } else {
                val output = encoder.encode(CharBuffer.wrap(input, start, endExclusive))
                if (output.hasArray() && output.arrayOffset() == 0 && output.array().size == output.remaining()) {
                    output.array()
                } else {
                    ByteArray(output.remaining()).also { output.get(it) }
                }
            }
        }

        /**
         * Extracts a ServerError from a message that errcheck flags, and returns null for any
         * other message. The code comes from error.errorCode, then from code, then from message,
         * with blank values skipped for the first two. The detail is message when it is not blank,
         * otherwise the error value, and the function name is always included.
         */
        @JvmStatic
        fun parseServerError(message: JsonPayload): ServerError? {
            val isError = errcheck(message)
            var text: String? = null
            if (!isError) {
                return null
            }
            val error = c_2.t(message, "error")
            var code: String? = null
            if (error != null) {
                val errorCode = c_2.y(error, "errorCode")
                code = if (TextParts.isBlankText(errorCode)) null else errorCode
            }
            if (code == null) {
                val messageCode = c_2.y(message, "code")
                code = if (TextParts.isBlankText(messageCode)) null else messageCode
                if (code == null) {
                    code = c_2.y(message, "message")
                }
            }
            val messageText = c_2.y(message, "message")
            if (!TextParts.isBlankText(messageText)) {
                text = messageText
            }
            val detail = text ?: c_2.y(message, "error")
            return ServerError(code, detail, c_2.y(message, "function"))
        }

        @JvmStatic
        fun suspendMarker() {
            val marker = COROUTINE_SUSPENDED
        }

        /**
         * Unpacks two floats stored as by packFloats, halves each and packs them again; for
         * example 1080 by 1920 becomes 540 by 960. The low half is masked for the same
         * sign-extension reason as in packFloats.
         */
        @JvmStatic
        fun halveScreenSize(value: Long): Long {
            val width = Float.fromBits((value shr 32).toInt())
            val height = Float.fromBits((value and 0xFFFF_FFFFL).toInt())
            return (width / 2f).toRawBits().toLong().shl(32) or ((height / 2f).toRawBits().toLong() and 0xFFFF_FFFFL)
        }

        @JvmStatic
        fun charsetName(charset: Charset): String {
            return charset.name()
        }

        /**
         * Returns the intercepted form of the continuation when it is an InterceptableContinuation
         * that provides one, and the continuation itself otherwise.
         */
        @JvmStatic
        fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> {
            val impl = continuation as? InterceptableContinuation
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) {
                    return intercepted
                }
            }
            return continuation
        }

        /**
         * Treats a message as an error when status or state equals ERROR, or when object equals
         * error, all compared ignoring case.
         */
        @JvmStatic
        fun errcheck(message: JsonPayload): Boolean {
            val status = c_2.y(message, "status")
            if (status.equals("ERROR", true)) {
                return true
            }

            val state = c_2.y(message, "state")
            if (state.equals("ERROR", true)) {
                return true
            }

            val responseObject = c_2.y(message, "object")
            return responseObject.equals("error", true)
        }

        /**
         * True when every change in the event has type 2; an event with no changes also returns
         * true.
         */
        @JvmStatic
        fun allFromMouse(event: PointerFrame): Boolean {
            val changes = event.changes
            for (index in 0 until changes.size) {
                if ((changes[index] as PointerChange).type != 2) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns detailData enriched with the session's stored record for the same fish. The
         * input comes back unchanged when there is no positive id or fishId, no app session data,
         * no stored record, or a stored record that is the same object. Otherwise stored fields
         * are copied first and input fields second, so the input wins on shared keys: a stored
         * weight of 1200 and an input weight of 1500 give 1500.
         */
        private fun resolveDetailData(activity: Context, detailData: JSONObject): JSONObject {
            var resolved = detailData
            val fishId = resolved.optInt("id", resolved.optInt("fishId", 0))
            if (fishId <= 0) {
                return resolved
            }

            val sessionData = (activity.applicationContext as? BelreniaApp)?.sessionData ?: return resolved
            val storedFish = sessionData.findFishById(fishId) ?: return resolved
            if (storedFish === resolved) {
                return resolved
            }

            val merged = JSONObject()
            copyJsonFields(merged, storedFish)
            copyJsonFields(merged, resolved)
            resolved = merged
            return resolved
        }

        /**
         * Turns each entry into a chip keyed by its zero-based index and labelled from 1; null
         * entries still produce a chip whose label is a dash. Three entries give keys 0, 1 and 2
         * labelled #1, #2 and #3, and a null list yields an empty list.
         */
        private fun collectSimilarFishLabels(
            activity: Context,
            whyEntries: MutableList<JSONObject?>?,
        ): MutableList<InkChip> {
            val labels = ArrayList<InkChip>()
            if (whyEntries != null) {
                var entryIndex = 0
                while (entryIndex < whyEntries.size) {
                    val key = entryIndex.toString()
                    val whyEntry = whyEntries[entryIndex]
                    // The index is incremented before the label is built, which makes the label
                    // numbers one-based while the keys stay zero-based.
                    entryIndex++
                    val text = buildSimilarFishLabel(activity, whyEntry, entryIndex).toString()
                    labels.add(InkChip(key, text, true))
                }
            }

            return labels
        }

        /**
         * Builds a styled multi-line label: a bold numbered name, followed by optional lines for
         * score, water label and size or weight, each added only when it has a value. Spans use
         * flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so later appended text does not take on
         * earlier styling.
         */
        private fun buildSimilarFishLabel(
            activity: Context,
            whyEntry: JSONObject?,
            entryIndex: Int,
        ): CharSequence {
            val builder = SpannableStringBuilder()
            if (whyEntry == null) {
                builder.append("-")
                return builder
            }
            val name = AppUtils.getFishDisplayName(activity, whyEntry)
            val water = AppUtils.getWaterLabelFor(activity, whyEntry)
            val score = whyEntry.optInt("score", 0)
            // size falls back to length and then 0; the value is divided by 10 and rounded, so 347
            // shows as 35, and negative values clamp to 0.
            val value = whyEntry.optInt("size", whyEntry.optInt("length", 0))
            val entryCm = max(0, Math.round(value / 10.0f))
            val entryWeight = whyEntry.optInt("weight", 0)

            val nameStart = builder.length
            // collectSimilarFishLabels always passes 1 or more, so every chip it builds starts
            // with the number prefix.
            if (entryIndex > 0) {
                builder.append('#').append((entryIndex).toString()).append(' ')
            }
            builder.append(name)
            builder.setSpan(StyleSpan(Typeface.BOLD), nameStart, builder.length, 33)
            builder.setSpan(AbsoluteSizeSpan(15, true), nameStart, builder.length, 33)

            if (score > 0) {
                builder.append('\n')
                val scoreStart = builder.length
                builder.append(
                    activity.getString(
                        R.string.core_dialog_similar_fish_score,
                        AppUtils.formatInteger(activity, score),
                    ),
                )
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#6E5F58")),
                    scoreStart,
                    builder.length,
                    33,
                )
                builder.setSpan(AbsoluteSizeSpan(13, true), scoreStart, builder.length, 33)
            }

            if (!TextUtils.isEmpty(water)) {
                builder.append('\n')
                val waterStart = builder.length
                builder.append(water)
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#6E5F58")),
                    waterStart,
                    builder.length,
                    33,
                )
                builder.setSpan(AbsoluteSizeSpan(13, true), waterStart, builder.length, 33)
            }

            // When both values are present they share one formatted line; when only one is, the
            // line shows just that value.
            if (entryCm > 0 || entryWeight > 0) {
                builder.append('\n')
                val statsStart = builder.length
                if (entryCm > 0 && entryWeight > 0) {
                    builder.append(
                        activity.getString(
                            R.string.core_dialog_similar_fish_stats,
                            (entryCm).toString(),
                            AppUtils.formatWeight(entryWeight),
                        ),
                    )
                } else if (entryCm > 0) {
                    builder.append(
                        activity.getString(
                            R.string.core_dialog_similar_fish_stats_cm,
                            (entryCm).toString(),
                        ),
                    )
                } else {
                    builder.append(AppUtils.formatWeight(entryWeight))
                }
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#4F6B62")),
                    statsStart,
                    builder.length,
                    33,
                )
                builder.setSpan(AbsoluteSizeSpan(13, true), statsStart, builder.length, 33)
            }
            return builder
        }

        /**
         * Builds the stat rows for the detail dialog in a fixed order: species, predator, length,
         * weight, current rarity and ground rarity. Each row falls back to the unknown string when
         * its value is absent or out of range.
         */
        private fun buildFishDetailStats(activity: Context, detailData: JSONObject): MutableList<InkStat> {
            val stats = ArrayList<InkStat>()
            val species = detailData.optString("species", "")
            // An empty species shows the unknown string; otherwise Translations.getZooName
            // receives the species as both key and fallback.
            val speciesDisplay = if (TextUtils.isEmpty(species)) {
                activity.getString(R.string.unknown)
            } else {
                Translations.getZooName(activity, species, species)
            }
            AppUtils.getFishNameHelper(detailData, "current", "currentAvg", "preferredCurrent", "currentValue", "fishCurrent")
            AppUtils.getFishNameHelper(detailData, "ground", "groundAvg", "preferredGround", "groundValue", "fishGround")
            detailData.optInt("id", detailData.optInt("fishId", 0))
            java.lang.String.valueOf(detailData.opt("current"))
            java.lang.String.valueOf(detailData.opt("ground"))
            detailData.toString()
            stats.add(
                InkStat(
                    activity.getString(R.string.leaderboard_column_species),
                    speciesDisplay,
                ),
            )

            // An absent predator value defaults to -1 and shows unknown. Other values clamp to
            // 0..100 and fall into 0-30, 31-64 or 65 and above, so 150 counts as 100.
            val predatorValue = detailData.optInt("predator", -1)
            val predatorText = if (predatorValue < 0) {
                activity.getString(R.string.unknown)
            } else {
                when (max(0, min(100, predatorValue))) {
                    in 0..30 -> activity.getString(R.string.core_dialog_predator_passive)
                    in 31..64 -> activity.getString(R.string.core_dialog_predator_balanced)
                    else -> activity.getString(R.string.core_dialog_predator_aggressive)
                }
            }
            stats.add(InkStat(activity.getString(R.string.core_dialog_predator), predatorText))

            // size is divided by 10 and rounded to centimetres. Above 100 cm it is split into
            // metres and centimetres, so 1534 becomes 1 m 53 cm and 2000 exactly 2 m, while 1000
            // stays at 100 cm.
            val lengthCm = detailData.optInt("size", 0)
            val lengthText = if (lengthCm <= 0) {
                activity.getString(R.string.unknown)
            } else {
                val cmValue = max(0, Math.round(lengthCm / 10.0f))
                if (cmValue > 100) {
                    val meters = cmValue / 100
                    val remainder = cmValue % 100
                    if (remainder == 0) {
                        activity.getString(R.string.core_dialog_length_meter, meters)
                    } else {
                        activity.getString(R.string.core_dialog_length_meter_cm, meters, remainder)
                    }
                } else {
                    activity.getString(R.string.core_dialog_length_cm, cmValue)
                }
            }
            stats.add(InkStat(activity.getString(R.string.core_dialog_length), lengthText))

            // Values up to 3000 use the gram format. Values from 3001 to 9999 use the kg format
            // and 10000 or more the kg_int format, both receiving the value divided by 1000 as a
            // Double, so 4500 is passed as 4.5.
            val weightG = detailData.optInt("weight", 0)
            val weightText = when {
                weightG <= 0 -> activity.getString(R.string.unknown)
                weightG <= 3000 -> activity.getString(R.string.core_dialog_weight_g, weightG)
                else -> {
                    val kg = weightG / 1000.0
                    if (weightG >= 10000) {
                        activity.getString(R.string.core_dialog_weight_kg_int, kg)
                    } else {
                        activity.getString(R.string.core_dialog_weight_kg, kg)
                    }
                }
            }
            stats.add(InkStat(activity.getString(R.string.leaderboard_column_weight), weightText))

            // A negative value from the helper shows unknown. Otherwise getTierIndexLegacy's
            // indices 0 to 5 map to fixed rarity strings, and any other index maps to the variant
            // string.
            val currentRarity = AppUtils.getFishNameHelper(detailData, "current", "currentAvg", "preferredCurrent", "currentValue", "fishCurrent")
            val currentText = if (currentRarity < 0) {
                activity.getString(R.string.unknown)
            } else {
                when (AppUtils.getTierIndexLegacy(currentRarity)) {
                    0 -> activity.getString(R.string.core_dialog_rarity_common)
                    1 -> activity.getString(R.string.core_dialog_rarity_uncommon)
                    2 -> activity.getString(R.string.core_dialog_rarity_rare)
                    3 -> activity.getString(R.string.core_dialog_rarity_epic)
                    4 -> activity.getString(R.string.core_dialog_rarity_legendary)
                    5 -> activity.getString(R.string.core_dialog_rarity_mythic)
                    else -> activity.getString(R.string.core_dialog_rarity_variant)
                }
            }
            stats.add(InkStat(activity.getString(R.string.core_dialog_current), currentText))

            // Same tier mapping as for current, using the ground-specific strings.
            val groundRarity = AppUtils.getFishNameHelper(detailData, "ground", "groundAvg", "preferredGround", "groundValue", "fishGround")
            val groundText = if (groundRarity < 0) {
                activity.getString(R.string.unknown)
            } else {
                when (AppUtils.getTierIndexLegacy(groundRarity)) {
                    0 -> activity.getString(R.string.core_dialog_ground_rarity_common)
                    1 -> activity.getString(R.string.core_dialog_ground_rarity_uncommon)
                    2 -> activity.getString(R.string.core_dialog_ground_rarity_rare)
                    3 -> activity.getString(R.string.core_dialog_ground_rarity_epic)
                    4 -> activity.getString(R.string.core_dialog_ground_rarity_legendary)
                    5 -> activity.getString(R.string.core_dialog_ground_rarity_mythic)
                    else -> activity.getString(R.string.core_dialog_ground_rarity_variant)
                }
            }
            stats.add(InkStat(activity.getString(R.string.core_dialog_ground), groundText))
            return stats
        }
    }
}
