/*
 * Runs one of several UI or sync actions on the main thread, chosen by kind, with the generic
 * fields target, data, extra and number read differently for each kind. Kind 0 uploads a job when
 * the device is online and otherwise schedules a RetryTask. Kind 1 sends a sell message and shows
 * a toast, kind 2 shows an instance screen, and kind 3 shows a repair confirmation dialog. Kind 4
 * moves the map camera once, kind 5 replaces an ErrorSink dialog, and any other kind rebinds a
 * view with the next index. The caller must pair each kind with matching field types, or the casts
 * in run throw ClassCastException.
 */
package app.callbacks2;

import app.solrilin.JsonUtils;
import app.solrilin.InstanceScreen;

import adtracking.MapLayer;

import app.ads.CacheRefreshTask;

import app.actions.StoreAction;
import app.dialog.AlertDialogFactory;

import app.client.ui.InstanceTask;
import app.client.ui.InstanceHolder;

import app.compose.DialogActions;
import app.events.ErrorSink;
import transport.Job;

import app.lexicon.ComposeDialogs;
import app.lexicon.HaulFilterState;
import app.lexicon.ItemInfoAction;

import app.socket.SocketClient;
import json.BiteSoundKeys;
import eventstore.DatabaseHelper;
import app.sync.SyncException;
import app.belrenia.ui.AppUtils;
import app.views.ViewBinder;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.EquipmentActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.WatersActivity;
import com.bumptech.glide.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.text.NumberFormat;
import java.util.Collections;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {

  /**
   * Selects the branch in run and therefore which casts are applied to target, data and extra.
   */
  public final int kind;
  public final Object target;
  public final Object data;
  public final Object extra;
  /**
   * Its meaning differs per kind: attempt number, price, count, an argument for InstanceTask, the
   * camera mode selector, a dialog status, or an index.
   */
  public final int number;

  public DispatchTask(int number, int kind, Object target, Object data, Object extra) {
    this.kind = kind;
    this.target = target;
    this.data = data;
    this.number = number;
    this.extra = extra;
  }

  /**
   * Stores the fields in the same way as the Object overload, with extra typed as a String.
   */
  public DispatchTask(int number, int kind, Object target, Object data, String extra) {
    this.kind = kind;
    this.target = target;
    this.data = data;
    this.extra = extra;
    this.number = number;
  }

  /**
   * Always builds a kind 4 task. A number of 1 centers the camera on center; any other value fits
   * the camera to bounds.
   */
  public DispatchTask(WatersActivity activity, int number, LatLng center, LatLngBounds bounds) {
    this.kind = 4;
    this.target = activity;
    this.number = number;
    this.data = center;
    this.extra = bounds;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Job job = (Job) this.data;
        int attempt = this.number;
        Runnable onDone = (Runnable) this.extra;
        TaskHost host = (TaskHost) this.target;
        TaskHost guard = host;
        try {
          DatabaseHelper store = host.database;
          // This StoreAction runs under the host lock before connectivity is checked, so it runs
          // whether or not an upload follows.
          StoreAction cleanUp = new StoreAction(store, 9);
          guard.runLocked(cleanUp);
          // getActiveNetworkInfo returns null when there is no active network, so the null check
          // must come before isConnected.
          NetworkInfo activeNetworkInfo =
              ((ConnectivityManager) host.context.getSystemService("connectivity"))
                  .getActiveNetworkInfo();
          if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            host.upload(job, attempt);
          } else {
            // No connection: schedule another attempt instead of uploading now
            RetryTask retry = new RetryTask(attempt, host, job);
            guard.runLocked(retry);
          }
        } catch (SyncException e) {
          // A SyncException schedules the next attempt directly, without the lock; for example,
          // attempt 2 fails and attempt 3 is scheduled.
          host.scheduler.scheduleRetry(job, attempt + 1, false);
        } finally {
          // onDone runs after an upload, a retry or a SyncException. Any other exception still
          // propagates, but only after onDone has run.
          onDone.run();
        }
        break;
      }
      case 1: {
        EquipmentActivity activity = (EquipmentActivity) this.target;
        String itemKey = (String) this.data;
        String itemName = (String) this.extra;
        int price = this.number;
        SocketClient session = (SocketClient) activity.app.adController.payload;
        // A null itemKey is replaced by an empty string before it is normalized.
        JsonUtils.send(
            "itemKey",
            BiteSoundKeys.normalize(itemKey != null ? itemKey : ""),
            "sellItem",
            session);
        // The price is formatted for the activity's locale, so 1234 shows as "1,234" in an English
        // locale.
        Toast.makeText(
                activity,
                activity.getString(
                    2131820817,
                    itemName,
                    NumberFormat.getIntegerInstance(AppUtils.getLocale(activity)).format(price)),
                Toast.LENGTH_SHORT)
            .show();
        break;
      }
      case 2: {
        InstanceActivity activity = (InstanceActivity) this.target;
        JSONObject instance = (JSONObject) this.data;
        // Nothing is shown when instance is null, count is 0 or less, or the object id is 0 or
        // less.
        if (instance != null) {
          JSONObject details = (JSONObject) this.extra;
          int count = this.number;
          if (count > 0) {
            long id = BaseActivity.getObjectId(instance);
            if (id > 0L) {
              if (activity.instanceScreen == null) {
                activity.instanceScreen = new InstanceScreen(activity);
              }
              if (activity.instanceScreen.isShowing()) {
                // Already showing this instance with the same count
                if (activity.shownInstanceId == id && activity.shownCount == count) {
                  return;
                }
                // After the screen is closed, the field is checked for null again and recreated if
                // needed before show is called.
                activity.closeInstanceScreen();
                if (activity.instanceScreen == null) {
                  activity.instanceScreen = new InstanceScreen(activity);
                }
              }
              activity.instanceScreen.show(instance, count, details, new InstanceHolder(activity));
              // Recording the id and count makes a repeated run with the same values a no-op while
              // the screen is still showing.
              activity.shownInstanceId = id;
              activity.shownCount = count;
            }
          }
        }
        break;
      }
      case 3: {
        Object[] messageArgs = new Object[3];
        InstanceActivity activity = (InstanceActivity) this.target;
        JSONObject item = (JSONObject) this.extra;
        // A missing or negative cost or percent becomes 0.
        int repairCost = Math.max(0, item.optInt("repairCost", 0));
        int repairTargetPercent = Math.max(0, item.optInt("repairTargetPercent", 0));
        messageArgs[0] = AppUtils.getItemDisplayName(activity, item);
        String title = activity.getString(2131820803);
        messageArgs[1] =
            NumberFormat.getIntegerInstance(AppUtils.getLocale(activity)).format(repairCost);
        messageArgs[2] = repairTargetPercent;
        // The dialog has two buttons. One runs CacheRefreshTask(6); the other runs an InstanceTask
        // built from the data string and number with mode 2.
        AlertDialogFactory.showDialog(
            activity,
            title,
            activity.getString(2131820800, messageArgs),
            activity.getString(2131821731),
            2131165400,
            new CacheRefreshTask(6),
            activity.getString(2131820781),
            2131165516,
            new InstanceTask(activity, (String) this.data, this.number, 2));
        break;
      }
      case 4: {
        WatersActivity activity = (WatersActivity) this.target;
        MapLayer map = activity.googleMap;
        // cameraFitted limits the camera move to one time. It is set even when both center and
        // bounds turn out to be unusable.
        if (map != null && activity.mapMode && !activity.cameraFitted) {
          try {
            LatLng center;
            // The center is used only when number is 1 and it is non-null; otherwise the bounds
            // are used, if present.
            if (this.number == 1 && (center = (LatLng) this.data) != null) {
              map.moveCamera(c_2.s(center));
            } else {
              LatLngBounds bounds = (LatLngBounds) this.extra;
              if (bounds != null) {
                map.moveCamera(c_2.r(bounds));
              }
            }
            activity.cameraFitted = true;
          } catch (IllegalStateException e) {
            // On IllegalStateException cameraFitted stays false, so a later run can try again.
            Log.w("HookmapWeather", "Map layout not ready for initial water bounds", e);
          }
        }
        break;
      }
      case 5: {
        ErrorSink sink = (ErrorSink) this.target;
        Context activity = (Activity) sink.activity;
        try {
          // Any earlier dialog is dismissed before the new one is built, and sink.dialog then
          // holds the replacement.
          sink.dismissDialog();
          HaulFilterState state = new HaulFilterState(1);
          String title = (String) this.data;
          // A null title or message becomes an empty string.
          state.setTitle(title == null ? "" : title);
          String message = (String) this.extra;
          state.setMessage(message != null ? message : "");
          state.status.setValue(this.number);
          state.setActions(
              Collections.singletonList(
                  new ItemInfoAction(2131165495, "ok", activity.getString(2131820575))));
          sink.dialog =
              ComposeDialogs.show((ComponentActivity) activity, state, null, new DialogActions(18));
        } catch (Exception e) {
          // The dialog is best effort; failures are ignored
        }
        break;
      }
      default: {
        // The index moves forward by one, so a number of 0 binds with index 1.
        int nextIndex = this.number + 1;
        ((ViewBinder) this.target)
            .bind(
                (View) this.data,
                (String) this.extra,
                nextIndex);
      }
    }
  }
}
