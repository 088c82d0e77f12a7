// Stands in for the next-gen Mobile Ads SDK's ResponseInfo.
package com.google.android.libraries.ads.mobile.sdk.common;

public class ResponseInfo {
    private final Object loadedAdSourceResponseInfo;

    public ResponseInfo(Object loadedAdSourceResponseInfo) {
        this.loadedAdSourceResponseInfo = loadedAdSourceResponseInfo;
    }

    public Object getLoadedAdSourceResponseInfo() {
        return loadedAdSourceResponseInfo;
    }
}
