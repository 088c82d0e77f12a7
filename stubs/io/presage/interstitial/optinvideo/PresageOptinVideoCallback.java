// Stands in for Ogury Presage's opt-in video callback.
package io.presage.interstitial.optinvideo;

public interface PresageOptinVideoCallback {
    void onAdRewarded(Object reward);
}
