/*
 * List invoker that reads the first argument as a ResponseInfo through Args.get and returns its
 * loaded ad source response info.
 */
package adtracking;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class LoadedSourceResponseInfoGetter implements ListInvoker {
    public final GoogleNextGenAdapter owner;

    public LoadedSourceResponseInfoGetter(GoogleNextGenAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        Class<ResponseInfo> type = ResponseInfo.class;
        // The cast requires Args.get to yield a ResponseInfo; any other value throws
        // ClassCastException.
        return ((ResponseInfo) Args.get(argList, 0, type)).getLoadedAdSourceResponseInfo();
    }
}
