/*
 * Keeps two independent rewarded-ad slots, haul and item upgrade, as static state: each has a
 * cached ad object, a load time, a loading flag, a request counter and a timeout task. The load
 * methods first drop an expired cache, then start a request only when the slot is neither cached
 * nor loading. setEnabled clears both slots when turned off and posts prefetches when turned on.
 * showAd wraps one show attempt in full-screen and reward callbacks plus a two-minute timeout, and
 * cancelTimeout with showCount marks which attempt is current.
 */
package app.ads;

import adsdk.AdRequestWrapper;
import adsdk.RequestBuilder;
import app.callbacks.DispatchTask;
import game.fishing.FishingBridge;
import app.solrilin.JsonUtils;
import text.LogBuilder;
import app.haul.ui.UpdateDispatcher;
import app.window.SystemBarsController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.belrenia.client.BelreniaApp;

import java.util.Locale;

public abstract class RewardedAds {
  private static final String AD_EVENT_HAUL_SALE = "haulSale";
  private static final String AD_EVENT_PREMIUM_ITEM_UPGRADE = "itemUpgrade";
  /**
   * Shared all-empty sentinel: the resets put it back in place of per-ad data, and postAdEvent
   * copies its fields, replacing only the last one.
   */
  public static final AdData emptyInfo = new AdData("", "", "", "", "", "", "");

  private static final String EVENT_SHOW_REQUESTED = "show_requested";

  private static final String HAUL_REWARDED_AD_UNIT_ID = "<HAUL_REWARDED_AD_UNIT_ID>";

  private static final String ITEM_UPGRADE_REWARDED_AD_UNIT_ID =
      "<ITEM_UPGRADE_REWARDED_AD_UNIT_ID>";
  private static final String TAG = "Angler-AdMob";
  /**
   * Readiness notices, prefetch tasks and timeouts are posted to this main-looper handler, which
   * is why the reset methods and cancelTimeout can remove pending ones from it.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  // Incremented whenever the pending reward timeout is cancelled.
  public static int showCount = 0;
  public static boolean enabled;
  // Whether the reward timeout is scheduled when an ad is shown.
  public static boolean timeoutEnabled = true;
  public static AdData haulInfo;
  public static r4.c_2 haulAd = null;
  /**
   * Elapsed-realtime stamp of the cached haul ad; loadHaulAd passes it to
   * SystemBarsController.isExpired, and resetHaul zeroes it.
   */
  public static long haulAdTime = 0L;
  public static boolean haulLoading = false;
  /**
   * Bumped for each new haul request and again when ads are disabled, so an id handed to an
   * earlier AdLoadCallback stops matching the current value.
   */
  public static long haulRequestId = 0L;
  public static final CacheRefreshTask haulTimeout;
  public static r4.c_2 itemAd = null;
  public static AdData itemInfo;
  public static long itemAdTime = 0L;
  public static boolean itemLoading = false;
  public static long itemRequestId = 0L;

  public static final CacheRefreshTask itemTimeout;
  public static Context appContext;
  public static FishingBridge appHolder;
  public static UpdateDispatcher readyListener;
  public static boolean prefetchEnabled = false;
  /**
   * Pending timeout of the current show attempt, with its delay and start time; cancelTimeout
   * clears all three together.
   */
  public static RewardTimeoutTask timeoutTask;
  public static long timeoutMs;
  public static long showStartedAt;

  static {

    haulInfo = emptyInfo;
    itemInfo = emptyInfo;
    // The int given to CacheRefreshTask, InitTask and AdLoadCallback selects the slot: 0 goes with
    // haul and 1 with item upgrade, as in the load and prefetch methods.
    haulTimeout = new CacheRefreshTask(0);
    itemTimeout = new CacheRefreshTask(1);
  }

  /**
   * Builds ad metadata from a load response. A null response yields "unknown" plus the type and
   * placement; otherwise each text field is trimmed and blank ones become empty. The display name
   * prefers the source name, then the adapter name, then "unknown", so source "" and adapter "
   * AdapterX " give "AdapterX".
   */
  public static AdData buildInfo(
      V3.t_2 adResponse,
      String adType,
      String placement) {
    if (adResponse == null) {
      return new AdData("unknown", adType, "", "", "", "", placement);
    }

    V3.i_2 adDetails = adResponse.c;
    String sourceName;
    if (adDetails == null) {
      sourceName = "";
    } else {
      sourceName = adDetails.a.e;
    }

    String sourceInstance;
    if (adDetails == null) {
      sourceInstance = "";
    } else {
      sourceInstance = adDetails.a.g;
    }

    String adapterName = adResponse.a();
    String responseId = adResponse.c();
    String displayName;
    if (!TextUtils.isEmpty(sourceName)) {
      displayName = sourceName.trim();
    } else if (TextUtils.isEmpty(adapterName)) {
      displayName = "unknown";
    } else {
      displayName = adapterName.trim();
    }

    return new AdData(
        displayName,
        adType,
        TextUtils.isEmpty(sourceName) ? "" : sourceName.trim(),
        TextUtils.isEmpty(sourceInstance) ? "" : sourceInstance.trim(),
        TextUtils.isEmpty(adapterName) ? "" : adapterName.trim(),
        !TextUtils.isEmpty(responseId) ? responseId.trim() : "",
        placement);
  }

  /**
   * Appends space-separated key=value pairs for logging. It skips null or blank keys, keys whose
   * lower-cased form contains a credential-like word, null values, and values that are blank after
   * trimming.
   */
  public static void appendBundle(StringBuilder stringBuilder, Bundle bundle) {
    if (bundle == null || bundle.isEmpty()) {
      return;
    }
    for (String key : bundle.keySet()) {
      boolean hasText = key != null;
      if (!hasText) {
        continue;
      }

      String trimmedKey = key.trim();
      if (trimmedKey.isEmpty()) {
        continue;
      }

      String lowerCaseKey = trimmedKey.toLowerCase(Locale.US);
      if (lowerCaseKey.contains("token")
          || lowerCaseKey.contains("secret")
          || lowerCaseKey.contains("credential")
          || lowerCaseKey.contains("sdkkey")
          || lowerCaseKey.contains("sdk_key")
          || lowerCaseKey.contains("password")) {
        continue;
      }

      Object value = bundle.get(key);
      if (value == null) {
        continue;
      }

      // Line breaks become spaces so each pair stays on one log line, and values are cut to 80
      // characters.
      String sanitizedValue = String.valueOf(value).trim().replace('\n', ' ').replace('\r', ' ');
      if (sanitizedValue.isEmpty()) {
        continue;
      }

      if (sanitizedValue.length() > 80) {
        sanitizedValue = sanitizedValue.substring(0, 80);
      }

      if (stringBuilder.length() > 0) {
        stringBuilder.append(' ');
      }

      stringBuilder.append(trimmedKey).append('=').append(sanitizedValue);
      // The 240 check runs after each append, so the builder can end past 240, and text already in
      // it counts. For example, at 235 characters, appending " k=" plus an 80-character value
      // gives 318, and then the loop stops.
      if (stringBuilder.length() >= 240) {
        return;
      }
    }
  }

  /**
   * Restarts the activity's own class with two intent flags unless it is already finishing or
   * destroyed; a RuntimeException from startActivity is logged and swallowed.
   */
  public static void relaunchStuckActivity(Activity activity) {
    if (activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    Class activityClass = activity.getClass();

    try {
      Intent intent = new Intent(activity, activityClass);
      intent.addFlags(67108864);
      intent.addFlags(536870912);
      activity.startActivity(intent);
    } catch (RuntimeException e) {
      Log.w(TAG, "Could not close stuck rewarded ad activity", e);
    }
  }

  public static void cancelTimeout() {
    // Bumping first means a generation read after this call, as showAd does, differs from the one
    // any older timeout task was given.
    showCount++;
    RewardTimeoutTask task = timeoutTask;
    timeoutTask = null;
    timeoutMs = 0L;
    showStartedAt = 0L;

    // The fields are cleared before removal, and a null task, as on the first call, skips
    // removeCallbacks.
    if (task != null) {
      mainHandler.removeCallbacks(task);
    }
  }

  /**
   * Unlike resetHaul, this also tells the readiness listener that no item ad is available.
   */
  public static void resetItem() {
    itemAd = null;
    itemInfo = emptyInfo;
    itemAdTime = 0L;

    mainHandler.removeCallbacks(itemTimeout);
    notifyReady(false);
  }

  public static void resetHaul() {
    haulAd = null;
    haulInfo = emptyInfo;
    haulAdTime = 0L;

    mainHandler.removeCallbacks(haulTimeout);
  }

  /**
   * Logs at warning level the time since attemptId, which callers pass as an elapsed-realtime
   * start stamp, together with the event and the previous outcome.
   */
  public static void logEvent(long attemptId, String placement, String eventType, String previousOutcome) {
    long elapsedMs = SystemClock.elapsedRealtime() - attemptId;
    Log.w(
        TAG,
        JsonUtils.startBuilder(placement, " elapsedMs=")
            .append(elapsedMs)
            .append(" event=")
            .append(eventType)
            .append(" previousOutcome=")
            .append(previousOutcome)
            .toString()
    );
  }

  public static void notifyReady(boolean isReady) {
    // Reading the listener once keeps the null check and the posted call on the same object even
    // if readyListener changes; delivery is always asynchronous on the main thread.
    UpdateDispatcher callback = readyListener;
    if (callback != null) {
      mainHandler.post(() -> callback.update(isReady));
    }
  }

  public static void postAdEvent(String adEvent) {
    FishingBridge holder = appHolder;
    if (holder != null) {
      // The event travels as the placement field of an otherwise empty AdData, posted through the
      // app's own handler rather than mainHandler.
      AdData info = emptyInfo;

      AdData updatedInfo =
          new AdData(info.adUnitId, info.details, info.adSourceName, info.adSourceInstanceName, info.adapterName, info.responseId, adEvent);
      BelreniaApp belreniaApp = (BelreniaApp) holder.payload;
      belreniaApp.mainHandler.post(new DispatchTask(belreniaApp, 0, 0, updatedInfo));
    }
  }

  public static void scheduleItemPrefetch(Context ctx) {
    if (!enabled) {
      return;
    }

    mainHandler.post(new InitTask(ctx, 1));
  }

  public static void scheduleHaulPrefetch(Context ctx) {
    if (!enabled) {
      return;
    }

    mainHandler.post(new InitTask(ctx, 0));
  }

  public static void loadItemUpgradeAd(Context ctx) {
    if (!enabled) {
      return;
    }

    r4.c_2 currentItemAd = itemAd;
    if (currentItemAd != null) {
      long nowElapsedMs = SystemClock.elapsedRealtime();
      boolean isExpired = SystemBarsController.isExpired(itemAdTime, nowElapsedMs);

      // A cached ad past its lifetime is dropped first, so the check below can start a fresh load.
      if (isExpired) {
        resetItem();
      }
    }

    if (itemAd != null || itemLoading) {
      return;
    }

    if (TextUtils.isEmpty(ITEM_UPGRADE_REWARDED_AD_UNIT_ID)) {
      Log.w(TAG, "Rewarded item-upgrade ad unit id is empty");
      return;
    }

    // The loading flag and the new request id are set before load is called, so a repeat call
    // during loading returns early.
    itemLoading = true;
    long currentRequestId = ++itemRequestId;
    postAdEvent(AD_EVENT_PREMIUM_ITEM_UPGRADE);

    RequestBuilder requestBuilder = new RequestBuilder(2);

    r4.c_2.load(
        ctx,
        ITEM_UPGRADE_REWARDED_AD_UNIT_ID,
        new AdRequestWrapper(requestBuilder),
        new AdLoadCallback(currentRequestId, 1));
  }

  public static void loadHaulAd(Context ctx) {
    if (!enabled) {
      return;
    }

    r4.c_2 currentHaulAd = haulAd;
    if (currentHaulAd != null) {
      long nowElapsedMs = SystemClock.elapsedRealtime();
      boolean isExpired = SystemBarsController.isExpired(haulAdTime, nowElapsedMs);

      if (isExpired) {
        resetHaul();
      }
    }

    if (haulAd != null || haulLoading) {
      return;
    }

    if (TextUtils.isEmpty(HAUL_REWARDED_AD_UNIT_ID)) {
      Log.w(TAG, "Rewarded haul ad unit id is empty");
      return;
    }

    haulLoading = true;
    long currentRequestId = ++haulRequestId;
    postAdEvent(AD_EVENT_HAUL_SALE);

    RequestBuilder requestBuilder = new RequestBuilder(2);

    r4.c_2.load(
        ctx,
        HAUL_REWARDED_AD_UNIT_ID,
        new AdRequestWrapper(requestBuilder),
        new AdLoadCallback(currentRequestId, 0));
  }

  /**
   * Runs one show attempt: it logs the request, installs AdShowCallback, replaces any earlier
   * timeout with a fresh RewardTimeoutTask, then calls show with a RewardedAdListener. The
   * one-element arrays are the attempt's mutable state, shared by reference among those callbacks
   * and the timeout.
   */
  public static void showAd(Activity activity, r4.c_2 rewardedAdObject, AdData adData, AdEventListener ac, boolean forceClose) {
    long startedAt = SystemClock.elapsedRealtime();
    // Latest outcome of this show attempt, shared with the callbacks.
    String[] outcome = {"pending"};
    String attempt = LogBuilder.labeled("attempt=", " placement=", startedAt)
        .append(adData.placement)
        .append(" source=")
        .append(adData.adSourceName)
        .append(" adapter=")
        .append(adData.adapterName)
        .append(" responseId=")
        .append(adData.responseId)
        .toString();
    boolean[] completed = {false};
    boolean[] contentShown = {false};
    boolean[] rewardEarned = {false};
    boolean[] adClosed = {false};
    logEvent(startedAt, attempt, EVENT_SHOW_REQUESTED, outcome[0]);
    rewardedAdObject.setFullScreenContentCallback(new AdShowCallback(attempt, startedAt, outcome, contentShown,
        completed, adClosed, activity, forceClose, rewardEarned, ac, adData));
    // The two checks receive the reward and close flags in swapped order, with modes 0 and 1.
    TimeoutRunnable rewardFirstCheck = new TimeoutRunnable(rewardEarned, adClosed, outcome, attempt, startedAt, completed, 0);
    TimeoutRunnable closeFirstCheck = new TimeoutRunnable(adClosed, rewardEarned, outcome, attempt, startedAt, completed, 1);
    // Cancelling before reading showCount removes any earlier attempt's timeout and gives this
    // attempt a new generation.
    RewardedAds.cancelTimeout();
    int generation = showCount;
    RewardTimeoutTask b2 = new RewardTimeoutTask(generation, rewardFirstCheck, activity, rewardedAdObject, adData, ac,
        completed, rewardEarned, adClosed, contentShown, forceClose, closeFirstCheck);
    // The task and the 120000 ms delay are stored even when timeoutEnabled is false; only the post
    // and showStartedAt depend on it.
    RewardedAds.timeoutTask = b2;
    RewardedAds.timeoutMs = 120000L;
    if (timeoutEnabled) {
      RewardedAds.showStartedAt = SystemClock.elapsedRealtime();
      RewardedAds.mainHandler.postDelayed(b2, RewardedAds.timeoutMs);
    }
    try {
      rewardedAdObject.show(activity, new RewardedAdListener(attempt, startedAt, rewardEarned, outcome, completed,
          adClosed, ac, adData, activity));
    } catch (RuntimeException e) {
      String simpleName = e.getClass().getSimpleName();
      RewardedAds.logEvent(startedAt, attempt, "show_exception type=".concat(simpleName), outcome[0]);
      RewardedAds.cancelTimeout();
      throw e;
    }
  }

  public static void setEnabled(boolean isEnabled) {
    // enabled is set first because the prefetch methods below return early while it is false.
    RewardedAds.enabled = isEnabled;
    boolean z2 = false;
    if (!isEnabled) {
      // Disabling bumps both request ids and clears the loading flags, so pending load callbacks
      // hold stale ids and a later enable can request again.
      RewardedAds.haulRequestId++;
      RewardedAds.itemRequestId++;
      RewardedAds.haulLoading = false;
      RewardedAds.itemLoading = false;
      RewardedAds.resetHaul();
      RewardedAds.resetItem();
      return;
    }
    Context appContext = RewardedAds.appContext;
    if (RewardedAds.prefetchEnabled && appContext != null) {
      RewardedAds.scheduleItemPrefetch(appContext);
      RewardedAds.scheduleHaulPrefetch(appContext);
    }
    if (RewardedAds.itemAd != null) {
      z2 = true;
    }
    // Readiness after enabling reflects only whether an item-upgrade ad is already cached.
    RewardedAds.notifyReady(z2);
  }
}
