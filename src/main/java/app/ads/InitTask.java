/*
 * Runs one startup or background step chosen by type: loading either rewarded ad with the
 * application context, initializing MobileAds, showing the subscription dialog, handing type 5 to
 * a new worker thread, or syncing app locales with the platform. Type 2 starts the ad chain,
 * because its InitListener schedules the item prefetch once initialization completes.
 */
package app.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InitTask implements Runnable {
  public final int type;
  public final Context context;

  public InitTask(Context context, int type) {
    this.type = type;
    this.context = context;
  }

  @Override
  public void run() {
    switch (type) {
      case 0:
        RewardedAds.loadItemUpgradeAd(context.getApplicationContext());
        break;
      case 1:
        RewardedAds.loadHaulAd(context.getApplicationContext());
        break;
      case 2:
        Context admobContext = context;
        MobileAds.initialize(admobContext, new InitListener(admobContext));
        break;
      case 3: {
        Context c = context;
        // Only an Activity can host the dialog; any other context just reads a string resource.
        if (c instanceof Activity) {
          Activity activity = (Activity) c;
          ((BelreniaApp) activity.getApplication()).notifier.showSubscriptionDialog(activity);
        } else {
          c.getString(R.string.event_empty);
        }
      }
      break;
      case 4: {
        // With core size 0, maximum 1 and zero keep-alive, execute still starts one worker for the
        // task. That worker exits as soon as the queue is empty, so type 5 runs off the calling
        // thread.
        ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                0, 1, 0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
        Context c = context;
        executor.execute(new InitTask(c, 5));
      }
      break;
      case 5: {
        Context appContext = context;
        e2.b_2 tabBuilder =
            new e2.b_2(0);
        g2.b_2 harvestHelper = g2.d_2.a;
        g2.d_2.t(appContext, tabBuilder, harvestHelper, false);
      }
      break;
      case 6: {
    Context context = this.context;
    // From API 33, the enabled state of the AppLocalesMetadataHolderService component (1 is
    // COMPONENT_ENABLED_STATE_ENABLED) acts as a marker. The locale sync runs only while the
    // component is not enabled, and enabling it with DONT_KILL_APP stops later runs.
    if (Build.VERSION.SDK_INT >= 33) {
      ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
      if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
        w1.g_2 localesx;
        if (w1.a_2.c()) {
          Object localeListx = i.k.b();
          if (localeListx != null) {
            localesx = new w1.g_2(new w1.h_2(i.j.a(localeListx)));
          } else {
            localesx = w1.g_2.b;
          }
        } else {
          localesx = i.k.c;
          if (localesx == null) {
            localesx = w1.g_2.b;
          }
        }
        if (localesx.b()) {
          String localesString = X4.c_2.A(context);
          Object service = context.getSystemService("locale");
          if (service != null) {
            i.j.b(service, i.i_2.a(localesString));
          }
        }
        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
      }
    }
    // Set on every run, whatever the API level or the component state.
    i.k.f = true;
      }
      break;
    default:
      i.k.m(context);
      break;
  }
  }
}
