// Stands in for Mobile Ads RewardedAd (shrunk name): load() always fills; the ad shows at once, grants one reward and closes.
package r4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdRequestWrapper;

public final class c_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int served;
    private final V3.t_2 responseInfo;
    private V3.k contentCallback;

    private c_2(String adUnitId) {
        responseInfo = new V3.t_2("stand-in-response-" + (++served), "StandInAdapter", "Stand-in ads", adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequestWrapper request, d_2 callback) {
        MAIN.post(() -> callback.onAdLoaded(new c_2(adUnitId)));
    }

    public V3.t_2 getResponseInfo() {
        return responseInfo;
    }

    public Bundle getAdMetadata() {
        return new Bundle();
    }

    public void setFullScreenContentCallback(V3.k callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, V3.r_2 listener) {
        V3.k callback = contentCallback;
        MAIN.post(() -> {
            if (callback != null) {
                callback.f();
                callback.e();
            }
            listener.onUserEarnedReward(new b_2("reward", 1));
            if (callback != null) callback.c();
        });
    }
}
