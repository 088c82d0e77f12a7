/*
 * Keeps one object in wrapped, whose type depends on the constructor used, and runs several
 * unrelated roles against it: ad request parameters, multi-value string headers, a bounded queue
 * of pending events, a case-insensitive string map, dialog callbacks, a loader source and a
 * measurement service. Every method casts wrapped to the type its own role needs, so callers must
 * use only the methods that match how the instance was built. Subclasses supply configure,
 * describe, accepts and self. addNetworkExtras returns self() so that calls can chain on the
 * concrete type.
 */
package adtracking

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import ads.AdRequestParams
import callbacks.BuilderCallback
import collectionutils.IterableUtils
import collectionutils.ListUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.common.internal.Preconditions
import configuration.MeasurementConfig
import dialogcallbacks.DialogCallback
import dialogs.DialogListener
import events.PendingEvent
import headers.ValuesBuilder
import headers.ValuesMap
import loaders.DelegatingLoader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderSource
import loaders.ModelLoader
import logging.AdLog
import measurement.ComponentHost
import measurement.MeasurementLogger
import measurement.MeasurementScheduler
import measurement.MeasurementService
import measurement.MeasurementSettings
import measurement.SessionTracker
import session.SessionComponent
import settings.Options
import time.Clock
import util.CharTables
import valuesets.StringValues

import java.util.ArrayDeque
import java.util.Collections
import java.util.TreeMap

/** Base for several roles; [wrapped] is the object the methods of the current role work on. */
abstract class AdRequestBuilder : SessionComponent, ComponentHost, ValuesBuilder, LoaderFactory, DialogListener {
  var wrapped: Any? = null

  constructor(obj: Any?) {
    this.wrapped = obj
  }

  constructor(i: Int) {
    // Code 4 gives a ValuesMap and code 5 an event queue sized for the cap of 20 that
    // addPendingEvent keeps. Code 9 gives a TreeMap that ignores key case, and any other code
    // gives ad request parameters that start with one fixed test-device id.
    when (i) {
      4 -> this.wrapped = ValuesMap()
      5 -> {
        val chars = CharTables.chars
        this.wrapped = ArrayDeque<PendingEvent>(20)
      }
      // putKeyValue("Accept", "a") followed by getStringOrEmpty("accept") returns "a". A later put
      // under another casing replaces the value but keeps the spelling of the first key.
      9 -> this.wrapped = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
      else -> {
        val params = AdRequestParams()
        this.wrapped = params
        params.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
      }
    }
  }

  constructor(service: MeasurementService) {
    Preconditions.checkNotNull(service)
    this.wrapped = service
  }

  constructor()

  override fun entries(): Set<Map.Entry<String, List<String>>> {
    // The view follows later changes to the map, but any change made through it throws
    // UnsupportedOperationException.
    return Collections.unmodifiableSet((this.wrapped as Map<String, List<String>>).entries)
  }

  abstract fun configure(options: Options)

  abstract fun describe(): String

  abstract fun self(): AdRequestBuilder

  fun putExtra(str: String, str2: String?) {
    // Null and empty values skip the check. A value with a comma is only logged, and it is still
    // stored unchanged.
    if (!TextUtils.isEmpty(str2) && str2!!.contains(",")) {
      // 108 is the length of the fixed text appended around the value, so the buffer never has to
      // grow.
      val sb = StringBuilder(str2.length + 108)
      sb.append("Value ")
      sb.append(str2)
      sb.append(" contains invalid character ',' (comma). The server will parse it as a list of comma-separated values.")
      AdLog.warn(sb.toString())
    }
    (this.wrapped as AdRequestParams).customTargeting.putString(str, str2)
  }

  fun addNetworkExtras(bundle: Bundle): AdRequestBuilder {
    val params = this.wrapped as AdRequestParams
    val name = AdMobAdapter::class.java.name
    // Extras are keyed by the adapter class name, so a second call replaces the first bundle.
    params.networkExtras.putBundle(name, bundle)
    // A missing _emulatorLiveAds key reads as false and leaves the test-device id in place.
    if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
      params.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
    }
    return self()
  }

  fun addValue(name: String, value: String) {
    validateValue(value)
    getOrCreateValues(name).add(value)
  }

  fun appendFrom(stringValues: StringValues) {
    stringValues.forEach(BuilderCallback(this, 10))
  }

  abstract fun accepts(placement: AdPlacement): Boolean

  fun addPendingEvent(event: PendingEvent) {
    val arrayDeque = this.wrapped as ArrayDeque<PendingEvent>
    // Once 20 events are waiting, new ones are dropped instead of evicting old ones, so a 21st
    // offer is ignored.
    if (arrayDeque.size < 20) {
      arrayDeque.offer(event)
    }
  }

  override fun names(): Set<String> {
    return (this.wrapped as Map<String, List<String>>).keys
  }

  fun putKeyValue(key: String, value: String) {
    (this.wrapped as TreeMap<String, String>).put(key, value)
  }

  override fun onDismissed(bundle: Bundle?) {
    (this.wrapped as DialogCallback).onDismissed(bundle)
  }

  override fun onError(bundle: Bundle?) {
    (this.wrapped as DialogCallback).onError(bundle)
  }

  override fun onShown(bundle: Bundle?) {
    (this.wrapped as DialogCallback).onShown(bundle)
  }

  fun setContentUrl(contentUrl: String?) {
    Preconditions.checkNotNull(contentUrl, "Content URL must be non-null.")
    Preconditions.checkNotEmpty(contentUrl, "Content URL must be non-empty.")
    // The limit is inclusive: 512 characters pass, and 513 throw IllegalArgumentException with
    // both lengths in the message.
    Preconditions.checkArgument(contentUrl!!.length <= 512, "Content URL must not exceed %d in length.  Provided length was %d.", 512, contentUrl.length)
    (this.wrapped as AdRequestParams).contentUrl = contentUrl
  }

  fun setNeighboringContentUrls(list: List<*>?) {
    // A null list keeps the stored URLs. Any other list replaces them.
    if (list == null) {
      AdLog.warn("neighboring content URLs list should not be null")
      return
    }
    val urls = (this.wrapped as AdRequestParams).neighboringContentUrls
    urls.clear()
    // Null or empty entries are skipped with a warning, so ["a", "", null] stores ["a"] and logs
    // twice.
    for (str in list as List<String?>) {
      if (TextUtils.isEmpty(str)) {
        AdLog.warn("neighboring content URL should not be null or empty")
      } else {
        urls.add(str)
      }
    }
  }

  fun onKeyAdded(name: String) {
  }

  override fun getAll(name: String): List<String>? {
    return (this.wrapped as Map<String, List<String>>).get(name)
  }

  fun validateValue(value: String) {
  }

  /**
   * The returned list is the one stored in the map, so adding to it changes the map directly.
   * onKeyAdded runs once per new name, before the empty list is stored.
   */
  fun getOrCreateValues(name: String): MutableList<String> {
    val map = this.wrapped as MutableMap<String, MutableList<String>>
    val list = map.get(name)
    if (list != null) {
      return list
    }
    val arrayList = ArrayList<String>()
    onKeyAdded(name)
    map.put(name, arrayList)
    return arrayList
  }

  fun getFirstValue(name: String): String? {
    // An unknown name gives null without calling ListUtils.
    val values = getAll(name)
    if (values != null) {
      return ListUtils.firstOrNull(values) as String?
    }
    return null
  }

  fun getStringOrEmpty(key: String): String {
    val value = (this.wrapped as TreeMap<String, String>).get(key)
    return value ?: ""
  }

  override fun build(registry: LoaderRegistry): ModelLoader {
    return DelegatingLoader(this.wrapped as LoaderSource, 2)
  }

  override fun addAllValues(values: Iterable<String>, name: String) {
    // The entry is created even when values is empty, so the name then shows up in names() with an
    // empty list. Every value goes through validateValue before any value is added.
    val list = getOrCreateValues(name)
    for (value in values) {
      validateValue(value)
    }
    IterableUtils.addAllTo(values, list)
  }

  fun getSettings(): MeasurementSettings {
    // settings and tracker go through requireCreated, and logger and scheduler go through
    // requireInitialized. context, clock and config are returned through neither check.
    val settings = (this.wrapped as MeasurementService).settings
    MeasurementService.requireCreated(settings)
    return settings
  }

  fun getTracker(): SessionTracker {
    val tracker = (this.wrapped as MeasurementService).tracker
    MeasurementService.requireCreated(tracker)
    return tracker
  }

  fun refreshSessionState() {
    val scheduler = (this.wrapped as MeasurementService).scheduler
    MeasurementService.requireInitialized(scheduler)
    scheduler.refresh()
  }

  override fun getContext(): Context {
    return (this.wrapped as MeasurementService).context
  }

  override fun getClock(): Clock {
    return (this.wrapped as MeasurementService).clock
  }

  override fun getConfig(): MeasurementConfig {
    return (this.wrapped as MeasurementService).config
  }

  override fun getLogger(): MeasurementLogger {
    val logger = (this.wrapped as MeasurementService).logger
    MeasurementService.requireInitialized(logger)
    return logger
  }

  override fun getScheduler(): MeasurementScheduler {
    val scheduler = (this.wrapped as MeasurementService).scheduler
    MeasurementService.requireInitialized(scheduler)
    return scheduler
  }
}
