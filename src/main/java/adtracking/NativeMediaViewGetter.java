/*
 * List invoker that reads the first argument as a NativeAppInstallAdView through Args.get and
 * returns its media view.
 */
package adtracking;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class NativeMediaViewGetter implements ListInvoker {
    public final GoogleAdsAdapter owner;

    public NativeMediaViewGetter(GoogleAdsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        Class<NativeAppInstallAdView> type = NativeAppInstallAdView.class;
        return ((NativeAppInstallAdView) Args.get(argList, 0, type)).getMediaView();
    }
}
