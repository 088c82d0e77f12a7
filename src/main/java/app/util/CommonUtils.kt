/*
 * Static helpers that serve several layers of the app. They compare and flatten Bundles, check
 * list and array indices, build copies of arrays one or two slots larger or smaller, and turn a
 * four-digit consent string into analytics consent settings. They also check a permission together
 * with its app-op, load drawables with a fallback chain, wrap edge-effect and autofill calls
 * across API levels, and supply Compose layout and geometry helpers. The only shared state is the
 * companion's mutable fields, and getDrawableCompat clears useFrameworkDrawable. The one instance
 * method chains reCAPTCHA tasks and relies on the subclass's buildRecaptchaTask for its fallback
 * path.
 */
package app.util

import adapters.ResultCallback
import app.ads.AnalyticsConsent as AnalyticsHolder
import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.autofill.AutofillId
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.activity.ComponentActivity
import arrays.ArrayCopy
import bounds.BoundsNode
import callbacks.PositionCallback
import com.google.android.gms.common.internal.I_2
import com.google.android.gms.internal.firebase_auth_api.zzagt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import consent.ConsentKind
import consent.ConsentStatus as ConsentState
import content.ContextDrawables
import drawables.DrawableLoader
import drawing.DrawArea
import edge.EdgeEffectApi21
import edge.EdgeEffectApi31
import fallback.FallbackContinuation
import flows.RetryContinuation
import format.Messages
import functions.BinaryCallback
import functions.UnaryCallback
import geometry.Bounds
import handlers.CallbackLambda
import adtracking.TaggedHolder as AnalyticsProvider
import holders.AutofillIdHolder
import java.lang.reflect.Array as ReflectArray
import java.util.Collections
import java.util.EnumMap
import java.util.Objects
import lambdas.ComposeRestartLambda
import layout.BoundsCalculator
import layout.Coordinates
import app.haul.ui.StringCallback as SelectionListener
import androidx.compose.ui.Modifier as ItemModifier
import node.Coordinator
import node.NodeUtils
import permissions.ContextHelper
import recaptcha.RecaptchaHelper
import res.ResourceCache
import java.lang.Runnable as ResultListener
import runtime.GroupComposer
import runtime.MessageBuilder
import runtime.RestartScope
import services.ServiceResources
import sheet.SheetAction
import sheet.SheetItem
import sheet.SheetPresenter
import sheet.SheetState
import support.AutofillHelper
import support.MessageFormatter
import support.SheetActionCallback
import tasks.RecaptchaContinuation
import themes.ThemedContext

/**
 * Subclasses only have to supply buildRecaptchaTask; every other member is a static helper in the
 * companion.
 */
abstract class CommonUtils {

  companion object {
    @JvmField
    var debugEnabled: Boolean = false

    @JvmField
    var timeoutMillis: Long = 3000L

    @JvmField
    var longTimeoutMillis: Long = 30000L

    @JvmField
    var retryCount = 3

    @Volatile
    @JvmField
    var analyticsEnabled = true

    @Volatile
    @JvmField
    var useFrameworkDrawable = true

    /**
     * Deep equality. Sizes are compared first, so the one-way key loop is enough: if every key of
     * the first Bundle is in the second and the counts match, the key sets are the same. Nested
     * Bundles recurse, arrays are compared element by element through I_2.m, and any other values
     * use equals, so Integer 1 and Long 1 count as different.
     */
    @JvmStatic
    fun bundlesEqual(firstBundle: Bundle?, secondBundle: Bundle?): Boolean {
      if (firstBundle == null && secondBundle == null) {
        return true
      }
      if (firstBundle == null || secondBundle == null) {
        return false
      }
      // For example, {a=1} against {a=1, b=2} returns false here, before any key is checked.
      if (firstBundle.size() != secondBundle.size()) {
        return false
      }
      for (key in firstBundle.keySet()) {
        if (!secondBundle.containsKey(key)) {
          return false
        }
        val first = firstBundle.get(key)
        val second = secondBundle.get(key)
        if (first == null || second == null) {
          if (first != null || second != null) return false
        } else if (first is Bundle) {
          if (second !is Bundle || !bundlesEqual(first, second)) {
            return false
          }
        } else if (first.javaClass.isArray) {
          val firstLength = ReflectArray.getLength(first)
          if (!second.javaClass.isArray || firstLength != ReflectArray.getLength(second)) {
            return false
          }
          for (i in 0 until firstLength) {
            if (!I_2.m(ReflectArray.get(first, i), ReflectArray.get(second, i))) {
              return false
            }
          }
        } else if (first != second) {
          return false
        }
      }
      return true
    }

    /**
     * Keeps only entries whose value getString returns as non-null, so values that are not Strings
     * are dropped; a null Bundle gives an empty map.
     */
    @JvmStatic
    fun bundleToStringMap(bundle: Bundle?): HashMap<String, String> {
      val hashMap = HashMap<String, String>()
      if (bundle != null) {
        for (key in bundle.keySet()) {
          val value = bundle.getString(key)
          if (value != null) {
            hashMap[key] = value
          }
        }
      }
      return hashMap
    }

    /**
     * Any Exception from the supplier is logged under the "RuntimeFlags" tag and replaced by
     * defaultValue; Errors still propagate.
     */
    @JvmStatic
    fun getRuntimeFlagOrDefault(getValue: FlagSupplier, defaultValue: Number): Any? {
      return try {
        getValue.get()
      } catch (e: Exception) {
        zzc.zzn("RuntimeFlags", "Fail to get the runtime flags: $e")
        defaultValue
      }
    }

    @JvmStatic
    fun applyDrawModifier(modifier: ItemModifier, onDraw: UnaryCallback, composer: GroupComposer, changed: Int) {
      composer.startRestart(-932836462)
      // The changed flags are built as bit fields. The modifier gives 4 if changed and 2 if not,
      // and onDraw gives 32 or 16. If nothing changed and changed is 0, dirty is 2|16 = 18, and 18
      // and 0x13 is 18, so the call may be skipped. If only the modifier changed, dirty is 20, and
      // 20 and 0x13 is 16, so the draw runs.
      val dirty = (if (composer.changed(modifier)) 4 else 2) or changed or (if (composer.changedInstance(onDraw)) 32 else 16)
      if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        DrawArea.content(composer, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
      } else {
        composer.skipToGroupEnd()
      }
      // Registers how to re-run this call when the group is recomposed
      val scope: RestartScope? = composer.endRestart()
      if (scope != null) {
        scope.updateBlock = ComposeRestartLambda(modifier, changed, 13, onDraw)
      }
    }

    /**
     * Hit test in root coordinates that includes every edge. It returns false unless both the node
     * and the outer coordinator's tail are attached. Example: with the node at root (10, 20) and
     * size 100x50, any point with x in 10..110 and y in 20..70 is inside, including (110, 70).
     */
    @JvmStatic
    fun containsPosition(f: BoundsNode, position: Long): Boolean {
      if (f.node.isAttached) {
        val layoutNode = NodeUtils.requireLayoutNode(f)
        val layoutNodeWrapper = layoutNode.nodes.outer as Coordinator
        if (layoutNodeWrapper.tail.isAttached) {
          // Offsets are packed as float bits (x high, y low); the size as ints (width high, height low)
          val rootPosition = layoutNodeWrapper.localToRoot(0L)
          val rootX = java.lang.Float.intBitsToFloat((rootPosition shr 32).toInt())
          val rootY = java.lang.Float.intBitsToFloat((rootPosition and 4294967295L).toInt())
          val bottom = rootY + f.size.toInt()
          return if (rootX <= java.lang.Float.intBitsToFloat((position shr 32).toInt()) && java.lang.Float.intBitsToFloat((position shr 32).toInt()) <= rootX + (f.size shr 32).toInt() && rootY <= java.lang.Float.intBitsToFloat((position and 4294967295L).toInt()) && java.lang.Float.intBitsToFloat((position and 4294967295L).toInt()) <= bottom) {
            true
          } else {
            false
          }
        }
      }
      return false
    }

    /**
     * Returns a new array two slots longer, with firstValue at index and secondValue at index + 1;
     * the two ArrayCopy calls fill the other slots.
     */
    @JvmStatic
    fun insertTwo(array: Array<Any?>, index: Int, firstValue: Any?, secondValue: Any?): Array<Any?> {
      val newArray = arrayOfNulls<Any?>(array.size + 2)
      ArrayCopy.copyRangeDefault(array, 0, newArray, index, 6)
      ArrayCopy.copyRange(array, newArray, index + 2, index, array.size)
      newArray[index] = firstValue
      newArray[index + 1] = secondValue
      return newArray
    }

    /**
     * The array must hold at least two elements; otherwise arrayOfNulls gets a negative size and
     * throws NegativeArraySizeException.
     */
    @JvmStatic
    fun removeTwo(index: Int, array: Array<Any?>): Array<Any?> {
      val newArray = arrayOfNulls<Any?>(array.size - 2)
      ArrayCopy.copyRangeDefault(array, 0, newArray, index, 6)
      ArrayCopy.copyRange(array, newArray, index, index + 2, array.size)
      return newArray
    }

    /**
     * Result is one slot shorter; an empty input makes arrayOfNulls throw
     * NegativeArraySizeException.
     */
    @JvmStatic
    fun removeOne(index: Int, array: Array<Any?>): Array<Any?> {
      val newArray = arrayOfNulls<Any?>(array.size - 1)
      ArrayCopy.copyRangeDefault(array, 0, newArray, index, 6)
      ArrayCopy.copyRange(array, newArray, index, index + 1, array.size)
      return newArray
    }

    /**
     * Positions 0 to 3 of consentValue stand for ad storage, ad user data, ad personalization and
     * analytics storage. The order is: a.zza(false), then the consent Bundle through a.zzc, then
     * a.zza(true) only when analytics storage is granted. Example: "1001" grants ad_storage and
     * analytics_storage, denies the other two, and ends with zza(true). A null or malformed string
     * denies all four and skips zza(true).
     */
    @JvmStatic
    fun setConsentState(consentValue: String?, ads: AnalyticsProvider) {
      val analytics = ads.payload as AnalyticsHolder
      val firebaseAnalytics = analytics.target as FirebaseAnalytics
      firebaseAnalytics.a.zza(false)
      val adStorage = isConsentGranted(0, consentValue)
      val adUserData = isConsentGranted(1, consentValue)
      val adPersonalization = isConsentGranted(2, consentValue)
      val analyticsStorage = isConsentGranted(3, consentValue)
      // Every kind gets an entry below, so each let block always writes its key.
      val consentStates = EnumMap<ConsentKind, ConsentState>(ConsentKind::class.java)
      consentStates[ConsentKind.AD_STORAGE] = if (adStorage) ConsentState.GRANTED else ConsentState.DENIED
      consentStates[ConsentKind.AD_USER_DATA] = if (adUserData) ConsentState.GRANTED else ConsentState.DENIED
      consentStates[ConsentKind.AD_PERSONALIZATION] = if (adPersonalization) ConsentState.GRANTED else ConsentState.DENIED
      consentStates[ConsentKind.ANALYTICS_STORAGE] = if (analyticsStorage) ConsentState.GRANTED else ConsentState.DENIED

      val fa = analytics.target as FirebaseAnalytics

      val bundle = Bundle()
      consentStates[ConsentKind.AD_STORAGE]?.let {
        when (it) {
          ConsentState.GRANTED -> bundle.putString("ad_storage", "granted")
          ConsentState.DENIED -> bundle.putString("ad_storage", "denied")
        }
      }
      consentStates[ConsentKind.ANALYTICS_STORAGE]?.let {
        when (it) {
          ConsentState.GRANTED -> bundle.putString("analytics_storage", "granted")
          ConsentState.DENIED -> bundle.putString("analytics_storage", "denied")
        }
      }
      consentStates[ConsentKind.AD_USER_DATA]?.let {
        when (it) {
          ConsentState.GRANTED -> bundle.putString("ad_user_data", "granted")
          ConsentState.DENIED -> bundle.putString("ad_user_data", "denied")
        }
      }
      consentStates[ConsentKind.AD_PERSONALIZATION]?.let {
        when (it) {
          ConsentState.GRANTED -> bundle.putString("ad_personalization", "granted")
          ConsentState.DENIED -> bundle.putString("ad_personalization", "denied")
        }
      }

      fa.a.zzc(bundle)

      if (isConsentGranted(3, consentValue)) {
        (analytics.target as FirebaseAnalytics).a.zza(true)
      }
    }

    /**
     * Builds only the message text and expects the caller to have found the position out of range
     * already. Any non-negative position gets the "greater than size" wording, and a negative size
     * throws IllegalArgumentException instead of returning.
     */
    @JvmStatic
    fun positionErrorMessage(position: Int, size: Int, desc: String?): String {
      return when {
        position < 0 -> MessageFormatter.format("%s (%s) must not be negative", desc, position)
        size < 0 -> {
          throw IllegalArgumentException(Messages.withValue(size, "negative size: "))
        }
        else -> MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, position, size)
      }
    }

    @JvmStatic
    fun checkElementIndex(position: Int, size: Int) {
      // Valid range is 0 until size. Example: position 5 with size 5 gives "index (5) must be less
      // than size (5)". Position 0 with size -1 reaches the size check and throws
      // IllegalArgumentException.
      val error =
        if (position < 0 || position >= size) {
          when {
            position < 0 -> MessageFormatter.format("%s (%s) must not be negative", "index", position)
            size < 0 -> throw IllegalArgumentException(Messages.withValue(size, "negative size: "))
            else -> MessageFormatter.format("%s (%s) must be less than size (%s)", "index", position, size)
          }
        } else return
      throw IndexOutOfBoundsException(error)
    }

    @JvmStatic
    fun checkIndex(position: Int, size: Int) {
      // Same range as checkElementIndex, but the message comes from MessageBuilder.describe and a
      // negative size is not singled out.
      if (position < 0 || position >= size) {
        throw IndexOutOfBoundsException(MessageBuilder.describe(position, size, "index: ", ", size: "))
      }
    }

    @JvmStatic
    fun checkPositionIndex(position: Int, size: Int) {
      // Here position may equal size, so a size of 3 accepts 0 through 3, which covers the end
      // position.
      if (position < 0 || position > size) {
        throw IndexOutOfBoundsException(MessageBuilder.describe(position, size, "index: ", ", size: "))
      }
    }

    @JvmStatic
    fun checkStartEnd(start: Int, end: Int, size: Int) {
      // Valid when 0 <= start <= end <= size. Start is reported first, then end, then the order.
      // Example: start 2, end 1, size 5 leaves both inside 0..5, so the message is "end index (1)
      // must not be less than start index (2)".
      val error =
        if (start < 0 || end < start || end > size) {
          if (start < 0 || start > size) {
            positionErrorMessage(start, size, "start index")
          } else if (end < 0 || end > size) {
            positionErrorMessage(end, size, "end index")
          } else {
            MessageFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
          }
        } else return
      throw IndexOutOfBoundsException(error)
    }

    @JvmStatic
    fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
      // Bounds outside 0..size throw IndexOutOfBoundsException and take priority over a reversed
      // range, which throws IllegalArgumentException. fromIndex == toIndex is an accepted empty
      // range.
      when {
        fromIndex < 0 || toIndex > size ->
          throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        fromIndex > toIndex ->
          throw IllegalArgumentException(MessageBuilder.describe(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
      }
    }

    /**
     * Returns -1 when the runtime permission is denied or no package can be found for the uid.
     * Returns 0 when the permission is granted and either has no app-op or its op mode is
     * MODE_ALLOWED. Returns -2 for any other op mode.
     */
    @JvmStatic
    fun checkOpPermission(context: Context, permission: String): Int {
      val pid = Process.myPid()
      val uid = Process.myUid()
      var packageName = context.packageName

      if (context.checkPermission(permission, pid, uid) == -1) {
        return -1
      }

      // A permission with no matching app-op is decided by the runtime check alone.
      val permissionToOp = AppOpsManager.permissionToOp(permission) ?: return 0
      if (packageName == null) {
        val packages = context.packageManager.getPackagesForUid(uid)
        if (packages == null || packages.size <= 0) {
          return -1
        }
        packageName = packages[0]
      }

      var callingUid = Process.myUid()
      val callingPackageName: String? = context.packageName
      var mode: Int

      // Both uids come from Process.myUid(), so the package comparison decides this branch. When
      // packageName came from getPackagesForUid, callingPackageName is null and the else branch
      // runs.
      if (callingUid == uid && Objects.equals(callingPackageName, packageName)) {
        // On API 29 and above the op is checked twice without being noted: first for the Binder
        // calling uid, then for this uid with the op package name, and both must be MODE_ALLOWED.
        // A missing AppOpsManager counts as MODE_IGNORED. Below 29, noteProxyOpNoThrow is used
        // instead.
        if (Build.VERSION.SDK_INT >= 29) {
          val appOps = context.getSystemService(AppOpsManager::class.java)
          callingUid = Binder.getCallingUid()
          mode = if (appOps == null) {
            AppOpsManager.MODE_IGNORED
          } else {
            appOps.checkOpNoThrow(permissionToOp, callingUid, packageName)
          }
          if (mode == AppOpsManager.MODE_ALLOWED) {
            val opPackageName = ContextHelper.getOpPackageName(context)
            mode = if (appOps == null) AppOpsManager.MODE_IGNORED
            else appOps.checkOpNoThrow(permissionToOp, uid, opPackageName)
          }
        } else {
          mode = context.getSystemService(AppOpsManager::class.java)!!
            .noteProxyOpNoThrow(permissionToOp, packageName)
        }
      } else {
        mode = context.getSystemService(AppOpsManager::class.java)!!
          .noteProxyOpNoThrow(permissionToOp, packageName)
      }
      // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all map to -2.
      return if (mode == AppOpsManager.MODE_ALLOWED) 0 else -2
    }

    @JvmStatic
    fun forEachEntry(
      values: MultiValueMap, block: BinaryCallback
    ) {
      // Each key is cast to String and each value to MutableList, so an entry of any other type
      // throws ClassCastException.
      for (mutableEntry in (values.entries() as MutableSet<MutableMap.MutableEntry<Any?, Any?>>)) {
        val key = mutableEntry.key as String
        val value = mutableEntry.value as MutableList<Any?>
        block.invoke(key, value)
      }
    }

    @JvmStatic
    fun createAutofillInfo(view: View): AutofillIdHolder? {
      // AutofillId exists only from API 26, so older devices get null.
      return if (Build.VERSION.SDK_INT >= 26) {
        val id: AutofillId = AutofillHelper.getAutofillId(view)
        AutofillIdHolder(id, 9)
      } else {
        null
      }
    }

    @JvmStatic
    fun getPullDistance(effect: EdgeEffect): Float {
      // Pull distance can be queried only from API 31; older versions report 0.
      return if (Build.VERSION.SDK_INT >= 31) {
        EdgeEffectApi31.getDistance(effect)
      } else {
        0.0f
      }
    }

    /**
     * Tries the themed loader while useFrameworkDrawable is set. NoClassDefFoundError turns that
     * path off for good. IllegalStateException is rethrown when both contexts share a package, and
     * otherwise answered by ContextDrawables. Resources.NotFoundException falls through to
     * Resources.getDrawable, so an id that really is missing still throws from there.
     */
    @JvmStatic
    fun getDrawableCompat(callerContext: Context, context: Context, id: Int, theme: Resources.Theme?): Drawable? {
      try {
        if (useFrameworkDrawable) {
          return getDrawableWithTheme(context, id, theme)
        }
      } catch (e: NoClassDefFoundError) {
        useFrameworkDrawable = false
      } catch (e: IllegalStateException) {
        if (callerContext.packageName == context.packageName) {
          throw e
        }
        return ContextDrawables.getDrawable(context, id)
      } catch (e: Resources.NotFoundException) {
      }
      // With a null theme, the context's own theme is used.
      val thisTheme = theme ?: context.theme
      val resources = context.resources
      val typedValueCache: ThreadLocal<*> = ResourceCache.typedValueCache
      return resources.getDrawable(id, thisTheme)
    }

    // Each of the four digits is one consent flag; '1' means granted
    @JvmStatic
    fun isConsentGranted(index: Int, consentValue: String?): Boolean {
      // The whole string is rejected unless it has exactly four characters, each from '0' to '4',
      // and index is 0 to 3. Example: "1201" at index 1 reads '2' and gives false; "12a1" gives
      // false at every index.
      return if (consentValue != null && consentValue.length == 4 && index in 0..3 &&
        consentValue.all { char -> char in '0'..'4' }
      ) {
        consentValue[index] == '1'
      } else {
        false
      }
    }

    @JvmStatic
    fun typeToIndex(type: Int) = when (type) {
      1 -> 0
      2 -> 1
      4 -> 2
      8 -> 3
      16 -> 4
      32 -> 5
      64 -> 6
      128 -> 7
      256 -> 8
      else -> throw IllegalArgumentException(Messages.withValue(type, "type needs to be >= FIRST and <= LAST, type="))
    }

    @JvmStatic
    fun extractBits(key: Int, index: Int) = key shr index and 0x1f

    /**
     * A non-null theme is wrapped in a ThemedContext that carries that theme and its resources'
     * configuration, so the loader resolves attributes against it; a null theme passes the context
     * unchanged.
     */
    @JvmStatic
    fun getDrawableWithTheme(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
      var themedContext = context
      if (theme != null) {
        val wrapper = ThemedContext(context)
        wrapper.themeOverride = theme
        wrapper.applyConfiguration(theme.resources.configuration)
        themedContext = wrapper
      }
      return DrawableLoader.load(themedContext, resId)
    }

    @JvmStatic
    fun traverseParents(connection: InputConnection?, info: EditorInfo, view: TextView) {
      // Returns at once when there is no connection or the EditorInfo already has a hint.
      if (connection == null || info.hintText != null) {
        return
      }
      var p = view.parent
      while (p is View) {
        p = p.getParent()
      }
    }

    @JvmStatic
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
      // On API 31 and above the result is the distance EdgeEffectApi31 reports as consumed. Older
      // versions apply the pull and report the whole delta as consumed.
      return if (Build.VERSION.SDK_INT >= 31) {
        EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
      } else {
        EdgeEffectApi21.onPull(effect, deltaDistance, displacement)
        deltaDistance
      }
    }

    @JvmStatic
    fun onGloballyPositionedIf(
      modifier: ItemModifier,
      condition: Boolean,
      onPositioned: CallbackLambda?
    ): ItemModifier =
      if (condition && onPositioned != null) {
        androidx.compose.ui.layout.a_2.d(modifier, PositionCallback(onPositioned, 16))
      } else {
        modifier
      }

    @JvmStatic
    fun showConsentDialog(
      context: Context,
      title: Int,
      services: List<*>,
      listener: SelectionListener?,
      resultListener: ResultListener?
    ) {
      // Only a ComponentActivity can host the sheet, so any other context returns without showing
      // anything.
      if (context is ComponentActivity) {
        val consentItems = SheetState(0).apply {
          heading.value = context.getString(title)
        }
        val items = ArrayList<Any?>()
        // The unchecked cast means a non-String element throws ClassCastException during
        // iteration. Each service name becomes one item with its icon and label from
        // ServiceResources.
        for (service in services as List<String>) {
          items.add(
            SheetItem(
              0,
              service,
              ServiceResources.iconFor(context, service),
              "",
              ServiceResources.labelFor(context, service),
              false
            )
          )
        }

        // The sheet offers a single "close" action alongside the items.
        consentItems.items.value = items
        consentItems.actions.value = Collections.singletonList(
          SheetAction(
            2131165495,
            "close",
            context.getString(2131821332)
          )
        )

        // The selection listener and result listener are wrapped in callbacks before the sheet is
        // shown.
        SheetPresenter.show(
          context,
          consentItems,
          true,
          CallbackLambda(listener, 18),
          SheetActionCallback(20),
          ResultCallback(resultListener, 22)
        )
      }
    }

    /**
     * Takes the local bounds, maps the top-left and bottom-right corners to root coordinates, and
     * unpacks them into a Bounds.
     */
    @JvmStatic
    fun transformBounds(coordinates: Coordinates): Bounds {
      val bounds = BoundsCalculator.boundsOf(coordinates)
      // Corners are packed as float bits: x in the high 32 bits, y in the low 32 bits
      val tlz = coordinates.toRoot((java.lang.Float.floatToRawIntBits(bounds.left).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bounds.top)
        .toLong() and 0xffffffffL))
      val brz = coordinates.toRoot((java.lang.Float.floatToRawIntBits(bounds.right).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bounds.bottom)
        .toLong() and 0xffffffffL))
      return Bounds(
        java.lang.Float.intBitsToFloat((tlz shr 32).toInt()),
        java.lang.Float.intBitsToFloat((tlz and 0xffffffffL).toInt()),
        java.lang.Float.intBitsToFloat((brz shr 32).toInt()),
        java.lang.Float.intBitsToFloat((brz and 0xffffffffL).toInt())
      )
    }
  }

  /**
   * Uses the RecaptchaHelper from auth.j when its config enables EMAIL_PASSWORD_PROVIDER. In that
   * case it calls verify and chains the shared handler, then a RetryContinuation that gets the
   * same handler. In every other case it starts from buildRecaptchaTask(null) and lets
   * FallbackContinuation carry the action, auth, key and handler.
   */
  fun fetchRecaptchaTask(auth: FirebaseAuth, key: String?, action: RecaptchaAction): Task<*> {
    val recaptchaResultHandler = RecaptchaContinuation(14, false)
    // Ties the handler to this instance, which both the verify chain and the fallback chain use.
    recaptchaResultHandler.owner = this

    // auth.j is read while holding auth's monitor, and the config below under recaptcha.lock.
    val recaptcha: RecaptchaHelper? = synchronized(auth) {
      auth.j
    }
    if (recaptcha != null) {
      val passwordProviderEnabled = synchronized(recaptcha.lock) {
        val config = recaptcha.config as zzagt?
        config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")
      }

      if (passwordProviderEnabled) {
        return recaptcha.verify(key, false, action)
          .continueWithTask(recaptchaResultHandler)
          .continueWithTask(RetryContinuation(key, recaptcha, action, recaptchaResultHandler))
      }
    }

    return buildRecaptchaTask(null)
      .continueWithTask(FallbackContinuation().also {
        it.action = action
        it.auth = auth
        it.key = key
        it.continuation = recaptchaResultHandler
      })
  }

  /**
   * Supplies the starting task of the fallback chain; fetchRecaptchaTask always passes null here.
   */
  abstract fun buildRecaptchaTask(key: String?): Task<Any?>
}
