// Stands in for the Unity Ads SDK initialization listener.
package com.unity3d.ads;

public interface InitializationListener {
    void onSdkInitialized(String message);
}
