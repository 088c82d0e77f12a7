/*
 * Implements many unrelated callback and provider interfaces in one class, each meant for a
 * different target object. Each constructor sets kind and target together, either from a value and
 * code the caller passes or by building the target itself. Examples are session preferences, a
 * copied consent map, an input-content wrapper chosen by platform level, and a content builder.
 * Every override casts target to the type its interface needs and forwards to it, so only the
 * methods that match the supplied target can be used. Within this class, only toString reads kind.
 */
package adtracking

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.widget.EditText

import ads.MobileAdsState
import ads.ReadyAdapterStatus
import caching.ModelCache
import clients.ServiceClient
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType
import content.ContentBuilder
import content.ContentInfoApi
import content.ContentPayload
import core.Handle
import files.ChannelSource
import fragments.FragmentHost
import fragments.PermissionRequest
import input.EditTextHelper
import inputcontent.PlatformInputContent
import jobs.JobSpec
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ModelLoader
import measurement.ConsentSource
import measurement.ConsentType
import measurement.ErrorEventListener
import measurement.EventLogger
import menu.AppMenu
import menu.MenuCallback
import modules.ContextModule
import observable.ObservableValues
import panels.PanelHost
import panels.PanelState
import platform.ApiVariant
import prefetch.TaskInputs
import providers.ValueProvider
import results.ResultCallback
import streamloaders.CachedLoader
import contexts.ContextHolder
import verification.VerificationException
import work.WorkRequestItem

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.Objects

/** Serves one of the implemented callbacks, chosen by [kind], and forwards to [target]. */
class BridgeHandler : ContentBuilder, ChannelSource, ISAdQualityAdListener, ViewEventListener, ResultCallback, Continuation<Any?, Any?>, ErrorEventListener, InitializationStatus, com.google.android.gms.common.internal.e_2, MenuCallback, ValueProvider, org.chromium.net.c_2, LoaderFactory {
  /**
   * The dedicated constructors set these codes: 1 content builder, 3 input content, 11 EditText
   * helper, 17 session preferences and 19 consent map. Other codes come from callers.
   */
  @JvmField
  val kind: Int

  @JvmField
  val target: Any?

  constructor(value: Any?, kind: Int) {
    this.kind = kind
    this.target = value
  }

  constructor(context: Context) {
    this.kind = 17
    this.target = context.applicationContext.getSharedPreferences("belrenia_session", 0)
  }

  constructor(enumMap: EnumMap<ConsentType, ConsentSource>) {
    this.kind = 19
    // The map is copied into a fresh EnumMap, so later changes to the caller's map do not reach
    // this one, and the reverse.
    val enumMap2 = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
    enumMap2.putAll(enumMap)
    this.target = enumMap2
  }

  constructor(kind: Int) {
    this.kind = kind
    val value: Any?
    when (kind) {
      13 -> {
        if (Build.VERSION.SDK_INT >= 28) {
          value = ApiVariant(13)
        } else {
          value = LegacyApiVariant(13)
        }
      }
      19 -> value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
      27 -> value = ArrayDeque<Any?>()
      29 -> value = ModelCache(25)
      else -> value = ObservableValues.of(false)
    }
    this.target = value
  }

  constructor(editText: EditText) {
    this.kind = 11
    this.target = EditTextHelper(editText)
  }

  constructor(uri: Uri, clipDescription: ClipDescription, linkUri: Uri?) {
    val content: Any
    this.kind = 3
    // Level 25 and newer use PlatformInputContent, and older levels use InputContentData.
    if (Build.VERSION.SDK_INT >= 25) {
      content = PlatformInputContent(uri, clipDescription, linkUri)
    } else {
      content = InputContentData(uri, clipDescription, linkUri, 1)
    }
    this.target = content
  }

  constructor(clipData: ClipData, source: Int) {
    this.kind = 1
    this.target = ContentInfoApi.createBuilder(clipData, source)
  }

  override fun onMenuClosed(menu: AppMenu, closingAll: Boolean) {
    var current = menu
    val root = menu.rootMenu
    var index = 0
    // For a sub-menu, the search looks for the panel that holds its root menu. A null panel list
    // counts as empty, so nothing is closed.
    val isSubMenu = root !== menu
    if (isSubMenu) {
      current = root
    }
    val host = target as PanelHost
    val panels = host.panels
    val count = panels?.size ?: 0
    var panel: PanelState?
    while (true) {
      if (index >= count) {
        panel = null
        break
      }
      panel = panels!![index]
      if (panel != null && panel.menu === current) {
        break
      }
      index++
    }
    if (panel != null) {
      // When a sub-menu closes, the panel is reported closed with the root menu and then closed
      // with true, whatever closingAll was.
      if (isSubMenu) {
        host.callPanelClosed(panel.featureId, panel, root)
        host.closePanel(panel, true)
        return
      }
      host.closePanel(panel, closingAll)
    }
  }

  override fun adClosed(str: String?, iSAdQualityAdType: ISAdQualityAdType?) {
    // With no listener configured, the event is dropped. adDisplayed follows the same rule.
    val iSAdQualityAdListener = (target as AdQualityController).config.adListener
    if (iSAdQualityAdListener != null) {
      iSAdQualityAdListener.adClosed(str, iSAdQualityAdType)
    }
  }

  override fun adDisplayed(str: String?, iSAdQualityAdType: ISAdQualityAdType?) {
    val iSAdQualityAdListener = (target as AdQualityController).config.adListener
    if (iSAdQualityAdListener != null) {
      iSAdQualityAdListener.adDisplayed(str, iSAdQualityAdType)
    }
  }

  override fun onErrorEvent(source: String?, name: String?, bundle: Bundle?) {
    val empty = TextUtils.isEmpty(source)
    val logger = target as EventLogger
    // Only an empty or null source is logged, as an "_err" event from origin "auto" stamped with
    // wall-clock time. Any named source throws.
    if (!empty) {
      throw IllegalStateException("Unexpected call on client side")
    }
    logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
  }

  override fun build(): ContentPayload {
    return ContentPayload(TaggedHolder((target as ContentInfo.Builder).build()))
  }

  override fun setExtras(bundle: Bundle?) {
    ContentInfoApi.setExtras(target as ContentInfo.Builder, bundle)
  }

  override fun setLinkUri(uri: Uri?) {
    ContentInfoApi.setLinkUri(target as ContentInfo.Builder, uri)
  }

  override fun setFlags(flags: Int) {
    ContentInfoApi.setFlags(target as ContentInfo.Builder, flags)
  }

  override fun onSubMenuOpened(menu: AppMenu): Boolean {
    // Only the root menu notifies the window callback. This happens only while menu callbacks are
    // enabled, a callback exists and the host is not destroyed, and the result is true in every
    // case.
    if (menu === menu.rootMenu) {
      val host = target as PanelHost
      if (host.menuCallbacksEnabled) {
        val callback = host.window.callback
        if (callback != null && !host.destroyed) {
          callback.onMenuOpened(108, menu)
        }
      }
    }
    return true
  }

  @Throws(IOException::class)
  override fun openChannel(): FileChannel {
    val parcelFileDescriptor = target as ParcelFileDescriptor
    // statSize is -1 when the descriptor is not a regular file. The descriptor is closed before
    // the throw, so it does not stay open.
    if (parcelFileDescriptor.statSize == -1L) {
      parcelFileDescriptor.close()
      throw IllegalArgumentException("Not a file: " + parcelFileDescriptor)
    }
    return ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).channel
  }

  override fun getAdapterStatusMap(): Map<String, AdapterStatus> {
    val hashMap = HashMap<String, AdapterStatus>()
    // target is only checked for null. Each call builds a new map holding one ReadyAdapterStatus
    // under the MobileAds class name.
    Objects.requireNonNull(target as MobileAdsState)
    hashMap.put("com.google.android.gms.ads.MobileAds", ReadyAdapterStatus())
    return hashMap
  }

  override fun h(): Any {
    val inputs = target as TaskInputs
    return WorkRequestItem(inputs.first as JobSpec, inputs.second as Handle)
  }

  /** The target as the screens read it (their activity). */
  val activity: Any?
    get() = target

  /** The session preferences of kind 17. */
  val prefs: SharedPreferences
    get() = target as SharedPreferences

  fun clearSessionPrefs() {
    (target as SharedPreferences).edit().remove("session_token").remove("session_id").apply()
  }

  override fun build(registry: LoaderRegistry): ModelLoader {
    return CachedLoader(target as ModelCache)
  }

  override fun onEventFailed(event: ViewEvent?, message: String?) {
    // A failed event only resets the ad view, while onEventFinished also sets the view inactive.
    AdViews.reset((target as AdViewHolder).adView)
  }

  fun putConsent(type: ConsentType, value: Int) {
    // Values map to sources as -30 TCF, -20 API, -10 MANIFEST, 0 API and 30 INITIALIZATION.
    // Anything else, for example 5, stores UNSET.
    var source = ConsentSource.UNSET
    if (value == -30) {
      source = ConsentSource.TCF
    } else if (value == -20) {
      source = ConsentSource.API
    } else if (value == -10) {
      source = ConsentSource.MANIFEST
    } else if (value == 0) {
      source = ConsentSource.API
    } else if (value == 30) {
      source = ConsentSource.INITIALIZATION
    }
    (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
  }

  override fun onEventFinished(event: ViewEvent?) {
    val holder = target as AdViewHolder
    AdViews.reset(holder.adView)
    holder.adView.setActive(false)
  }

  fun setSource(type: ConsentType, source: ConsentSource) {
    (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
  }

  override fun onActivityResult(result: Any?) {
    // Keys and values are read in the map's iteration order, so each grant result lines up with
    // its permission. true becomes 0 (granted) and false becomes -1 (denied).
    val map = result as Map<*, *>
    val permissions = (map.keys as Collection<String>).toTypedArray()
    val values = ArrayList(map.values)
    val grantResults = IntArray(values.size)
    for (i in 0 until values.size) {
      grantResults[i] = if (values[i] as Boolean) 0 else -1
    }
    val host = target as FragmentHost
    // Results go to the oldest pending request. An empty queue only logs a warning.
    val request = host.pendingPermissionRequests.pollFirst() as PermissionRequest?
    if (request == null) {
      Log.w("FragmentManager", "No permissions were requested for " + this)
      return
    }
    val fragmentKey = request.fragmentKey
    // A request whose fragment is no longer active only logs a warning.
    if (host.fragmentStore.findActiveFragment(fragmentKey) == null) {
      Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + fragmentKey)
    }
  }

  override fun then(task: Task<Any?>): Any? {
    if (task.isSuccessful) {
      return (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
    }
    val exception = task.exception
    Preconditions.checkNotNull(exception)
    // A VerificationException becomes a successful task with an empty result, so callers see no
    // failure. Other exceptions pass through as a failed task.
    if (exception is VerificationException) {
      if (Log.isLoggable("RecaptchaHandler", 4)) {
        exception.message
      }
      return Tasks.forResult("")
    }
    return Tasks.forException<Any?>(exception!!)
  }

  override fun toString(): String {
    if (this.kind != 19) {
      return super.toString()
    }
    // Kind 19 encodes the map as "1" followed by one code per ConsentType in declaration order,
    // with missing types written as UNSET. For a map holding only the first of two types, the text
    // is "1", then that source's code, then UNSET's code.
    val sb = StringBuilder("1")
    for (type in ConsentType.values()) {
      var source = (target as EnumMap<ConsentType, ConsentSource>).get(type)
      if (source == null) {
        source = ConsentSource.UNSET
      }
      sb.append(source.code)
    }
    return sb.toString()
  }

  override fun zza_4(): Any {
    // Unwraps module, then holder, then context, and builds a new ServiceClient on every call.
    val context = ((target as ContextModule).holder as ContextHolder).context as Context
    return ServiceClient(context)
  }
}
