/*
 * List invoker that wraps the Unity WebViewApp passed as the first argument in a new
 * WebViewAppWrapper, creating a fresh wrapper on each call.
 */
package adtracking;

import com.unity3d.services.core.webview.WebViewApp;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class WebViewAppWrapperFactory implements ListInvoker {
    public final UnityAdsAdapter owner;

    public WebViewAppWrapperFactory(UnityAdsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        Object value = argList.get(0);
        return new WebViewAppWrapper((WebViewApp)value);
    }
}
