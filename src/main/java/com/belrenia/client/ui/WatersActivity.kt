/*
 * Shows the session's fishing waters either as grouped, expandable list rows or as map markers,
 * and can sort them by distance from the device. reloadWaters is the central path. parseWaters
 * turns the stored JSON array into sorted Water objects with distances, and setMapWaters redraws
 * the markers. updateSummary sets the headline and status, buildListItems groups the waters into
 * favorites, new and per-country sections whose open state lives in expandedKeys, and publishRows
 * turns those rows into ListRowUi entries on viewState. Location fields are set by toggleLocation,
 * onStart and the permission result, and requestLocationUpdates/stopLocationUpdates keep a
 * 20-second timeout posted on handler. The map view is built when mapMode is on and torn down in
 * onStop/onDestroy, and its state survives instance saves under "waters.mapView".
 */
package com.belrenia.client.ui

import app.dialog.AlertDialogFactory
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.fishing.TourCallback
import app.model.ClientStore
import com.belrenia.client.BelreniaApp
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzai
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.ads.CacheRefreshTask as DialogAction
import adtracking.TaggedHolder
import mapbridge.BundleUtils
import app.belrenia.util2.MapDelegate
import app.belrenia.util2.MapViewDelegate
import net.syvovel.Credentials
import maperrors.MapRuntimeException
import mapfactory.DescriptorFactoryHolder
import maplifecycle.MapLifecycleHelper
import adtracking.MapLayer
import app.compose.util.MapHolder
import markers.AdvancedMarkerHandle
import markers.MarkerHandle
import markers.MarkerSpec
import org.json.JSONArray
import org.json.JSONObject
import permissions.PermissionHelper
import app.belrenia.ui.AppUtils
import app.solrilin.JsonUtils
import app.lexicon.ComposeDialogs
import app.lexicon.ListRowUi
import app.lexicon.actionText
import app.lexicon.LoginFormState
import style.RowStyle
import app.callbacks.TaskRunnable
import app.belrenia.ui.SpotPicker
import support.StatusMessages
import app.belrenia.ui.AppUtils as WaterFormat
import app.belrenia.ui.WeatherUtils
import app.callbacks2.DispatchTask
import app.callbacks.Callback
import app.client.ui.Water
import app.client.ui.WaterListItem
import app.client.ui.WatersActivityRef
import app.client.ui.WatersClickListener
import app.client.ui.WatersLocationListener
import app.client.ui.WatersRankComparator
import app.client.ui.WatersTask
import wrappers.CreateCall
import wrappers.LifecycleCall
import wrappers.WrappedObject
import java.util.Locale

/**
 * Receives TourCallback updates and reposts each one to the UI thread with runOnUiThread, because
 * the handlers touch views and viewState.
 */
class WatersActivity : BaseActivity(), TourCallback {
	/**
	 * Set from app.sessionData in onCreate. It supplies the waters, the user, favoriteSpotCounts
	 * and waterIds, so any access before onCreate throws.
	 */
	lateinit var waterData: ClientStore
	lateinit var app: BelreniaApp
	/**
	 * Taken from isSupporter() in onCreate. When true, free instances count toward availability in
	 * parseWaters and publishRows, not only free places.
	 */
	var instancesEnabled = false
	/**
	 * -1 means nothing is pending. openPendingWater only acts on ids above 0, shows the dialog
	 * once, then resets this field and pendingWaterName.
	 */
	var pendingWaterId = -1
	var pendingWaterName: String? = null
	/**
	 * Used for distances only while locationEnabled is true. It is cleared whenever location is
	 * switched off or permission is denied.
	 */
	@JvmField var lastLocation: Location? = null
	@JvmField var locationEnabled = false
	/**
	 * Guards requestLocationUpdates against registering the listener twice. Only
	 * stopLocationUpdates clears it.
	 */
	@JvmField var locationRequesting = false
	/**
	 * Set before the send, so getPersonalRecordPresence goes out at most once for each activity
	 * instance.
	 */
	@JvmField var personalRecordsRequested = false
	/**
	 * Non-null only while updates are registered, so stopLocationUpdates knows whether
	 * removeUpdates is needed.
	 */
	var locationManager: LocationManager? = null

	var listContainer: View? = null
	var mapContainer: FrameLayout? = null
	var countText: TextView? = null
	var modeToggle: TextView? = null
	var locationButton: TextView? = null
	@JvmField var mapHolder: MapHolder? = null
	@JvmField var googleMap: MapLayer? = null
	/**
	 * true shows the map container and count text, false shows the list. It is saved and restored
	 * under "waters.mapMode".
	 */
	@JvmField var mapMode = false
	/**
	 * refreshMapMarkers only posts a camera fit while this is false. destroyMapView resets it so a
	 * recreated map is fitted again.
	 */
	@JvmField var cameraFitted = false

	val viewState: LoginFormState = LoginFormState()

	/**
	 * The last list handed to publishRows. onAction scans it in display order to find a row to
	 * focus.
	 */
	var rows: List<WaterListItem> = ArrayList()

	val statusMessages = StatusMessages(this, 13)

	val handler = Handler(Looper.getMainLooper())

	/**
	 * Posted 20 seconds after updates are requested. stopLocationUpdates removes it.
	 */
	val locationTimeout = WatersTask(this, 0)

	val locationListener = WatersLocationListener(this)

	/**
	 * Holds the keys of expanded section headers: "favorites", "new-waters" or "country:XX".
	 * buildListItems adds child rows only for keys found here.
	 */
	@JvmField val expandedKeys = HashSet<String>()
	/**
	 * A copy of the last parsed list. Markers and the count text are built from it, so it must be
	 * refilled before refreshMapMarkers runs.
	 */
	val mapWaters = ArrayList<Water>()

	val insetsListener = TaggedHolder(this, 15)

	override fun onWatersUpdate(array: JSONArray) {
		runOnUiThread(TaskRunnable(26, this, array))
	}

	override fun onFishingUpdate(obj: JSONObject) {
		super.onFishingUpdate(obj)
		runOnUiThread(TaskRunnable(27, this, obj))
	}

	override fun onStateRefresh() {
		runOnUiThread(WatersTask(this, 2))
	}

	override fun onLocationRefresh() {
		runOnUiThread(WatersTask(this, 1))
	}

	/**
	 * The order matters. app and waterData must exist before isSupporter and the view bindings,
	 * and the views must be found before updateLocationState dereferences locationButton.
	 */
	override fun onCreate(bundle: Bundle?) {
		var savedMapState: Bundle? = null
		super.onCreate(bundle)
		app = getApplication() as BelreniaApp
		waterData = app.sessionData
		setContentView(2131492909)
		listContainer = findViewById(2131296791)
		mapContainer = findViewById(2131297299)
		countText = findViewById(2131297300)
		modeToggle = findViewById(2131297301)
		locationButton = findViewById(2131297298)
		locationButton!!.setOnClickListener(WatersClickListener(this, 0))
		viewState.headerImageRes.value = 2131165541
		viewState.profileLabel.value = SpotPicker.getTrimmedLabel(this)
		viewState.avatarRes.value = 2131165328
		viewState.actionText.value = getString(com.belrenia.client.R.string.waters_join_fast)
		bindFirstButtons()
		bindButtons(2131297044, 2131297046, 2131297048, 2131297050, 2131297052, 2131297053, 2131297054, 2131297055, 2131297056, 2131297043)
		instancesEnabled = waterData.isSupporter()
		ComposeDialogs.setComposeContent(findViewById<View>(2131296791), viewState, insetsListener)
		modeToggle!!.setOnClickListener(WatersClickListener(this, 1))
		// A null bundle, or one without the key, yields false, so a fresh launch starts in list
		// mode.
		mapMode = bundle?.getBoolean("waters.mapMode", false) == true
		if (mapMode) {
			if (bundle != null) {
				// The class loader is set on both the outer and the nested bundle so
				// CameraPosition parcelables inside the saved map state can be unparceled.
				bundle.classLoader = CameraPosition::class.java.getClassLoader()
				savedMapState = bundle.getBundle("waters.mapView")
				savedMapState?.classLoader = CameraPosition::class.java.getClassLoader()
			}
			createMapView(savedMapState)
		}
		updateViewVisibility()
		viewState.headline.value = getString(2131822308)
		statusMessages.show(2131822306)
		updateLocationState()
	}

	/**
	 * onStop destroys the map, so it is rebuilt here when map mode is active, then LifecycleCall
	 * code 0 is forwarded to the map helper.
	 */
	override fun onStart() {
		super.onStart()
		if (mapMode && mapHolder == null) {
			createMapView(null)
		}
		val holder = mapHolder
		if (holder != null) {
			val helper = holder.helper
			helper.runOperation(null as Bundle?, LifecycleCall(helper, 0))
		}
		// onStop stopped location updates, so they resume here if the user had enabled them and
		// permission is still held.
		if (locationEnabled && hasLocationPermission()) {
			lastLocation = findLastKnownLocation()
			requestLocationUpdates()
		}
		// reloadWaters renders the stored data at once, and refreshUserWaters asks the server for
		// a newer list.
		reloadWaters()
		refreshUserWaters()
		// Needs a controller and a user whose "id" (or, failing that, "userId") is above 0. For
		// example, {"userId":42} gives optLong("id", 42) = 42, so the request is sent once.
		if ((app.adController != null) && waterData.user != null && !personalRecordsRequested) {
			val sessionClient = waterData.user
			val hasUserId = sessionClient != null && sessionClient.optLong("id", sessionClient.optLong("userId", 0L)) > 0L
			if (hasUserId) {
				personalRecordsRequested = true
				val client = app.socketClient
				JsonUtils.send("getPersonalRecordPresence", emptyMap<String, Any>(), client)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		val holder = mapHolder
		if (holder != null) {
			val helper = holder.helper
			helper.runOperation(null as Bundle?, LifecycleCall(helper, 1))
		}
	}

	override fun onPause() {
		if (mapHolder != null) mapHolder!!.pause()
		super.onPause()
	}

	/**
	 * Location updates and the map are released every time the activity leaves the foreground.
	 * onStart recreates both.
	 */
	override fun onStop() {
		stopLocationUpdates()
		destroyMapView(false)
		super.onStop()
	}

	/**
	 * destroyMapView returns at once when onStop has already cleared mapHolder, so calling it
	 * twice is harmless.
	 */
	override fun onDestroy() {
		destroyMapView(false)
		super.onDestroy()
	}

	/**
	 * The local Bundle named viewState shadows the LoginFormState field inside this block. With a
	 * live delegate, the map state is fetched through transaction 7. Otherwise the helper's
	 * savedState is copied instead.
	 */
	public override fun onSaveInstanceState(bundle: Bundle) {
		bundle.putBoolean("waters.mapMode", mapMode)
		if (mapHolder != null) {
			val viewState = Bundle()
			viewState.classLoader = CameraPosition::class.java.getClassLoader()
			val helper = mapHolder!!.helper
			val credentials = helper.delegate as Credentials?
			if (credentials != null) {
				try {
					val bundle2 = Bundle()
					BundleUtils.copyBundle(viewState, bundle2)
					val zza2: zza = credentials.viewDelegate as MapViewDelegate
					val zza3 = zza2.zza()
					zzc.zze(zza3, bundle2)
					val zzJ = zza2.zzJ(7, zza3)
					// A non-zero int in the reply means a bundle follows in the parcel. A zero
					// leaves bundle2 with only the copied values.
					if (zzJ.readInt() != 0) {
						bundle2.readFromParcel(zzJ)
					}
					// The reply parcel is recycled only after its contents have been read into
					// bundle2.
					zzJ.recycle()
					BundleUtils.copyBundle(bundle2, viewState)
				} catch (e: RemoteException) {
					throw MapRuntimeException(e)
				}

			} else {
				val view = helper.savedState as Bundle?
				if (view != null) viewState.putAll(view)
			}
			bundle.putBundle("waters.mapView", viewState)
		}
		super.onSaveInstanceState(bundle)
	}

	/**
	 * Forwards transaction code 6 to the map view delegate, only when the map has a delegate.
	 * RemoteException is rethrown as MapRuntimeException.
	 */
	override fun onLowMemory() {
		super.onLowMemory()
		if (mapHolder != null) {
			val credentials = mapHolder!!.helper.delegate as Credentials?
			if (credentials != null) {
				try {
					val zza2: zza = credentials.viewDelegate as MapViewDelegate
					zza2.zzc(6, zza2.zza())
				} catch (e: RemoteException) {
					throw MapRuntimeException(e)
				}

			}
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Only request code 4101 is handled here. An empty grantResults (a cancelled request)
		// falls into the denied branch.
		if (requestCode != 4101) return
		// 0 is PackageManager.PERMISSION_GRANTED.
		if (grantResults.isNotEmpty() && grantResults[0] == 0) {
			locationEnabled = true
			lastLocation = findLastKnownLocation()
			requestLocationUpdates()
		} else {
			locationEnabled = false
			lastLocation = null
			statusMessages.show(2131822282)
		}
		// Both branches then update the map's location layer, the location controls and the list,
		// so distances appear or disappear at once.
		updateMyLocationLayer()
		updateLocationState()
		reloadWaters()
	}

	/**
	 * Picks the tutorial focus target. A null callback clears the focus. A collapsed "AT" section
	 * focuses its header. Otherwise the first water row whose country normalizes to "AT" gets
	 * focus, and the header is used if the section has no such row.
	 */
	override fun onAction(p: Callback?, s: String) {
		viewState.tutorial = p
		if (p == null) {
			viewState.focus("")
			return
		}
		if (!expandedKeys.contains(countryKey("AT"))) {
			viewState.focus(countryKey("AT"))
			return
		}
		rows.forEach { row ->
			if (row.type == 2) {
				val water = row.water
				if (water != null && "AT" == normalizeCountry(water.countryCode)) {
					// This key matches the row id that publishRows gives each water row.
					viewState.focus("water:" + water.id)
					return
				}
			}
		}
		viewState.focus(countryKey("AT"))
	}

	fun updateViewVisibility() {
		// Returns quietly when called before onCreate has found the views.
		if (listContainer == null || mapContainer == null || countText == null || modeToggle == null) {
			return
		}
		listContainer!!.visibility = if (mapMode) View.GONE else View.VISIBLE
		mapContainer!!.visibility = if (mapMode) View.VISIBLE else View.GONE
		countText!!.visibility = if (mapMode) View.VISIBLE else View.GONE
		modeToggle!!.setText(if (mapMode) 2131822303 else 2131822304)
		modeToggle!!.contentDescription = getString(if (mapMode) 2131822303 else 2131822304)
	}

	/**
	 * Has three cases. When on, it turns location off and clears the fix. When permission is held,
	 * it turns location on. Otherwise it only shows a dialog whose actions are DialogAction(8) and
	 * WatersTask(this, 3), and locationEnabled stays unchanged.
	 */
	fun toggleLocation() {
		if (locationEnabled) {
			locationEnabled = false
			lastLocation = null
			stopLocationUpdates()
			updateLocationState()
			reloadWaters()
			return
		}
		if (hasLocationPermission()) {
			locationEnabled = true
			lastLocation = findLastKnownLocation()
			requestLocationUpdates()
			updateLocationState()
			reloadWaters()
			return
		}
		AlertDialogFactory.showDialog(this, getString(2131822289),
				getString(2131822287), getString(2131822288),
				2131165414, DialogAction(8), getString(2131822281),
				2131165495, WatersTask(this, 3))
	}

	fun hasLocationPermission(): Boolean {
		// Only coarse location is checked. 0 is PERMISSION_GRANTED.
		return PermissionHelper.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0
	}

	/** Picks the newest usable last-known fix (at most 30 minutes old), preferring the more accurate one on ties. */
	@SuppressLint("MissingPermission")
	fun findLastKnownLocation(): Location? {
		// Returns null without permission, without a manager or enabled providers, or on any
		// exception.
		if (!hasLocationPermission()) return null
		try {
			val locationManager = getSystemService(LocationManager::class.java)
			if (locationManager == null) return null
			val providers = locationManager.getProviders(true)
			if (providers == null || providers.isEmpty()) return null
			var bestLocation: Location? = null
			for (p in providers) {
				val location = locationManager.getLastKnownLocation(p)
				// 1800000 ms is 30 minutes. Math.max clamps future timestamps to age 0. For
				// example, fixes 10 minutes old with accuracy 50 and 20 lead to the second one
				// winning, while a 40-minute-old fix is skipped.
				if (isValidLocation(location) && location != null && location.time > 0L &&
						Math.max(0L, System.currentTimeMillis() - location.time) <= 1800000L &&
						(bestLocation == null || location.time > bestLocation.time ||
								location.time == bestLocation.time && location.accuracy < bestLocation.accuracy)) {
					bestLocation = location
				}
			}
			return bestLocation
		} catch (e: Exception) {
			Log.w("WatersScreen", "Could not obtain last known location", e)
			return null
		}

	}

	@SuppressLint("MissingPermission")
	fun requestLocationUpdates() {
		// Does nothing unless location is enabled, permission is held and no request is active.
		if (!locationEnabled || !hasLocationPermission() || locationRequesting) return
		try {
			val locationManager = getSystemService(LocationManager::class.java) ?: return
			val providers = locationManager.getProviders(true)
			if (providers == null || providers.isEmpty()) return
			// The manager is stored before registration so stopLocationUpdates can unregister
			// providers that were registered before a later failure.
			this.locationManager = locationManager
			locationRequesting = true
			var requested = false
			for (p in providers) {
				// The passive provider is skipped. Each other provider delivers every fix (0 ms, 0
				// m) on the main looper.
				if ("passive" == p) {
					continue
				}
				try {
					locationManager.requestLocationUpdates(p, 0L, 0.0f, locationListener, Looper.getMainLooper())
					requested = true
				} catch (e: IllegalArgumentException) {
					Log.w("WatersScreen", "Location provider unavailable: $p", e)
				}

			}
			// If no provider accepted the listener, the state is reset so a later call can try
			// again.
			if (!requested) {
				stopLocationUpdates()
				return
			}
			// The pending timeout is removed before posting, so only one timeout is ever queued.
			handler.removeCallbacks(locationTimeout)
			handler.postDelayed(locationTimeout, 20000L)
		} catch (e: SecurityException) {
			Log.w("WatersScreen", "Location permission unavailable during current-location request", e)
			stopLocationUpdates()
		} catch (e: Exception) {
			Log.w("WatersScreen", "Could not request current device location", e)
			stopLocationUpdates()
		}

	}

	/**
	 * Can be called repeatedly. The fields are cleared before removeUpdates, so a failure there
	 * still leaves the activity in the stopped state.
	 */
	fun stopLocationUpdates() {
		handler.removeCallbacks(locationTimeout)
		val lm = locationManager
		this.locationManager = null
		locationRequesting = false
		if (lm != null) {
			try {
				lm.removeUpdates(locationListener)
			} catch (e: Exception) {
				Log.w("WatersScreen", "Could not stop current-location request", e)
			}
		}

	}

	/**
	 * Copies locationEnabled into the view state and the location button. It needs onCreate to
	 * have bound locationButton.
	 */
	fun updateLocationState() {
		viewState.loading.value = false
		viewState.actionActive.value = locationEnabled
		viewState.actionLabel.value = getString(if (locationEnabled) 2131822283 else 2131822284)
		viewState.message.value = getString(2131822301)
		viewState.detail.value = ""
		locationButton!!.isSelected = locationEnabled
		locationButton!!.text = getString(if (locationEnabled) 2131822283 else 2131822284)
	}

	@SuppressLint("MissingPermission")
	fun updateMyLocationLayer() {
		val map = googleMap ?: return
		try {
			val enabled = if (hasLocationPermission()) 1 else 0
			try {
				val delegate: zza = map.delegate as MapDelegate
				val parcel = delegate.zza()
				parcel.writeInt(enabled)
				delegate.zzc(22, parcel)
			} catch (e: RemoteException) {
				throw MapRuntimeException(e)
			}
		} catch (e: SecurityException) {
			Log.w("WatersScreen", "Location permission unavailable for map layer", e)
		}

	}

	/**
	 * Rebuilds everything from waterData.waters in a set order: parse and sort, markers, summary,
	 * list rows, pending dialog. It is called after each change to the data, location or
	 * expansion.
	 */
	fun reloadWaters() {
		val waters = parseWaters(waterData.waters)
		setMapWaters(waters)
		updateSummary(waters)
		publishRows(buildListItems(waters))
		openPendingWater(waters)
	}

	/**
	 * Elements that are not JSON objects are skipped. Each kept element records its array index
	 * for the final sort tie-break.
	 */
	fun parseWaters(array: JSONArray?): ArrayList<Water> {
		val ArrayList = ArrayList<Water>()
		if (array != null) {
			for (i in 0 until array.length()) {
				val obj = array.optJSONObject(i) ?: continue
				obj.toString()
				// The id comes from "waterId", then "id", then the index. For example, element 3
				// with neither key gets id 3.
				val optInt = obj.optInt("waterId", obj.optInt("id", i))
				obj.optString("name", "")
				val s2 = WaterFormat.getWaterFolderFor(this, obj)
				val s3 = WaterFormat.getWaterLabelFor(this, obj)
				val s4 = WaterFormat.getCountryCodeFor(this, obj)
				var millis = obj.optLong("createdAt", 0L)
				// If the numeric read gives 0 or less, the trimmed text is parsed. Blank or
				// unparsable text gives 0, and a water with 0 is never new.
				if (millis <= 0L) {
					val millisText = obj.optString("createdAt", "").trim { it <= ' ' }
					millis = if (millisText.isEmpty()) {
						0L
					} else {
						try { millisText.toLong() } catch (e: Exception) { 0L }
					}
				}
				val lat = optDoubleAny(obj, "lat", "latitude")
				val lon = optDoubleAny(obj, "lon", "lng", "longitude")
				val freePlaces = optIntAny(obj, "freePlaces", "freeplaces", "placesFree")
				val freeInstances = optIntAny(obj, "freeInstances", "freeinstances", "instancesFree")
				val avgGround = readAverage(obj.optJSONObject("ground"))
				val avgCurrent = readAverage(obj.optJSONObject("current"))
				val avgTurbidity = readAverage(obj.optJSONObject("turbidity"))
				// Reads the first key present. When that yields 0 or less, the length of the
				// "spots" array is used if the array exists.
				var spotCount = optIntAny(obj, "number of spots", "spotCount", "numberOfSpots")
				val spots = obj.optJSONArray("spots")
				if (spotCount <= 0 && spots != null) spotCount = spots.length()
				// For example, freePlaces 0 and freeInstances 2 give true only when
				// instancesEnabled is true.
				val activeBooking = freePlaces > 0 || (instancesEnabled && freeInstances > 0)
				val populations = obj.optJSONArray("populations")
				// waters created within the last 30 days count as new
				val isNew = millis > 0L && System.currentTimeMillis() - millis <= 2592000000L
				ArrayList.add(Water(optInt, s2, s3, s4, isNew, lat, lon, i, freePlaces, freeInstances, activeBooking, obj, populations, avgGround, avgCurrent, avgTurbidity, spotCount))
			}
		}
		if (!ArrayList.isEmpty()) {
			// Without an enabled location, every water's distance is set to null, so the sort and
			// the rows ignore distance.
			val location = if (locationEnabled) lastLocation else null
			for (w in ArrayList) {
				var distance: Float? = null
				if (location != null && isValidCoordinate(w.latitude, w.longitude)) {
					val result = FloatArray(1)
					try {
						// The result is in meters. Coordinates that fail isValidCoordinate (such
						// as NaN from a missing key) get no distance.
						Location.distanceBetween(location.latitude, location.longitude, w.latitude, w.longitude, result)
						distance = result[0]
					} catch (e: Exception) {
						Log.w("WatersScreen", "Could not calculate distance for water ${w.id}", e)
					}

				}
				w.distance = distance
			}
		}
		ArrayList.sortWith { left, right -> compareWaters(left, right) }
		return ArrayList
	}

	/**
	 * Ranks waters for the sort. While a fix is in use and either side has a distance, waters with
	 * a distance come first, nearest first. Ties go to new waters, then case-insensitive
	 * displayName, then the original array index. For example, A at 500 m and B without a distance
	 * puts A first. With no distances, a new A comes before an older B.
	 */
	fun compareWaters(left: Water, right: Water): Int {
		if (locationEnabled && lastLocation != null &&
				(left.distance != null || right.distance != null)) {
			if (left.distance == null) return 1
			if (right.distance == null) return -1
			val distanceCompare = left.distance!!.compareTo(right.distance!!)
			if (distanceCompare != 0) return distanceCompare
		}
		if (left.isNew != right.isNew) return if (left.isNew) -1 else 1
		val s1 = left.displayName
		val s2 = right.displayName
		val compare = s1.compareTo(s2, true)
		if (compare != 0) return compare
		return Integer.compare(left.index, right.index)
	}

	fun setMapWaters(waters: ArrayList<Water>) {
		mapWaters.clear()
		mapWaters.addAll(waters)
		if (countText != null) {
			// Uses a quantity string, so the count fills both the plural choice and the format
			// argument.
			countText!!.text = resources.getQuantityString(2131689483, mapWaters.size, mapWaters.size)
		}
		refreshMapMarkers()
	}

	/**
	 * Returns when no map is attached. Otherwise it sends transaction 14, then adds one marker per
	 * water with valid, non-(0,0) coordinates, while tracking the latitude range and a longitude
	 * span for the camera fit.
	 */
	fun refreshMapMarkers() {
		val map = googleMap ?: return
		try {
			val delegate: zza = map.delegate as MapDelegate
			delegate.zzc(14, delegate.zza())
		} catch (e: RemoteException) {
			throw MapRuntimeException(e)
		}
		var south = Double.POSITIVE_INFINITY
		var north = Double.NEGATIVE_INFINITY
		var west = Double.NaN
		var east = Double.NaN
		var markerCount = 0
		var position: LatLng? = null
		for (water in mapWaters) {
			if (water == null) continue
			val latitude = water.latitude
			val longitude = water.longitude
			if (!isValidCoordinate(latitude, longitude) || (latitude == 0.0 && longitude == 0.0)) {
				continue
			}
			val latLng = LatLng(latitude, longitude)
			position = latLng
			val spec = MarkerSpec()
			spec.anchorU = 0.5f
			spec.anchorV = 1.0f
			spec.visible = true
			spec.flat = false
			spec.rotation = 0.0f
			spec.infoAnchorU = 0.5f
			spec.infoAnchorV = 0.0f
			spec.alpha = 1.0f
			spec.zOrder = 0
			spec.position = latLng
			spec.title = water.displayName
			val available = water.available
			// The snippet shows an unavailable text, or the free-place count, or else the
			// free-instance count.
			spec.snippet = if (!available) {
				getString(2131822292)
			} else if (water.freePlaces > 0) {
				resources.getQuantityString(2131689482, water.freePlaces, water.freePlaces)
			} else {
				resources.getQuantityString(2131689481, water.freeInstances, water.freeInstances)
			}
			// green marker hue for waters with free slots, red otherwise
			val hue = if (available) 120.0f else 0.0f
			val icon: TaggedHolder
			try {
				val factory = DescriptorFactoryHolder.factory
				Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
				icon = TaggedHolder(factory.zze(hue))
			} catch (e: RemoteException) {
				throw MapRuntimeException(e)
			}
			spec.icon = icon
			val marker: MarkerHandle?
			try {
				val delegate: zza = map.delegate as MapDelegate
				val parcel = delegate.zza()
				zzc.zze(parcel, spec)
				val reply = delegate.zzJ(11, parcel)
				val remoteMarker = zzai.zzb(reply.readStrongBinder())
				reply.recycle()
				marker = if (remoteMarker != null) {
					if (spec.markerType == 1) AdvancedMarkerHandle(remoteMarker) else MarkerHandle(remoteMarker)
				} else null
			} catch (e: RemoteException) {
				throw MapRuntimeException(e)
			}
			if (marker != null) {
				try {
					// The Water is passed to the marker's remote handle, wrapped in WrappedObject.
					marker.remote.zzz(WrappedObject(water))
				} catch (e: RemoteException) {
					throw MapRuntimeException(e)
				}
			}
			south = Math.min(south, latLng.latitude)
			north = Math.max(north, latLng.latitude)
			val markerLongitude = latLng.longitude
			// For example, markers at 170 and -170 first set west = east = 170. For -170,
			// (170+170+360)%360 = 340 is not below (-170-170+360)%360 = 20, so east becomes -170,
			// a 20° span across the antimeridian.
			if (west.isNaN()) {
				west = markerLongitude
				east = west
			} else if (if (west <= east) !(west <= markerLongitude) || !(markerLongitude <= east)
					else !(west <= markerLongitude) && !(markerLongitude <= east)) {
				// extend the longitude span on the side that keeps it shorter, wrapping at the antimeridian
				if ((west - markerLongitude + 360.0) % 360.0 < (markerLongitude - east + 360.0) % 360.0) {
					west = markerLongitude
				} else {
					east = markerLongitude
				}
			}
			markerCount++
		}
		// Fits only in map mode, only once per map and only with at least one marker. Posting to
		// the container makes it run after layout.
		if (mapMode && !cameraFitted && markerCount != 0 && mapContainer != null) {
			// A single marker yields no bounds, and DispatchTask receives only its position. With
			// more markers, west was set by the first one, so the check passes.
			val bounds = if (markerCount > 1) {
				Preconditions.k("no included points", !west.isNaN())
				LatLngBounds(LatLng(south, west), LatLng(north, east))
			} else null
			mapContainer!!.post(DispatchTask(this, markerCount, position, bounds))
		}
	}

	/**
	 * Does nothing when the container is missing or a map already exists. The holder fills the
	 * container, since -1 is MATCH_PARENT.
	 */
	fun createMapView(bundle: Bundle?) {
		val container = mapContainer
		if (container != null && mapHolder == null) {
			val holder = MapHolder(this)
			mapHolder = holder
			container.addView(holder, FrameLayout.LayoutParams(-1, -1))
			// map creation may touch disk, so the thread policy is relaxed while it runs
			val threadPolicy = StrictMode.getThreadPolicy()
			StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
			try {
				val helper = holder.helper
				helper.runOperation(bundle, CreateCall(helper, bundle))
				// With no delegate after creation, the holder shows an unavailable state.
				if ((helper.delegate as Credentials?) == null) {
					MapLifecycleHelper.showUnavailable(holder)
				}
			} finally {
				StrictMode.setThreadPolicy(threadPolicy)
			}
			val callback = WatersActivityRef(this)
			Preconditions.checkMainThread("getMapAsync() must be called on the main thread")
			val helper = holder.helper
			val delegate = helper.delegate as Credentials?
			if (delegate != null) {
				delegate.requestMap(callback)
				return
			}
			(helper.pendingCallbacks as ArrayList<Any?>).add(callback)
		}
	}

	/**
	 * googleMap is cleared first, so later marker and location-layer calls return early. A true z
	 * also pauses the holder before stopping it. With a delegate, transaction 5 is sent. Without
	 * one, the helper unwinds to state 1.
	 */
	fun destroyMapView(z: Boolean) {
		val holder = mapHolder ?: return
		googleMap = null
		if (z) {
			holder.pause()
			holder.stop()
		} else {
			holder.stop()
		}
		val helper = holder.helper
		val delegate = helper.delegate as Credentials?
		if (delegate != null) {
			try {
				val viewDelegate: zza = delegate.viewDelegate as MapViewDelegate
				viewDelegate.zzc(5, viewDelegate.zza())
			} catch (e: RemoteException) {
				throw MapRuntimeException(e)
			}
		} else {
			helper.unwindTo(1)
		}
		mapContainer?.removeView(holder)
		mapHolder = null
		// Reset so the next created map fits its camera to the markers again.
		cameraFitted = false
	}

	fun openWater(water: Water?) {
		if (water == null) return
		val intent = Intent(this, SpotsActivity::class.java)
		intent.putExtra("waterId", water.id)
		// The folder value is passed as both waterName and waterFolder. The display name goes
		// separately.
		val id = water.folder
		intent.putExtra("waterName", id)
		intent.putExtra("waterFolder", id)
		intent.putExtra("waterDisplayName", water.displayName)
		startActivity(intent)
	}

	/**
	 * Only the first water with a matching id opens the dialog. If none matches, the request stays
	 * pending for a later reload.
	 */
	fun openPendingWater(waters: ArrayList<Water>) {
		if (pendingWaterId > 0 && !waters.isEmpty()) {
			waters.forEach { water ->
				if (water.id == pendingWaterId) {
					AppUtils.showFishPopulationDialog(this, pendingWaterName ?: water.displayName, water.populations)
					pendingWaterId = -1
					pendingWaterName = null
					return
				}
			}
		}
	}

	fun refreshUserWaters() {
		val user = waterData.user
		// The user id comes from "id", else "userId", else -1. A missing user shows a status
		// message and requests nothing.
		val userId = user?.optLong("id", user.optLong("userId", -1L)) ?: -1L
		if (userId == -1L) {
			statusMessages.show(2131820823)
			return
		}
		// A loaded, non-empty and not stale list leads to a "dynamic" request. Any other case
		// requests "full" with the two extra flags set.
		if (waterData.waterListLoaded && waterData.waters != null && waterData.waters.length() > 0 && !waterData.waterListStale) {
			app.adController.getWaterList(userId, 0, false, false, false, "dynamic")
			return
		}
		app.adController.getWaterList(userId, 0, false, true, true, "full")
	}

	/**
	 * Sections appear in this order: favorites, new waters, then countries in their
	 * first-appearance order in the sorted list. Headers are type 1 and waters type 2, and child
	 * rows appear only under expanded keys. A water can therefore appear in several sections.
	 */
	fun buildListItems(waters: ArrayList<Water>): ArrayList<WaterListItem> {
		val arrayList = ArrayList<WaterListItem>()
		if (waters.isEmpty()) return arrayList
		val counts = waterData.favoriteSpotCounts()
		val expanded = expandedKeys
		if (!counts.isEmpty()) {
			val favorites = ArrayList<Water>()
			waters.forEach { water -> if (counts.containsKey(water.id)) favorites.add(water) }
			if (!favorites.isEmpty()) {
				favorites.sortWith(WatersRankComparator(this, counts))
				var total = 0
				// The total adds every count in favoriteSpotCounts, including ids with no water in
				// this list. Null values count as 0.
				waterData.favoriteSpotCounts().values.forEach { v -> total += v ?: 0 }
				val isExpanded = expanded.contains("favorites")
				val summary = getString(2131822277, resources.getQuantityString(2131689479, total, total), resources.getQuantityString(2131689480, favorites.size, favorites.size))
				val newFav = countNewWaters(favorites)
				arrayList.add(WaterListItem(1, "favorites", getString(2131822278), summary, 2131165437, null, 0, newFav))
				if (isExpanded) {
					favorites.forEach { w -> arrayList.add(WaterListItem(2, null, null, null, 0, w, counts.getOrDefault(w.id, 0), 0)) }
				}
			}
		}
		val newWaters = ArrayList<Water>()
		waters.forEach { water -> if (water.isNew) newWaters.add(water) }
		if (!newWaters.isEmpty()) {
			val isExpanded = expanded.contains("new-waters")
			val summary = resources.getQuantityString(2131689480, newWaters.size, newWaters.size)
			arrayList.add(WaterListItem(1, "new-waters", getString(2131822294), summary, 0, null, 0, newWaters.size))
			if (isExpanded) {
				newWaters.forEach { w -> arrayList.add(WaterListItem(2, null, null, null, 0, w, counts.getOrDefault(w.id, 0), 0)) }
			}
		}
		// LinkedHashMap keeps the insertion order, so the distance or name sort decides the
		// country order. For example, codes "at", "DE" and null give country:AT, country:DE and
		// country:ZZ.
		val countryOrder = LinkedHashMap<String, ArrayList<Water>>()
		waters.forEach { water ->
			val country = normalizeCountry(water.countryCode)
			if (!countryOrder.containsKey(country)) countryOrder[country] = ArrayList()
			countryOrder[country]!!.add(water)
		}
		countryOrder.forEach { (country, countryWaters) ->
			val key = countryKey(country)
			val isExpanded = expanded.contains(key)
			val code = normalizeCountry(country)
			// "ZZ" gets a fixed title. Other codes use the localized country name, or the code
			// itself when that name is blank.
			val nodeTitle: String = if ("ZZ" == code) getString(2131822273) else {
				val locale = Locale.getDefault()
				val display = Locale("", code).getDisplayCountry(locale)
				if (display == null || display.trim { it <= ' ' }.isEmpty()) code else display
			}
			val count = countryWaters.size
			val summary = resources.getQuantityString(2131689480, count, count)
			var iconRes = 0
			if ("ZZ" != code) {
				// Looks up a drawable named, for example, "ic_country_at". A missing resource
				// leaves iconRes at 0.
				val iconName = "ic_country_" + code.lowercase(Locale.ROOT)
				iconRes = resources.getIdentifier(iconName, "drawable", packageName)
				if (iconRes == 0 || getDrawable(iconRes) == null) {
					iconRes = 0
				}
			}
			val countryNew = countNewWaters(countryWaters)
			arrayList.add(WaterListItem(1, key, nodeTitle, summary, iconRes, null, 0, countryNew))
			if (isExpanded) {
				countryWaters.forEach { w -> arrayList.add(WaterListItem(2, null, null, null, 0, w, counts.getOrDefault(w.id, 0), 0)) }
			}
		}
		return arrayList
	}

	/**
	 * Stores the rows for onAction, then maps each one to a ListRowUi with a style, a title, a
	 * multi-line description, icons and a row id.
	 */
	fun publishRows(list: ArrayList<WaterListItem>) {
		rows = list
		val out = ArrayList<ListRowUi>()
		rows.forEach { row ->
			val style: RowStyle = if (row == null) RowStyle.defaultStyle() else {
				// Header colours depend on the key: favorites, new-waters (overlayColor) or the
				// default. A badge label is shown only when the section holds new waters.
				val isBrowse = row.type == 1
				if (isBrowse) {
					val isF = "favorites" == row.key
					val isNew = "new-waters" == row.key
					val bg = if (isF) Color.argb(210, 255, 244, 200) else if (isNew) overlayColor else Color.argb(185, 240, 244, 249)
					val newCount = row.newCount
					val label = if (newCount > 0) getString(2131822269, newCount) else null
					// accent colours are evaluated but not applied to the row style
					if (isF) {
						Color.parseColor("#D4A017")
					} else if (!isNew) {
						Color.parseColor("#58708A")
					}
					if (isF) {
						Color.argb(210, 255, 227, 146)
					} else {
						Color.argb(185, 220, 230, 240)
					}
					RowStyle(bg, Color.BLACK, label, null)
				} else {
					val water = row.water!!
					// A water with no free places (and, for supporters, no free instances) gets a
					// red background and white text. Favorites come from waterIds, and the
					// favorite label wins over the new label.
					val inactive = (if (instancesEnabled) water.freePlaces <= 0 && water.freeInstances <= 0 else water.freePlaces <= 0)
					val isFav = waterData.waterIds.contains(water.id)
					val bg = if (inactive) Color.argb(150, 198, 40, 40) else if (isFav) Color.argb(205, 225, 244, 239) else Color.argb(179, 255, 255, 255)
					val txt = if (inactive) Color.WHITE else Color.BLACK
					if (row.count > 0) {
						Color.argb(180, 255, 236, 179)
					}
					val label = if (isFav) getString(2131822270) else if (water.isNew) getString(2131820599) else null
					if (isFav) {
						Color.parseColor("#174D43")
					}
					if (isFav) {
						Color.parseColor("#B7DED4")
					}
					RowStyle(bg, txt, label, null)
				}
			}
			val water = row.water
			val title: String
			val description: String
			if (row.type == 1) {
				title = row.title ?: ""
				description = row.subtitle ?: ""
			} else {
				title = water?.displayName ?: ""
				description = if (water == null) ""
				else {
					// appendLine skips blank parts, and formatLabel returns "" for a blank value,
					// so missing averages add no line.
					val b = StringBuilder()
					appendLine(b, formatLabel(getString(2131822263), WaterFormat.getCatchLabel(this, water.currentAverage)))
					appendLine(b, formatLabel(getString(2131822267), WaterFormat.getStatusTitle(this, water.turbidityAverage)))
					appendLine(b, formatLabel(getString(2131822265), WaterFormat.getCatchSummary(this, water.groundAverage)))
					appendLine(b, getString(2131822305, water.spotCount))
					if (!water.available) appendLine(b, getString(2131822296))
					if (row.count > 0) appendLine(b, getString(2131822276, row.count))
					if (locationEnabled && water.distance != null) {
						val km = water.distance!!
						// A distance of 10000 m or more passes kilometers to the first format.
						// Shorter ones pass rounded meters. For example, 12345 m gives 12.345, and
						// 850.6 m gives 851.
						appendLine(b, if (km >= 10000f) getString(2131822274, km / 1000.0f) else getString(2131822275, Math.round(km)))
					}
					b.toString()
				}
			}
			val isBrowseRow = row.type == 2
			// The weather flag and moon phase apply only to water rows whose JSON has weather
			// data.
			val isLetter = isBrowseRow && water != null && WeatherUtils.hasWeather(water.json)
			val iconRes = if (row.type == 1) row.iconRes else if (water != null) WeatherUtils.getWeatherIconResId(water.json) else 0
			val badgeRes = if (row.type == 2) 2131165500 else 0
			out.add(ListRowUi(title, description, "",
					iconRes, badgeRes, style.background, style.textColor, style.badge ?: "",
					if (row.type == 1) 0 else 1,
					isLetter, if (isLetter && row.type == 2 && water != null) WeatherUtils.getMoonPhase(water.json) else 0.0,
					false,
					if (row.type == 1) row.key ?: "" else if (water != null) "water:" + water.id else ""))
		}
		viewState.rows.value = out
	}

	/**
	 * The status takes the first matching case: no waters, a known fix, a request still running,
	 * location on without a fix, or location off.
	 */
	fun updateSummary(waters: ArrayList<Water>) {
		viewState.headline.value = if (waters.size <= 0) getString(2131822308) else resources.getQuantityString(2131689484, waters.size) ?: ""
		if (waters.isEmpty()) {
			statusMessages.show(2131822295)
		} else if (locationEnabled && lastLocation != null) {
			viewState.postMessage(getString(2131822272, waters.size))
		} else if (locationEnabled && locationRequesting) {
			statusMessages.show(2131822286)
		} else if (locationEnabled) {
			statusMessages.show(2131822290)
		} else {
			viewState.postMessage(getString(2131822271, waters.size))
		}
	}

	companion object {
		init {
			Color.parseColor("#0A84FF")
		}

		@JvmField
		val overlayColor = Color.argb(205, 234, 243, 255)

		@JvmStatic
		fun appendLine(builder: StringBuilder, s: String?) {
			if (s != null && !s.trim { it <= ' ' }.isEmpty()) {
				if (builder.length > 0) {
					builder.append('\n')
				}
				builder.append(s.trim { it <= ' ' })
			}
		}

		@JvmStatic
		fun countNewWaters(list: List<Water?>): Int {
			if (list.isEmpty()) return 0
			var count = 0
			for (water in list) {
				if (water != null && water.isNew) count++
			}
			return count
		}

		@JvmStatic
		fun countryKey(s: String?): String {
			return "country:" + normalizeCountry(s)
		}

		/** Reads an average from avg/average/mean, falling back to the midpoint of min and max; -1 if unknown. */
		@JvmStatic
		fun readAverage(obj: JSONObject?): Int {
			if (obj != null) {
				if (obj.has("avg")) return obj.optInt("avg", -1)
				if (obj.has("average")) return obj.optInt("average", -1)
				if (obj.has("mean")) return obj.optInt("mean", -1)
				val min = obj.optInt("min", -1)
				val max = obj.optInt("max", -1)
				if (min >= 0 && max >= 0) {
					return Math.round((min + max) / 2.0f)
				}
			}
			return -1
		}

		@JvmStatic
		fun optDoubleAny(obj: JSONObject, vararg keys: String): Double {
			for (key in keys) {
				if (obj.has(key)) {
					val value = obj.optDouble(key, Double.NaN)
					if (!value.isNaN()) {
						return value
					}
					val text = obj.optString(key, null)
					if (text != null) {
						try {
							return text.trim { it <= ' ' }.toDouble()
						} catch (e: Exception) {
						}
					}
				}
			}
			return Double.NaN
		}

		@JvmStatic
		fun optIntAny(obj: JSONObject, vararg keys: String): Int {
			for (key in keys) {
				if (obj.has(key)) {
					return obj.optInt(key, 0)
				}
			}
			return 0
		}

		@JvmStatic
		fun formatLabel(label: String?, value: String?): String {
			val val2 = value?.trim { it <= ' ' } ?: ""
			if (val2.isEmpty()) return ""
			return "Ø $label: $val2"
		}

		@JvmStatic
		fun isValidLocation(location: Location?): Boolean {
			if (location != null) {
				val latitude = location.latitude
				val longitude = location.longitude
				if (isValidCoordinate(latitude, longitude) && (latitude != 0.0 || longitude != 0.0)) {
					return true
				}
			}
			return false
		}

		@JvmStatic
		fun isValidCoordinate(latitude: Double, longitude: Double): Boolean {
			return !java.lang.Double.isNaN(latitude) && !java.lang.Double.isNaN(longitude) &&
					latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0
		}

		/** Returns the upper-case two-letter country code, or "ZZ" when it is missing or malformed. */
		@JvmStatic
		fun normalizeCountry(s: String?): String {
			// Only the trimmed length is checked, so any two characters are accepted once
			// upper-cased.
			if (s != null) {
				val code = s.trim { it <= ' ' }.uppercase(Locale.ROOT)
				if (code.length == 2) {
					return code
				}
			}
			return "ZZ"
		}
	}

	/**
	 * Adds the key to expandedKeys, or removes it if present, then rebuilds the list and refreshes
	 * the tutorial focus. Null or blank keys are ignored.
	 */
	fun toggleFavorite(patt: String?) {
		if (patt == null || patt.trim { it <= ' ' }.isEmpty()) return
		val expanded = expandedKeys
		if (expanded.contains(patt)) expanded.remove(patt) else expanded.add(patt)
		reloadWaters()
		refreshTutorial()
	}
}
