// Stands in for Unity Ads' internal load listener.
package com.unity3d.ads.core.domain;

public interface InternalLoadListener {
    void onLoadStarted();
}
