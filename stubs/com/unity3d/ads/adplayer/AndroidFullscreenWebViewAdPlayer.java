// Stands in for an ad SDK internal: the full-screen web view ad player and the completion callback the SDK runs for it.
package com.unity3d.ads.adplayer;

public final class AndroidFullscreenWebViewAdPlayer {
    public String lastResult = "";

    /** Records how the SDK's background step for this object ended. */
    public static Object b(AndroidFullscreenWebViewAdPlayer target, Throwable error) {
        target.lastResult = String.valueOf(error);
        return kotlin.Unit.INSTANCE;
    }
}
