/*
 * A grab bag of static helpers on an abstract base class whose `classId` picks how instances hash
 * and print. The companion groups several kinds of helper. Some map integer codes to names or
 * other codes. Some do focus-search geometry on `Rect`s. Some copy, map or create temp files, and
 * some deserialize content-URI triggers. Others build socket "function" requests and ad-event
 * field maps from JSON primitives, or serialize URLs. A few draw list rows through a composer. The
 * request builders share one path: `functionCall` puts "function" first, and `putTrimmed` leaves
 * empty values out of field maps.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.shared

import A.E_2
import A1.E0_2
import E.c0_2
import E.s_2
import G6.K8
import N7.H_2
import N7.l0_2
import N7.m0_2
import N7.o0_2
import N7.y0_2
import O.n_2
import O0.K_2
import S.u0_2
import T0.w_2
import V.d0_2
import V.f0_2
import Y6.z_2
import a1.o_2
import a1.p_2
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.HandwritingGesture
import androidx.compose.foundation.layout.LayoutWeightElement
import f8.A_2
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Future
import kotlin.coroutines.coroutineContext
import o0.D_2
import org.json.JSONObject
import p7.r_2
import p7.t_2
import p7.u_2
import p7.y_2
import screen.SessionFrame
import app.viewmodel.LexiconViewModel as SessionState
import ui.ComposableLambdas
import ui.ComposableRestart
import ui.DetailRowRestart
import app.lexicon.ShopRowUi as RowItem
import ui.RowLeadingRestart
import app.lexicon.ScreenContent as SessionContent
import util.Helpers
import app.dispatch.DelegatingHandler as SessionActions
import app.belrenia.ui.WeatherUtils as WeatherFormat
import kotlinx.serialization.json.JsonPrimitive

/**
 * `classId` is fixed at construction. Only the value 13 changes identity behaviour; every other
 * value keeps the inherited `hashCode` and `toString`.
 */
abstract class SharedHelpers(@JvmField val classId: Int) {

  /**
   * For `classId` 13 the hash comes from the simple class name. All instances of one subclass with
   * that id therefore hash alike, which matches the name-based `toString` below.
   */
  override fun hashCode(): Int {
    when (classId) {
      13 -> return toString().hashCode()
      else -> return super.hashCode()
    }
  }

  override fun toString(): String {
    when (classId) {
      // `simpleName` is null for anonymous classes, so `!!` throws for an anonymous subclass with
      // `classId` 13.
      13 -> return this::class.simpleName!!
      else -> return super.toString()
    }
  }

  companion object {

    @JvmStatic
    fun statusCodeString(statusCode: Int): String {
      return when (statusCode) {
        -1 -> "SUCCESS_CACHE"
        0 -> "SUCCESS"
        2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
        3 -> "SERVICE_DISABLED"
        4 -> "SIGN_IN_REQUIRED"
        5 -> "INVALID_ACCOUNT"
        6 -> "RESOLUTION_REQUIRED"
        7 -> "NETWORK_ERROR"
        8 -> "INTERNAL_ERROR"
        10 -> "DEVELOPER_ERROR"
        13 -> "ERROR"
        14 -> "INTERRUPTED"
        15 -> "TIMEOUT"
        16 -> "CANCELED"
        17 -> "API_NOT_CONNECTED"
        18 -> "DEAD_CLIENT"
        19 -> "REMOTE_EXCEPTION"
        20 -> "CONNECTION_SUSPENDED_DURING_CALL"
        21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
        22 -> "RECONNECTION_TIMED_OUT"
        else -> {
          val length = statusCode.toString().length
          // The builder capacity is the digit count plus 21, which is exactly the length of
          // "unknown status code: ". For example, code 42 reserves 23 chars.
          d0_2.j(statusCode, "unknown status code: ", StringBuilder(length + 21))
        }
      }
    }

    @JvmStatic
    fun createTempFile(context: Context): File? {
      val cacheDir = context.cacheDir ?: return null
      val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
      for (i in 0 until 100) {
        val file = File(cacheDir, prefix + i)
        try {
          if (file.createNewFile()) {
            return file
          }
        } catch (e: IOException) {
          // try the next name
        }
      }
      return null
    }

    @JvmStatic
    fun intToBackoffPolicy(value: Int): Int {
      return when (value) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException(d0_2.i(value, "Could not convert ", " to BackoffPolicy"))
      }
    }

    @JvmStatic
    fun intToNetworkType(value: Int): Int {
      return when (value) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> {
          if (Build.VERSION.SDK_INT < 30 || value != 5) {
            throw IllegalArgumentException(d0_2.i(value, "Could not convert ", " to NetworkType"))
          }
          6
        }
      }
    }

    @JvmStatic
    fun intToOutOfQuotaPolicy(value: Int): Int {
      return when (value) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException(d0_2.i(value, "Could not convert ", " to OutOfQuotaPolicy"))
      }
    }

    @JvmStatic
    fun intToState(value: Int): Int {
      return when (value) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> throw IllegalArgumentException(d0_2.i(value, "Could not convert ", " to State"))
      }
    }

    // Whether dest lies further in the given focus direction than source.
    @JvmStatic
    fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
      // The direction values are the platform focus constants: 17 left, 33 up, 66 right and 130
      // down. Each branch asks whether dest starts beyond source's leading edge and extends past
      // it. For example, going left with source spanning 100..200 and dest spanning 0..50, 200 >
      // 50 and 100 > 0 hold, so the result is true.
      when (direction) {
        17 -> {
          val right = source.right
          val destRight = dest.right
          if ((right > destRight || source.left >= destRight) && source.left > dest.left) {
            return true
          }
        }
        33 -> {
          val bottom = source.bottom
          val destBottom = dest.bottom
          if ((bottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
            return true
          }
        }
        66 -> {
          val left = source.left
          val destLeft = dest.left
          if ((left < destLeft || source.right <= destLeft) && source.right < dest.right) {
            return true
          }
        }
        130 -> {
          val top = source.top
          val destTop = dest.top
          if ((top < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
            return true
          }
        }
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
      }
      // This is reached when the chosen branch's test fails; an unknown direction has already
      // thrown.
      return false
    }

    @JvmStatic
    fun localeFields(locale: String): Map<*, *> {
      var trimmed: String? = K7.g_2.B0(locale).toString()
      // Only an empty converted string leads to u_2.a. Any other value is passed through JsonPrimitive
      // under the key "locale".
      if (trimmed!!.length <= 0) {
        trimmed = null
      }
      if (trimmed != null) {
        val value: A_2 = JsonPrimitive(trimmed)
        return y_2.I(o7.i_2("locale", value))
      }
      return u_2.a
    }

    // Distance along the focus direction between the near edges, never negative.
    @JvmStatic
    fun getFocusGapDistance(direction: Int, r1: Rect, r2: Rect): Int {
      // `near` is the edge of the candidate side and `far` is the opposite edge of the other rect.
      // For example, going left with r1.left 100 and r2.right 60, the gap is 40. If they overlap,
      // as with r2.right 120, 100 - 120 is clamped to 0.
      val near: Int
      val far: Int
      when (direction) {
        17 -> {
          near = r1.left
          far = r2.right
        }
        33 -> {
          near = r1.top
          far = r2.bottom
        }
        66 -> {
          near = r2.left
          far = r1.right
        }
        130 -> {
          near = r2.top
          far = r1.bottom
        }
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
      }
      return Math.max(0, near - far)
    }

    // Distance between the centers across the focus direction.
    @JvmStatic
    fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
      // Directions 17 and 66 are horizontal moves, so they skip both nested branches and fall
      // through to compare vertical centers. Directions 33 and 130 compare horizontal centers.
      if (direction != 17) {
        if (direction == 33) {
          val left = source.left
          // Centers use integer division, so odd widths round down. For example, left 10 and width
          // 5 give center 12.
          val center = source.width() / 2 + left
          val destLeft = dest.left
          return Math.abs(center - (dest.width() / 2 + destLeft))
        }
        if (direction != 66) {
          if (direction != 130) {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
          }
          val left = source.left
          val center = source.width() / 2 + left
          val destLeft = dest.left
          return Math.abs(center - (dest.width() / 2 + destLeft))
        }
      }
      val top = source.top
      // Example: source top 0 with height 50 gives center 25, and dest top 40 with height 10 gives
      // center 45, so the result is 20.
      val center = source.height() / 2 + top
      val destTop = dest.top
      return Math.abs(center - (dest.height() / 2 + destTop))
    }

    @JvmStatic
    fun mapFile(context: Context, uri: Uri): MappedByteBuffer? {
      val contentResolver = context.contentResolver
      try {
        contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
          if (descriptor == null) {
            return null
          }
          FileInputStream(descriptor.fileDescriptor).use { stream ->
            val channel = stream.channel
            val size = channel.size()
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
          }
        }
      } catch (e: IOException) {
        return null
      }
    }

    @JvmStatic
    fun normalizeType(type: String): String {
      if (type.equals("catalog", ignoreCase = true)) {
        return "catalog"
      }
      if (type.equals("dynamic", ignoreCase = true)) {
        return "dynamic"
      }
      return "full"
    }

    // The unit type sits in the high bits, the raw float bits in the low 32 bits.
    @JvmStatic
    fun packLongFloatBits(high: Long, low: Float): Long {
      // Masking with 0xffffffffL stops the sign extension of negative float bits from overwriting
      // the high word. For example, `spFromInt(16)` packs 1 shl 32 with the bits 0x41800000 of
      // 16f, giving 0x1_41800000.
      val packed = high or (java.lang.Float.floatToRawIntBits(low).toLong() and 0xffffffffL)
      val unitTypes: Array<p_2> = o_2.b
      // Only the packed value is returned; `unitTypes` plays no part in the result.
      return packed
    }

    // Optionally widens the range over surrounding whitespace, then deletes it.
    @JvmStatic
    fun performDeletion(range: Long, text: O0.g_2, adjustWhitespace: Boolean, onCommand: E_2) {
      // `range` packs start in the high 32 bits and end in the low 32 bits, the same layout
      // `Helpers.textRange` is used to rebuild below.
      var adjusted = range
      if (adjustWhitespace) {
        val rangeConstant = K_2.c
        var start = (adjusted shr 32).toInt()
        var end = (adjusted and 0xffffffffL).toInt()
        // A text boundary is treated as code point 10, a line feed, on either side. That lets
        // deletion at the very start or end still qualify for widening.
        var after = 10
        var before: Int
        if (start > 0) {
          before = Character.codePointBefore(text, start)
        } else {
          before = 10
        }
        if (end < text.b.length) {
          after = Character.codePointAt(text, end)
        }
        if (a.a_2.c0(before) && (a.a_2.b0(after) || a.a_2.Y(after))) {
          // The loop walks `start` left while `c0` holds for the code point before it and stops at
          // index 0. For example, if `c0` holds at the two code points before index 5 but not the
          // third, start moves 5→4→3. `Character.charCount` steps two chars over surrogate pairs
          // so that a code point is never split.
          do {
            start -= Character.charCount(before)
            if (start == 0) {
              break
            }
            before = Character.codePointBefore(text, start)
          } while (a.a_2.c0(before))
          adjusted = Helpers.textRange(start, end)
        } else if (a.a_2.c0(after) && (a.a_2.b0(before) || a.a_2.Y(before))) {
          // This is the mirror image of the loop above: `end` grows while `c0` holds for the code
          // point at it, and it stops at the text length. Only one side is ever widened, and the
          // first branch wins when both could apply.
          while (true) {
            end += Character.charCount(after)
            if (end != text.b.length) {
              after = Character.codePointAt(text, end)
              if (a.a_2.c0(after)) {
                continue
              }
            }
            adjusted = Helpers.textRange(start, end)
            break
          }
        }
      }
      // The cursor is taken from the low 32 bits, that is, the end of the possibly widened range.
      // Both commands are bundled into one `n_2` and handed to `onCommand` in a single call.
      val cursor = (0xffffffffL and adjusted).toInt()
      val selection = w_2(cursor, cursor)
      val length = K_2.c(adjusted)
      val commands = arrayOf<T0.g_2>(selection, T0.e_2(length, 0))
      onCommand.invoke(n_2(commands))
    }

    @JvmStatic
    fun providerFields(provider: String): Map<*, *> {
      var trimmed: String? = K7.g_2.B0(provider).toString()
      if (trimmed!!.length <= 0) {
        trimmed = null
      }
      if (trimmed != null) {
        val value: A_2 = JsonPrimitive(trimmed)
        return y_2.I(o7.i_2("provider", value))
      }
      return u_2.a
    }

    // Puts the trimmed value only when it is not blank.
    @JvmStatic
    fun putTrimmed(fields: q7.e_2<String, f8.j>, key: String, value: String) {
      // When the converted value is empty, nothing is put. An entry already stored under `key` is
      // then left as it was, not removed.
      var trimmed: String? = K7.g_2.B0(value).toString()
      if (trimmed!!.length <= 0) {
        trimmed = null
      }
      if (trimmed != null) {
        fields.put(key, JsonPrimitive(trimmed))
      }
    }

    // The request builders under the names their callers use.

    /** A request of the socket protocol, {"function": function, …fields}. */
    @JvmStatic
    fun buildEventRequest(function: String, fields: Map<*, *>): f8.w_2 = functionCall(function, fields)

    /**
     * An alias of `functionCall`, kept for the callers that use this name.
     */
    @JvmStatic
    fun buildRequest(function: String, fields: Map<*, *>): f8.w_2 = functionCall(function, fields)

    /**
     * Both this and `buildSendEmotionRequest` delegate to `sendFriendEmotion` with the arguments
     * unchanged.
     */
    @JvmStatic
    fun buildMessage(emotionKey: String, messageId: String, targetUserId: Long): f8.w_2 =
      sendFriendEmotion(emotionKey, messageId, targetUserId)

    @JvmStatic
    fun buildSendEmotionRequest(emotionKey: String, messageId: String, targetUserId: Long): f8.w_2 =
      sendFriendEmotion(emotionKey, messageId, targetUserId)

    /**
     * Delegates to `useBonusItem`, so the provider is added only when non-empty.
     */
    @JvmStatic
    fun buildUseBonusItemRequest(setupId: Int, forName: String, use: String, provider: String): f8.w_2 =
      useBonusItem(setupId, forName, use, provider)

    /**
     * Delegates to `getRecords`, keeping the same argument order.
     */
    @JvmStatic
    fun buildGetRecordsRequest(userId: Long, fishId: Int, waterId: Int, start: Int, limit: Int, allTime: Boolean): f8.w_2 =
      getRecords(userId, fishId, waterId, start, limit, allTime)

    /**
     * Null text arguments become "". Through `putTrimmed`, that means those keys are simply left
     * out of the map.
     */
    @JvmStatic
    fun buildEventParamsWithDefaults(mask: Int, event: String, reason: String?, responseId: String?, placement: String?): q7.e_2<String, f8.j> =
      defaultAdEventFields(mask, event, reason ?: "", responseId ?: "", placement ?: "")

    /**
     * The fields of a loaded rewarded ad: blank values are left out.
     */
    @JvmStatic
    fun buildLoadedEventParams(
      adUnitId: String, event: String, reason: String, responseId: String, adapterName: String,
      adSourceName: String, details: String, placement: String?
    ): q7.e_2<String, f8.j> {
      // Each key goes through `putTrimmed`, so an empty argument never shows up as an empty string
      // field. A null `placement` is treated the same as an empty one.
      val fields: q7.e_2<String, f8.j> = y_2.E()
      putTrimmed(fields, "adUnitId", adUnitId)
      putTrimmed(fields, "event", event)
      putTrimmed(fields, "reason", reason)
      putTrimmed(fields, "responseId", responseId)
      putTrimmed(fields, "adapterClassName", adapterName)
      putTrimmed(fields, "adSourceName", adSourceName)
      putTrimmed(fields, "details", details)
      putTrimmed(fields, "placement", placement ?: "")
      return y_2.D(fields)
    }

    /**
     * The fields of a rewarded ad report (selected, unavailable): blank values are left out.
     */
    @JvmStatic
    fun rewardedAdParams(
      placement: String, event: String, reason: String?, provider: String, adUnitId: String,
      format: String, sessionId: String, details: String?
    ): q7.e_2<String, f8.j> {
      // Nullable `reason` and `details` are mapped to "", so they are dropped exactly like empty
      // strings.
      val fields: q7.e_2<String, f8.j> = y_2.E()
      putTrimmed(fields, "placement", placement)
      putTrimmed(fields, "event", event)
      putTrimmed(fields, "reason", reason ?: "")
      putTrimmed(fields, "provider", provider)
      putTrimmed(fields, "adUnitId", adUnitId)
      putTrimmed(fields, "format", format)
      putTrimmed(fields, "sessionId", sessionId)
      putTrimmed(fields, "details", details ?: "")
      return y_2.D(fields)
    }

    /** The listMode field of list requests: "catalog", "dynamic" or "full". */
    @JvmStatic
    fun formatListMode(mode: String): String = normalizeType(mode.trim())

    /** A text size in sp. */
    @JvmStatic
    fun sp(value: Int): Long = spFromInt(value)

    @JvmStatic
    fun functionCall(function: String, fields: Map<*, *>): f8.w_2 {
      val map = LinkedHashMap<String, f8.j>()
      val name: A_2 = JsonPrimitive(function)
      map.put("function", name)
      for (entry in fields.entries) {
        val key = entry.key as String
        val value = entry.value as f8.j
        map.put(key, value)
      }
      return f8.w_2(map)
    }

    @JvmStatic
    fun adEventFields(
      provider: String,
      event: String,
      reason: String,
      adSourceName: String,
      adSourceInstanceName: String,
      adapterClassName: String,
      responseId: String,
      placement: String
    ): q7.e_2<String, f8.j> {
      // Every field goes through `putTrimmed`, so the request carries only the non-empty ones out
      // of the eight.
      val fields: q7.e_2<String, f8.j> = y_2.E()
      putTrimmed(fields, "provider", provider)
      putTrimmed(fields, "event", event)
      putTrimmed(fields, "reason", reason)
      putTrimmed(fields, "adSourceName", adSourceName)
      putTrimmed(fields, "adSourceInstanceName", adSourceInstanceName)
      putTrimmed(fields, "adapterClassName", adapterClassName)
      putTrimmed(fields, "responseId", responseId)
      putTrimmed(fields, "placement", placement)
      return y_2.D(fields)
    }

    @JvmStatic
    fun defaultAdEventFields(mask: Int, event: String, reason: String, responseId: String, placement: String): q7.e_2<String, f8.j> {
      return adEventFields(
        "",
        event,
        if ((mask and 4) != 0) "" else reason,
        "",
        "",
        "",
        if ((mask and 0x40) != 0) "" else responseId,
        placement
      )
    }

    @JvmStatic
    fun sendFriendEmotion(emotionKey: String, messageId: String, targetUserId: Long): f8.w_2 {
      // `targetUserId` becomes a numeric JSON value, while `emotionKey` and `messageId` stay
      // strings.
      val targetValue: A_2 = JsonPrimitive(targetUserId)
      val emotionValue: A_2 = JsonPrimitive(emotionKey)
      val messageValue: A_2 = JsonPrimitive(messageId)
      val pairs = arrayOf(
        o7.i_2("targetUserId", targetValue),
        o7.i_2("emotionKey", emotionValue),
        o7.i_2("messageId", messageValue)
      )
      return functionCall("sendFriendEmotion", y_2.J(*pairs))
    }

    @JvmStatic
    fun setEncodedPath(builder: Y6.y_2, value: String) {
      val segments = if (K7.g_2.h0(value)) {
        t_2.a
      } else if (value == "/") {
        z_2.a
      } else {
        p7.m_2.u0(K7.g_2.r0(value, charArrayOf('/')) as Collection<*>)
      }
      builder.h = segments
    }

    @JvmStatic
    fun showWeatherNotification(context: Context?, cityName: String?, weatherData: JSONObject?) {
      if (context == null) {
        return
      }
      val iconRes = WeatherFormat.getWeatherIconResId(weatherData)
      var description = WeatherFormat.getWeatherDescription(context, weatherData)
      val isUnknown = TextUtils.equals(description, context.getString(2131822375))
      var moonPhaseText = ""
      if (isUnknown) {
        description = ""
      }
      val title = context.getString(2131822377, cityName ?: "")
      val details: String
      // Without weather data, the details are one fixed resource string, and all the per-field
      // lines below are skipped.
      if (!WeatherFormat.hasWeather(weatherData)) {
        details = context.getString(2131822376)
      } else {
        val builder = StringBuilder()
        val temperatureLabel = context.getString(2131822385)
        val temperatureKeys = arrayOf("temperatureAir", "temp")
        var moonPhase: String? = null
        var temperature: Double? = null
        if (weatherData != null) {
          // The first key present wins: "temperatureAir" before "temp". `optDouble` yields NaN for
          // a value that is not numeric, and NaN is still formatted.
          for (key in temperatureKeys) {
            if (weatherData.has(key)) {
              temperature = weatherData.optDouble(key)
              break
            }
          }
        }
        val temperatureFormat = context.getString(2131822390)
        if (temperature != null) {
          // `Locale.US` keeps the decimal point as '.' whatever the device locale is.
          WeatherFormat.appendField(temperatureLabel, String.format(Locale.US, temperatureFormat, temperature), builder)
        }
        WeatherFormat.appendField(
          context.getString(2131822386),
          WeatherFormat.formatTime(WeatherFormat.getNonEmptyString("actualTime", weatherData)),
          builder
        )
        val windLabel = context.getString(2131822387)
        // Wind speed is looked up under three alternative keys, in the order listed, and the first
        // one present wins.
        val windKeys = arrayOf("windSpeed", "wind", "wind_speed")
        var windSpeed: Double? = null
        if (weatherData != null) {
          for (key in windKeys) {
            if (weatherData.has(key)) {
              windSpeed = weatherData.optDouble(key)
              break
            }
          }
        }
        val windFormat = context.getString(2131822392)
        if (windSpeed != null) {
          WeatherFormat.appendField(windLabel, String.format(Locale.US, windFormat, windSpeed), builder)
        }
        WeatherFormat.appendField(context.getString(2131822379), WeatherFormat.getWeatherDescription(context, weatherData), builder)
        WeatherFormat.appendField(context.getString(2131822383), WeatherFormat.formatTime(WeatherFormat.getNonEmptyString("sunrise", weatherData)), builder)
        WeatherFormat.appendField(context.getString(2131822384), WeatherFormat.formatTime(WeatherFormat.getNonEmptyString("sunset", weatherData)), builder)
        WeatherFormat.appendField(context.getString(2131822381), WeatherFormat.formatTime(WeatherFormat.getNonEmptyString("moonrise", weatherData)), builder)
        WeatherFormat.appendField(context.getString(2131822382), WeatherFormat.formatTime(WeatherFormat.getNonEmptyString("moonset", weatherData)), builder)
        val moonLabel = context.getString(2131822380)
        if (weatherData != null) {
          if (weatherData.has("moonPhase")) {
            // "moonPhase" is preferred over "moon_phase". A value that is empty or exactly "-"
            // adds no phase name, and `moonPhase` then stays null.
            moonPhaseText = weatherData.opt("moonPhase").toString()
          } else if (weatherData.has("moon_phase")) {
            moonPhaseText = weatherData.opt("moon_phase").toString()
          }
          if (!TextUtils.isEmpty(moonPhaseText) && "-" != moonPhaseText) {
            val phaseBuilder = A.h_2.r(moonPhaseText, " (")
            val phase = WeatherFormat.getMoonPhase(weatherData)
            // The phase fraction picks one of eight names. The first covers both ends, at or above
            // 0.95 or below 0.05. Only the 0.55 bound is inclusive. For example, 0.5 and 0.55 both
            // pick the fifth name, while 0.56 picks the sixth.
            val phaseName = if (phase >= 0.95 || phase < 0.05) {
              context.getString(2131821655)
            } else if (phase < 0.25) {
              context.getString(2131821660)
            } else if (phase < 0.35) {
              context.getString(2131821652)
            } else if (phase < 0.45) {
              context.getString(2131821661)
            } else if (phase <= 0.55) {
              context.getString(2131821653)
            } else if (phase < 0.65) {
              context.getString(2131821658)
            } else if (phase < 0.75) {
              context.getString(2131821654)
            } else {
              context.getString(2131821657)
            }
            moonPhase = f0.u_2.j(phaseName, ")", phaseBuilder)
          }
        }
        WeatherFormat.appendField(moonLabel, moonPhase, builder)
        // Trimming characters at or below a space removes leading and trailing whitespace and
        // control characters left by the joined fields.
        details = builder.toString().trim { it <= ' ' }
      }
      Helpers.showNotification(context, title, description, details, null, iconRes)
    }

    @JvmStatic
    fun stateToInt(state: Int): Int {
      // The state is passed through `U.b_2.b`, and results 0 to 5 are returned unchanged. Any
      // other result throws, with a message that names state values 1 to 6 or "null".
      when (U.b_2.b(state)) {
        0 -> return 0
        1 -> return 1
        2 -> return 2
        3 -> return 3
        4 -> return 4
        5 -> return 5
        else -> {
          val builder = StringBuilder("Could not convert ")
          val name = when (state) {
            1 -> "ENQUEUED"
            2 -> "RUNNING"
            3 -> "SUCCEEDED"
            4 -> "FAILED"
            5 -> "BLOCKED"
            6 -> "CANCELLED"
            else -> "null"
          }
          val message = builder.append(name).append(" to int").toString()
          throw IllegalArgumentException(message)
        }
      }
    }

    @JvmStatic
    fun useBonusItem(setupId: Int, forName: String, use: String, provider: String): f8.w_2 {
      val forNameValue: A_2 = JsonPrimitive(forName)
      val setupValue: A_2 = JsonPrimitive(setupId)
      val useValue: A_2 = JsonPrimitive(use)
      val pairs = arrayOf(
        o7.i_2("forName", forNameValue),
        o7.i_2("setupId", setupValue),
        o7.i_2("use", useValue)
      )
      return functionCall("useBonusItem", y_2.L(y_2.J(*pairs), providerFields(provider)))
    }

    @JvmStatic
    fun useHaul(setupId: Int, forName: String, use: String, provider: String): f8.w_2 {
      val forNameValue: A_2 = JsonPrimitive(forName)
      val setupValue: A_2 = JsonPrimitive(setupId)
      val useValue: A_2 = JsonPrimitive(use)
      val pairs = arrayOf(
        o7.i_2("forName", forNameValue),
        o7.i_2("setupId", setupValue),
        o7.i_2("use", useValue)
      )
      return functionCall("useHaul", y_2.L(y_2.J(*pairs), providerFields(provider)))
    }

    @JvmStatic
    fun contentTypeOf(hint: String): i0.d_2 {
      val hints = Collections.singleton(hint)
      return i0.d_2(hints)
    }

    @JvmStatic
    fun ShowLabeledText(label: String, text: String, modifier: h0.p_2, composer: V.o_2, changed: Int) {
      val labelContent = ComposableLambdas.rowLabel
      composer.X(809383005)
      // The change bits for this call are `changed` plus 4 or 2 for the label lambda and 256 or
      // 128 for the text.
      val dirty = changed or (if (composer.i(labelContent)) 4 else 2) or (if (composer.g(text)) 256 else 128)
      // 0x493 is 1171 and 1170 is 0x492. The test holds only when bit 0 is clear and bits 2, 16,
      // 128 and 1024 are all set, and `composer.B()` must also return true. In that case only
      // `composer.R()` runs.
      if ((dirty and 0x493) == 1170 && composer.B()) {
        composer.R()
      } else {
        val vertical = h0.c_2.v
        val measurePolicy = c0_2.a(E.j.a, vertical, composer, 48)
        val compositeKeyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, modifier)
        val constructor = D0.j.b
        composer.Z()
        if (composer.O) {
          composer.l(constructor)
        } else {
          composer.j0()
        }
        V.b_2.t(D0.j.f, composer, measurePolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setCompositeKeyHash = D0.j.g
        if (composer.O || composer.L() != compositeKeyHash) {
          w2.a_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        // Bits 1 to 3 of `dirty` are moved to bits 4 to 6 and ORed with 6. For example, a `dirty`
        // of 4 gives 0x26.
        labelContent.invoke(label, composer, Integer.valueOf(((dirty shl 3) and 0x70) or 6))
        val white = o0.o_2.c
        val fontSize = spFromInt(16)
        u0_2.b(
          text, androidx.compose.foundation.layout.b_2.h(h0.m_2.a, 6f, 0.0f, 0.0f, 0.0f, 14), white, fontSize, null, 0L,
          null, null, 0L, 0, false, 0, 0, null, composer, ((dirty shr 6) and 0xe) or 0xdb0, 0, 131056
        )
        composer.p(true)
      }
      // The restart gets the caller's original `changed`, not the computed `dirty`.
      val scope = composer.t()
      if (scope != null) {
        scope.d = ComposableRestart(label, text, modifier, changed)
      }
    }

    @JvmStatic
    fun DetailRowLeading(row: RowItem, image: C7.f_2, icon: C7.f_2, composer: V.o_2, changed: Int) {
      composer.X(2104655354)
      var dirty: Int
      // Each parameter's bits are computed only when the caller left them at zero (masks 6, 0x30
      // and 0x180). Bits the caller supplied are kept as given.
      if ((changed and 6) == 0) {
        dirty = (if (composer.g(row)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(image)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(icon)) 256 else 128)
      }
      // 0x93 is 147 and 146 is 0x92. The test needs bits 2, 16 and 128 set and bit 0 clear.
      if ((dirty and 0x93) == 146 && composer.B()) {
        composer.R()
      } else {
        val imageUrl = row.imageUrl
        val length = imageUrl.length
        val iconRes = row.iconRes
        // With no image URL and no icon resource, nothing is composed, and the function returns
        // after registering its restart.
        if (length <= 0 && iconRes == 0) {
          val scope = composer.t()
          if (scope != null) {
            scope.d = RowLeadingRestart(row, image, icon, changed, 0)
          }
          return
        }
        composer.W(-355793733)
        val accent = row.frameColor
        if (accent == 0) {
          if (imageUrl.length > 0) {
            composer.W(-355791731)
            // The image lambda gets bits 4 to 6 of `dirty` as they stand. The icon lambda gets its
            // own bits 7 to 9 shifted down into the same 4-to-6 slot.
            image.invoke(imageUrl, composer, dirty and 0x70)
          } else {
            composer.W(-355790933)
            icon.invoke(iconRes, composer, (dirty shr 3) and 0x70)
          }
          composer.p(false)
          composer.p(false)
          val scope = composer.t()
          if (scope != null) {
            scope.d = RowLeadingRestart(row, image, icon, changed, 1)
          }
          return
        }
        composer.p(false)
        val shape = L.e_2.a(10)
        val accentColor = D_2.b(accent)
        val selected = row.hasBonus
        val highlighted = row.specialItem
        val borderWidth: Float
        // The border widens with emphasis: both flags give 3.5, `hasBonus` alone gives 3,
        // `specialItem` alone gives 2, and neither gives 1.25.
        if (selected && highlighted) {
          borderWidth = 3.5f
        } else if (selected) {
          borderWidth = 3f
        } else if (highlighted) {
          borderWidth = 2f
        } else {
          borderWidth = 1.25f
        }
        val background: Long
        // The background is tinted from the frame color at alpha 0.3 or 0.18 for special items,
        // and at 0.22 for bonus-only rows. Otherwise it uses a fixed ARGB value.
        if (highlighted) {
          background = o0.o_2.b(accentColor, if (selected) 0.3f else 0.18f)
        } else {
          background = if (selected) o0.o_2.b(accentColor, 0.22f) else D_2.b(1894315480)
        }
        // The extra 2-wide outer layer is added only when both flags hold; otherwise its width and
        // padding are 0.
        val glowing = selected && highlighted
        val frame = androidx.compose.foundation.layout.b_2.d(
          androidx.compose.foundation.a_2.a(
            J5.y_2.b(
              androidx.compose.foundation.layout.c_2.h(
                androidx.compose.foundation.layout.b_2.d(
                  J5.y_2.b(h0.m_2.a, if (glowing) 2f else 0f, o0.o_2.b(accentColor, 0.55f), L.e_2.a(13)),
                  if (glowing) 2f else 0f
                ),
                64f
              ),
              borderWidth, accentColor, shape
            ),
            background, shape
          ),
          5f
        )
        val boxPolicy = E.o_2.d(h0.c_2.e, false)
        val compositeKeyHash = composer.P
        val locals = composer.m()
        val materialized = h0.a_2.c(composer, frame)
        val constructor = D0.j.b
        composer.Z()
        if (composer.O) {
          composer.l(constructor)
        } else {
          composer.j0()
        }
        V.b_2.t(D0.j.f, composer, boxPolicy)
        V.b_2.t(D0.j.e, composer, locals)
        val setCompositeKeyHash = D0.j.g
        if (composer.O || composer.L() != compositeKeyHash) {
          w2.a_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        V.b_2.t(D0.j.d, composer, materialized)
        // Inside the frame, a non-empty image URL is still preferred over the icon resource.
        if (imageUrl.length > 0) {
          composer.W(-1633991501)
          image.invoke(imageUrl, composer, dirty and 0x70)
        } else {
          composer.W(-1633990703)
          icon.invoke(iconRes, composer, (dirty shr 3) and 0x70)
        }
        composer.p(false)
        composer.p(true)
      }
      val scope = composer.t()
      if (scope != null) {
        scope.d = RowLeadingRestart(row, image, icon, changed, 2)
      }
    }

    @JvmStatic
    fun ComposeDetailRow(row: RowItem, modifier: h0.p_2, onClick: C7.a_2, composer: V.o_2, changed: Int) {
      val image = ComposableLambdas.rowImage
      val icon = ComposableLambdas.rowIcon
      composer.X(1503278844)
      val dirty = changed or (if (composer.g(row)) 4 else 2) or (if (composer.i(image)) 32 else 16) or
        (if (composer.i(icon)) 256 else 128) or (if (composer.g(modifier)) 2048 else 1024) or
        (if (composer.i(onClick)) 16384 else 8192)
      // 0x2493 is 9363 and 9362 is 0x2492. The test needs the second-lowest bit of each of the
      // five parameter slots set, and bit 0 clear.
      if ((dirty and 0x2493) == 9362 && composer.B()) {
        composer.R()
      } else {
        val filled = modifier.c(androidx.compose.foundation.layout.c_2.a)
        val indent = row.indent
        val verticalPadding = 4f
        val clipped = a.a_2.s(
          androidx.compose.foundation.layout.b_2.h(filled, (indent * 16).toFloat(), verticalPadding, 0.0f, verticalPadding, 4),
          L.e_2.a(10)
        )
        val backgroundColor = D_2.b(row.background)
        val rectangle = D_2.a
        val clickable = P4.h_2.q(androidx.compose.foundation.a_2.a(clipped, backgroundColor, rectangle), false, null, onClick, 7)
        val spacing = 8f
        val padded = androidx.compose.foundation.layout.b_2.e(clickable, spacing, spacing)
        val vertical = h0.c_2.v
        val rowPolicy = c0_2.a(E.j.a, vertical, composer, 48)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowModifier = h0.a_2.c(composer, padded)
        val constructor = D0.j.b
        composer.Z()
        if (composer.O) {
          composer.l(constructor)
        } else {
          composer.j0()
        }
        val setMeasurePolicy = D0.j.f
        V.b_2.t(setMeasurePolicy, composer, rowPolicy)
        val setLocals = D0.j.e
        V.b_2.t(setLocals, composer, rowLocals)
        val setCompositeKeyHash = D0.j.g
        if (composer.O || composer.L() != rowHash) {
          w2.a_2.h(rowHash, composer, rowHash, setCompositeKeyHash)
        }
        val setModifier = D0.j.d
        V.b_2.t(setModifier, composer, rowModifier)
        // Masking with 0x3fe passes on only bits 1 to 9, the slots for row, image and icon. Bit 0
        // and the modifier and onClick bits are cleared.
        DetailRowLeading(row, image, icon, composer, dirty and 0x3fe)
        val modifierCompanion = h0.m_2.a
        if (!(1.0f > 0.0)) {
          F.a_2.a("invalid weight; must be greater than zero")
        }
        val weighted = androidx.compose.foundation.layout.b_2.h(LayoutWeightElement(1.0f, true), spacing, 0.0f, spacing, 0.0f, 10)
        val columnPolicy = s_2.a(E.j.c, h0.c_2.w, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnModifier = h0.a_2.c(composer, weighted)
        composer.Z()
        if (composer.O) {
          composer.l(constructor)
        } else {
          composer.j0()
        }
        V.b_2.t(setMeasurePolicy, composer, columnPolicy)
        V.b_2.t(setLocals, composer, columnLocals)
        if (composer.O || composer.L() != columnHash) {
          w2.a_2.h(columnHash, composer, columnHash, setCompositeKeyHash)
        }
        V.b_2.t(setModifier, composer, columnModifier)
        val titleColor = D_2.b(row.titleColor)
        val bold = S0.t_2.s
        // Nested rows (indent above 0) get a 16 sp title, and top-level rows get 18 sp.
        val titleSize = if (indent > 0) spFromInt(16) else spFromInt(18)
        u0_2.b(row.title, null, titleColor, titleSize, bold, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 196608, 3120, 120786)
        composer.W(-575196454)
        // The detail line is composed only when `row.detail` is non-empty.
        if (row.detail.length > 0) {
          val subtitleColor = D_2.b(row.textColor)
          val subtitleSize = spFromInt(14)
          u0_2.b(row.detail, null, subtitleColor, subtitleSize, null, 0L, null, null, 0L, 2, false, 4, 0, null, composer, 3072, 3120, 120818)
        }
        composer.p(false)
        composer.p(true)
        composer.W(-1547169524)
        // The badge is composed only for a non-empty `row.badge`.
        if (row.badge.length > 0) {
          val badgeModifier = androidx.compose.foundation.layout.b_2.e(
            androidx.compose.foundation.a_2.a(
              a.a_2.s(androidx.compose.foundation.layout.c_2.l(modifierCompanion, 36f, 0.0f, 2), L.e_2.a(spacing)),
              D_2.b(1711276032),
              rectangle
            ),
            spacing,
            6f
          )
          val white = o0.o_2.c
          val badgeSize = spFromInt(14)
          u0_2.b(row.badge, badgeModifier, white, badgeSize, bold, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 200064, 3072, 122832)
        }
        composer.p(false)
        composer.p(true)
      }
      val scope = composer.t()
      if (scope != null) {
        scope.d = DetailRowRestart(row, modifier, onClick, changed, 1)
      }
    }

    @JvmStatic
    fun ComposeSessionActions(session: SessionState, actions: SessionActions, content: d0.c_2, composer: V.o_2, changed: Int) {
      val frameContent = ComposableLambdas.sessionContent
      val defaultContent = ComposableLambdas.defaultContent
      val defaultContent2 = ComposableLambdas.defaultContent
      val defaultContent3 = ComposableLambdas.defaultContent
      composer.X(616001208)
      // 0x92493 is 599187 and 599186 is 0x92492.
      if ((((if (composer.i(session)) 4 else 2) or changed or (if (composer.g(actions)) 32 else 16)) and 0x92493) == 599186 && composer.B()) {
        composer.R()
      } else {
        SessionFrame.Content(
          (session.title as f0_2).value as String,
          ((session.count as f0_2).value as Number).toInt(),
          frameContent,
          d0.h_2.d(-951883513, SessionContent(session, actions, content), composer),
          composer,
          3456
        )
      }
      val scope = composer.t()
      if (scope != null) {
        scope.d = ComposableRestart(session, actions, content, changed)
      }
    }

    @JvmStatic
    fun appendUrl(url: Y6.y_2, sb: StringBuilder) {
      sb.append(url.c().a)
      when (url.c().a) {
        "mailto" -> {
          val userInfo = StringBuilder()
          val user = url.e
          val password = url.f
          if (user != null) {
            userInfo.append(user)
            if (password != null) {
              userInfo.append(':')
              userInfo.append(password)
            }
            userInfo.append("@")
          }
          val userText = userInfo.toString()
          val host = url.a_3
          // mailto writes ":", then "user[:password]@" when a user is set, then the host, with no
          // "//".
          sb.append(":")
          sb.append(userText)
          sb.append(host)
          return
        }
        "tel" -> {
          val host = url.a_3
          sb.append(":")
          sb.append(host)
          return
        }
        "file" -> {
          val host = url.a_3
          val path = getEncodedPath(url)
          sb.append("://")
          sb.append(host)
          // The file form always has a '/' between host and path, unless the path already starts
          // with one.
          if (path.length <= 0 || !E0_2.k(path[0], '/', false)) {
            sb.append('/')
          }
          sb.append(path)
          return
        }
        "about" -> {
          val host = url.a_3
          sb.append(":")
          sb.append(host)
          return
        }
      }
      sb.append("://")
      sb.append(getAuthority(url))
      val path = getEncodedPath(url)
      val parameters: K8 = url.i
      val trailingQuery = url.b
      if (!K7.g_2.h0(path) && !K7.n_2.W(path, "/", false)) {
        sb.append('/')
      }
      sb.append(path)
      // The '?' is written when there are parameters or when `url.b` is true, so an empty query
      // can still end in '?'.
      if (!(parameters.a as Map<*, *>).isEmpty() || trailingQuery) {
        sb.append("?")
      }
      val entries = parameters.a() as Iterable<*>
      val pairs = ArrayList<Any?>()
      for (item in entries) {
        val entry = item as Map.Entry<*, *>
        val key = entry.key as String
        val values = entry.value as List<*>
        val keyPairs: List<*>
        // A key with no values becomes one (key, null) pair; otherwise there is one pair per
        // value. For example, {a=[], b=[1,2]} yields (a,null), (b,1), (b,2) before they are joined
        // with "&".
        if (values.isEmpty()) {
          keyPairs = Helpers.listOfOne(o7.i_2(key, null))
        } else {
          val valuePairs = ArrayList<Any?>(p7.n_2.U(values, 10))
          for (value in values) {
            valuePairs.add(o7.i_2(key, value as String))
          }
          keyPairs = valuePairs
        }
        r_2.W(keyPairs, pairs)
      }
      p7.m_2.e0(pairs, sb, "&", I6.b_2(27), 60)
      // The fragment is appended after '#' only when non-empty.
      if (url.g.length > 0) {
        sb.append('#')
        sb.append(url.g)
      }
    }

    // Waits for pointer events until every change in one of them is a fresh press.
    @JvmStatic
    suspend fun awaitAllPointersDown(scope: x0.D_2): Any? {
      outer@ while (true) {
        // Events without bit 0x02 or 0x40 in `c` are skipped with no checks.
        val event = scope.d(x0.j.Main) as x0.i_2
        if ((event.c and 0x42) != 0) {
          val changes = event.a
          val size = (changes as Collection<*>).size
          for (index in 0 until size) {
            val change = (changes as List<*>)[index] as x0.q_2
            if (change.b() || change.h || !change.d) {
              // One failing change discards the whole event, and waiting resumes with the next
              // one. The returned change is therefore index 0 of an event whose changes all
              // passed.
              continue@outer
            }
          }
          return (changes as List<*>)[0]
        }
      }
    }

    // Runs the request in a call job tied to both the request and the caller's job.
    @JvmStatic
    suspend fun executeWithCallContext(client: M6.f_2, request: U6.d_2): Any? {
      val requestJob = request.e
      val callName: N7.E_2 = L6.k.a
      val callJob: y0_2 = o0_2(requestJob)
      val callContext = client.g.plus(callJob).plus(L6.k.a)
      // The caller's job is looked up in the current coroutine context. When there is one,
      // completion handlers are registered in both directions between it and `callJob`. Without a
      // caller job, `callJob` is linked only to the request's job.
      val callerJob = coroutineContext.get(l0_2.a) as m0_2?
      if (callerJob != null) {
        val handle = callerJob.invokeOnCompletion(true, true, L6.m_2(callJob, 1))
        callJob.invokeOnCompletion(L6.m_2(handle, 0))
      }
      val context = callContext as s7.h_2
      val deferred: y0_2 = H_2.h(client, context.plus(L6.l_2(context)), L6.c_2(client, request, null), 2)
      // The result is awaited from `deferred` through `s()`, which suspends the caller.
      return deferred.s()
    }

    @JvmStatic
    fun withAlpha(modifier: h0.p_2, alpha: Float): h0.p_2 {
      // An alpha of exactly 1 returns the same modifier, so no extra modifier is added.
      if (alpha == 1.0f) {
        return modifier
      }
      return androidx.compose.ui.graphics.a_2.b(modifier, alpha, 0.0f, null, 126971)
    }

    // Whether rect1 is a better focus target than rect2 when moving from source.
    @JvmStatic
    fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
      // `rect1` can only win when it overlaps the source's beam and `rect2` does not.
      val rect1InBeam = beamsOverlap(direction, source, rect1)
      if (!beamsOverlap(direction, source, rect2) && rect1InBeam) {
        when (direction) {
          // This is reached when `rect2` is not entirely beyond the source's leading edge; in that
          // case `rect1` wins at once.
          17 -> if (source.left < rect2.right) {
            return true
          }
          33 -> if (source.top < rect2.bottom) {
            return true
          }
          66 -> if (source.right > rect2.left) {
            return true
          }
          130 -> if (source.bottom > rect2.top) {
            return true
          }
          else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        // For up and down only, `rect1` also loses when its gap is at least `rect2`'s distance to
        // its far edge, with that distance clamped to at least 1. For example, going up with
        // source.top 100, rect1.bottom 80 (gap 20) and rect2.top 50 (distance 50), rect1 wins.
        if (direction != 17 && direction != 66) {
          val majorDistance = getFocusGapDistance(direction, source, rect1)
          val farEdge: Int
          val nearEdge: Int
          when (direction) {
            17 -> {
              farEdge = source.left
              nearEdge = rect2.left
            }
            33 -> {
              farEdge = source.top
              nearEdge = rect2.top
            }
            66 -> {
              farEdge = rect2.right
              nearEdge = source.right
            }
            130 -> {
              farEdge = rect2.bottom
              nearEdge = source.bottom
            }
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
          }
          if (majorDistance >= Math.max(1, farEdge - nearEdge)) {
            return false
          }
        }
        return true
      }
      return false
    }

    // Whether dest overlaps source across the focus direction.
    @JvmStatic
    fun beamsOverlap(direction: Int, source: Rect, dest: Rect): Boolean {
      when (direction) {
        // Edges count as overlapping when they touch. For example, dest spanning 50..100 overlaps
        // a source whose top is 100.
        17, 66 -> return dest.bottom >= source.top && dest.top <= source.bottom
        33, 130 -> return dest.right >= source.left && dest.left <= source.right
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
      }
    }

    @JvmStatic
    fun contentUriTriggersFromBytes(bytes: ByteArray?): w2.f_2 {
      val triggers = w2.f_2()
      if (bytes != null) {
        val input = ByteArrayInputStream(bytes)
        var objectInput: ObjectInputStream? = null
        try {
          objectInput = ObjectInputStream(input)
          var count = objectInput.readInt()
          while (count > 0) {
            val uri = Uri.parse(objectInput.readUTF())
            val triggerForDescendants = objectInput.readBoolean()
            val trigger = w2.e_2(triggerForDescendants, uri)
            triggers.a.add(trigger)
            count--
          }
        } catch (e: IOException) {
          // An `IOException` stops reading but keeps the triggers read so far, so truncated data
          // gives a partial set rather than an error.
          e.printStackTrace()
        } finally {
          // Both streams are closed independently, and a failing close is only printed.
          if (objectInput != null) {
            try {
              objectInput.close()
            } catch (e: IOException) {
              e.printStackTrace()
            }
          }
          try {
            input.close()
          } catch (e: IOException) {
            e.printStackTrace()
          }
        }
      }
      return triggers
    }

    @JvmStatic
    fun checkElementsNotNull(count: Int, elements: Array<Any?>) {
      for (i in 0 until count) {
        if (elements[i] == null) {
          throw NullPointerException(f0.u_2.e(i, "at index "))
        }
      }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
      // Null is ignored, and only `IOException` is swallowed; other exceptions from `close()`
      // propagate.
      if (closeable != null) {
        try {
          closeable.close()
        } catch (e: IOException) {
          // ignored
        }
      }
    }

    @JvmStatic
    fun containsInclusive(rect: n0.c_2, x: Float, y: Float): Boolean {
      val left = rect.a
      // All four edges are inclusive: `a` and `c` bound x, `b` and `d` bound y. A point lying
      // exactly on the right or bottom edge counts as inside.
      return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
    }

    @JvmStatic
    fun copyResourceToFile(file: File, resources: Resources, resourceId: Int): Boolean {
      var stream: InputStream? = null
      try {
        stream = resources.openRawResource(resourceId)
        return copyStreamToFile(file, stream)
      } finally {
        closeQuietly(stream)
      }
    }

    @JvmStatic
    fun copyStreamToFile(file: java.io.File, stream: java.io.InputStream): Boolean {
      // The previous thread policy is saved here and restored in `finally`, so disk writes are
      // allowed only for this copy.
      val threadPolicy = StrictMode.allowThreadDiskWrites()
      var fos: java.io.FileOutputStream? = null
      return try {
        // The file is truncated, not appended to. After an `IOException`, whatever was written so
        // far stays in the file, and the method returns false.
        fos = java.io.FileOutputStream(file, false)
        val buffer = ByteArray(1024)
        while (true) {
          val bytesRead = stream.read(buffer)
          if (bytesRead == -1) break
          fos.write(buffer, 0, bytesRead)
        }
        true
      } catch (e: java.io.IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
        return false
      } finally {
        // Only the output stream is closed here; the input stream belongs to the caller.
        closeQuietly(fos)
        StrictMode.setThreadPolicy(threadPolicy)
      }
    }

    @JvmStatic
    fun fallbackOnGesture(gesture: HandwritingGesture, onCommand: E_2): Int {
      val fallbackText = gesture.fallbackText
      if (fallbackText == null) {
        return 3
      }
      onCommand.invoke(T0.a_2(fallbackText, 1))
      return 5
    }

    @JvmStatic
    fun getAuthority(url: Y6.y_2): String {
      val builder = StringBuilder()
      val userInfo = StringBuilder()
      val user = url.e
      val password = url.f
      if (user != null) {
        userInfo.append(user)
        if (password != null) {
          userInfo.append(':')
          userInfo.append(password)
        }
        userInfo.append("@")
      }
      builder.append(userInfo.toString())
      builder.append(url.a_3)
      val port = url.c
      // The port is written only when it is non-zero and differs from `url.c().b`. For example,
      // 8080 against 443 adds ":8080", while equal values add nothing.
      if (port != 0 && port != url.c().b) {
        builder.append(":")
        builder.append(url.c.toString())
      }
      return builder.toString()
    }

    @JvmStatic
    fun contentTypeHints(contentType: i0.l_2): Array<String> {
      // Assumes the `d_2` form built by `contentTypeOf`; any other `l_2` throws
      // `ClassCastException`.
      return ((contentType as i0.d_2).b as Collection<String>).toTypedArray()
    }

    @JvmStatic
    fun getDone(future: Future<*>) {
      if (!future.isDone) {
        throw IllegalStateException(E0_2.y("Future was expected to be done: %s", future))
      }
      var interrupted = false
      // `get()` is retried after each interruption, and the interrupt flag is set again before
      // returning or rethrowing. This keeps the interruption visible to the caller. Failures such
      // as `ExecutionException` propagate after the flag is restored.
      while (true) {
        try {
          future.get()
        } catch (e: InterruptedException) {
          interrupted = true
          continue
        } catch (e: Throwable) {
          if (interrupted) {
            Thread.currentThread().interrupt()
          }
          throw e
        }
        if (interrupted) {
          Thread.currentThread().interrupt()
        }
        return
      }
    }

    @JvmStatic
    fun getEncodedPath(url: Y6.y_2): String {
      val segments = url.h
      if (segments.isEmpty()) {
        return ""
      }
      if (segments.size == 1) {
        if ((p7.m_2.a0(segments) as CharSequence).length == 0) {
          return "/"
        }
        return p7.m_2.a0(segments) as String
      }
      return p7.m_2.f0(segments, "/", null, null, null, 62)
    }

    @JvmStatic
    fun getParcelable(bundle: Bundle, key: String, type: Class<*>): Any? {
      // On API 34 and later, the typed lookup is delegated to `B1.f_2.a`. Below that, an untyped
      // read is filtered with `isInstance`, so a missing key or a wrong type yields null.
      if (Build.VERSION.SDK_INT >= 34) {
        return B1.f_2.a(bundle, key, type)
      }
      val parcelable = bundle.getParcelable<Parcelable>(key)
      if (type.isInstance(parcelable)) {
        return parcelable
      }
      return null
    }

    @JvmStatic
    fun getRecords(userId: Long, fishId: Int, waterId: Int, start: Int, limit: Int, allTime: Boolean): f8.w_2 {
      val userValue: A_2 = JsonPrimitive(userId)
      val fishValue: A_2 = JsonPrimitive(fishId)
      val waterValue: A_2 = JsonPrimitive(waterId)
      val startValue: A_2 = JsonPrimitive(start)
      val limitValue: A_2 = JsonPrimitive(limit)
      val allTimeValue: A_2 = JsonPrimitive(allTime)
      val pairs = arrayOf(
        o7.i_2("userId", userValue),
        o7.i_2("fishId", fishValue),
        o7.i_2("waterId", waterValue),
        o7.i_2("start", startValue),
        o7.i_2("limit", limitValue),
        o7.i_2("allTime", allTimeValue)
      )
      return functionCall("getRecords", y_2.J(*pairs))
    }

    @JvmStatic
    fun spFromDouble(value: Double): Long {
      // The double is narrowed to float before packing, so precision beyond float is lost.
      return packLongFloatBits(4294967296L, value.toFloat())
    }

    @JvmStatic
    fun spFromInt(value: Int): Long {
      // Packs with 1 shl 32 as the high word, which is the same value `sp` and the row composables
      // rely on for text sizes.
      return packLongFloatBits(4294967296L, value.toFloat())
    }
  }
}
