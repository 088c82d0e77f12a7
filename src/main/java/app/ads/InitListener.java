/*
 * Created by InitTask type 2 and handed to MobileAds.initialize together with the same context.
 * The initialization status it receives is never inspected, so the prefetch is scheduled whatever
 * the adapters report.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Schedules the item prefetch once AdMob has finished initializing. */
public final class InitListener implements OnInitializationCompleteListener {
  public final Context context;

  public InitListener(Context context) {
    this.context = context;
  }

  @Override
  public void onInitializationComplete(InitializationStatus initializationStatus) {
    RewardedAds.scheduleItemPrefetch(context);
  }
}
